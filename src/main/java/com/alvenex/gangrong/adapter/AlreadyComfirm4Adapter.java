/*
 * Binds one fee line of a sub-order. convert looks up seventeen views from the row into fields and
 * passes the bean to updataUI. updataUI first derives the display strings, then sets every view.
 * Codes for business type, balance type, pay status and EIR state become text through Constant
 * helpers. Both times are formatted as "yyyy-MM-dd HH:mm". convert registers no child clicks,
 * unlike the sub-order adapter that leads here.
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
 * 已确认-第四层: 一个分订单的费用明细. 与月未结明细 (MonthBalanceDetail3Adapter) 用同一个行布局
 * item_month_balance_detail3, 显示方式相同.
 */
public class AlreadyComfirm4Adapter extends BaseQuickAdapter<OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean, BaseViewHolder> {

    private Context mContext;
    private TextView mTv_ship_company;
    private TextView mTv_ship_name;
    private TextView mTv_truck_company;
    private TextView mTv_truck_no;
    private TextView mTv_cnt_no;
    private TextView mTv_cnt_size;
    private TextView mTv_fm_type;
    private TextView mTv_busi_type;
    private TextView mTv_total_account;
    private TextView mTv_balance_type;
    private TextView mSk_company_name;
    private TextView mTv_pay_status;
    private TextView mTv_real_truck_no;
    private TextView mTv_create_time;
    private TextView mTv_tx_bd_status;
    private TextView mTv_apply_time;
    private TextView tv_voyage;

    public AlreadyComfirm4Adapter(int layoutResId, List<OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * The fields are rebound on every call and point only at the current row, so updataUI has to
     * run before convert returns.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean item) {
        mTv_ship_company = helper.getView(R.id.tv_ship_company);
        mTv_ship_name = helper.getView(R.id.tv_ship_name);
        mTv_truck_company = helper.getView(R.id.tv_truck_company);
        mTv_truck_no = helper.getView(R.id.tv_truck_no);
        mTv_cnt_no = helper.getView(R.id.tv_cnt_no);
        mTv_cnt_size = helper.getView(R.id.tv_cnt_size);
        mTv_fm_type = helper.getView(R.id.tv_fm_type);
        mTv_busi_type = helper.getView(R.id.tv_busi_type);
        mTv_total_account = helper.getView(R.id.tv_total_account);
        mTv_balance_type = helper.getView(R.id.tv_balance_type);
        mSk_company_name = helper.getView(R.id.sk_company_name);
        mTv_pay_status = helper.getView(R.id.tv_pay_status);
        mTv_real_truck_no = helper.getView(R.id.tv_real_truck_no);
        mTv_create_time = helper.getView(R.id.tv_create_time);
        mTv_tx_bd_status = helper.getView(R.id.tv_tx_bd_status);
        mTv_apply_time = helper.getView(R.id.tv_apply_time);
        tv_voyage = helper.getView(R.id.tv_voyage);
        updataUI(item);
    }

    /**
     * All derived strings are computed before any view is touched, so the setText calls below only
     * read local values and bean getters.
     */
    private void updataUI(OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean item) {
        // 费用类型："1" 为闸口费，其余为服务费
        String feeMoreType = "1".equals(item.getFeeMoreType()) ? "闸口费" : "服务费";
        String busType = Constant.getbusiType(item.getBusType());
        String balanceType = Constant.getBalanceType(item.getBalanceType());
        String newPayStatus = Constant.getNewPayStatus(item.getPayStatus());
        String date = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", item.getCreateTime());
        // Two different timestamps are shown: createTime goes to tv_create_time, and newCreateTime
        // goes to tv_apply_time.
        String applyDate = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", item.getNewCreateTime());

        mTv_ship_company.setText(Constant.setString(item.getShipCompName()));
        mTv_ship_name.setText(Constant.setString(item.getShipName()));
        tv_voyage.setText(Constant.setString(item.getVoyage()));
        mTv_truck_company.setText(Constant.setString(item.getTruckCompName()));
        mTv_truck_no.setText(Constant.setString(item.getTruckLIP()));
        mTv_cnt_no.setText(Constant.setString(item.getCntNo()));
        // Size and type are passed to appendStr with no separator string between them.
        mTv_cnt_size.setText(Constant.appendStr(item.getCntSize(), item.getCntType()));
        mTv_fm_type.setText(Constant.setString(feeMoreType));
        mTv_busi_type.setText(Constant.setString(busType));
        // A double is formatted by String.valueOf, so 120 shows as "120.0元".
        mTv_total_account.setText(Constant.appendStr(String.valueOf(item.getOrderPrice()), "元"));
        mTv_balance_type.setText(Constant.setString(balanceType));
        mSk_company_name.setText(Constant.setString(item.getSkCompanyName()));
        // The pay status text is set as returned by getNewPayStatus, without the setString
        // wrapping used by the neighbouring text fields.
        mTv_pay_status.setText(newPayStatus);
        mTv_real_truck_no.setText(Constant.setString(item.getRealTruckLIP()));
        mTv_create_time.setText(date);
        // The EIR state code is mapped to its label by Constant.getEirState.
        mTv_tx_bd_status.setText(Constant.getEirState(item.getEirState()));
        mTv_apply_time.setText(applyDate);
    }
}
