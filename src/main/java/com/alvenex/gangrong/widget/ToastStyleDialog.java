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
 * 提示dialog: 一段提示文字, 唯一的按钮只关闭对话框, 没有回调.
 */
public class ToastStyleDialog extends Dialog {

    private TextView txt_msg;
    private TextView txt_confirm;
    private String msg;
    private Activity mActivity;

    public ToastStyleDialog(Activity context, String msg) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_style);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置dialog的宽度为屏幕宽度减去两侧边距
        lp.width = dm.widthPixels - 200;
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        txt_msg = (TextView) findViewById(R.id.toast_style_msg);
        txt_confirm = (TextView) findViewById(R.id.toast_style_confirm);
        txt_msg.setText(msg);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
