/*
 * Fills one RecyclerView row per fee order of a monthly balance detail through BaseQuickAdapter's
 * convert callback. convert looks up each text view of the row through the helper and stores it in
 * an adapter field, then updataUI reads the fee order, turns codes into display text through
 * Constant helpers and writes every view. Because these fields are shared by all rows, updataUI
 * has to run right after the lookups within the same convert call, as it does here. Both
 * timestamps are shown in the yyyy-MM-dd HH:mm pattern.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.MonthBalanceDetailBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class MonthBalanceDetail3Adapter extends BaseQuickAdapter<MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean, BaseViewHolder> {

    /**
     * The view fields below always point at the views of the row most recently passed to convert,
     * not at any fixed row.
     */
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

    /**
     * layoutResId is handed to BaseQuickAdapter, which inflates it for each row, so that layout
     * has to contain every id looked up in convert.
     */
    public MonthBalanceDetail3Adapter(int layoutResId, List<MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean item) {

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
        // Runs last so that it writes into the views just fetched from this helper.
        updataUI(item);
    }

    private void updataUI(MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean item) {

        // shipName holds getShipName() and voyage holds getVoyage(). They are shown in the ship
        // name and voyage views.
        String shipName = item.getShipName();
        String voyage = item.getVoyage();
        // 费用类型："1" 为闸口费，其余为服务费
        String feeMoreType = "1".equals(item.getFeeMoreType()) ? "闸口费" : "服务费";
        // Business type, balance type and pay status arrive as codes and are mapped to labels by
        // Constant helpers before any view is written.
        String busType = Constant.getbusiType(item.getBusType());
        String cntSize = item.getCntSize();
        double orderPrice = item.getOrderPrice();
        String cntType = item.getCntType();
        item.getPayObjectType();
        item.getPayObjectName();
        String shipCompName = item.getShipCompName();
        String truckCompName = item.getTruckCompName();
        String truckLIP = item.getTruckLIP();
        String cntNo = item.getCntNo();
        String eirState = item.getEirState();
        String balanceType = Constant.getBalanceType(item.getBalanceType());
        String newPayStatus = Constant.getNewPayStatus(item.getPayStatus());
        String skCompanyName = item.getSkCompanyName();
        // Two timestamps are read: newCreateTime feeds the apply time view and createTime the
        // create time view.
        long newCreateTime = item.getNewCreateTime();
        String realTruckLIP = item.getRealTruckLIP();
        item.getOrderNo();
        long createTime = item.getCreateTime();
        String date = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", createTime);
        item.getUpdateTime();
        String applyDate = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", newCreateTime);


        // The ship company view shows getShipCompName().
        mTv_ship_company.setText(Constant.setString(shipCompName));
        mTv_ship_name.setText(Constant.setString(shipName));
        tv_voyage.setText(Constant.setString(voyage));
        mTv_truck_company.setText(Constant.setString(truckCompName));
        mTv_truck_no.setText(Constant.setString(truckLIP));
        mTv_cnt_no.setText(Constant.setString(cntNo));
        // Container size and container type are joined by Constant.appendStr into a single label.
        mTv_cnt_size.setText(Constant.appendStr(cntSize, cntType));
        mTv_fm_type.setText(Constant.setString(feeMoreType));
        mTv_busi_type.setText(Constant.setString(busType));
        // The price becomes text through String.valueOf, so a price of 1500 turns into the string
        // 1500.0 that appendStr combines with the unit.
        mTv_total_account.setText(Constant.appendStr(String.valueOf(orderPrice), "元"));
        mTv_balance_type.setText(Constant.setString(balanceType));
        mSk_company_name.setText(Constant.setString(skCompanyName));
        // The pay status label is set exactly as returned by Constant.getNewPayStatus, without the
        // Constant.setString wrapping used for the plain string fields.
        mTv_pay_status.setText(newPayStatus);
        mTv_real_truck_no.setText(Constant.setString(realTruckLIP));
        mTv_create_time.setText(date);
        // eirState is mapped to its label only here, unlike the other codes that were converted
        // before the views were written.
        mTv_tx_bd_status.setText(Constant.getEirState(eirState));
        mTv_apply_time.setText(applyDate);
    }


}
