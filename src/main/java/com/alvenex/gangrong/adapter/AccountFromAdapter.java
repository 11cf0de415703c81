package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.AccountFormsBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 对账报表列表. 行布局与已缴费列表 (item_already_pay_list) 用同样的控件 id;
 * 点击整行 (main_part) 通过 item-child 点击回调交给 AccountFormsActivity.
 */
public class AccountFromAdapter extends BaseQuickAdapter<AccountFormsBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private TextView mWaybill;
    private TextView mTime_txt;
    private TextView mPay_totail;
    private TextView mShip_name_number_txt;
    private TextView mUnit_price_value;
    private TextView mBox_rule;
    private TextView mCnt_type;
    private TextView all_cnt_sum;
    private TextView mAgency_unit;
    private TextView mPay_serial_no;

    public AccountFromAdapter(int layoutResId, List<AccountFormsBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountFormsBean.DataBean.ListBean item) {
        // The view fields point at the row being bound, so updataUI must run in the same call.
        initView(helper);
        helper.addOnClickListener(R.id.main_part);
        updataUI(item);
    }

    private void initView(BaseViewHolder helper) {
        //提单号
        mWaybill = helper.getView(R.id.waybill);
        //缴费时间
        mTime_txt = helper.getView(R.id.time_txt);
        //总金额
        mPay_totail = helper.getView(R.id.pay_totail);
        //船名/航次
        mShip_name_number_txt = helper.getView(R.id.ship_name_number_txt);
        //单价
        mUnit_price_value = helper.getView(R.id.unit_price_value);
        //箱规格
        mBox_rule = helper.getView(R.id.box_rule);
        //箱类型
        mCnt_type = helper.getView(R.id.cnt_type);
        //箱数
        all_cnt_sum = helper.getView(R.id.all_cnt_sum);
        //代理
        mAgency_unit = helper.getView(R.id.agency_unit);
        //缴费流水号
        mPay_serial_no = helper.getView(R.id.pay_serial_no);
    }

    private void updataUI(AccountFormsBean.DataBean.ListBean item) {
        String deliveryNo = item.getDeliveryNo();
        long payTime = item.getPayTime();
        String shipName = item.getShipName();
        String voyage = item.getVoyage();
        String cntCode = item.getCntCode();
        String cntFlag = item.getCntFlag();

        mWaybill.setText(TextUtils.isEmpty(deliveryNo) ? "— —" : deliveryNo);
        // A time of 0 means no payment time and shows the placeholder instead of a 1970 date.
        mTime_txt.setText(payTime == 0 ? "— —" : Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", payTime));
        // Amounts are ints and Constant.int2Double turns them into display strings.
        mPay_totail.setText(Constant.int2Double(item.getTotalPrice()));
        mShip_name_number_txt.setText(TextUtils.isEmpty(shipName) && TextUtils.isEmpty(voyage) ? "" : Constant.appendStr(shipName, "/", voyage));
        all_cnt_sum.setText(String.valueOf(item.getCntNum()));
        mUnit_price_value.setText(Constant.int2Double(item.getCntPrice()));
        mAgency_unit.setText(Constant.setString(item.getAgentName()));
        mPay_serial_no.setText(Constant.setString(item.getPayWator()));

        // Without a container flag only the code is shown; with one the flag goes into mCnt_type
        // and the code is followed by "/".
        if (TextUtils.isEmpty(cntFlag)) {
            mCnt_type.setText("");
            mBox_rule.setText(TextUtils.isEmpty(cntCode) ? "" : cntCode);
        } else {
            mCnt_type.setText(cntFlag);
            mBox_rule.setText(TextUtils.isEmpty(cntCode) ? "" : Constant.appendStr(cntCode, "/"));
        }
    }
}
