/*
 * Fills one row of a driver import list from a JXDriverImportBean.DataBean.ListBean. convert looks
 * up the row's views into instance fields and then calls updateUI, which writes the item's fields
 * into them through Constant and Utils helpers. The fields always point at the row bound most
 * recently, so updateUI is only correct when it runs right after those lookups in the same convert
 * call. A timestamp of 0 is shown as "— —".
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.JXDriverImportBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Utils;

import java.util.List;

public class ItemJXDriverImportAdapter extends BaseQuickAdapter<JXDriverImportBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The view fields are overwritten on each bind, so they refer to the row being bound only
     * during a single convert call.
     */
    private Context mContext;
    private TextView mUpdate_time;
    private TextView mOrder_type;
    private TextView mShip_company;
    private TextView mTruck_no;
    private TextView mBox_rule;
    private TextView mBox_owner;
    private TextView mBox_no;
    private TextView mShip_name;
    private TextView cntPlace;
    private TextView mTruck__unit;
    private TextView mDeadline;

    private TextView mOrder_no_key;
    private TextView mOrder_no;
    private LinearLayout mOrder_no_ll;

    public ItemJXDriverImportAdapter(int layoutResId, List<JXDriverImportBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JXDriverImportBean.DataBean.ListBean item) {
        // Registers the tx_ticket view with BaseQuickAdapter so a tap on it goes to the adapter's
        // item-child click listener instead of the whole-row click.
        helper.addOnClickListener(R.id.tx_ticket);
        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mOrder_no = helper.getView(R.id.order_no);
        mUpdate_time = helper.getView(R.id.update_time);
        mOrder_type = helper.getView(R.id.order_type);
        mShip_company = helper.getView(R.id.ship_company);
        mTruck_no = helper.getView(R.id.truck_no);
        mBox_rule = helper.getView(R.id.box_rule);
        mBox_owner = helper.getView(R.id.box_owner);
        mBox_no = helper.getView(R.id.box_no);
        mShip_name = helper.getView(R.id.ship_name);
        cntPlace = helper.getView(R.id.cnt_place);
        mTruck__unit = helper.getView(R.id.truck__unit);
        mDeadline = helper.getView(R.id.deadline);
        // Must run after the lookups above, because updateUI writes through the fields those
        // lookups just set.
        updateUI(item);
    }

    //设置页面展示样式
    private void updateUI(JXDriverImportBean.DataBean.ListBean item) {

        String billNo = item.getBillNo();
        long dispatchTime = item.getDispatchTime();
        // The time is formatted before the zero check, but the result is only shown when
        // dispatchTime is non-zero.
        String dispatch = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", dispatchTime);

        // A value of 0 means no dispatch time, so the placeholder is shown instead of a formatted
        // date.
        if (dispatchTime != 0){
            mUpdate_time.setText(dispatch);
        }else {
            mUpdate_time.setText("— —");
        }

        String busiType = item.getBusiType();

        // The literal is the receiver of equals, so a null busiType matches neither branch instead
        // of throwing.
        if ("ZCKH".equals(busiType)){
                mOrder_type.setText("重出空回");
        }else if ("ZC".equals(busiType)){
            mOrder_type.setText("重出");
        }

        mOrder_no.setText(Constant.setString(billNo));

        String shipCompanyName = Constant.setString(item.getShipCompanyName());
        Utils.setSpannableTV(mShip_company,shipCompanyName,"船公司:  ");

        String cntSizeType = Constant.appendStr(item.getCntSize(),item.getCntType());
        Utils.setSpannableTV(mBox_rule,cntSizeType,"箱型尺寸:  ");

        mTruck_no.setText(Constant.setString(item.getTruckNo()));

        mBox_owner.setText(Constant.setString(item.getCntOwnerCode()));

        mBox_no.setText(Constant.setString(item.getCntNo()));

        // Vessel name and voyage number are combined into one string with "/" between them before
        // being labelled.
        String vesselVoyage = Constant.appendStr(item.getVesselEName(),"/",item.getVoyageNo());

        Utils.setSpannableTV(mShip_name,vesselVoyage,"船名航次:  ");

        cntPlace.setText(Constant.setString(item.getCntrPlac()));

        String truckCompanyName = Constant.setString(item.getTruckCompanyName());

        Utils.setSpannableTV(mTruck__unit,truckCompanyName,"拖车行:  ");

        long txEndTime = item.getTxEndTime();

        String txEnd = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", txEndTime);

        // Same rule as the dispatch time: a value of 0 shows the placeholder without a label.
        if (txEndTime != 0){
            Utils.setSpannableTV(mDeadline,txEnd,"截止时间:  ");
        }else {
            mDeadline.setText("— —");
        }
    }
}
