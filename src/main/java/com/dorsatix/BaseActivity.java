/*
 * A shared base for activities. attachBaseContext wraps the context with the stored locale, and
 * onCreate resets the title from the manifest label, hides the soft keyboard, inflates the layout
 * id from setLayout, locks portrait and then calls init. Subclasses must look up views only in
 * init, since it runs after setContentView.
 */
package com.dorsatix;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import utils.LocaleManager;

abstract public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from resetTitles, setLayout or init is printed and swallowed. The activity
        // stays open with whatever setup was done before the exception.
        try {
            resetTitles();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            setContentView(setLayout());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void fnShowNetowrkError(Context actCOntext) {
        new SweetAlertDialog(actCOntext, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("There seems to be some data connectivity issue with your network. Please check connection and try again")
                .show();
    }
    public abstract int setLayout();
    public abstract void init();
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }
    /**
     * Reads the activity's label resource from the manifest again and sets it as the title, now
     * resolved against the locale-wrapped context. A labelRes of zero means there is no label, and
     * the title is left as is.
     */
    protected void resetTitles() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
