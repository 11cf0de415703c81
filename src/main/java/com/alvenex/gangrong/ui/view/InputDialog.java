/*
 * A modal input dialog with a title, a phone field, a content field, and yes and no buttons. The
 * setters only store strings and listeners in fields. onCreate inflates the layout and copies each
 * non-null stored string into its widget, so text must be set before the dialog is first shown. A
 * yes click passes the current text of both fields to the yes listener, and a no click calls the
 * no listener. Neither click dismisses the dialog here, so the listeners decide when to close it.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.R;


public class InputDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView title;
    private EditText phone;
    private EditText content;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    private String phoneStr;
    private String contentStr;
    private String titleStr;
    private String yesStr;
    private String noStr;

    public InputDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog_layout);
        // Taps outside the dialog do not cancel it, so closing is left to the button listeners.
        this.setCanceledOnTouchOutside(false);
        // The widgets must be looked up first, because initData and initEvent dereference them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        phone = (EditText) findViewById(R.id.comprehensive_phone);
        content = (EditText) findViewById(R.id.comprehensive_content);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        title = (TextView) findViewById(R.id.title);
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set after the dialog is
                // shown.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(phone.getText().toString(),content.getText().toString());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        // Null means the setter was never called, so the layout's own text stays in place.
        if (phoneStr != null) {
            phone.setText(phoneStr);
        }
        if (contentStr != null) {
            content.setText(contentStr);
        }

        if (titleStr != null) {
            title.setText(titleStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }

    }

    public void setPhoneData(String phoneStr) {
        this.phoneStr = phoneStr;
    }

    public void setContentData(String contentStr) {
        this.contentStr = contentStr;
    }


    public void setTitleData(String title) {
        this.titleStr = title;
    }

    public void setYesData(String yesStr) {
        this.yesStr = yesStr;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick(String phoneStr, String contentStr);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
