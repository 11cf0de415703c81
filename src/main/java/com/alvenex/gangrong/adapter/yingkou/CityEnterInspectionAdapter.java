/*
 * Fills each row of an inspection list from a ContentBean: bill number, update time, truck number,
 * status, ticket sequence, work direction, check numbers, yard, cargo and consignee, with "--"
 * standing in for null or empty text. convert caches the row's views in fields and then calls
 * updateUI, which writes through those fields and finally styles the inspection button. Taps on
 * that button go to the adapter's child-click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class CityEnterInspectionAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * These are overwritten on each bind, so they refer only to the row most recently bound.
     */
    private TextView mOrder_no, mOperation_time, mTruck_no, mOperation_type, mSmall_ticket, mWork_type, mWork_no, mWare_house, mApply_no, mGoods_msg, mGoods_owner;
    private Button mInspection_truck;

    public CityEnterInspectionAdapter(int layoutResId, List<ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContentBean item) {
        helper.addOnClickListener(R.id.inspection_truck);
        mOrder_no = helper.getView(R.id.order_no);
        mOperation_time = helper.getView(R.id.operation_time);
        mTruck_no = helper.getView(R.id.truck_no);
        mOperation_type = helper.getView(R.id.operation_type);
        mSmall_ticket = helper.getView(R.id.small_ticket);
        mWork_type = helper.getView(R.id.work_type);
        mWork_no = helper.getView(R.id.work_no);
        mWare_house = helper.getView(R.id.ware_house);
        mApply_no = helper.getView(R.id.apply_no);
        mGoods_msg = helper.getView(R.id.goods_msg);
        mGoods_owner = helper.getView(R.id.goods_owner);
        mInspection_truck = helper.getView(R.id.inspection_truck);
        updateUI(item);
    }

    private void updateUI(ContentBean item) {
        String order_no = item.getBillNo();
        String operation_time = item.getUpdateTime();
        String truck_no = item.getTrkTrkno();
        int operation_type_Enum = item.getStatus();
        String operation_type_Str = item.getStatusStr();
        String small_ticket = item.getEtSeq();
        String work_type = item.getUnloadCod();
        String work_no = item.getEtCheckNo();
        String ware_house = item.getYardNam();
        String apply_no = item.getCheckNo();
        String goods = item.getCargoNam();
        String owner = item.getConsignNam();


        mOrder_no.setText(TextUtils.isEmpty(order_no) ? "--" : order_no);
        mOperation_time.setText(TextUtils.isEmpty(operation_time) ? "--" : operation_time);
        mTruck_no.setText(TextUtils.isEmpty(truck_no) ? "--" : truck_no);
        // Codes 20 and 25 set their own text. Any other code shows "--".
        if (operation_type_Enum == 20) {
            // Code 20 shows statusStr as given, falling back to "--" when it is null or empty.
            mOperation_type.setText(TextUtils.isEmpty(operation_type_Str) ? "--" : operation_type_Str);
        }
        if (operation_type_Enum == 25) {
            // Code 25 uses a fixed label and ignores statusStr entirely.
            mOperation_type.setText("港外待检车");
        }
        if (operation_type_Enum != 20 && operation_type_Enum != 25) {
            mOperation_type.setText("--");
        }
        mSmall_ticket.setText(TextUtils.isEmpty(small_ticket) ? "--" : small_ticket);
        // Only the exact unloadCod "-" selects the city-entry label, and any other value,
        // including null, selects the city-exit label. Putting the literal first keeps a null
        // value from throwing.
        if ("-".equals(work_type)) {
            mWork_type.setText("市入作业");
        } else {
            mWork_type.setText("市出作业");
        }
        mWork_no.setText(TextUtils.isEmpty(work_no) ? "--" : work_no);
        mWare_house.setText(TextUtils.isEmpty(ware_house) ? "--" : ware_house);
        mApply_no.setText(TextUtils.isEmpty(apply_no) ? "--" : apply_no);
        mGoods_msg.setText(TextUtils.isEmpty(goods) ? "--" : goods);
        mGoods_owner.setText(TextUtils.isEmpty(owner) ? "--" : owner);


        // This runs on every bind, so a recycled row's button always ends up with the outline
        // style.
        setBtnColor(mInspection_truck);
    }

    /**
     * It takes a TextView, so any TextView-based control works, but its background must be a
     * GradientDrawable or the cast throws. The result is a one-pixel theme-colour outline, a white
     * fill and theme-colour text.
     */
    protected void setBtnColor(TextView btn) {
        GradientDrawable backGround = (GradientDrawable) btn.getBackground();
        backGround.setStroke(1, Color.parseColor( Constant.APP_THEME_COLOR));
        backGround.setColor(btn.getResources().getColor(R.color.white));
        btn.setTextColor(Color.parseColor( Constant.APP_THEME_COLOR));
    }

}
