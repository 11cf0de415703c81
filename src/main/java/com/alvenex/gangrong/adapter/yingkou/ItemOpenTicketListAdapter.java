/*
 * Binds list rows backed by plain strings, but the item itself is never read. Each bind registers
 * three button click targets, looks up the row's views and styles the three buttons with the theme
 * colour; none of the text views is filled here.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class ItemOpenTicketListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Each field is reassigned on every bind and refers only to the row currently being bound.
     */
    private TextView mOrder_no_key;
    private LinearLayout mOrder_no_ll;
    private TextView mBill_no;
    private TextView mOperation_time;
    private TextView mTruck_no;
    private TextView mWork_company;
    private TextView mSmall_ticket_no;
    private TextView mWork_no;
    private TextView mYard;
    private TextView mCurrent_progress;
    private TextView mBill_status;
    private TextView mGoods_msg;
    private TextView mPlatform_server_fee;
    private TextView mGoods_owner_msg;
    private TextView mWeight_appint_no;
    private Button mPay_btn;
    private Button mEdit_btn;
    private Button mDelete_btn;

    public ItemOpenTicketListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // These ids report through the adapter's child-click listener, so taps on pay, edit and
        // delete are handled by whoever sets that listener.
        helper.addOnClickListener(R.id.pay_btn);
        helper.addOnClickListener(R.id.edit_btn);
        helper.addOnClickListener(R.id.delete_btn);

        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mBill_no = helper.getView(R.id.bill_no);
        mOperation_time = helper.getView(R.id.operation_time);
        mTruck_no = helper.getView(R.id.truck_no);
        mBill_status = helper.getView(R.id.bill_status);
        mSmall_ticket_no = helper.getView(R.id.small_ticket_no);
        mCurrent_progress = helper.getView(R.id.current_progress);
        mWork_no = helper.getView(R.id.work_no);
        mGoods_msg = helper.getView(R.id.goods_msg);
        mWeight_appint_no = helper.getView(R.id.weight_appint_no);
        mYard = helper.getView(R.id.yard);
        mPlatform_server_fee = helper.getView(R.id.platform_server_fee);
        mGoods_owner_msg = helper.getView(R.id.goods_owner_msg);
        mWork_company = helper.getView(R.id.work_company);
        mPay_btn = helper.getView(R.id.pay_btn);
        mEdit_btn = helper.getView(R.id.edit_btn);
        mDelete_btn = helper.getView(R.id.delete_btn);

        updateUI();

    }

    /**
     * Only button styling happens per row; the looked-up text views keep whatever the layout gives
     * them.
     */
    private void updateUI() {
        setBtnColor(mPay_btn);
        setBtnColor(mEdit_btn);
        setBtnColor(mDelete_btn);
    }

    /**
     * Sets the stroke and text to the theme colour but leaves the fill as it is. The background
     * must be a GradientDrawable, or the cast throws ClassCastException.
     */
    private void setBtnColor(Button btn) {
        GradientDrawable gradientDrawable = (GradientDrawable) btn.getBackground();
        gradientDrawable.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }
}
