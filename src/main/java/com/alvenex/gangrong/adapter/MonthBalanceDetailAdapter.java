/*
 * Fills one RecyclerView row per payment entry of a monthly balance detail through
 * BaseQuickAdapter's convert callback. convert registers the look view as a child-click target,
 * fetches the row's views into adapter fields, and updataUI then writes order number, payer,
 * payee, amount, serial number, pay status and create time from the entry. Clicks on the look view
 * are not handled here; they reach whatever child-click listener is set on the adapter, together
 * with the row position.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.MonthBalanceDetailBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.List;

public class MonthBalanceDetailAdapter extends BaseQuickAdapter<MonthBalanceDetailBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private TextView mTv_total_amount;
    private TextView mPay_status;
    private TextView mApply_time;
    private TextView mTv_look;
    private TextView mTv_pay_serial_no;
    private LinearLayout mOrder_no_ll;
    private TextView mOrder_no_key;
    private TextView mOrder_no;
    private TextView mTv_payer;
    private TextView mTv_payee;

    public MonthBalanceDetailAdapter(int layoutResId, List<MonthBalanceDetailBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthBalanceDetailBean.DataBean.ListBean item) {
        // addOnClickListener routes clicks on this child to the adapter's item-child click
        // listener, so the code that sets that listener decides what the look view does.
        helper.addOnClickListener(R.id.tv_look);
        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mOrder_no = helper.getView(R.id.order_no);
        mTv_pay_serial_no = helper.getView(R.id.tv_pay_serial_no);
        mTv_total_amount = helper.getView(R.id.tv_total_amount);
        mPay_status = helper.getView(R.id.pay_status);
        mTv_payer = helper.getView(R.id.tv_payer);
        mTv_payee = helper.getView(R.id.tv_payee);
        mApply_time = helper.getView(R.id.apply_time);
        mTv_look = helper.getView(R.id.tv_look);
        updataUI(item);
    }

    private void updataUI(MonthBalanceDetailBean.DataBean.ListBean item) {
        String orderNo = item.getOrderNo();
        item.getPOrderNo();
        item.getTitle();
        item.getRefstr2();
        String payer = item.getPayer();
        long createTime = item.getCreateTime();
        // The numeric status is mapped by Constant.getPayStatus, a different helper from the
        // getNewPayStatus used for fee orders in MonthBalanceDetail3Adapter.
        String payStatus = Constant.getPayStatus(item.getStatus());
        String paySerialNo = item.getPaySerialNo();
        double totalAmount = item.getTotalAmount();
        String payee = item.getPayee();

        mPay_status.setText(payStatus);
        // createTime is formatted in the yyyy-MM-dd HH:mm pattern and shown as the apply time.
        String spDate = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", createTime);
        mApply_time.setText(spDate);
        Logger.e(TAG,item.toString());
        mOrder_no.setText(Constant.setString(orderNo));
        mTv_payee.setText(Constant.setString(payee));
        mTv_payer.setText(Constant.setString(payer));
        // The amount goes through String.valueOf, so a total of 80 becomes 80.0 before appendStr
        // joins it with the unit text.
        mTv_total_amount.setText(Constant.appendStr(String.valueOf(totalAmount), "元"));
        mTv_pay_serial_no.setText(Constant.setString(paySerialNo));
    }


}
