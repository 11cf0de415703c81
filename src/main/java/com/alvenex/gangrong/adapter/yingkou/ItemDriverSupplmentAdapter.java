/*
 * Binds ContentBean records into driver supplement rows, each with up to three action blocks.
 * convert registers three clickable ids, caches the row's views into fields, and then calls
 * updateUI. updateUI styles the supplement button and two key labels, chooses from the item's
 * status which action blocks are visible, and fills the text views, using "--" for null or empty
 * strings. The owner text comes from Utils.setWorkCompanyName applied to the unit code. The fields
 * are overwritten on every bind, so updateUI must run straight after the lookups in the same
 * convert call.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Utils;

import java.util.List;

public class ItemDriverSupplmentAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    private TextView mOrder_no;
    private TextView mOperation_time;
    private TextView mTruck_no;
    private TextView mStatus;
    private TextView mSmall_ticket;
    private TextView mCurrent_progress;
    private TextView mWork_no;
    private TextView mGoods_msg;
    private TextView mApply_no;
    private TextView mGoods_owner;
    private Button mSupplement_msg;
    private Button btnRiver;
    private Button edit_btn;
    private TextView goodsOwnerKey;
    private TextView orderNoKey;
    private RelativeLayout rlSsupplementMsg;
    private RelativeLayout rlDriver;
    private TextView yardTV;

    private RelativeLayout rlEdit;

    public ItemDriverSupplmentAdapter(int layoutResId, List<ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,ContentBean item) {
        // These three ids send taps on the supplement, river and edit buttons to the adapter's
        // child-click listener, which the host separates by view id.
        helper.addOnClickListener(R.id.supplement_msg);
        helper.addOnClickListener(R.id.btnRiver);
        helper.addOnClickListener(R.id.edit_btn);
        mOrder_no = helper.getView(R.id.order_no);
        mOperation_time = helper.getView(R.id.operation_time);
        mTruck_no = helper.getView(R.id.truck_no);
        mStatus = helper.getView(R.id.status);
        mSmall_ticket = helper.getView(R.id.small_ticket);
        mCurrent_progress = helper.getView(R.id.current_progress);
        mWork_no = helper.getView(R.id.work_no);
        mGoods_msg = helper.getView(R.id.goods_msg);
        mApply_no = helper.getView(R.id.apply_no);
        yardTV = helper.getView(R.id.yardTV);
        mGoods_owner = helper.getView(R.id.goods_owner);

        goodsOwnerKey = helper.getView(R.id.goods_owner_key);
        orderNoKey = helper.getView(R.id.order_no_key);
        rlSsupplementMsg = helper.getView(R.id.rlSsupplementMsg);
        rlDriver = helper.getView(R.id.rlDriver);
        rlEdit = helper.getView(R.id.rlEdit);
        mSupplement_msg = helper.getView(R.id.supplement_msg);
        btnRiver = helper.getView(R.id.btnRiver);
        edit_btn = helper.getView(R.id.edit_btn);
        updateUI(item);
    }

    private void updateUI( ContentBean item) {
        setBtnColor(mSupplement_msg);

        setTextColor(orderNoKey);
        setTextColor(goodsOwnerKey);

        // Status 0 shows only the supplement block and hides the driver and edit blocks. Every
        // other status, 13 included, hides the supplement block and shows the other two, so, for
        // example, status 5 behaves exactly like 13.
        int status =  item.getStatus();
        if (status == 0) {
            // Each branch sets all three visibilities explicitly, because a recycled row keeps the
            // visibility it had for the item bound before.
            rlSsupplementMsg.setVisibility(View.VISIBLE);
            rlDriver.setVisibility(View.GONE);
            rlEdit.setVisibility(View.GONE);
        } else if(status == 13){
            rlSsupplementMsg.setVisibility(View.GONE);
            rlDriver.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.VISIBLE);
        }  else {
            rlSsupplementMsg.setVisibility(View.GONE);
            rlDriver.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.VISIBLE);
        }

        // The order-number view shows the bill number, and shows "--" when it is null or empty.
        mOrder_no.setText(TextUtils.isEmpty(item.getBillNo()) ? "--" : item.getBillNo());
        mOperation_time.setText(TextUtils.isEmpty(item.getUpdateTime()) ? "--" : item.getUpdateTime());

        // The owner has no "--" fallback here, so whatever setWorkCompanyName returns for the unit
        // code is displayed as is.
        String name = Utils.setWorkCompanyName(item.getUnitCod());
        mGoods_owner.setText(name);
        mSmall_ticket.setText(TextUtils.isEmpty(item.getEtSeq()) ? "--" : item.getEtSeq());
        mWork_no.setText(TextUtils.isEmpty(item.getEtCheckNo()) ? "--" : item.getEtCheckNo());
        mTruck_no.setText(TextUtils.isEmpty(item.getTrkTrkno()) ? "--" : item.getTrkTrkno());
        mStatus.setText(TextUtils.isEmpty(item.getStatusStr()) ? "--" : item.getStatusStr());
        yardTV.setText(TextUtils.isEmpty(item.getYardNam()) ? "--" : item.getYardNam());
        mCurrent_progress.setText(TextUtils.isEmpty(item.getActNam()) ? "--" : item.getActNam());
        mGoods_msg.setText(TextUtils.isEmpty(item.getCargoNam()) ? "--" : item.getCargoNam());
        // This view always shows the fixed text "50.00", whatever the item holds.
        mApply_no.setText("50.00");

    }

    private void setTextColor(TextView tv) {
        tv.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * Sets both a 2-pixel stroke and the fill to the theme colour, giving a solid themed shape.
     * Like setBtnColor, it throws ClassCastException if the background is not a GradientDrawable.
     */
    protected void changeViewBgColor(View view){
        GradientDrawable bgShape = (GradientDrawable) view.getBackground();
        bgShape.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        bgShape.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * The fill is reset to white on every call, so the button appears as a white button outlined
     * and lettered in the theme colour, even on a recycled row.
     */
    private void setBtnColor(Button btn) {
        GradientDrawable bgShape = (GradientDrawable) btn.getBackground();
        bgShape.setStroke(1, Color.parseColor( Constant.APP_THEME_COLOR));
        bgShape.setColor(Color.parseColor( "#FFFFFF"));
        btn.setTextColor(Color.parseColor( Constant.APP_THEME_COLOR));
    }
}
