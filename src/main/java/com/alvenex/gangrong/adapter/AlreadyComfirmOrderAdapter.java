/*
 * Binds each confirmed payment order row. convert registers three child clicks, looks up the row's
 * views into fields, and calls updataUI. updataUI fills the text and uses the order status to
 * decide which actions appear. The refund and pay actions share the ll_again_pay id and differ
 * only in the button text. Because of that, the status of the clicked item is what tells them
 * apart.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.MonthBalanceBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 已确认的缴费订单列表. 行布局用上月结算列表 (item_last_month_balance) 的控件 id;
 * 详情 (ll_detail)、再次支付/退款 (ll_again_pay) 和删除 (rl_delete) 都通过 item-child 点击回调
 * 交给 AlreadyComfirmActivity, 由它按 view id 区分.
 */
public class AlreadyComfirmOrderAdapter extends BaseQuickAdapter<MonthBalanceBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private TextView order_no;
    private TextView order_type;
    private TextView truck_no;
    private TextView deadline;
    private TextView tvCreateTime;
    private TextView tvPayStatus;
    private TextView tvAgainPay;
    private TextView tvDelete;
    private RelativeLayout rlDelete;
    private LinearLayout llAgainPay;
    private TextView tv_total_amount;
    private TextView balance_type;
    private TextView tv_cnt_no;
    private TextView tvPayer;

    public AlreadyComfirmOrderAdapter(int layoutResId, List<MonthBalanceBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthBalanceBean.DataBean.ListBean bean) {
        // All three ids are registered on every bind, even when rlDelete or llAgainPay are later
        // set GONE; a gone view takes no taps, so the registration is harmless there.
        holder.addOnClickListener(R.id.ll_detail);
        holder.addOnClickListener(R.id.ll_again_pay);
        holder.addOnClickListener(R.id.rl_delete);
        order_no = holder.getView(R.id.order_no);
        order_type = holder.getView(R.id.order_type);
        truck_no = holder.getView(R.id.truck_no);
        deadline = holder.getView(R.id.deadline);
        tvCreateTime = holder.getView(R.id.create_time);
        tvPayStatus = holder.getView(R.id.pay_status);
        tvAgainPay = holder.getView(R.id.tv_again_pay);
        tvDelete = holder.getView(R.id.tv_delete);
        rlDelete = holder.getView(R.id.rl_delete);
        llAgainPay = holder.getView(R.id.ll_again_pay);
        tv_total_amount = holder.getView(R.id.tv_total_amount);
        balance_type = holder.getView(R.id.balance_type);
        tv_cnt_no = holder.getView(R.id.tv_cnt_no);
        tvPayer = holder.getView(R.id.tv_payer);
        updataUI(bean);
    }

    /**
     * The status is read once and drives the status label, the again-pay button and the delete
     * button.
     */
    private void updataUI(MonthBalanceBean.DataBean.ListBean bean) {
        int status = bean.getStatus();
        // One pattern is shared by the create and update times so both read alike.
        String format = "yyyy-MM-dd HH:mm";

        order_no.setText(Constant.setString(bean.getOrderNo()));
        order_type.setText(Constant.getbusiType(bean.getBusType()));
        truck_no.setText(Constant.setString(bean.getTruckNo()));
        tv_cnt_no.setText(Constant.setString(bean.getCntNo()));
        tvPayer.setText(Constant.setString(bean.getPayer()));
        tvPayStatus.setText(Constant.getPayStatus(status));
        balance_type.setText(Constant.getBalanceType(bean.getBalanceType()));
        // payMoney is a double, so 12 shows as "12.0元".
        tv_total_amount.setText(Constant.appendStr(String.valueOf(bean.getPayMoney()), "元"));
        tvCreateTime.setText(Constant.setString(Constant.getFormatedDateTime(format, bean.getCreateTime())));
        // The deadline view shows the update time.
        deadline.setText(Constant.setString(Constant.getFormatedDateTime(format, bean.getUpdateTime())));

        // Status 9 (paid) offers a refund, 1 and 10 (unpaid) offer payment; others have no action.
        if (status == 9) {
            llAgainPay.setVisibility(View.VISIBLE);
            tvAgainPay.setText("退款");
        } else if (status == 1 || status == 10) {
            llAgainPay.setVisibility(View.VISIBLE);
            tvAgainPay.setText("支付");
        } else {
            // Each branch sets visibility explicitly because recycled row views keep the previous
            // row's state; without the else, a row with another status could show a stale pay or
            // refund button.
            llAgainPay.setVisibility(View.GONE);
        }
        // Delete is shown for the statuses AlreadyComfirmActivity accepts a delete for: 0, 1, 10.
        tvDelete.setText("删除");
        // Worked cases: status 1 shows both pay and delete; status 9 shows refund with delete
        // hidden; status 0 shows delete only; status 5 shows neither.
        if (status == 0 || status == 1 || status == 10) {
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            // Resetting to GONE here matters for recycled rows in the same way as the again-pay
            // branch above.
            rlDelete.setVisibility(View.GONE);
        }
    }
}
