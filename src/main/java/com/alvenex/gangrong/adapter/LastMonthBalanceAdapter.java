/*
 * Binds each monthly balance entry to a row and picks which action areas appear from the entry's
 * status and balance type. On each bind, convert registers three child clicks, stores the row's
 * views in shared fields and calls updataUI. updataUI writes through those fields, so it must
 * follow the lookups. Status, balance type and business type become display text through Constant
 * helpers, and the pay/refund and delete areas are shown or hidden per row.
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
import com.alvenex.gangrong.utils.Logger;

import java.util.List;

public class LastMonthBalanceAdapter extends BaseQuickAdapter<MonthBalanceBean.DataBean.ListBean, BaseViewHolder> {
    private TextView order_no;
    private TextView order_no_key;
    private TextView tvPayer;
    private TextView tv_cnt_no;
    private TextView tv_total_amount;
    private TextView order_type;
    private TextView truck_no;
    private TextView update_time;
    private TextView deadline;
    private TextView balance_type;
    private RelativeLayout rlDelete;
    private TextView tvCreateTime;
    private LinearLayout order_no_ll;
    private TextView tvPayStatus;
    private TextView tvAgainPay;
    private TextView tvDelete;
    private LinearLayout llAgainPay;
    private Context mContext;

    public LastMonthBalanceAdapter(int layoutResId, List<MonthBalanceBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthBalanceBean.DataBean.ListBean bean) {
        // Clicks on the detail, pay/refund and delete areas go to the adapter's item-child click
        // listener, and the owner tells them apart by view id.
        holder.addOnClickListener(R.id.ll_detail);
        holder.addOnClickListener(R.id.ll_again_pay);
        holder.addOnClickListener(R.id.rl_delete);
        order_no = holder.getView(R.id.order_no);
        order_no_key = holder.getView(R.id.order_no_key);
        order_type = holder.getView(R.id.order_type);
        truck_no = holder.getView(R.id.truck_no);
        update_time = holder.getView(R.id.update_time);
        deadline = holder.getView(R.id.deadline);
        order_no_ll = holder.getView(R.id.order_no_ll);
        tvPayStatus = holder.getView(R.id.pay_status);
        tvAgainPay = holder.getView(R.id.tv_again_pay);
        tvDelete = holder.getView(R.id.tv_delete);
        rlDelete = holder.getView(R.id.rl_delete);
        llAgainPay = holder.getView(R.id.ll_again_pay);
        tvCreateTime = holder.getView(R.id.create_time);
        tv_total_amount = holder.getView(R.id.tv_total_amount);
        balance_type = holder.getView(R.id.balance_type);
        tv_cnt_no = holder.getView(R.id.tv_cnt_no);
        tvPayer = holder.getView(R.id.tv_payer);
        updataUI(bean);
    }

    private void updataUI(MonthBalanceBean.DataBean.ListBean bean) {
        String busType = bean.getBusType();
        String orderNo = bean.getOrderNo();
        double payMoney = bean.getPayMoney();
        String truckNo = bean.getTruckNo();
        String cntNo = bean.getCntNo();
        String payer = bean.getPayer();

        long createTime = bean.getCreateTime();
        long updateTime = bean.getUpdateTime();
        int balanceType = bean.getBalanceType();
        int status = bean.getStatus();
        String payStatus = Constant.getPayStatus(status);
        tvPayStatus.setText(payStatus);
        String balanceType1 = Constant.getBalanceType(balanceType);
        String s = Constant.getbusiType(busType);

        tvPayer.setText(Constant.setString(payer));
        tvDelete.setText("删除");
        // Recycled rows may still show another row's state, so every branch sets visibility
        // explicitly. Status 9 turns the button into a refund button, 1 and 10 make it a pay
        // button, and any other status hides the whole area.
        if (status == 9) {
            llAgainPay.setVisibility(View.VISIBLE);
            tvAgainPay.setText("退款");
        } else if (status == 1 || status == 10) {
            tvAgainPay.setText("支付");
            llAgainPay.setVisibility(View.VISIBLE);
        } else {
            llAgainPay.setVisibility(View.GONE);
        }

        // Delete is hidden only when the status is not 0, 1 or 10 and balanceType is 1. For
        // example, status 9 with balanceType 1 shows the refund button but no delete, while status
        // 9 with balanceType 2 shows both.
        if (status == 0 || status == 1 || status == 10) {
            rlDelete.setVisibility(View.VISIBLE);
        } else if (balanceType != 1) {
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            rlDelete.setVisibility(View.GONE);
        }

        String format = "yyyy-MM-dd HH:mm";
        // Both times are formatted exactly as they come, so a value of 0 reaches the formatter
        // like any other. The deadline view is filled from updateTime.
        String createTiemTxt = Constant.getFormatedDateTime(format, createTime);
        String updateTimeTxt = Constant.getFormatedDateTime(format, updateTime);

        // Logs the whole bean at error level on every bind, which writes one log line for each row
        // that scrolls into view.
        Logger.e(TAG, bean.toString());

        order_type.setText(s);
        order_no.setText(Constant.setString(orderNo));
        truck_no.setText(Constant.setString(truckNo));
        deadline.setText(Constant.setString(updateTimeTxt));
        tvCreateTime.setText(Constant.setString(createTiemTxt));
        tv_cnt_no.setText(Constant.setString(cntNo));
        // payMoney is a double, so String.valueOf gives forms such as 80.0 before the 元 suffix.
        tv_total_amount.setText(Constant.appendStr(String.valueOf(payMoney), "元"));
        balance_type.setText(balanceType1);
    }
}
