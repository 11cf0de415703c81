/*
 * A centered form dialog that collects a phone number and a yard entry. The select button passes
 * both strings to OnClickconfirmListener and closes only when neither is empty; otherwise a toast
 * asks for both and the dialog stays open. onCreate finds the views before wiring their click
 * handlers. The overridden setCanceledOnTouchOutside always forces false, so the call with true in
 * onCreate has no effect, though the back key still cancels.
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
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.utils.ToastUtil;

public class CityEnterWorkOrderSelectDialog extends Dialog {

    private Activity mActivity;
    private OnClickconfirmListener listener;
    private TextView mTxt_cancle,mTvSelect;
    private EditText mPhoneET,mYardET;

    public CityEnterWorkOrderSelectDialog(Activity context, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_enter_work_select);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Raw pixels, not dp. For example, a 1080 px screen gives a 980 px wide dialog.
        p.width = metrics.widthPixels-100;    //宽度比屏幕窄100像素
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run before initEvent, because initEvent dereferences the fields it fills;
        // the other order would throw a NullPointerException.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mPhoneET = findViewById(R.id.phoneET);
        mYardET = findViewById(R.id.yardET);
        mTxt_cancle = findViewById(R.id.txt_cancle);
        mTvSelect = findViewById(R.id.tvSelect);
    }

    // 始终禁止点击外部关闭
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // The argument is ignored, so every caller, including onCreate and outside code, gets
        // false.
        super.setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, and TextUtils.isEmpty only rejects null or length 0.
                // Input of a single space therefore passes the check and reaches the listener.
                String phone = mPhoneET.getText().toString();
                String yard = mYardET.getText().toString();
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yard)) {
                    listener.confirm(phone,yard);
                    dismiss();
                } else {
                    // Goes through the shared ToastUtil toast, so this message replaces any toast
                    // ToastUtil.show is currently displaying.
                    ToastUtil.show(mPhoneET.getContext(), "电话号码或者库场不能为空!");
                }
            }
        });
        mTxt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {

    }
    /**
     * 回调接口
     */
    public interface OnClickconfirmListener{
        /**
         * phone and yardNum are the raw texts of the two fields, both non-empty.
         */
        void confirm(String phone,String yardNum);
    }
}
