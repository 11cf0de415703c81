/*
 * Asks for a code before switching to a named environment, with a title built from that name, and
 * hands the input to optional listeners. Unlike the other dialogs here, it takes any Context, uses
 * the MyDialog style and leaves its window size alone. Clicks on both buttons go through the
 * dialog's own onClick, which dispatches by view id. Neither path dismisses the dialog, so closing
 * is left to the listeners or the caller.
 */
package com.alvenex.gangrong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * @desc 切换环境的验证Dialog
 */
public class SwitchEnvironmentDialog extends Dialog implements View.OnClickListener {
    private TextView close;
    private TextView submit;

    /**
     * Both listener fields are read at click time, so they may be set before or after the dialog
     * is shown. A null listener makes its button do nothing.
     */
    private OnCloseClickListener onCloseClickListener;//取消按钮被点击了的监听器
    private OnSubmitClickListener onSubmitClickListener;//确定按钮被点击了的监听器

    private EditText input;
    private TextView textView;

    //标题中显示的环境名
    private String titleText;

    public SwitchEnvironmentDialog(Context context, String titleText) {
        super(context, R.style.MyDialog);
        this.titleText = titleText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_environment_dialog_layout);
        // initView must run first, since initEvent and initData use the views it finds.
        initView();
        initEvent();
        initData();
    }

    //初始化几个控件
    private void initView() {

        input = (EditText) findViewById(R.id.switch_environment_input);
        close = (TextView) findViewById(R.id.switch_environment_close);
        submit = (TextView) findViewById(R.id.switch_environment_submit);
        textView = (TextView) findViewById(R.id.switch_environment_title);
    }

    //初始化事件
    private void initEvent() {
        close.setOnClickListener(this);
        submit.setOnClickListener(this);

    }

    //初始化数据
    private void initData() {
        // For an environment name X, the title reads 切换至X环境验证.
        textView.setText("切换至" + titleText +"环境验证");
    }


    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, and the dialog is registered as the click listener
        // only on those two views.
        switch (v.getId()){
            case R.id.switch_environment_close:
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
                break;
            case R.id.switch_environment_submit:
                if (onSubmitClickListener != null) {
                    // The input is passed untrimmed and may be empty; checking it is left to the
                    // listener.
                    onSubmitClickListener.onSubmitClick(input.getText().toString());
                }
                break;

        }
    }



    public interface OnCloseClickListener {
        void onCloseClick();
    }


    public interface OnSubmitClickListener {
        void onSubmitClick(String code);
    }


    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }


    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }
}
