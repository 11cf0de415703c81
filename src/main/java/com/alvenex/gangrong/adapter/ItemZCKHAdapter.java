/*
 * Binds container-order records to checkable list rows, with checked state held in a static,
 * insertion-ordered map keyed by row position. The constructor and setDataAndClearFlag write false
 * for each index of the current list. convert collects the row's views into fields and hides the
 * truck-number view. updateUi then fills the order, type, time, ship, box, truck-company and
 * deadline texts before reading the map to set the checkbox and choose icons through
 * changeTvColor. All instances share the one map, and each constructor call replaces it.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemZCKHAdapter extends BaseQuickAdapter<JXNHImportBean.DataBean.ListBean, BaseViewHolder> {

    private TextView mOrder_no_key;
    private TextView mOrder_no;
    private LinearLayout mOrder_no_ll;
    private TextView mUpdate_time;
    private TextView mTruck_no;

    /**
     * LinkedHashMap keeps keys in the order initDate first inserted them, 0 upward, and a later
     * put on an existing key keeps its place, so iteration walks positions in ascending order.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected;
    private List<JXNHImportBean.DataBean.ListBean> mData;
    private TextView mShip_company;
    private TextView mBox_rule;
    private TextView mBox_owner;
    private TextView mBox_no;
    private TextView mShip_name;
    private TextView mTruck__unit;
    private TextView mDeadline;
    /**
     * This private field, set in the constructor, is the one changeTvColor reads to load
     * drawables.
     */
    private Context mContext;
    private TextView mOrder_type;
    private CheckBox mRb;

    public ItemZCKHAdapter(int layoutResId, List<JXNHImportBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mData = data;
        isSelected = new LinkedHashMap<>();
        // 初始化数据
        initDate();

        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JXNHImportBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.item_main);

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
        mRb = helper.getView(R.id.rb);
        mTruck__unit = helper.getView(R.id.truck__unit);
        mDeadline = helper.getView(R.id.deadline);

        // Hidden on every bind; the view is looked up but never given text.
        mTruck_no.setVisibility(View.GONE);

        // The layout position is the key into isSelected, so flags belong to positions rather than
        // items.
        updateUi(item, helper.getLayoutPosition());

    }

    /**
     * Replaces both list references, writes false for each index of the new list and redraws every
     * row unchecked; keys beyond the new size stay in the map.
     */
    public void setDataAndClearFlag(ArrayList<JXNHImportBean.DataBean.ListBean> data) {
        this.mData = data;
        super.mData = data;
        initDate();
        notifyDataSetChanged();
    }

    // 初始化isSelected的数据
    private void initDate() {
        // For a 2-item list this puts 0→false and 1→false.
        for (int i = 0; i < mData.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static LinkedHashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map; rows on screen show the new values only once they are bound again.
     */
    public static void setIsSelected(LinkedHashMap<Integer, Boolean> flag) {
        ItemZCKHAdapter.isSelected = flag;
    }

    /**
     * Bounds must be set before setCompoundDrawables or nothing is drawn; they take the drawable's
     * minimum width and height.
     */
    private void setDrawableLeft(TextView tv, Drawable drawable) {

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sets five left icons, the plain drawables when checked and the "_0" ones when not, on
     * whichever row the view fields currently hold.
     */
    private void changeTvColor(Boolean aBoolean) {
        if (aBoolean) {

            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.cgs);
            setDrawableLeft(mShip_company, drawable1);

            Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.xxcc);
            setDrawableLeft(mBox_rule, drawable2);

            Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.cmhc);
            setDrawableLeft(mShip_name, drawable3);

            Drawable drawable4 = mContext.getResources().getDrawable(R.drawable.tch);
            setDrawableLeft(mTruck__unit, drawable4);

            Drawable drawable5 = mContext.getResources().getDrawable(R.drawable.jzsj);
            setDrawableLeft(mDeadline, drawable5);


        } else {
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.cgs_0);
            setDrawableLeft(mShip_company, drawable1);

            Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.xxcc_0);
            setDrawableLeft(mBox_rule, drawable2);

            Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.cmhc_0);
            setDrawableLeft(mShip_name, drawable3);

            Drawable drawable4 = mContext.getResources().getDrawable(R.drawable.tch_0);
            setDrawableLeft(mTruck__unit, drawable4);

            Drawable drawable5 = mContext.getResources().getDrawable(R.drawable.jzsj_0);
            setDrawableLeft(mDeadline, drawable5);
        }
    }


    /**
     * Must follow convert's view lookup, since every write goes through the view fields.
     */
    private void updateUi(JXNHImportBean.DataBean.ListBean item, int position) {
        //订单号
        mOrder_no.setText(Constant.setString(item.getBillNo()));

        long createTime = item.getCreateTime();

        String busiType = item.getBusiType();
        // Any other busiType clears the label.
        if ("ZC".equals(busiType)) {
            mOrder_type.setText("重出");
        } else if ("ZCKH".equals(busiType)) {
            mOrder_type.setText("重出空回");
        } else if ("ZCWZF".equals(busiType)) {
            mOrder_type.setText("重出未支付");
        } else {
            mOrder_type.setText("");
        }
        // A createTime of 0 counts as missing and shows "— —" instead of a formatted time.
        if (createTime != 0) {
            String formatedDateTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", createTime);
            mUpdate_time.setText(formatedDateTime);
        } else {
            mUpdate_time.setText("— —");
        }

        mShip_company.setText(Constant.appendStr("船公司:  ", item.getShipCompanyName()));
        mBox_rule.setText(Constant.appendStr("箱型尺寸:  ", item.getCntSize(), item.getCntType()));
        mBox_owner.setText(Constant.setString(item.getCntOwnerCode()));
        mBox_no.setText(Constant.setString(item.getCntNo()));
        mShip_name.setText(Constant.appendStr("船名航次:  ", item.getVesselEName(), "/", item.getVoyageNo()));
        mTruck__unit.setText(Constant.appendStr("拖车行:  ", item.getTruckCompanyName()));
        long txEndTime = item.getTxEndTime();
        if (txEndTime != 0) {
            String formatedDateTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", txEndTime);
            mDeadline.setText(Constant.appendStr("截止时间:  ", formatedDateTime));
        } else {
            mDeadline.setText(Constant.appendStr("截止时间:  ", "— —"));
        }

        // A null entry, for a position not set by initDate, shows the checkbox and icons
        // unchecked.
        Boolean aBoolean = getIsSelected().get(position);

        // True ticks the box with the plain icons, false unticks it with the "_0" icons; the logs
        // only record the branch taken.
        if (aBoolean != null) {
            if (aBoolean) {
                Logger.e(TAG, "--aBoolean==true----position-------" + position);
            } else {
                Logger.e(TAG, "--rb==false----position-------" + position);
            }
            mRb.setChecked(aBoolean);
            changeTvColor(aBoolean);

        } else {
            Logger.e(TAG, "upDateUI: aboolean==空");
            mRb.setChecked(false);
            changeTvColor(false);
        }

    }
}
