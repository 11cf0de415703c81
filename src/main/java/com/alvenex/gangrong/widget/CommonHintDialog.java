/*
 * Shows a centered message dialog with a cancel and a confirm text button, and each button reports
 * to a caller-supplied listener before closing the dialog. The constructor only stores the
 * activity, the message and the listener. The layout is inflated and the views are looked up in
 * onCreate, which also sizes the window.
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
 * 通知dialog
 */
public class CommonHintDialog extends Dialog {

    // 提示content
    private String info;
    private TextView txt_cancle;
    private TextView txt_confirm;
    private TextView txt_tips;
    private Activity mActivity;
    private OnClickconfirmListener listener;


    /**
     * Button callbacks, each invoked while the dialog is still showing, just before it dismisses
     * itself.
     */
    public interface OnClickconfirmListener {
        void confirm();

        void cancel();
    }

    /**
     * The listener is not null-checked here and is dereferenced on every button click.
     */
    public CommonHintDialog(Activity context, String content, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        mActivity = context;
        info = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_common);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Width is the screen width less 200 px, so a 1080 px wide screen gives an 880 px dialog;
        // the height keeps the layout's value.
        param.width = dm.widthPixels - 200;
        Window window = getWindow();
        window.setAttributes(param);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        txt_tips = (TextView) findViewById(R.id.txt_tips);
        txt_cancle = (TextView) findViewById(R.id.txt_cancle);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        txt_tips.setText(info);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
                dismiss();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.confirm();
                dismiss();
            }
        });
    }

    /**
     * txt_cancle is assigned only in onCreate, so this must be called after show(); an earlier
     * call dereferences null.
     */
    public void setTxtCancleHide() {
        txt_cancle.setVisibility(View.GONE);
    }
}
