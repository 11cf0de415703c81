/*
 * Shows the time and remark of a refund entry, labelled by a status flag. A confirm button reports
 * to the caller and a cancel button only closes. onCreate sizes and centres the window, then runs
 * initView, initData and initEvent in that order, because the latter two use the views the first
 * one finds. The overridden setCanceledOnTouchOutside means outside taps never cancel this dialog,
 * even though onCreate asks for true.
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
import com.alvenex.gangrong.bean.RefundInfoBean;
import com.alvenex.gangrong.utils.Constant;

public class RefundInfoDialog extends Dialog {


    private TextView mApply_time;
    private TextView mRefund_reason;
    private TextView mTxt_cancle;
    private TextView mTxt_confirm;

    private OnClickconfirmListener listener;
    private Activity mActivity;
    private RefundInfoBean.DataBean.EntityBean mBean;
    /**
     * initData handles only 0 and 2. Any other value leaves the layout's own texts in the fields
     * and on the confirm button.
     */
    private int mStatusFlag;

    /**
     * bean must be non-null, because initData reads it without a check when the dialog is first
     * shown.
     */
    public RefundInfoDialog(int statusFlag, Activity context, RefundInfoBean.DataBean.EntityBean bean, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        mStatusFlag = statusFlag;
        this.mActivity = context;
        this.mBean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_info);

        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1440-pixel-wide display gives a 1440 - 200 = 1240 pixel dialog.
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
        // Passes true, but the override below turns this into false.
        this.setCanceledOnTouchOutside(true);

        initView();
        initData();
        initEvent();

    }

    private void initView() {
        mApply_time = (TextView) findViewById(R.id.apply_time);
        mRefund_reason = (TextView) findViewById(R.id.refund_reason);
        mTxt_cancle = (TextView) findViewById(R.id.txt_cancle);
        mTxt_confirm = (TextView) findViewById(R.id.txt_confirm);
    }


    private void initData() {
        // The same createTime feeds both the creation-time label and the rejection-time label;
        // only the prefix depends on the flag. It is handed to Constant.getFormatedDateTime
        // together with the pattern yyyy-MM-dd HH:mm.
        String refundRemark = mBean.getRefundRemark();
        String docketTime = mBean.getCreateTime();
        String formatedTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", docketTime);
        // Flag 0 labels the entry as a request, with creation time, refund reason and a plain
        // confirm button. Flag 2 labels it as a rejection, with rejection time and reason, and
        // retitles the button to start the refund again.
        if (mStatusFlag == 0) {
            mTxt_confirm.setText("确定");
            mApply_time.setText(Constant.appendStr("创建时间:  ", formatedTime));
            mRefund_reason.setText(Constant.appendStr("退款原因:  ", refundRemark));
        } else if (mStatusFlag == 2) {
            mTxt_confirm.setText("重新退款");
            mApply_time.setText(Constant.appendStr("拒绝时间:  ", formatedTime));
            mRefund_reason.setText(Constant.appendStr("拒绝理由:  ", refundRemark));
        }

    }

    private void initEvent() {
        // Confirm notifies the listener before dismissing. The listener has no cancel method, so
        // the cancel button below only dismisses.
        mTxt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dismiss();
            }
        });
        mTxt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Ignores its argument and always passes false, so neither the call in onCreate nor any caller
     * can make outside taps cancel this dialog.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }

    public interface OnClickconfirmListener {
        void confirm();
    }

}
