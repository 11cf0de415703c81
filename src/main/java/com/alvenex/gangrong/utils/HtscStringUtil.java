package com.alvenex.gangrong.utils;

import android.text.TextUtils;

public class HtscStringUtil {
    public static boolean isEmpty (String scannerTipText) {
        if (!TextUtils.isEmpty(scannerTipText)){
            return true;
        }
        return false;
    }
}
