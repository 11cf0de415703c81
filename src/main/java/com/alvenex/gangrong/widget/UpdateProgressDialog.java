/*
 * Shows download progress in a themed dialog: the constructor only stores the layout and button
 * text, onCreate inflates the layout and finds its views, and setProgress then updates them, so
 * setProgress needs the dialog to have been created first.
 */
package com.alvenex.gangrong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 手动更新时的下载进度框. layoutResId 的布局里要有 ProgressBar progress_bar、
 * 百分比 TextView download_number 和按钮 TextView txt_confirm (文字为构造时给的 btnText).
 * 按钮只关闭进度框, 下载在后台继续.
 */
public class UpdateProgressDialog extends Dialog {

    private int layoutResId;
    private String btnText;
    private ProgressBar progressBar;
    private TextView downloadNumber;
    private TextView txt_confirm;

    public UpdateProgressDialog(Context context, int layoutResId, String btnText) {
        super(context, R.style.dialog_with_alpha);
        this.layoutResId = layoutResId;
        this.btnText = btnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        downloadNumber = (TextView) findViewById(R.id.download_number);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        // The label is set from btnText only here, after inflation, because the view does not
        // exist yet when the constructor runs.
        txt_confirm.setText(btnText);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setProgress(int progress) {
        // Both views get the same number: 42 puts the bar at 42 and shows "42%". The value is not
        // range-checked here.
        progressBar.setProgress(progress);
        downloadNumber.setText(progress + "%");
    }
}
