/* Stand-in for TedPermission 2.x (not served): the listener told of a permission request's result. */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
