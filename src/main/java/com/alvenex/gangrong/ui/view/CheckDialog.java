/*
 * Keeps every text in a field first and copies it to the views in initData, because the views only
 * exist after onCreate, which Dialog runs on the first show(). Once the views exist, setTitle,
 * setMessage and setMessage2 also update them directly, while button texts are only read in
 * initData. Listeners are looked up at click time, so they may be set before or after showing.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 确认对话框: 标题、两行提示 (message 为粗体首行, message2 为问题) 和确定/取消两个按钮.
 * 按钮只通知监听器, 不会自己关闭对话框, 由调用方 dismiss.
 */
public class CheckDialog extends Dialog {

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView titleTv;
    private TextView messageTv;
    private TextView message2Tv;

    private String titleStr;
    private String messageStr;
    private String message2Str;
    private String yesStr, noStr;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public CheckDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the earlier value, or the layout's own button text if none was set.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        // Stored even when null; a null listener makes a click do nothing.
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 第一行提示(如电话号码). 空内容时该行隐藏.
     */
    public void setMessage(String message) {
        messageStr = message;
        // Before onCreate, messageTv is null, so the value only waits in messageStr for initData.
        if (messageTv != null) {
            showText(messageTv, messageStr);
        }
    }

    /**
     * 第二行提示(如 "是否拨打该电话号码?"). 空内容时该行隐藏.
     */
    public void setMessage2(String message2) {
        message2Str = message2;
        if (message2Tv != null) {
            showText(message2Tv, message2Str);
        }
    }

    /**
     * 对话框主题没有系统标题栏, 所以标题显示在布局自己的标题行里; 空标题时该行隐藏.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Converted to a String so showText can test it; null stays null.
        titleStr = title == null ? null : title.toString();
        if (titleTv != null) {
            showText(titleTv, titleStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and initEvent write to the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.check_dialog_title);
        messageTv = (TextView) findViewById(R.id.check_dialog_message);
        message2Tv = (TextView) findViewById(R.id.check_dialog_message2);
        yes = (Button) findViewById(R.id.check_dialog_yes);
        no = (Button) findViewById(R.id.check_dialog_no);
    }

    private void initData() {
        showText(titleTv, titleStr);
        showText(messageTv, messageStr);
        showText(message2Tv, message2Str);
        //如果用户自定了yesStr和noStr
        if (yesStr != null) {
            // Button text is set only here, so setYesOnclickListener and setNoOnclickListener must
            // be called before the first show for a new label to appear.
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the dialog is shown still
                // receives clicks.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void showText(TextView tv, String text) {
        // TextUtils.isEmpty treats null and "" alike: setMessage("") or setMessage(null) gives
        // GONE, so the row takes no space, while setMessage("123") makes it VISIBLE with that
        // text.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * 当取消按钮被点击了的时候调用该接口
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * 当确定按钮被点击了的时候调用该接口
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
