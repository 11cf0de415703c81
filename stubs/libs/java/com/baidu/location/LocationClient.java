/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): a
 * location client whose "device" position is a setting - the baidu_stub_* resources in
 * stubs/libs/res/values/baidu_location.xml (latitude, longitude, province, city, district,
 * address; the app's own resources can override them). start() reports a fix to the listeners on
 * the main thread, again every scanSpan ms when that is 1000 or more; requestLocation() asks for
 * one more; stop() ends it. Written from the app's call sites.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fixTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    /** Asks for one more fix while started. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    report();
                }
            }
        });
    }

    private void report() {
        double latitude = Double.parseDouble(setting("baidu_stub_latitude", "0"));
        double longitude = Double.parseDouble(setting("baidu_stub_longitude", "0"));
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        BDLocation location;
        if (option.isNeedAddress) {
            location = new BDLocation(latitude, longitude, type,
                    setting("baidu_stub_province", null), setting("baidu_stub_city", null),
                    setting("baidu_stub_district", null), setting("baidu_stub_address", null));
        } else {
            location = new BDLocation(latitude, longitude, type, null, null, null, null);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private String setting(String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }
}
