/*
 * Stores the message and button text in fields until the first show runs onCreate, then copies
 * them into dialog_view_message; later setMessage calls write straight to the view. The yes button
 * forwards clicks to the listener, reading it at click time.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 单按钮消息对话框: 一段提示文字和一个确定按钮. 确定按钮的监听器类型借用 TipDialog 的,
 * 只通知监听器, 由调用方 dismiss.
 */
public class MessageDialog extends Dialog {

    private Button yes;
    private TextView messageTv;

    private String messageStr;
    private String yesStr;

    private TipDialog.onYesOnclickListener yesOnclickListener;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, TipDialog.onYesOnclickListener onYesOnclickListener) {
        // A null text keeps the layout's button label; the label is only applied in onCreate, so
        // set it before showing.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setMessage(String message) {
        messageStr = message;
        // messageTv exists only after onCreate; earlier calls just store the text.
        if (messageTv != null) {
            messageTv.setText(messageStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_message);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.view_message_content);
        yes = (Button) findViewById(R.id.view_message_yes);
        // A null message leaves the layout's own text in place.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }
}
