/*
 * A full-width bottom sheet that offers cache-clearing choices. Tapping the overdue option calls
 * onClickOverdue and then closes the sheet. The cancel text, the back key and outside touches
 * close it without any callback. The listener interface has a single method, so only the overdue
 * choice is reported to the caller.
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

public class ClearAcheDialog  extends Dialog {
    private Activity mActivity;
    /**
     * This type is the nested interface declared below, which shadows the
     * DialogInterface.OnClickListener that Dialog inherits.
     */
    private OnClickListener listener;
    private TextView txt_cancle,overdue_clear,all_clear;

    public ClearAcheDialog(Activity context, OnClickListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_cache);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // With bottom gravity, the window spans the screen edge to edge at the bottom.
        p.width = metrics.widthPixels;    //宽度设置为屏幕宽度
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.Umengstyle);  //添加动画
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        overdue_clear = findViewById(R.id.overdue_clear);
        all_clear = findViewById(R.id.all_clear);
        txt_cancle = findViewById(R.id.text_cancel);
        overdue_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and a null listener passed to the constructor
                // throws here.
                listener.onClickOverdue();
                dismiss();
            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 回调接口
     */
    public interface OnClickListener{
        /**
         * Called once per tap on the overdue option, just before the sheet closes.
         */
        void onClickOverdue();
    }
}
