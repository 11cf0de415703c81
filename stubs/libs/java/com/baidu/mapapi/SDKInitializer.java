/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): initialisation;
 * keeps the application context for the map classes.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize(), or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
