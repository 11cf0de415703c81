/*
 * Non-cancelable dialog showing a download percentage as a progress bar and a text; callers push
 * values through setProgress.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class DownloadDialog extends Dialog {

    private ProgressBar progressBar;

    private TextView downloadNumber;

    private int progressNumber = 0;

    public DownloadDialog(Context context) {
        super(context,R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog_layout);
        setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes it, so code must dismiss it.
        setCancelable(false);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        downloadNumber = (TextView) findViewById(R.id.download_number);
    }

    /**
     * The views are found in onCreate, so call this only after the dialog is shown. For example,
     * 42 sets the bar to 42 and the text to "42%".
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
        downloadNumber.setText(progress+"%");
    }


    private void initData() {

    }

    private void initEvent() {

    }
}
