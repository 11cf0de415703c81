/*
 * Binds order records to list rows. Each row shows the order number, business type, batch, truck,
 * amount, payment and settlement status, payer, two times and a refund action. convert looks up
 * the row's views into fields and then updataUI fills them, so updataUI relies on convert having
 * run first for the same row. Taps on the detail and refund areas are registered as child clicks
 * for the library's child-click callback.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.OrderManageListBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.List;

public class OrderManagementAdapter extends BaseQuickAdapter<OrderManageListBean.DataBean.ListBeanX,BaseViewHolder> {
    private static final String TAG ="OrderManagementAdapter";
    private Context mContext;
    /**
     * View fields point at the row currently being bound and are overwritten on each convert; they
     * refer to that row only during its convert call.
     */
    private LinearLayout mOrder_no_ll;
    private TextView mOrder_no_key,mOrder_no,mOrder_type,mTv_batch_no,mTruck_no,mTv_total_amount,mPay_status,mTv_balance_status,mTv_payer,mApply_time,mUpdate_time,mTv_detail,mTv_refund;
    private LinearLayout mLl_detail;
    private ImageView mItem_detail_icon;
    private LinearLayout mRl_refund;
    private ImageView mItem_refund_icon;
    private View row_line;


    public OrderManagementAdapter(int layoutResId, List<OrderManageListBean.DataBean.ListBeanX> data, Context context) {
        super (layoutResId, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListBean.DataBean.ListBeanX order ) {
        // Registered on every bind so that recycled rows still report child clicks on these two
        // areas.
        helper.addOnClickListener(R.id.ll_detail);
        helper.addOnClickListener(R.id.rl_refund);
        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mOrder_no = helper.getView(R.id.order_no);
        mOrder_type = helper.getView(R.id.order_type);
        mTv_batch_no = helper.getView(R.id.tv_batch_no);
        mTruck_no = helper.getView(R.id.truck_no);
        mTv_total_amount = helper.getView(R.id.tv_total_amount);
        mPay_status = helper.getView(R.id.pay_status);
        mTv_balance_status = helper.getView(R.id.tv_balance_status);
        mTv_payer = helper.getView(R.id.tv_payer);
        mApply_time = helper.getView(R.id.apply_time);
        mUpdate_time = helper.getView(R.id.update_time);
        mLl_detail = helper.getView(R.id.ll_detail);
        mItem_detail_icon = helper.getView(R.id.item_detail_icon);
        mTv_detail = helper.getView(R.id.tv_detail);
        mRl_refund = helper.getView(R.id.rl_refund);
        mItem_refund_icon = helper.getView(R.id.item_refund_icon);
        mTv_refund = helper.getView(R.id.tv_refund);
        row_line = helper.getView(R.id.row_line);
        updataUI(order);

    }

    private void updataUI(OrderManageListBean.DataBean.ListBeanX order){
        order.getCntNo();
        String payer = order.getPayer();
        int balanceType = order.getBalanceType();
        String batchNo = order.getBatchNo();
        String orderNo = order.getOrderNo();//订单号
        String truckNo = order.getTruckNo();
        order.getPayMoney();
        double totalAmount = order.getTotalAmount();
        String busiType = order.getBusType();//业务类型
        int status = order.getStatus();//订单状态，9-已付款
        String settlementStatus = order.getSettlementStatus();//结算状态
        String checkStatus = order.getCheckStatus();//退款：0-审核中，1-审核通过，2-审核驳回
        long updateTime = order.getUpdateTime();
        long createTime = order.getCreateTime();
        // Status codes and type strings are turned into display text by Constant helpers.
        String pay_status = Constant.getPayStatus(status);
        Constant.getBalanceType(balanceType);//支付方式
        String businessType = Constant.getbusiType(busiType);
        // Creation and update timestamps are both formatted as yyyy-MM-dd HH:mm.
        String applyTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",createTime);
        String updataTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm",updateTime);


        Logger.e(TAG,order.toString());
        mOrder_no.setText(Constant.setString(orderNo));
        mOrder_type.setText(businessType);
        mTv_batch_no.setText(Constant.setString(batchNo));
        mTruck_no.setText(Constant.setString(truckNo));
        // String.valueOf gives Java's double text, so 100 appears as 100.0 before the unit is
        // appended.
        mTv_total_amount.setText(Constant.appendStr(String.valueOf(totalAmount),"元"));
        mPay_status.setText(pay_status);
        mTv_balance_status.setText(Constant.getSettlementStatus(settlementStatus));
        mTv_payer.setText(Constant.setString(payer));
        mApply_time.setText(applyTime);
        mUpdate_time.setText(updataTime);
        // Only status 9 shows the refund area, and its label and icon follow checkStatus. Empty or
        // null offers a refund, 0 shows in progress, 1 shows success and 2 shows failure.
        if (status==9){
            mRl_refund.setVisibility(View.VISIBLE);
            // Any checkStatus outside these four cases leaves the label and icon that the recycled
            // view last showed.
            if (TextUtils.isEmpty(checkStatus)){
                mTv_refund.setText("退款");
                mItem_refund_icon.setImageResource(R.drawable.tuikuan);
            }else if ("2".equals(checkStatus)){
                mTv_refund.setText("退款失败");
                mItem_refund_icon.setImageResource(R.drawable.zhifushibai);
            }else if ("0".equals(checkStatus)){
                mTv_refund.setText("退款中");
                mItem_refund_icon.setImageResource(R.drawable.tuikuanzhong);
            }else if ("1".equals(checkStatus)){
                mTv_refund.setText("退款成功");
                mItem_refund_icon.setImageResource(R.drawable.zhifuchenggong);
            }

        }else{
            // Hiding is needed because the row may be recycled from one that had status 9.
            mRl_refund.setVisibility(View.GONE);
        }
    }
}
