/*
 * Binds each sub-order row of a confirmed order. convert registers the detail click and looks up
 * the row's views into fields. It then calls updataUI, which fills those views from the bean in
 * the same call. Because the fields are overwritten on every bind, they point only at the row
 * currently being bound.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.OrderManageListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 已确认-第三层: 一个订单下的分订单. 行布局用订单管理列表 (item_order_manage_list) 的控件 id;
 * 点 "详情" (ll_detail) 通过 item-child 点击回调进入第四层费用明细.
 */
public class AlreadyComfirm3Adapter extends BaseQuickAdapter<OrderManageListBean.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    private Context mContext;
    private TextView mOrder_no;
    private TextView mOrder_type;
    private TextView mTv_total_amount;
    private TextView mPay_status;
    private TextView mTv_payer;
    private TextView mApply_time;
    private TextView mUpdate_time;

    public AlreadyComfirm3Adapter(int layoutResId, List<OrderManageListBean.DataBean.ListBeanX.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListBean.DataBean.ListBeanX.ListBean item) {
        // Without this registration, taps on ll_detail never reach the item-child click callback
        // that opens the fee details.
        helper.addOnClickListener(R.id.ll_detail);
        mOrder_no = helper.getView(R.id.order_no);
        mOrder_type = helper.getView(R.id.order_type);
        mTv_total_amount = helper.getView(R.id.tv_total_amount);
        mPay_status = helper.getView(R.id.pay_status);
        mTv_payer = helper.getView(R.id.tv_payer);
        mApply_time = helper.getView(R.id.apply_time);
        mUpdate_time = helper.getView(R.id.update_time);
        updataUI(item);
    }

    /**
     * Writes into the view fields set by the convert call just before it, so it must not be called
     * on its own, or it would update whichever row was bound last.
     */
    private void updataUI(OrderManageListBean.DataBean.ListBeanX.ListBean item) {
        long createTime = item.getCreateTime();
        long responseTime = item.getResponseTime();

        //分订单号
        mOrder_no.setText(Constant.setString(item.getOrderNo()));
        //订单标题
        mOrder_type.setText(Constant.setString(item.getTitle()));
        // The amount goes through String.valueOf(double), so 100 appears as "100.0元".
        mTv_total_amount.setText(Constant.appendStr(String.valueOf(item.getTotalAmount()), "元"));
        // The status code is turned into text by Constant.getPayStatus, the same mapping
        // AlreadyComfirmOrderAdapter uses for its status label.
        mPay_status.setText(Constant.getPayStatus(item.getStatus()));
        mTv_payer.setText(Constant.setString(item.getPayer()));
        mApply_time.setText(Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", createTime));
        // A response time of 0 means the payment has not been answered yet.
        mUpdate_time.setText(responseTime == 0 ? "— —" : Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", responseTime));
    }
}
