package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 加载中弹框, 与 widget.LoadingDialog 用同一个布局 (view_tips_loading). 提示文字在构造时给定;
 * 点击外部不会关闭.
 */
public class LoadProgressDialog extends Dialog {

    private String message;
    private TextView tips_loading_msg;

    public LoadProgressDialog(Context context, String msg) {
        super(context, R.style.dialog_with_alpha);
        this.message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tips_loading);
        setCanceledOnTouchOutside(false);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);
        tips_loading_msg.setText(message);
    }
}
