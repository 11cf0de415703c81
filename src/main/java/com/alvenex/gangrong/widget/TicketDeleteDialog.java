/*
 * A confirmation dialog: confirm notifies the caller and then closes, while cancel only closes.
 * onCreate sets the width to the screen width minus 100 pixels, centres the window, then finds the
 * views and wires the clicks. The setCanceledOnTouchOutside override keeps outside taps from
 * cancelling it.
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

public class TicketDeleteDialog extends Dialog {

    private TextView mTxt_cancle;
    private TextView tvConfirm;

    /**
     * Must be non-null, because confirm calls it without checking.
     */
    private OnClickconfirmListener listener;
    private Activity mActivity;


    public TicketDeleteDialog(Activity context, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ticket_delete);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Margins here are 50 pixels per side: a 1080-pixel-wide screen gives a 1080 - 100 = 980
        // pixel dialog, wider than the dialogs that subtract 200.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //设置dialog的宽度为屏幕宽度减去两侧边距
        lp.width = dm.widthPixels - (50 * 2); //宽度
        //获得窗体
        Window window = this.getWindow();
        //将属性设置给窗体
        window.setAttributes(lp);
        //设置显示位置
        window.setGravity(Gravity.CENTER);

        this.setCancelable(true);
        // The true passed here is replaced by false in the override below.
        this.setCanceledOnTouchOutside(true);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTxt_cancle = (TextView) findViewById(R.id.txt_cancle);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    private void initData() {

    }

    private void initEvent() {
        // The listener is called before dismiss, while the dialog is still visible.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dismiss();
            }
        });
        mTxt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Whatever argument arrives, the super call receives false, so outside taps never cancel
        // this dialog.
        super.setCanceledOnTouchOutside(false);
    }

    public interface OnClickconfirmListener {
        void confirm();
    }

}
