/*
 * Binds each JXNHImportBean.DataBean.ListBean entry to one row of a BaseQuickAdapter list. For
 * every bound row the library calls convert. convert registers the pay button as a child click,
 * stores the row's views in instance fields and then calls updateUI, which reads the bean and
 * fills those fields. The fields are shared by all rows and hold only the views of the row bound
 * most recently. So updateUI has to run right after the lookups, in the same convert call.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * Every view field is overwritten on each convert call, so none of them keeps state from one row
 * to the next.
 */
public class ItemZCNotPayAdapter extends BaseQuickAdapter<JXNHImportBean.DataBean.ListBean, BaseViewHolder> {
    private TextView mOrder_no_key;
    private LinearLayout mOrder_no_ll;
    private CheckBox mRb;
    private TextView mOrder_no;
    private TextView mOrder_type;
    private TextView mShip_company;
    private TextView mTruck_no;
    private TextView mBox_owner;
    private TextView mBox_no;
    private TextView mBox_rule;
    private TextView mShip_name;
    private TextView mTruck__unit;
    private TextView mDeadline;
    private TextView mPay_status;
    private TextView mPay_money;
    private TextView mUpdate_time;
    private final Context mContext;
    private TextView mTv_pay;
    private TextView mPay_time;

    public ItemZCNotPayAdapter(int layoutResId, List<JXNHImportBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JXNHImportBean.DataBean.ListBean item) {
        // Taps on tv_pay are not handled in this class. BaseQuickAdapter passes them, with the
        // view and row position, to the adapter's item-child click listener, so the screen that
        // owns the adapter decides what paying does.
        helper.addOnClickListener(R.id.tv_pay);
        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key =helper.getView(R.id.order_no_key);
        mOrder_no =helper.getView(R.id.order_no);
        mUpdate_time =helper.getView(R.id.update_time);
        mOrder_type =helper.getView(R.id.order_type);
        mShip_company =helper.getView(R.id.ship_company);
        mTruck_no =helper.getView(R.id.truck_no);
        mBox_rule =helper.getView(R.id.box_rule);
        mBox_owner =helper.getView(R.id.box_owner);
        mBox_no =helper.getView(R.id.box_no);
        mShip_name =helper.getView(R.id.ship_name);
        mTruck__unit =helper.getView(R.id.truck__unit);
        mDeadline =helper.getView(R.id.deadline);
        mRb =helper.getView(R.id.rb);
        mPay_status =helper.getView(R.id.pay_status);
        mPay_money =helper.getView(R.id.pay_money);
        mTv_pay =helper.getView(R.id.tv_pay);
        mPay_time = helper.getView(R.id.pay_time);

        // Called last because updateUI writes through the fields assigned just above.
        updateUI(item);
    }

    private void updateUI(JXNHImportBean.DataBean.ListBean item) {
        mOrder_no.setText(Constant.setString(item.getBillNo()));
        long createTime = item.getCreateTime();

        String busiType = item.getBusiType();
        // Only ZC, ZCKH and ZCWZF set a label; any other busiType clears mOrder_type.
        if ("ZC".equals(busiType)) {
            mOrder_type.setText("重出");
        } else if ("ZCKH".equals(busiType)) {
            mOrder_type.setText("重出空回");
        } else if ("ZCWZF".equals(busiType)) {
            mOrder_type.setText("重出未支付");
        } else {
            mOrder_type.setText("");
        }

        // A createTime of 0 counts as no time and shows the dash placeholder instead of a
        // formatted date.
        if (createTime != 0) {
            String time = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", createTime);
            mUpdate_time.setText(time);
        } else {
            mUpdate_time.setText("— —");
        }
        mShip_company.setText(Constant.appendStr("船公司:  ", item.getShipCompanyName()));
        mBox_rule.setText(Constant.appendStr("箱型尺寸:  ", item.getCntSize(), item.getCntType()));
        mBox_owner.setText(Constant.setString(item.getCntOwnerCode()));
        mBox_no.setText(Constant.setString(item.getCntNo()));
        mShip_name.setText(Constant.appendStr("船名航次:  ", item.getVesselEName(), "/", item.getVoyageNo()));
        mTruck__unit.setText(Constant.appendStr("拖车行:  ", item.getTruckCompanyName()));

        // Follows the same zero rule as createTime, but the deadline label is kept in both
        // branches. A value of 0 gives the label followed by the dash placeholder.
        long txEndTime = item.getTxEndTime();
        if (txEndTime != 0) {
            String time = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", txEndTime);
            mDeadline.setText(Constant.appendStr("截止时间:  ", time));
        } else {
            mDeadline.setText(Constant.appendStr("截止时间:  ", "— —"));
        }

        int status = item.getStatus();
        // 1 未支付、7 已退款、8 支付中、9 已支付
        String payStatus = null;
        // Any status other than 1, 7, 8 or 9 falls to default and leaves payStatus null. For
        // example, status 2 passes null to Constant.setString.
        switch (status) {
            case 1:
                payStatus = "未支付";
                break;
            case 7:
                payStatus = "已退款";
                break;
            case 8:
                payStatus = "支付中";
                break;
            case 9:
                payStatus = "已支付";
                break;
            default:
                break;
        }
        mPay_status.setText(Constant.setString(payStatus));
        // String.valueOf keeps Java's text form of a double. A price of 12.5 shows as 12.5元 and a
        // whole 100 shows as 100.0元.
        mPay_money.setText(Constant.appendStr(String.valueOf(item.getPayPrice()), "元"));
    }
}
