/*
 * Inflates dialog_chick_in on first show and forwards clicks on its chick_in_close view to the
 * listener set through setOnCloseClickListener.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 防疫登记成功提示. 点击外部不会关闭; 关闭按钮只通知监听器, 由调用方 dismiss.
 */
public class ChickInDialog extends Dialog {

    private TextView close;

    private OnCloseClickListener closeClickListener;

    public ChickInDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chick_in);
        setCanceledOnTouchOutside(false);
        close = (TextView) findViewById(R.id.chick_in_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the listener may be set before or after the dialog is
                // shown; with none set, the click does nothing.
                if (closeClickListener != null) {
                    closeClickListener.onClose();
                }
            }
        });
    }

    public void setOnCloseClickListener(OnCloseClickListener closeClickListener) {
        // Replaces any earlier listener; null turns the close click into a no-op.
        this.closeClickListener = closeClickListener;
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
