/*
 * Binds container-order records to checkable list rows and keeps each row's checked state in a
 * static map keyed by row position. The constructor and setDataAndClearFlag write false for every
 * index of the current list. convert gathers the row's views into fields, and updateUI writes the
 * order, time, ship, box, truck and payment texts, then reads the map to tick the checkbox and
 * pick an icon set through changeTvColor. The map is static, so all instances and any caller of
 * getIsSelected or setIsSelected share one map, and each constructor call replaces it.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class ItemZCAdapter extends BaseQuickAdapter<JXNHImportBean.DataBean.ListBean, BaseViewHolder> {

    private TextView mOrder_no_key;
    private TextView mOrder_no;
    private LinearLayout mOrder_no_ll;

    /**
     * Holds the same list as the superclass; initDate sizes the map from it, so
     * setDataAndClearFlag reassigns both references together.
     */
    private List<JXNHImportBean.DataBean.ListBean> mData;

    /**
     * Maps position to checked. Being static, it is reachable through the static accessors without
     * an adapter reference, and each new adapter discards the previous map.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private TextView mUpdate_time;
    private TextView mTruck_no;
    private TextView mOrder_type;
    private LinearLayout mItem_main;
    private CheckBox mRb;
    private TextView mShip_company;
    private TextView mBox_rule;
    private TextView mBox_owner;
    private TextView mBox_no;
    private TextView mShip_name;
    private TextView mTruck__unit;
    private TextView mDeadline;
    private TextView mPay_status;
    private TextView mPay_money;
    private TextView mPay_time;
    private TextView mPayStatusKey;
    private TextView mPayMoneyKey;
    private TextView mPayTimeKey;

    public ItemZCAdapter(int layoutResId, List<JXNHImportBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mData = data;
        isSelected = new HashMap<>();
        // 初始化数据
        initDate();
        // Assigns the inherited mContext, since no field of that name is declared here;
        // changeTvColor loads drawables through it.
        mContext = context;
    }

    // 初始化isSelected的数据
    private void initDate() {
        // For a list of 3 items this puts 0→false, 1→false, 2→false; keys at or above the size
        // that already exist are left as they were.
        for (int i = 0; i < mData.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Swaps in the shared map; rows already drawn keep their old checkbox state until they are
     * bound again.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> flag) {
        ItemZCAdapter.isSelected = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, JXNHImportBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.item_main);
        // The row's position in the RecyclerView layout, used as the key into isSelected, so flags
        // follow positions, not items.
        int layoutPosition = helper.getLayoutPosition();
        mOrder_no_ll = helper.getView(R.id.order_no_ll);
        mOrder_no_key = helper.getView(R.id.order_no_key);
        mOrder_no = helper.getView(R.id.order_no);
        mUpdate_time = helper.getView(R.id.update_time);
        mOrder_type = helper.getView(R.id.order_type);
        mItem_main = helper.getView(R.id.item_main);
        mShip_company = helper.getView(R.id.ship_company);
        mTruck_no = helper.getView(R.id.truck_no);
        mBox_rule = helper.getView(R.id.box_rule);
        mBox_owner = helper.getView(R.id.box_owner);
        mBox_no = helper.getView(R.id.box_no);
        mShip_name = helper.getView(R.id.ship_name);
        mTruck__unit = helper.getView(R.id.truck__unit);
        mDeadline = helper.getView(R.id.deadline);
        mRb = helper.getView(R.id.rb);
        mPay_status = helper.getView(R.id.pay_status);
        mPay_money = helper.getView(R.id.pay_money);
        mPay_time = helper.getView(R.id.pay_time);

        mPayStatusKey = helper.getView(R.id.pay_status_key);
        mPayMoneyKey = helper.getView(R.id.pay_money_key);
        mPayTimeKey = helper.getView(R.id.pay_time_key);


        updateUI(item, layoutPosition);
    }

    private void updateUI(JXNHImportBean.DataBean.ListBean item, int position) {
        //订单号
        mOrder_no.setText(Constant.setString(item.getBillNo()));

        long createTime = item.getCreateTime();

        String busiType = item.getBusiType();
        // A busiType other than these three clears the label.
        if ("ZC".equals(busiType)) {
            mOrder_type.setText("重出");
        } else if ("ZCKH".equals(busiType)) {
            mOrder_type.setText("重出空回");
        } else if ("ZCWZF".equals(busiType)) {
            mOrder_type.setText("重出未支付");
        } else {
            mOrder_type.setText("");
        }
        // 0 is treated as missing and shown as "— —"; any other value is formatted with the
        // pattern yyyy-MM-dd HH:mm by Constant.getFormatedDateTime.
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
        // Same zero-means-missing rule as createTime, with the placeholder placed after the label.
        if (txEndTime != 0) {
            String formatedDateTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", txEndTime);
            mDeadline.setText(Constant.appendStr("截止时间:  ", formatedDateTime));
        } else {
            mDeadline.setText(Constant.appendStr("截止时间:  ", "— —"));
        }

        // Only codes 1, 7, 8 and 9 have labels; any other code, such as 2, leaves payStatus null,
        // and Constant.setString decides what is shown.
        int status = item.getStatus();
        String payStatus;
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
                payStatus = null;
                break;
        }

        mPay_status.setText(Constant.setString(payStatus));

        mPay_money.setText(Constant.appendStr(String.valueOf(item.getPayPrice()), "元"));

        // A missing entry means the position was never initialised, for example an item added
        // after the last initDate. The checkbox and icons are then shown unchecked.
        Boolean aBoolean = getIsSelected().get(position);

        // True ticks the box and loads the plain icons, false the alternate set; the log lines
        // only report which branch ran.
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

    /**
     * Loads eight drawables from resources on each bind and sets them as left icons: the plain
     * names when checked, the "_0" and "w_" names when not. It works on the view fields, so it
     * affects only the row being bound.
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


            Drawable drawable6 = mContext.getResources().getDrawable(R.drawable.zfzt);
            setDrawableLeft(mPayStatusKey, drawable6);

            Drawable drawable7 = mContext.getResources().getDrawable(R.drawable.zfje);
            setDrawableLeft(mPayMoneyKey, drawable7);

            Drawable drawable8 = mContext.getResources().getDrawable(R.drawable.zfsj);
            setDrawableLeft(mPayTimeKey, drawable8);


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


            Drawable drawable6 = mContext.getResources().getDrawable(R.drawable.w_zfzt);
            setDrawableLeft(mPayStatusKey, drawable6);

            Drawable drawable7 = mContext.getResources().getDrawable(R.drawable.w_zfje);
            setDrawableLeft(mPayMoneyKey, drawable7);

            Drawable drawable8 = mContext.getResources().getDrawable(R.drawable.w_zfsj);
            setDrawableLeft(mPayTimeKey, drawable8);
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set to its
     * minimum size first; a 24×24 icon gets (0, 0, 24, 24).
     */
    private void setDrawableLeft(TextView tv, Drawable drawable) {

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Replaces the list in this class and in the superclass, writes false for every index of the
     * new list, then redraws all rows, so every visible row comes up unchecked. Entries for
     * indexes past the new size are not removed.
     */
    public void setDataAndClearFlag(List<JXNHImportBean.DataBean.ListBean> data) {
        this.mData = data;
        super.mData = data;
        initDate();
        notifyDataSetChanged();
    }

}
