/*
 * Binds one expense record to each list row. For each row, convert looks up the row's TextViews
 * from the holder into instance fields and registers a child click on the row's main container. It
 * then calls updataUI, which reads the record, converts codes and timestamps through Constant
 * helpers, and writes the text. The view fields are shared state that every bind overwrites, so
 * they point only at the row being bound and mean something only between the lookups in convert
 * and the end of updataUI. The supplied Context is used only to resolve the payment-status
 * colours.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ExpenseListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * The item type is the nested list entry of ExpenseListBean. Rows are inflated from the layout id
 * given to the constructor, and that layout must contain every view id looked up in convert.
 */
public class ExpenseListAdapter extends BaseQuickAdapter<ExpenseListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * This and the other view fields hold the views of the row bound most recently, not of any
     * fixed row, and each convert call reassigns them.
     */
    private TextView mFeeType;
    private TextView mPay_money;
    private TextView mCreate_time;
    private TextView mPay_status;
    private TextView mShip_company;
    private TextView mShip_name;
    private TextView mVoyage;
    private TextView mTv_cnt_no;
    private TextView mCnt_size;
    private TextView mTruck_company;
    private TextView mTruck_no;
    private TextView mTrue_truck_no;
    private TextView mPay_type;
    private TextView mBusiness_type;
    private TextView mPay_object;
    private TextView mToller;
    private TextView mOrder_status;
    private TextView mUpdate_time;
    /**
     * Used in updataUI only to look up the colour resources for the payment-status text.
     */
    private Context mContext;
    public ExpenseListAdapter(int layoutResId, List<ExpenseListBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpenseListBean.DataBean.ListBean item) {
        // Clicks on item_main are delivered as child-click events to whatever child click listener
        // is set on the adapter, rather than being handled inside this class.
        holder.addOnClickListener(R.id.item_main);
        mFeeType = holder.getView(R.id.feeType);
        mPay_money = holder.getView(R.id.pay_money);
        mCreate_time = holder.getView(R.id.create_time);
        mUpdate_time = holder.getView(R.id.update_time);
        mPay_status = holder.getView(R.id.pay_status);
        mShip_company = holder.getView(R.id.ship_company);
        mShip_name = holder.getView(R.id.ship_name);
        mVoyage = holder.getView(R.id.voyage);
        mTv_cnt_no = holder.getView(R.id.tv_cnt_no);
        mCnt_size = holder.getView(R.id.cnt_size);
        mTruck_company = holder.getView(R.id.truck_company);
        mTruck_no = holder.getView(R.id.truck_no);
        mTrue_truck_no = holder.getView(R.id.true_truck_no);
        mPay_type = holder.getView(R.id.pay_type);
        mBusiness_type = holder.getView(R.id.business_type);
        mPay_object = holder.getView(R.id.pay_object);
        mToller = holder.getView(R.id.toller);
        mOrder_status = holder.getView(R.id.order_status);

        // Must come after the lookups above, because updataUI writes through these fields and
        // would otherwise reach the previous row's views, or null on the very first bind.
        updataUI(item);
    }

    /**
     * Collects every displayed value into locals first and then sets the text. Most plain strings
     * pass through Constant.setString before display, while pay type, timestamps and order status
     * use their own Constant converters.
     */
    private void updataUI(ExpenseListBean.DataBean.ListBean item) {
        String pay_type = Constant.getBalanceType(item.getBalanceType());
        String fee_type = Constant.getFmType(item.getFmType(), item.getFeeMoreType());
        double pay_money = item.getPrice();
        long update_time = item.getUpdateTime();
        long create_time = item.getCreateTime();
        // Both timestamps use the same minute-precision pattern, so seconds never appear in the
        // row.
        String mFormattedDateTime_update = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", update_time); //格式化时间
        String mFormattedDateTime_create = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", create_time); //格式化时间
        int pay_status = item.getPayStatus();
        String ship_company = item.getShipCompName();
        String ship_name = item.getShipName();
        String voyage = item.getVoyage();
        String business_type = Constant.getbusiType(item.getBusType());
        String cntType = item.getCntType();
        String cntSize = item.getCntSize();
        String cntNo = item.getCntNo();
        String realTruckLIP = item.getRealTruckLIP();
        String truckLIP = item.getTruckLIP();
        String payObjectType = Constant.getPayObjectType(item.getPayObjectType());
        String payObjectName = item.getPayObjectName();
        String acceptCompName = item.getSkCompanyName();
        String truckCompName = item.getTruckCompName();
        String order_status = item.getEirState();

        mFeeType.setText(Constant.setString(fee_type));
        // The price is turned into text with String.valueOf on a double, so a whole amount such as
        // 12 shows as "12.0" followed by the yuan suffix.
        mPay_money.setText(Constant.appendStr(String.valueOf(pay_money), "元"));
        mCreate_time.setText(mFormattedDateTime_create);
        // Codes 0 (unpaid), 1 (paying) and 3 (failed) share red_color, and only 2 (paid) gets
        // color_005699. Any other value, such as 4 or -1, falls through to the unknown-status text
        // in content_color.
        if (pay_status == 0) {
            mPay_status.setText("未支付");
            mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else if (pay_status == 1) {
            mPay_status.setText("支付中");
            mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else if (pay_status == 2) {
            mPay_status.setText("已支付");
            mPay_status.setTextColor(mContext.getResources().getColor(R.color.color_005699));
        } else if (pay_status == 3) {
            mPay_status.setText("支付失败");
            mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            mPay_status.setText("未知状态");
            mPay_status.setTextColor(mContext.getResources().getColor(R.color.content_color));
        }
        mShip_company.setText(Constant.setString(ship_company));
        mShip_name.setText(Constant.setString(ship_name));
        mVoyage.setText(Constant.setString(voyage));
        mTv_cnt_no.setText(Constant.setString(cntNo));
        // Size and type are joined into one field; only the size goes through setString, and the
        // type is passed in as returned.
        mCnt_size.setText(Constant.appendStr(Constant.setString(cntSize), cntType));
        mTruck_company.setText(Constant.setString(truckCompName));
        mTruck_no.setText(Constant.setString(truckLIP));
        mTrue_truck_no.setText(Constant.setString(realTruckLIP));
        mPay_type.setText(pay_type);
        mBusiness_type.setText(Constant.setString(business_type));
        // Builds "payer type/payer name"; the name goes through setString, but the converted type
        // does not.
        mPay_object.setText(Constant.appendStr(payObjectType, "/", Constant.setString(payObjectName)));
        mToller.setText(Constant.setString(acceptCompName));
        mOrder_status.setText(Constant.getEirState(order_status));
        mUpdate_time.setText(mFormattedDateTime_update);
    }
}
