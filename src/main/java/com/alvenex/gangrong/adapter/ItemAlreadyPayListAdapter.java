/*
 * Renders each entry of the paid list as a card. convert first looks up the row's views into
 * fields, then registers child clicks on the card body and the waybill, then fills the texts from
 * the entry. The view fields are shared and overwritten on each bind, so they point at the most
 * recently bound row, and updataUI must run after initView on the same holder. Amounts pass
 * through Constant.int2Double, and the time passes through Constant.getFormatedDateTime.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 已经确认要缴费的列表展示
 */
public class ItemAlreadyPayListAdapter extends BaseQuickAdapter<AlreadyPayListBean.DataBean.ListBean, BaseViewHolder> {

    private static final String TAG = "ItemAlreadyPayListAdapt";
    private Context mContext;
    /**
     * These view fields hold the views of whichever row convert bound last, and initView reassigns
     * them on every bind.
     */
    private TextView mWaybill;
    private TextView mPay_totail;
    private RelativeLayout mMiddle_part;
    private LinearLayout buttom_ll;
    /**
     * 计划名称/计划期数
     */
    private TextView mShip_name_number;
    private TextView mUnit_price_value;
    private TextView mBox_rule;
    private TextView mCnt_type;
    private TextView mBox_sum_value;
    private TextView mPay_serial_no;
    private TextView mAgency_unit;
    private LinearLayout main_part;
    private TextView all_cnt_sum;   //所有的箱子总数
    private TextView mTime_txt;
    private TextView mShip_name_number_txt;

    public ItemAlreadyPayListAdapter(int layoutItem, List<AlreadyPayListBean.DataBean.ListBean> result, Context activity) {
        super(layoutItem, result);
        mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyPayListBean.DataBean.ListBean item) {
        initView(helper);
        // Registered child clicks reach the adapter's item-child click listener, letting the
        // screen tell a tap on the card body from a tap on the waybill.
        helper.addOnClickListener(R.id.main_part);
        helper.addOnClickListener(R.id.waybill);
        updataUI(item);
    }

    /**
     * Reads the entry's values and writes them into the views initView has just stored.
     */
    private void updataUI(AlreadyPayListBean.DataBean.ListBean item) {
        //已经缴费的提单号
        String deliveryNo = item.getDeliveryNo();
        int totalAmount = item.getTotalAmount();
        String shipName = item.getShipName();
        String voyage = item.getVoyage();
        item.getCntNum();
        int payNum = item.getPayNum();
        String cntCode = item.getCntCode();
        long responseTime = item.getResponseTime();
        int cntPrice = item.getCntPrice();
        String cntFlag = item.getCntFlag();

        // A null or empty waybill shows a dash placeholder instead of blank text.
        mWaybill.setText(TextUtils.isEmpty(deliveryNo) ? "— —" : deliveryNo);
        String money = Constant.int2Double(totalAmount);
        mPay_totail.setText(money);
        // Blank only when both ship name and voyage are empty. If either is set,
        // Constant.appendStr joins them with "/".
        mShip_name_number_txt.setText(TextUtils.isEmpty(shipName) && TextUtils.isEmpty(voyage) ? "" : Constant.appendStr(shipName, "/", voyage));
        // The box total comes from payNum.
        all_cnt_sum.setText(String.valueOf(payNum));
        mUnit_price_value.setText(Constant.int2Double(cntPrice));

        // The pattern limits the shown time to minutes.
        String time = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", responseTime);
        mTime_txt.setText(time);

        // Without a container flag, only the code is shown and mCnt_type is cleared. With a
        // flag, the flag goes into mCnt_type and the code is followed by "/".
        if (TextUtils.isEmpty(cntFlag)) {
            mCnt_type.setText("");
            mBox_rule.setText(TextUtils.isEmpty(cntCode) ? "" : cntCode);
        } else {
            mCnt_type.setText(cntFlag);
            mBox_rule.setText(TextUtils.isEmpty(cntCode) ? "" : Constant.appendStr(cntCode, "/"));
        }

    }

    /**
     * Must run before updataUI on the same holder, because updataUI writes through the fields set
     * here.
     */
    private void initView(BaseViewHolder helper) {
        //提单 /计划号
        mWaybill = helper.getView(R.id.waybill);
        mTime_txt = helper.getView(R.id.time_txt);
        mPay_totail = helper.getView(R.id.pay_totail);

        //提单/计划中部布局
        mMiddle_part = helper.getView(R.id.middle_part);

        //提单/计划底部布局
        buttom_ll = helper.getView(R.id.buttom_ll);
        //计划名称/计划期数
        mShip_name_number = helper.getView(R.id.ship_name_number);
        //计划名称/计划期数value
        mShip_name_number_txt = helper.getView(R.id.ship_name_number_txt);
        mUnit_price_value = helper.getView(R.id.unit_price_value);
        //箱规格/规则书
        mBox_rule = helper.getView(R.id.box_rule);
        //箱类型
        mCnt_type = helper.getView(R.id.cnt_type);
        //件数
        mBox_sum_value = helper.getView(R.id.box_sum_value);
        //缴费流水号
        mPay_serial_no = helper.getView(R.id.pay_serial_no);
        //代理船公司
        mAgency_unit = helper.getView(R.id.agency_unit);
        //平开布局
        main_part = helper.getView(R.id.main_part);
        all_cnt_sum = helper.getView(R.id.all_cnt_sum);
    }

}
