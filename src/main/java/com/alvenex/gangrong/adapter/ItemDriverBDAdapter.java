/*
 * Binds DriverBDListBean list entries into BaseQuickAdapter rows showing update time, business
 * type, ship company, truck plate, container size, owner and number, order number, ship and
 * voyage, truck company and a deadline. convert makes the row clickable through item_main, stores
 * the row's views in fields and calls updataUI, which fills the plain fields and hands the
 * order-number, voyage and deadline lines to setVNVoyage and setEndTime. The type string given to
 * the constructor steers both helpers, and missing values are replaced by a dash placeholder.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.Date;
import java.util.List;

public class ItemDriverBDAdapter extends BaseQuickAdapter<DriverBDListBean.DataBean.ListBean, BaseViewHolder> {

    private static final String TAG = "ItemDriverBDAdapter";
    private TextView TimeTxt;
    private TextView orderType;
    private TextView shipCompanyName;
    private TextView truckNo;
    private TextView cntRule;
    private TextView cntOwner;
    private TextView cntNo;
    private TextView ShipNameVoyage;
    private TextView truckUnit;
    private Context mContext;
    private TextView endTimeTxt;
    private String mOrderType;
    private TextView orderNo;
    private TextView orderNoKey;

    /**
     * type may be null or empty, in which case setVNVoyage takes its first branch; it is also
     * passed to Constant.getOrderTypeTime to choose the deadline field.
     */
    public ItemDriverBDAdapter(int layoutResId, List<DriverBDListBean.DataBean.ListBean> data, Context context, String type) {
        super(layoutResId, data);
        mContext = context;
        mOrderType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, DriverBDListBean.DataBean.ListBean item) {

        // Registering item_main as a child view routes taps on the row to the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.item_main);
        orderNoKey = helper.getView(R.id.order_no_key);
        orderNo = helper.getView(R.id.order_no);
        TimeTxt = helper.getView(R.id.time_txt);
        orderType = helper.getView(R.id.order_type);//业务类型
        shipCompanyName = helper.getView(R.id.ship_company_name);//船公司
        truckNo = helper.getView(R.id.truck_no);//车牌号
        cntRule = helper.getView(R.id.cnt_rule);//集装箱规格
        cntOwner = helper.getView(R.id.cnt_owner);//箱主
        cntNo = helper.getView(R.id.cnt_no);//箱号
        ShipNameVoyage = helper.getView(R.id.ship_name_voyage);//船名航次
        truckUnit = helper.getView(R.id.truck__unit);//拖卡行
        endTimeTxt = helper.getView(R.id.end_time_txt);//截止时间
        updataUI(item);

    }

    private void updataUI(DriverBDListBean.DataBean.ListBean item ){

        // updateTime is read by new Date as epoch milliseconds and formatted to year-month-day
        // hour:minute, with no seconds.
        long updateTime = item.getUpdateTime();
        String mDate = Constant.dateToString(new Date(updateTime), "yyyy-MM-dd HH:mm");
        TimeTxt.setText(mDate);

        String busiTypeString = "— —";
        String busiType = item.getBusiType();

        // The business type is mapped through Constant.getbusiType only when present; an empty one
        // keeps the placeholder.
        if (!TextUtils.isEmpty(busiType)){
            busiTypeString = Constant.getbusiType(busiType);
        }
        orderType.setText(TextUtils.isEmpty(item.getBusiType())?busiTypeString:busiTypeString);
        shipCompanyName.setText(TextUtils.isEmpty(item.getOwnerName())?Constant.appendStr("船公司:","— —"):Constant.appendStr("船公司:",item.getOwnerName()));

        truckNo.setText(TextUtils.isEmpty(item.getTruckNo())?Constant.appendStr("车牌号:","— —"):item.getTruckLIP());
        cntRule.setText(TextUtils.isEmpty(item.getCntSize())?Constant.appendStr("箱型尺寸:","— —"):Constant.appendStr("箱型尺寸:",item.getCntSize(),item.getCntType()));
        cntOwner.setText(TextUtils.isEmpty(item.getCntOwner())?"— —":item.getCntOwner());
        cntNo.setText(TextUtils.isEmpty(item.getCntNo())?"— —":item.getCntNo());

        setVNVoyage(item);

        truckUnit.setText(TextUtils.isEmpty(item.getTruckCompName())?Constant.appendStr("拖车行:","— —"):Constant.appendStr("拖车行:",item.getTruckCompName(),mContext.getResources().getString(R.string.carrier_txt)));

        setEndTime(item);

    }

    /**
     * Ship and voyage values get placeholders before joining, so the ship line has text on both
     * sides of the slash.
     */
    private void setVNVoyage(DriverBDListBean.DataBean.ListBean item) {
        String shipName = item.getShipName();//船名
        String voyage = item.getVoyage();//航次
        shipName = TextUtils.isEmpty(shipName)?"— —":shipName;
        voyage = TextUtils.isEmpty(voyage)?"— —":voyage;
        String tzfzVesselName = item.getTzfzVesselName();
        String tzfzVoyage = item.getTzfzVoyage();
        tzfzVesselName = TextUtils.isEmpty(tzfzVesselName)?"— —":tzfzVesselName;
        tzfzVoyage = TextUtils.isEmpty(tzfzVoyage)?"— —":tzfzVoyage;
        boolean isShow = Constant.getOrderIsShow(item.getBusiType());

        // First branch unless the type is exactly "SX" and the business type is not shown. Inside,
        // a "TX" type with a non-shown business type uses the bill number under 提单号 even when bl
        // is set; every other case prefers a non-empty bl under 订舱号. Example: "SX" with isShow
        // true passes here, fails the "TX" test, and shows bl when present.
        if (TextUtils.isEmpty(mOrderType) || !mOrderType.equals("SX") || isShow){


            if ("TX".equals(mOrderType) && !isShow ){
                orderNoKey.setText("提单号:");
                orderNo.setText(item.getBillNo()!=null?item.getBillNo():"— —");

            }else {
                String bl = item.getBl();
                if (!TextUtils.isEmpty(bl)){
                    orderNoKey.setText("订舱号:");
                    orderNo.setText(bl);

                }else {
                    orderNoKey.setText("提单号:");
                    orderNo.setText(item.getBillNo()!=null?item.getBillNo():"— —");
                }
            }
            ShipNameVoyage.setText(Constant.appendStr("船名航次:",Constant.appendStr(shipName,"/",voyage)));
        }else {
            // Only a null bl falls back to the placeholder, so an empty one is shown as is; the
            // ship line comes from the tzfz fields.
            orderNoKey.setText("订舱号:");
            orderNo.setText(item.getBl()!=null?item.getBl():"— —");
            ShipNameVoyage.setText(Constant.appendStr("船名航次:",Constant.appendStr(tzfzVesselName,"/",tzfzVoyage)));
        }
    }

    /**
     * A zero timestamp counts as unset and shows the placeholder; Constant.getOrderTypeTime
     * returning "0" selects txEndTime and any other value jxEndTime, the same rule the suitcase
     * adapter's updateUi applies.
     */
    private void setEndTime(DriverBDListBean.DataBean.ListBean item) {
        long jxEndTime = item.getJxEndTime();
        long txEndTime = item.getTxEndTime();

        String jxTime1;
        if (jxEndTime != 0){
            jxTime1 = Constant.dateToString(jxEndTime);
        } else {
            jxTime1 = "— —";
        }

        String txTime1;
        if (txEndTime != 0){
            txTime1 = Constant.dateToString(txEndTime);
        } else {
            txTime1 = "— —";
        }
        if (Constant.getOrderTypeTime(mOrderType).equals("0")){
            endTimeTxt.setText("截止时间: "+txTime1);

        }else {
            endTimeTxt.setText("截止时间: "+jxTime1);
        }
    }
}
