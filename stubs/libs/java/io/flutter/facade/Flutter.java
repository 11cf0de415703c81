/*
 * Stand-in for the Flutter v1 add-to-app facade (io.flutter.facade, not served by any registry):
 * makes the FlutterView stand-in for an activity, with the given initial route, and drops its
 * channel handlers when the activity's lifecycle ends.
 */
package io.flutter.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.flutter.view.FlutterView;

public final class Flutter {

    private Flutter() {
    }

    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        final FlutterView view = new FlutterView(activity, initialRoute);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    view.destroy();
                }
            }
        });
        return view;
    }
}
