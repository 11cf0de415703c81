/*
 * Shows a message with one button that only closes the dialog; nothing is reported back to the
 * caller. onCreate runs on the first show(): it sets the window to the screen width minus 200
 * pixels, centres it, and fills in the message.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class SingleBtnDialog extends Dialog {

    private TextView msgContent;
    private TextView txt_confirm;

    /**
     * May be null or empty; in that case the message view keeps whatever text the layout gives it.
     */
    private String msg;
    private Activity mActivity;

    public SingleBtnDialog(Activity context, String msg) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.msg=msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_btn);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080-pixel screen width gives an 880-pixel-wide dialog.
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

        txt_confirm = (TextView) this.findViewById(R.id.txt_confirm);
        msgContent = (TextView) findViewById(R.id.msg_content);
        // TextUtils.isEmpty treats null and "" alike, so neither one overwrites the layout text.
        if (!TextUtils.isEmpty(msg)){
            msgContent.setText(msg);
        }

        // There is no callback here; a caller that must react to closing has to use Dialog's own
        // dismiss listener.
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

}
