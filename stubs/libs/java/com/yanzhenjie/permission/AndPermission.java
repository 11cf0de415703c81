/*
 * Stand-in for AndPermission 1.x by yanzhenjie (the served 1.1.2 is built on the support library
 * and takes no androidx Fragment): AndPermission.with(activity | fragment).permission(...)
 * .callback(listener).start() as the app calls it. When every permission is already granted the
 * listener gets onSucceed at once; otherwise the missing ones are asked for through the platform's
 * runtime-permission request made by PermissionFragment (Fragment.requestPermissions from a
 * headless fragment added to the host), which answers onSucceed/onFailed from the real result.
 * Written from the app's call sites.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    /** The request code the listeners get (the app sets none). */
    static final int DEFAULT_REQUEST_CODE = 1;

    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.PermissionFragment";

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.requireActivity(), fragment);
    }

    /** The permissions of the list that are granted (granted = true) or not (granted = false). */
    static List<String> filter(Context context, String[] permissions, boolean granted) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (isGranted == granted && !result.contains(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /** One permission request, set up by the chained calls and sent by start(). */
    public static class Request {
        private final Activity activity;
        private final Fragment fragment;
        private String[] permissions = new String[0];
        private PermissionListener listener;

        Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request callback(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            List<String> missing = filter(activity, permissions, false);
            if (missing.isEmpty()) {
                if (listener != null) {
                    listener.onSucceed(DEFAULT_REQUEST_CODE, filter(activity, permissions, true));
                }
                return;
            }
            FragmentManager manager = null;
            if (fragment != null) {
                manager = fragment.getChildFragmentManager();
            } else if (activity instanceof FragmentActivity) {
                manager = ((FragmentActivity) activity).getSupportFragmentManager();
            }
            if (manager != null) {
                PermissionFragment asker = new PermissionFragment();
                asker.setRequest(permissions, missing.toArray(new String[0]), listener);
                manager.beginTransaction().add(asker, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } else {
                askFromPlainActivity(missing.toArray(new String[0]));
            }
        }

        /**
         * A plain Activity gets the result in its own onRequestPermissionsResult, which the app
         * does not hand on: the outcome is read back with checkSelfPermission when the activity
         * resumes after the system's permission dialog.
         */
        private void askFromPlainActivity(String[] missing) {
            final Application app = activity.getApplication();
            final PermissionListener callback = listener;
            final String[] all = permissions;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    if (resumed != activity) {
                        return;
                    }
                    app.unregisterActivityLifecycleCallbacks(this);
                    if (callback == null) {
                        return;
                    }
                    List<String> denied = filter(activity, all, false);
                    if (denied.isEmpty()) {
                        callback.onSucceed(DEFAULT_REQUEST_CODE, filter(activity, all, true));
                    } else {
                        callback.onFailed(DEFAULT_REQUEST_CODE, denied);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }
            });
            ActivityCompat.requestPermissions(activity, missing, DEFAULT_REQUEST_CODE);
        }
    }
}
