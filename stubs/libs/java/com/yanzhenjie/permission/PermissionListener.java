/*
 * Stand-in for AndPermission 1.x by yanzhenjie (the served 1.1.2 is built on the support library
 * and takes no androidx Fragment): told how a permission request ended.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /** Every asked permission is granted. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one permission was refused; deniedPermissions are the refused ones. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
