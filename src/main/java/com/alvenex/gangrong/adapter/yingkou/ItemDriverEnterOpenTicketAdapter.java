/*
 * Shows one ContentBean per row as an entry-ticket record, with a button to open the ticket.
 * convert registers the button's click, caches the row's views into fields, and then calls
 * updateUI. updateUI tints the button and two key labels with the theme colour and fills each text
 * view from the bean, putting "--" where a string is null or empty. The fields are shared by all
 * rows, so updateUI must run inside the same convert call, straight after the lookups.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class ItemDriverEnterOpenTicketAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    private TextView mBill_no;
    private TextView mOperation_time;
    private TextView mOrder_no;
    private TextView mWork_type;
    private TextView mGoods_name;
    private TextView mYard;
    private TextView mWeight_tv;
    private TextView mWare_house_unit;
    private TextView mWeight_appint_no;
    private TextView mVessal_name;
    private TextView mGoods_owner;
    private Button openTicketBtn;

    private TextView goodsOwnerKey;
    private TextView orderNoKey;
    private RelativeLayout btnRl;

    public ItemDriverEnterOpenTicketAdapter(int layoutResId, List<ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        // Taps on openTicketBtn go to the adapter's child-click listener, which the host sets;
        // nothing handles the tap here.
        helper.addOnClickListener(R.id.openTicketBtn);
        btnRl = helper.getView(R.id.btn_rl);
        mBill_no = helper.getView(R.id.bill_no);
        mOperation_time = helper.getView(R.id.operation_time);
        mOrder_no = helper.getView(R.id.order_no);
        mWork_type = helper.getView(R.id.work_type);
        mGoods_name = helper.getView(R.id.goods_name);
        mYard = helper.getView(R.id.yard);
        mWeight_tv = helper.getView(R.id.weight_tv);
        mWare_house_unit = helper.getView(R.id.ware_house_unit);
        mWeight_appint_no = helper.getView(R.id.weight_appint_no);
        mVessal_name = helper.getView(R.id.vessal_name);
        mGoods_owner = helper.getView(R.id.goods_owner);
        openTicketBtn = helper.getView(R.id.openTicketBtn);
        goodsOwnerKey = helper.getView(R.id.goods_owner_key);
        orderNoKey = helper.getView(R.id.order_no_key);
        updateUI(item);
    }

    private void updateUI(ContentBean item) {

        // The tinting is repeated on every bind because a recycled row keeps whatever its views
        // were last given.
        setBtnColor(openTicketBtn);
        setTextColor(orderNoKey);
        setTextColor(goodsOwnerKey);

        // TextUtils.isEmpty treats null and "" alike, so a bill number that is null or "" both
        // show "--". The same rule applies to each line below that uses it.
        mBill_no.setText(TextUtils.isEmpty(item.getBillNo()) ? "--" : item.getBillNo());
        mOperation_time.setText(TextUtils.isEmpty(item.getDataCreDate()) ? "--" : item.getDataCreDate());
        mGoods_owner.setText(TextUtils.isEmpty(item.getConsignNam()) ? "--" : item.getConsignNam());
        mVessal_name.setText(TextUtils.isEmpty(item.getShipNam()) ? "--" : item.getShipNam());
        mWeight_appint_no.setText(TextUtils.isEmpty(item.getCheckNo()) ? "--" : item.getCheckNo());
        mOrder_no.setText(TextUtils.isEmpty(item.getEtCheckSeq()) ? "--" : item.getEtCheckSeq());
        mWork_type.setText(TextUtils.isEmpty(item.getWorkTypNam()) ? "--" : item.getWorkTypNam());
        mYard.setText(TextUtils.isEmpty(item.getYardNam()) ? "--" : item.getYardNam());
        mGoods_name.setText(TextUtils.isEmpty(item.getCargoNam()) ? "--" : item.getCargoNam());
        // The weight has no "--" fallback, so its value is shown exactly as String.valueOf renders
        // it.
        mWeight_tv.setText(String.valueOf(item.getWeightWgt()));
        // The unit falls back to an empty string instead of "--", so a missing unit leaves that
        // view blank.
        mWare_house_unit.setText(TextUtils.isEmpty(item.getSubunitNam()) ? "" : item.getSubunitNam());
    }

    private void setTextColor(TextView tv) {
        // Color.parseColor throws IllegalArgumentException if the theme constant is not a colour
        // string such as "#RRGGBB".
        tv.setTextColor(Color.parseColor( Constant.APP_THEME_COLOR));
    }

    private void setBtnColor(Button btn) {
        // The cast requires the button's background to be a GradientDrawable; any other background
        // type throws ClassCastException.
        GradientDrawable bgShape = (GradientDrawable) btn.getBackground();
        // Draws a 1-pixel outline in the theme colour and keeps the drawable's existing fill.
        bgShape.setStroke(1, Color.parseColor( Constant.APP_THEME_COLOR));
        btn.setTextColor(Color.parseColor( Constant.APP_THEME_COLOR));
    }
}
