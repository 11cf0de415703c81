/*
 * Shows a centred message dialog with one confirm text view that first calls the caller's listener
 * and then closes the dialog. The constructor only stores the activity, the message and the
 * listener. onCreate inflates the layout, sets the window width from the activity's display
 * metrics, turns off cancelling by the back key and by outside touches, and binds the views. The
 * message is applied only in onCreate, so it is fixed by the time the dialog is shown.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 单按钮通知dialog: 一段提示和一个确定按钮. 返回键和点击外部都不能关闭, 只能点确定;
 * 确定先通知监听器再关闭对话框.
 */
public class ToastStyle2Dialog extends Dialog {

    private TextView txt_msg;
    private TextView txt_confirm;
    private String info;
    /**
     * Used only in onCreate to read the display width through the activity's window manager, which
     * is why the constructor takes an Activity rather than a plain Context.
     */
    private Activity mActivity;
    private OnClickconfirmListener listener;

    public interface OnClickconfirmListener {
        void confirm();
    }

    /**
     * The listener is called on the confirm click without a null check, so it must not be null.
     */
    public ToastStyle2Dialog(Activity context, String content, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        mActivity = context;
        info = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_style2);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // 宽度为屏幕宽度减去两侧各 100 px
        param.width = dm.widthPixels - 200;
        Window window = getWindow();
        window.setAttributes(param);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        txt_msg = (TextView) findViewById(R.id.toast_style2_msg);
        txt_confirm = (TextView) findViewById(R.id.toast_style2_confirm);
        txt_msg.setText(info);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs while the dialog is still showing; dismiss follows.
                listener.confirm();
                dismiss();
            }
        });
    }
}
