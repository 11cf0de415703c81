/*
 * Asks for a free-text refund reason in an editable field and hands it to the caller. Confirm
 * trims the text and refuses empty input with a toast, keeping the dialog open. Otherwise it
 * passes the trimmed reason to OnClickconfirmListener.confirm and dismisses. Cancel calls the
 * listener's cancel and then dismisses. Width and position are set in onCreate from the activity's
 * screen size.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.utils.ToastUtil;

public class RefundDialog extends Dialog {

    private EditText txt_tips;
    private TextView txt_cancle;
    private TextView txt_confirm;

    /**
     * Must be non-null, since both buttons call it unchecked.
     */
    private OnClickconfirmListener listener;
    private Activity mActivity;

    public RefundDialog(Activity context, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 720-pixel-wide screen gives a dialog 720 - 200 = 520 pixels wide.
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

        // Here txt_tips is the editable reason field, so it is cast to EditText.
        txt_tips = (EditText) this.findViewById(R.id.txt_tips);
        txt_cancle = (TextView) this.findViewById(R.id.txt_cancle);
        txt_confirm = (TextView) this.findViewById(R.id.txt_confirm);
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
                // Trimming first makes whitespace-only input such as "   " count as empty. That
                // input shows the toast and returns early, without calling the listener or
                // dismissing.
                String input=txt_tips.getText().toString().trim();
                if (TextUtils.isEmpty(input)){
                    ToastUtil.show(mActivity,"退款理由不能为空!");
                    return;
                }
                // The listener always gets the trimmed, non-empty text.
                listener.confirm(input);
                dismiss();
            }
        });


    }

    public interface OnClickconfirmListener {
        void confirm(String input);

        void cancel();
    }

    /**
     * Hides the cancel button. txt_cancle is assigned in onCreate, so call this only after the
     * dialog has been shown.
     */
    public void setTxtCancleHide() {
        txt_cancle.setVisibility(View.GONE);
    }

}
