/*
 * Static holders for the application and its context; both stay null until assigned.
 */
package com.alvenex.gangrong.tinker;

import android.app.Application;
import android.content.Context;

public class SampleApplicationContext {
    public static Application application = null;
    public static Context context = null;
}
