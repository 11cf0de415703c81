/*
 * Binds each heavy-container lift record to a row with modify and delete actions. On each bind,
 * convert registers the two action areas as child clicks, stores the row's views in fields shared
 * by all rows, and calls updateUI with the holder and item. updateUI writes through those fields,
 * so it has to run after the lookups. Labelled lines go through Utils.setSpannableTV with the
 * value before the label, and times of 0 show a dash placeholder instead of a date.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.LiftHeavyCntRecordBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Utils;

import java.util.List;

/**
 * The fields hold the views of the most recently bound row only, and no per-row state is kept
 * here.
 */
public class LiftHeavyCntRecordAdapter extends BaseQuickAdapter<LiftHeavyCntRecordBean.DataBean.ListBean, BaseViewHolder> {
    private TextView mOrder_no_key;
    private LinearLayout mOrder_no_ll;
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
    private TextView mPay_time;
    private TextView mPhone;

    private RelativeLayout mLl_delete;
    private TextView mTv_delete;
    private LinearLayout mLl_modify;
    private TextView mTv_modify;

    public LiftHeavyCntRecordAdapter(int layoutResId, List<LiftHeavyCntRecordBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiftHeavyCntRecordBean.DataBean.ListBean item) {
        // Taps on ll_modify and ll_delete reach the adapter's item-child click listener with the
        // view and row position, and this class does not act on them.
        helper.addOnClickListener(R.id.ll_modify);
        helper.addOnClickListener(R.id.ll_delete);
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
        mPay_status =helper.getView(R.id.pay_status);
        mPay_money =helper.getView(R.id.pay_money);
        mPhone =helper.getView(R.id.phone);

        mLl_modify =helper.getView(R.id.ll_modify);
        mTv_modify =helper.getView(R.id.tv_modify);
        mLl_delete =helper.getView(R.id.ll_delete);
        mTv_delete =helper.getView(R.id.tv_delete);
        mPay_time =helper.getView(R.id.pay_time);

        updateUI(helper, item);
    }

    private void updateUI(BaseViewHolder helper, LiftHeavyCntRecordBean.DataBean.ListBean item) {
        String billNo = item.getBillNo();
        long dispatchTime = item.getDispatchTime();
        String format = "yyyy-MM-dd HH:mm";
        // The text is formatted before the zero check but used only when dispatchTime is non-zero.
        // A value of 0 shows the dash alone.
        String dispatchTimeTxt = Constant.getFormatedDateTime(format, dispatchTime);
        if (dispatchTime != 0) {
            mUpdate_time.setText(dispatchTimeTxt);
        } else {
            mUpdate_time.setText("— —");
        }
        String serviceType = item.getBusiType();
        // Only ZCKH and ZC set a label here. ZCWZF and other values clear mOrder_type.
        if ("ZCKH".equals(serviceType)){
            mOrder_type.setText("重出空回");
        }else if ("ZC".equals(serviceType)){
            mOrder_type.setText("重出");
        }else {
            mOrder_type.setText("");
        }

        mOrder_no.setText(Constant.setString(billNo));
        // Label and value are passed separately to Utils.setSpannableTV, with the value second and
        // the label third. ItemZCNotPayAdapter instead joins them with Constant.appendStr before
        // calling setText.
        String shipCompanyName = Constant.setString(item.getShipCompanyName());
        Utils.setSpannableTV(mShip_company, shipCompanyName, "船公司:  ");
        String cntType = Constant.appendStr(item.getCntSize(), item.getCntType());
        Utils.setSpannableTV(mBox_rule, cntType, "箱型尺寸:  ");

        // Truck number, owner code and container number are set as plain text with no label.
        mTruck_no.setText(Constant.setString(item.getTruckNo()));
        mBox_owner.setText(Constant.setString(item.getCntOwnerCode()));
        mBox_no.setText(Constant.setString(item.getCntNo()));

        // The vessel name and voyage number are passed in that order with a literal slash between
        // them.
        String vesselTxt = Constant.appendStr(item.getVesselEName(), "/", item.getVoyageNo());
        Utils.setSpannableTV(mShip_name, vesselTxt, "船名航次:  ");

        String truckTxt = Constant.setString(item.getTruckCompanyName());
        Utils.setSpannableTV(mTruck__unit, truckTxt, "拖车行:  ");

        long updateTime = item.getUpdateTime();
        String updateTimeTxt = Constant.getFormatedDateTime(format, updateTime);
        // A zero updateTime drops the label too and leaves only the dash, while a set time is
        // shown behind the label.
        if (updateTime != 0) {
            Utils.setSpannableTV(mDeadline, updateTimeTxt, "截止时间:  ");
        } else {
            mDeadline.setText("— —");
        }

        // Status 9 is colored color_005699, while 1, 7 and 8 are red. Other statuses clear
        // the text.
        int status = item.getStatus();
        // 1 未支付、7 已退款、8 支付中、9 已支付
        switch (status) {
            case 1:
                mPay_status.setText(Constant.setString("未支付"));
                mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
            case 7:
                mPay_status.setText(Constant.setString("已退款"));
                mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));

                break;
            case 8:
                mPay_status.setText(Constant.setString("支付中"));
                mPay_status.setTextColor(mContext.getResources().getColor(R.color.red_color));

                break;
            case 9:
                mPay_status.setText(Constant.setString("已支付"));
                mPay_status.setTextColor(mContext.getResources().getColor(R.color.color_005699));
                break;
            // The default branch clears the text but keeps whatever text color the recycled view
            // last had.
            default:
                mPay_status.setText("");
                break;
        }

        // String.valueOf on the double price gives forms such as 35.0 before the 元 suffix.
        String payPriceTxt = String.valueOf(item.getPayPrice());
        mPay_money.setText(Constant.appendStr(payPriceTxt, "元"));
        long payTime = item.getPayTime();
        // Pay time keeps seconds, unlike the minute format used for the other times in this row. A
        // payTime of 0 shows only the dash.
        String payTimeTxt = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", payTime);
        if (payTime != 0) {
            Utils.setSpannableTV(mPay_time, payTimeTxt, "支付时间:  ");
        } else {
            mPay_time.setText("— —");
        }
        // The mobile number goes through Constant.setString like the other plain fields, with no
        // label.
        mPhone.setText(Constant.setString(item.getMobile()));
    }
}
