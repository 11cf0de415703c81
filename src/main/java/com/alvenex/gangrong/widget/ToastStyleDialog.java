package com.alvenex.gangrong.widget;

import android.app.Activity;

/**
 * 提示弹框: a message with one button that closes it, the same dialog as SingleBtnDialog.
 */
public class ToastStyleDialog extends SingleBtnDialog {

    public ToastStyleDialog(Activity context, String msg) {
        super(context, msg);
    }
}
