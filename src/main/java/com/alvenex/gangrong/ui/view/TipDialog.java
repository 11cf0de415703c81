/*
 * A dialog showing a title, two message lines and one confirm button, built from
 * R.layout.dialog_tip in onCreate. The title and message setters may be called before or after
 * show(): each stores its text in a field and applies it at once only when the view already
 * exists. Otherwise initData applies the stored texts when the dialog is created. Every line goes
 * through showHtml, which hides a line whose text is empty.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvenex.gangrong.R;

/**
 * 提示对话框: 标题、两行提示和一个确定按钮. 两行提示按 HTML 显示, 调用方可以传
 * "&lt;font color=...&gt;" 之类的标记. 确定按钮只通知监听器, 由调用方 dismiss.
 */
public class TipDialog extends Dialog {

    private Button yes;//确定按钮
    private TextView titleTv;
    private TextView messageTv;
    private TextView message2Tv;

    private String titleStr;
    private String messageStr;
    private String message2Str;
    private String yesStr;

    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public TipDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        // A null label keeps the previously set text, or the layout's own button text if none was
        // set.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 第一行提示, 可带 HTML 标记. 空内容时该行隐藏.
     */
    public void setMessage(String message) {
        messageStr = message;
        // Before onCreate the view is still null; the stored value is shown later by initData.
        if (messageTv != null) {
            showHtml(messageTv, messageStr);
        }
    }

    /**
     * 第二行提示, 可带 HTML 标记. 空内容时该行隐藏.
     */
    public void setMessage2(String message2) {
        message2Str = message2;
        if (message2Tv != null) {
            showHtml(message2Tv, message2Str);
        }
    }

    /**
     * 对话框主题没有系统标题栏, 所以标题显示在布局自己的标题行里; 空标题时该行隐藏.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Checking for null avoids calling toString() on it; a null title is then treated as
        // empty, and the row is hidden.
        titleStr = title == null ? null : title.toString();
        if (titleTv != null) {
            showHtml(titleTv, titleStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        // The views must be looked up before initData and initEvent, because both of those methods
        // use the fields that initView fills.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.tip_dialog_title);
        messageTv = (TextView) findViewById(R.id.tip_dialog_message);
        message2Tv = (TextView) findViewById(R.id.tip_dialog_message2);
        yes = (Button) findViewById(R.id.tip_dialog_yes);
    }

    private void initData() {
        showHtml(titleTv, titleStr);
        showHtml(messageTv, messageStr);
        showHtml(message2Tv, message2Str);
        if (yesStr != null) {
            yes.setText(yesStr);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    private void showHtml(TextView tv, String text) {
        // Null and empty strings both count as empty here, so either one takes the row out of the
        // layout with GONE instead of leaving a blank gap.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml(text));
        }
    }

    /**
     * 当确定按钮被点击了的时候调用该接口
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
