/*
 * A confirm/cancel dialog whose message and heading are chosen from keywords in the string passed
 * to the constructor. onCreate sizes and centres the window, finds the views and picks the texts.
 * It then wires both buttons to call the matching OnClickconfirmListener method before dismissing.
 * setContent and setTxtCancleHide use views assigned in onCreate, so they work only after the
 * dialog has been shown.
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

public class TipsDialog extends Dialog {

    private TextView txt_tips;
    private TextView txt_cancle;
    private TextView txt_confirm;

    private OnClickconfirmListener listener;
    /**
     * Must be non-null, because onCreate calls contains on it without a check.
     */
    private String info;
    private Activity mActivity;
    private TextView msg_content;

    public TipsDialog(Activity context, String type, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        this.mActivity = context;
        this.info = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080-pixel display gives an 880-pixel-wide dialog.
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
        msg_content = (TextView) this.findViewById(R.id.msg_content);
        // Keywords are tested in this order and the first match wins, so a string containing both
        // the first and the third keyword takes the first branch. The first two branches show a
        // string resource as the message and info itself as the heading. The third sets fixed
        // texts for both. The last branch changes only the message and keeps the layout's heading.
        if (info.contains("提示")) {
            String msg = mActivity.getResources().getString(R.string.quit_login_account);
            msg_content.setText(msg);
            txt_tips.setText(info);
        } else if (info.contains("消息删除提醒")) {
            String msg = mActivity.getResources().getString(R.string.is_sure_delete_msg);
            msg_content.setText(msg);
            txt_tips.setText(info);
        }else if(info.contains("作废")){
            msg_content.setText("您确定作废吗?");
            txt_tips.setText("提示");
        } else {
            msg_content.setText("是否确定取消订单?");
        }


        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is reported before the dialog closes; the listener must be non-null.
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


    }

    /**
     * Replaces whatever heading onCreate chose.
     */
    public void setContent(String info) {
        txt_tips.setText(info);
    }

    public interface OnClickconfirmListener {
        void confirm();

        void cancel();
    }

    /**
     * Hides the cancel button entirely (GONE), so it takes no space in the layout.
     */
    public void setTxtCancleHide() {
        txt_cancle.setVisibility(View.GONE);
    }

}
