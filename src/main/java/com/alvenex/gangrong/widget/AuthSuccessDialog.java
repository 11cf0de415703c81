/*
 * A centered confirmation dialog that shows a caller-supplied message and a confirm button.
 * Tapping confirm calls OnClickconfirmListener.confirm and then closes. The back key or a touch
 * outside also closes it, but without the callback, so callers must not rely on confirm always
 * being called.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class AuthSuccessDialog extends Dialog {

    private Activity mActivity;
    private OnClickconfirmListener listener;
    private TextView txt_confirm,auth_statue;
    private ImageView iv_img;
    /**
     * Read only in onCreate, so it must be set through the constructor before the dialog is first
     * shown.
     */
    private String info;

    public AuthSuccessDialog(Activity context, String info,OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.listener = listener;
        this.mActivity = context;
        this.info = info;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authsuccess);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The 200 is in raw pixels, not dp, so the side margin looks larger on low-density
        // screens. For example, a 1080 px wide screen gives an 880 px dialog.
        p.width = metrics.widthPixels-200;    //宽度比屏幕窄200像素
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        auth_statue = findViewById(R.id.auth_statue);
        iv_img = findViewById(R.id.iv_img);
        txt_confirm = findViewById(R.id.txt_confirm);
        // Sets the message text supplied to the constructor.
        auth_statue.setText(info);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and a null listener throws here.
                listener.confirm();
                dismiss();
            }
        });

    }
    /**
     * 回调接口
     */
    public interface OnClickconfirmListener{
        void confirm();
    }
}
