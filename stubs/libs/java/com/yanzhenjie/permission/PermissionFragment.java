/*
 * Stand-in for AndPermission 1.x (the served 1.1.2 takes no androidx Fragment): the headless
 * fragment that asks for the missing permissions with Fragment.requestPermissions and answers the
 * PermissionListener from the user's answer, then removes itself. A fragment restored after its
 * activity was recreated has lost its listener and only removes itself.
 */
package com.yanzhenjie.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionFragment extends Fragment {

    private String[] permissions;
    private String[] missing;
    private PermissionListener listener;

    void setRequest(String[] permissions, String[] missing, PermissionListener listener) {
        this.permissions = permissions;
        this.missing = missing;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(missing, AndPermission.DEFAULT_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        PermissionListener l = listener;
        listener = null;
        if (l == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // The answer covers the missing permissions; the state of all of them is read back.
        List<String> granted = AndPermission.filter(requireContext(), permissions, true);
        List<String> denied = AndPermission.filter(requireContext(), permissions, false);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            l.onSucceed(requestCode, granted);
        } else {
            l.onFailed(requestCode, denied);
        }
    }
}
