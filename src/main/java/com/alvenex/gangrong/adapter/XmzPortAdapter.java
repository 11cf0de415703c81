/*
 * Binds port work orders (XmzPortBean.data.list) to cards whose action button and status label
 * depend on the tab status fixed at construction and on each order's truck or tally status.
 * convert looks up the row's views into adapter fields and saves the look of the first bound row
 * as the default. It then tags the action button with the row position, makes the adapter its
 * click listener and calls updateUi to fill the card. onClick passes the tagged position and the
 * tab status to the listener set through setOnItemClickListener. The view fields always point at
 * the row most recently bound, so they are only meaningful during one convert call.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.XmzPortBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class XmzPortAdapter extends BaseQuickAdapter<XmzPortBean.data.list, BaseViewHolder> implements View.OnClickListener {
    /**
     * The tab status for the whole adapter; it selects the branch in updateUi and is handed to the
     * click listener unchanged.
     */
    private int status;
    private Context context ;
    /**
     * Reassigned from the holder at the start of every convert, so updateUi always writes to the
     * row being bound.
     */
    private TextView orderName, createTime, companyName, carCode, shipName, consignee, orderType,consigneeUnit,
            workTime,orderNumber,specifications,chop,rowOne,rowTwo,rowThree,rowFour,rowAll,single,noteText;

    private LinearLayout hideView,bottomView;

    // Look of a freshly inflated row, saved at the first bind so recycled rows can be restored.
    private ColorStateList defaultSingleColor, defaultTypeColor;
    /**
     * Only the ConstantState is kept so each reset can build a fresh Drawable with newDrawable
     * instead of sharing one instance between rows.
     */
    private Drawable.ConstantState defaultSingleBg;
    /**
     * Set at the first convert, before any updateUi call, so the saved values come from a row
     * still in its inflated state.
     */
    private boolean defaultsSaved;

    public XmzPortAdapter(int layoutResId, List<XmzPortBean.data.list> list, Context context, int status) {
        super(layoutResId,list);
        this.context=context;
        this.status=status;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xmz_item_bottom_center:
                // The position comes from the tag convert set on this button;
                // setOnItemClickListener must have been called before a tap reaches here.
                mOnItemClickListener.ItemClickListener(v, (Integer) v.getTag(),status);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, XmzPortBean.data.list bean) {
        orderName = helper.getView(R.id.item_order_name);
        createTime = helper.getView(R.id.item_time);
        orderType = helper.getView(R.id.item_type);
        companyName = helper.getView(R.id.item_case_text1);
        carCode = helper.getView(R.id.item_car_id);
        shipName = helper.getView(R.id.item_owner_name);
        consignee = helper.getView(R.id.item_customer);
        consigneeUnit = helper.getView(R.id.item_goods_name);
        workTime = helper.getView(R.id.item_end_time);
        orderNumber = helper.getView(R.id.item_order_number);
        specifications = helper.getView(R.id.item_specifications);
        chop = helper.getView(R.id.item_chop);
        rowOne = helper.getView(R.id.item_row_one);
        rowTwo = helper.getView(R.id.item_row_two);
        rowThree = helper.getView(R.id.item_row_three);
        rowFour = helper.getView(R.id.item_row_four);
        rowAll = helper.getView(R.id.item_row_all);
        noteText = helper.getView(R.id.item_note);
        single = helper.getView(R.id.xmz_item_bottom_center);
        hideView = helper.getView(R.id.item_hide_view);
        bottomView = helper.getView(R.id.xmz_item_bottom_layout);
        if (!defaultsSaved) {
            defaultsSaved = true;
            defaultSingleColor = single.getTextColors();
            defaultTypeColor = orderType.getTextColors();
            defaultSingleBg = single.getBackground() == null ? null : single.getBackground().getConstantState();
        }
        // The layout position at bind time is stored so the shared listener can tell which row was
        // tapped.
        single.setTag(helper.getLayoutPosition());
        // The adapter itself is the one listener for every row's button.
        single.setOnClickListener(this);
        // Runs after setOnClickListener, which makes the button clickable; the setClickable(false)
        // calls in updateUi only stick because they come later.
        updateUi(bean);
    }

    private void updateUi(XmzPortBean.data.list bean) {
        orderName.setText(TextUtils.isEmpty(bean.getHydmName()) ? "— —" : bean.getHydmName());
        // getStatus must hold a decimal integer or parseInt throws; values outside 4 to 7 leave
        // the label with its previous text.
        switch (Integer.parseInt(bean.getStatus())) {
            case 4:
                orderType.setText("待进门审核");
                break;
            case 5:
                orderType.setText("待理货");
                break;
            case 6:
                orderType.setText("待出门审核");
                break;
            case 7:
                orderType.setText("已完成");
                break;
        }
        // createTime and workDate must be numeric strings that fit a long, otherwise parseLong
        // throws.
        long time = Long.parseLong(bean.getCreateTime());
        createTime.setText(Constant.dateToString(time));
        companyName.setText(bean.getIssuingCompany());
        carCode.setText(bean.getTruckNumber());
        shipName.setText(bean.getShipName());
        consignee.setText(TextUtils.isEmpty(bean.getDeliveryName()) ? "— —" : bean.getDeliveryName());
        consigneeUnit.setText(bean.getGoodsUnit());
        long workTimeLong = Long.parseLong(bean.getWorkDate());
        workTime.setText(Constant.dateToString(workTimeLong));
        orderNumber.setText(bean.getBusinessNo());
        // Within each of tabs 0 to 2, the "already done" case restyles the button and disables it,
        // and the other case restores the saved defaults, so a recycled row never keeps another
        // order's green label or blue button.
        switch (status) {
            case 0://待进闸审核
                hideView.setVisibility(View.GONE);
                single.setText("确认办单");
                // In tab 0 the check is on truck status "3" with any non-null tally status.
                if (bean.getTallyStatus() != null && "3".equals(bean.getTruckStatus())) {//已经进閘
                    orderType.setText("已进闸");
                    orderType.setTextColor(mContext.getResources().getColor(R.color.green_11B57C));
                    single.setText("待其他它车进闸后可理货");
                    single.setTextColor(mContext.getResources().getColor(R.color.white));
                    single.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                    single.setClickable(false);
                } else  {
                    single.setTextColor(defaultSingleColor);
                    single.setBackgroundDrawable(defaultSingleBg == null ? null : defaultSingleBg.newDrawable());
                    orderType.setTextColor(defaultTypeColor);
                    single.setClickable(true);

                }
                break;
            case 1://待理货
                hideView.setVisibility(View.GONE);
                single.setText("理货");
                // In tab 1 the check is on tally status "2" itself.
                if (bean.getTallyStatus() != null && bean.getTallyStatus().equals("2")) {//已经理货
                    orderType.setText("已理货");
                    orderType.setTextColor(mContext.getResources().getColor(R.color.green_11B57C));
                    single.setText("待其它车理货后可出闸");
                    single.setTextColor(mContext.getResources().getColor(R.color.white));
                    single.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                    single.setClickable(false);
                } else  {
                    single.setTextColor(defaultSingleColor);
                    single.setBackgroundDrawable(defaultSingleBg == null ? null : defaultSingleBg.newDrawable());
                    orderType.setTextColor(defaultTypeColor);
                    single.setClickable(true);

                }
                break;
            case 2://待出闸审核
                hideView.setVisibility(View.VISIBLE);
                single.setText("确认办单");

                // In tab 2 the check is on truck status "4" with any non-null tally status, and
                // the extra detail block is shown.
                if (bean.getTallyStatus() != null && "4".equals(bean.getTruckStatus())) {//已经出閘
                    orderType.setText("已出闸");
                    orderType.setTextColor(mContext.getResources().getColor(R.color.green_11B57C));
                    single.setText("待其它车出闸后完成");
                    single.setTextColor(mContext.getResources().getColor(R.color.white));
                    single.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                    single.setClickable(false);
                } else {
                    single.setTextColor(defaultSingleColor);
                    single.setBackgroundDrawable(defaultSingleBg == null ? null : defaultSingleBg.newDrawable());
                    orderType.setTextColor(defaultTypeColor);
                    single.setClickable(true);

                }
                break;
            case 3://已完成
                hideView.setVisibility(View.VISIBLE);
                // The tab status never changes for an adapter, so a tab 3 list always hides the
                // button bar and the other tabs never touch it.
                bottomView.setVisibility(View.GONE);
                break;
        }
        specifications.setText(bean.getSpec());
        chop.setText(bean.getChop());
        // Each row count is shown after a fixed label; a null value appears as the text "null"
        // through string concatenation.
        rowOne.setText("一排  "+bean.getOneRow());
        rowTwo.setText("二排  "+bean.getTwoRow());
        rowThree.setText("三排  "+bean.getThreeRow());
        rowFour.setText("四排  "+bean.getFourRow());
        rowAll.setText("总计  "+bean.getTotal());
        noteText.setText(bean.getTallyRemark());
    }

    /**
     * Set through setOnItemClickListener and called from onClick.
     */
    private XmzPortAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void ItemClickListener(View view, int postion, int status);//待进闸审核：0，待理货，1。待出闸审核，2。已完成，3。
    }

    public void setOnItemClickListener(XmzPortAdapter.OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }
}
