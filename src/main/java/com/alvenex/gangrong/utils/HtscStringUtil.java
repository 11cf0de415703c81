/*
 * Reports whether a string is null or zero-length, delegating to Android's TextUtils.isEmpty.
 */
package com.alvenex.gangrong.utils;

import android.text.TextUtils;

public class HtscStringUtil {
    public static boolean isEmpty (String text) {
        if (TextUtils.isEmpty(text)){
            return true;
        }
        return false;
    }
}
