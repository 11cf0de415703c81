/*
 * Shows long-duration toasts in two styles, a plain text one and a centered one with a success or
 * failure icon. Each style keeps one static Toast and reuses it, so a new message replaces the
 * earlier text instead of building another toast. Both are created from the application context,
 * so the static fields never hold an activity.
 */
package com.alvenex.gangrong.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.gangrong.R;

public class ToastUtil {
    /**
     * t is used only by show, toast only by the custom centered style; the two never share state.
     */
    private static Toast t;
    private static Toast toast;
    public static void show(Context context, String text) {
        // Null or empty text becomes "" before it reaches makeText or setText.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        if (t == null) {
            t = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            t.setText(text);
            t.setDuration(Toast.LENGTH_LONG);
        }
        t.show();
    }

    public static void showCustomToastCenterShow(Activity mActivity,boolean isSuccess,String msg){
        // A new view is inflated on every call, with no parent, and swapped into the reused toast.
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_toast_tips,null);
        ImageView icon = view.findViewById(R.id.icon);
        TextView tips = view.findViewById(R.id.tips);
        if (isSuccess){
            icon.setImageResource(R.drawable.ic_done_white_24dp);
        }else {
            icon.setImageResource(R.drawable.ic_clear_white_24dp);
        }
        tips.setText(Constant.setString(msg));
        if (toast==null){
            toast = new Toast(mActivity.getApplicationContext());
        }
        // Gravity, duration and view are set again on every call because the Toast object persists
        // between calls.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
