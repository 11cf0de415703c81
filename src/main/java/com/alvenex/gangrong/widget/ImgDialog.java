/*
 * Bottom-anchored dialog offering save and cancel actions for an image. onCreate stretches the
 * window to the full screen width, anchors it to the bottom, applies a window animation style, and
 * routes both button clicks to the dialog's own onClick. Cancel dismisses the dialog, but save
 * only calls the listener's saveImg and leaves the dialog open, so the caller decides whether to
 * dismiss it.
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

/**
 * 保存图片
 */
public class ImgDialog extends Dialog implements View.OnClickListener {

    private TextView txt_cancle;
    private TextView txt_save;

    private Activity mActivity;
    private OnClickSaveListener listener;


    public interface OnClickSaveListener {
        void saveImg();
    }

    public ImgDialog(Activity context, OnClickSaveListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_img);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Full screen width with no side margin, unlike the centered dialogs.
        param.width = dm.widthPixels;
        Window window = getWindow();
        window.setAttributes(param);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Umengstyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        txt_cancle = findViewById(R.id.txt_cancle);
        txt_save = (TextView) findViewById(R.id.txt_save);
        txt_cancle.setOnClickListener(this);
        txt_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancle:
                dismiss();
                break;
            case R.id.txt_save:
                // The dialog keeps showing after this call; the listener must dismiss it if that
                // is wanted.
                listener.saveImg();
                break;
            default:
                break;
        }
    }
}
