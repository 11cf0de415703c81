/*
 * Stand-in for AndroidPicker 1.5.x by liyujiang (cn.qqtheme.framework, not served by any
 * registry): its unit conversion helper.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to pixels with the density of the context's display. */
    public static int toPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
