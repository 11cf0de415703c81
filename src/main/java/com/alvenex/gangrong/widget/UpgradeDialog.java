/*
 * Shows an upgrade prompt with a title fixed at construction, a detail text and two buttons; each
 * button dismisses the dialog and then calls one method of the listener. The detail is kept in a
 * field and also pushed to the view when the view exists, so onCreate applies whatever setDetail
 * stored before the dialog was first shown. Cancelling by the back key and by outside touches is
 * turned off, so the only way out is one of the two buttons.
 */
package com.alvenex.gangrong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 版本更新提示: 标题 (构造时给定)、更新说明 (setDetail) 和 "立即更新"/"下次再说" 两个按钮.
 * 返回键和点击外部都不能关闭; 两个按钮都先关闭对话框再通知监听器.
 */
public class UpgradeDialog extends Dialog {

    private TextView txt_title;
    private TextView txt_detail;
    private TextView txt_confirm;
    private TextView txt_next_time;

    private String title;
    /**
     * Holds the latest setDetail value for onCreate to copy into the view; if setDetail was never
     * called it is still null when onCreate sets the text.
     */
    private String detail;
    private OnClickconfirmListener listener;

    public interface OnClickconfirmListener {
        void confirm();

        void nextTime();
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public UpgradeDialog(Context context, String title, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        txt_title = (TextView) findViewById(R.id.upgrade_title);
        txt_detail = (TextView) findViewById(R.id.upgrade_detail);
        txt_confirm = (TextView) findViewById(R.id.upgrade_confirm);
        txt_next_time = (TextView) findViewById(R.id.upgrade_next_time);
        txt_title.setText(title);
        txt_detail.setText(detail);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a listener that opens another screen or dialog does so
                // after this one has closed.
                dismiss();
                listener.confirm();
            }
        });
        txt_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.nextTime();
            }
        });
    }

    /**
     * 更新说明. 显示前后都可以设置.
     */
    public void setDetail(String detail) {
        this.detail = detail;
        if (txt_detail != null) {
            txt_detail.setText(detail);
        }
    }
}
