/*
 * A confirm/cancel dialog whose bold heading is the string given to the constructor, centred and
 * sized from the activity's screen width. Each button first calls the matching
 * OnClickconfirmListener method and then dismisses, so the listener runs while the dialog is still
 * showing. The views exist only after onCreate, which runs on the first show(), so setContent and
 * setTxtCancleHide must be called after that.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class MessageDialog extends Dialog {

    private TextView txt_tips;
    private TextView txt_cancle;
    private TextView txt_confirm;

    /**
     * Required: both click handlers call it without a null check.
     */
    private OnClickconfirmListener listener;
    private String info;
    private Activity mActivity;

    public MessageDialog(Activity context, String type, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        this.mActivity = context;
        this.info = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: on a display 1080 pixels wide, the window becomes 1080 - 200 = 880 pixels wide,
        // leaving 100 on each side.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //设置dialog的宽度为屏幕宽度减去两侧边距
        lp.width = dm.widthPixels - (100 * 2); //宽度
        //获得窗体
        Window window = this.getWindow();
        //将属性设置给窗体
        window.setAttributes(lp);
        //设置显示位置
        window.setGravity(Gravity.CENTER);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        txt_tips = (TextView) this.findViewById(R.id.txt_tips);
        txt_cancle = (TextView) this.findViewById(R.id.txt_cancle);
        txt_confirm = (TextView) this.findViewById(R.id.txt_confirm);
        // Fake bold is applied through the text's paint, so the heading draws heavier without a
        // bold font face.
        TextPaint tp = txt_tips.getPaint();
        tp.setFakeBoldText(true);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dismiss();
            }
        });

        txt_tips.setText(info);
    }


    /**
     * Replaces the heading text. txt_tips is null until onCreate has run, so call this only after
     * the dialog has been shown.
     */
    public void setContent(String info) {
        txt_tips.setText(info);
    }

    /**
     * The caller's hooks for the two buttons; each is called just before the dialog dismisses
     * itself.
     */
    public interface OnClickconfirmListener {
        void confirm();

        void cancel();
    }

    /**
     * Removes the cancel button from the layout (GONE, not just invisible); it has the same
     * after-show requirement as setContent.
     */
    public void setTxtCancleHide() {
        txt_cancle.setVisibility(View.GONE);
    }

}
