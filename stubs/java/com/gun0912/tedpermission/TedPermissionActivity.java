/* Stand-in for TedPermission's request screen: asks Android for the permissions, tells the listener. */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

public class TedPermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = TedPermission.denied(this, permissions);
        PermissionListener listener = TedPermission.pending;
        TedPermission.pending = null;
        finish();
        if (listener == null) return;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            // Only a Toast here; TedPermission shows the denied message in a dialog with a
            // settings button.
            if (TedPermission.deniedMessage != null) Toast.makeText(this, TedPermission.deniedMessage, Toast.LENGTH_LONG).show();
            listener.onPermissionDenied(denied);
        }
    }
}
