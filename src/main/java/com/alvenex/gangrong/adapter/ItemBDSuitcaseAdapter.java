/*
 * Binds a list of container entries into list rows, each showing business type, deadline, owner,
 * order number, ship and voyage, container size, number and owner, truck company, update time and
 * plate, plus a checkbox. Checked state lives in a static map from row position to Boolean, shared
 * by every instance of the adapter. The constructor and setDataAndClearFlag fill that map with
 * false, and callers read or replace it through the static getter and setter. getView reuses rows
 * through a ViewHolder kept in the view tag and calls updateUi, which rewrites every field so a
 * recycled row shows nothing of its previous item. The checked flag also picks which of two icon
 * sets changeTvColor places left of five text views.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.BDSuitcaseBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemBDSuitcaseAdapter extends BaseAdapter {


    private static final String TAG = "ItemBDSuitcaseAdapter";
    /**
     * Row data; getCount and getItem treat null as empty, but initDate and updateUi call it
     * directly and so need it non-null.
     */
    private List<BDSuitcaseBean.DataBean.ListBean> mData ;
    private Context mContext;
    /**
     * Type code from the caller; Constant.getOrderTypeTime maps it to pick the deadline field, and
     * when it equals "SX" it can switch the order number and ship lines to the tzfz fields.
     */
    private String mType;

    //用来记录是否被选中
    private static HashMap<Integer,Boolean> isSelected;


    /**
     * mData is set before initDate because initDate walks its size. Since the map is static,
     * building a new adapter replaces it, and every existing instance reads the new all-false map
     * from then on.
     */
    public ItemBDSuitcaseAdapter(Context context, ArrayList<BDSuitcaseBean.DataBean.ListBean> data, String type){
        //必须在初始化构造函数中进行数据的加载
        mData = data ;
        mType = type;
        //通过isSelected变量保存选中状态
        isSelected = new HashMap<Integer, Boolean>();
        //初始化所有的子项item为没有选中状态
        initDate();
        mContext = context;
    }


    // 初始化isSelected的数据
    private void initDate(){
        // Writes false for keys 0 to size-1 without clearing the map first, so a key at or above
        // the current size keeps its value; e.g. a map holding keys 0-4 refilled for 3 items
        // resets 0-2 and leaves 3 and 4 as they were.
        for(int i=0; i<mData.size();i++) {
            //初始化所有的子项item为没有选中状态
            isSelected.put(i,false);
        }
    }

    /**
     * Returns the live map, not a copy; a change made through it shows only when updateUi next
     * binds that position.
     */
    public static HashMap<Integer,Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map. A position with no entry is shown unchecked.
     */
    public static void setIsSelected(HashMap<Integer,Boolean> flag) {
        // Because the field is static, the new map is seen by every adapter instance.
        isSelected = flag;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public BDSuitcaseBean.DataBean.ListBean getItem(int position) {
        // Only a null list yields null; a position past the end makes List.get throw
        // IndexOutOfBoundsException.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, or 0 when there is no data or the position is past the end;
        // with 3 items, position 5 gives 0.
        return mData == null || mData.size() <= position ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // With no view to recycle, the layout is inflated with attachToRoot false so the list
        // attaches it, and a ViewHolder goes into its tag; a recycled view must carry a tag set
        // here, since the else branch casts it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bd_suitcase, parent, false) ;
            holder = new ViewHolder(convertView) ;
            convertView.setTag(holder) ;
        } else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        updateUi(holder,position);
        return convertView;
    }

    /**
     * Sets every view on each call, including both checkbox states and both truck-plate
     * visibilities, because a recycled holder still shows the last item bound to it.
     */
    private void updateUi(ViewHolder holder, int position) {

        BDSuitcaseBean.DataBean.ListBean listBean = mData.get(position);
        String busiType = listBean.getBusiType();
        String busiType2 = Constant.getbusiType(busiType);
        holder.order_type.setText(busiType2);
        long jxEndTime = listBean.getJxEndTime();
        long txEndTime = listBean.getTxEndTime();

        String jxTime1;
        // A timestamp of 0 counts as absent and shows the dash placeholder instead of a formatted
        // date.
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
        // When Constant.getOrderTypeTime maps the type to "0" the deadline uses txEndTime,
        // otherwise jxEndTime; e.g. jxEndTime 0 with a non-"0" mapping shows the placeholder even
        // if txEndTime is set.
        if (Constant.getOrderTypeTime(mType).equals("0")){
            holder.deadline.setText("截止时间: "+txTime1);

        }else {
            holder.deadline.setText("截止时间: "+jxTime1);
        }

        holder.company_name.setText(listBean.getOwnerName());
        boolean isShow = Constant.getOrderIsShow(busiType);
        // Takes the first branch unless the type is exactly "SX" and Constant.getOrderIsShow is
        // false for the business type; a null or empty type always takes it, as TextUtils.isEmpty
        // is tested before equals.
        if (TextUtils.isEmpty(mType) || !mType.equals("SX") || isShow){
            String bl = listBean.getBl();
            // A non-empty bl goes under the 订舱号 label; otherwise the bill number goes under 提单号,
            // with the placeholder when it is null.
            if (!TextUtils.isEmpty(bl)){
                holder.order_no_key.setText("订舱号:");
                holder.order_no.setText(bl);

            }else {
                holder.order_no_key.setText("提单号:");
                holder.order_no.setText(listBean.getBillNo()==null?"— —":listBean.getBillNo());

            }
            String shipName = listBean.getShipName();
            String voyage = listBean.getVoyage();
            holder.ship_name.setText(Constant.appendStr("船名航次:",shipName,"/",voyage));
        } else {
            // For an "SX" type whose business type is not shown, bl is always used and the ship
            // line comes from the tzfz vessel and voyage fields.
            holder.order_no_key.setText("订舱号:");
            holder.order_no.setText(listBean.getBl()==null?"— —":listBean.getBl());
            String tzfzVesselName = listBean.getTzfzVesselName();
            String tzfzVoyage = listBean.getTzfzVoyage();
            holder.ship_name.setText(Constant.appendStr("船名航次:",tzfzVesselName,"/",tzfzVoyage));
        }
        // Size and type are joined only when the size is non-empty; an empty size shows the
        // placeholder whatever the type holds.
        holder.cntRule.setText(TextUtils.isEmpty(listBean.getCntSize())?Constant.appendStr("箱型尺寸:","— —"):Constant.appendStr("箱型尺寸:",listBean.getCntSize(),listBean.getCntType()));

        holder.box_no.setText(listBean.getCntNo()==null?"":listBean.getCntNo());
        holder.box_person.setText(listBean.getCntOwner());

        // With no entry for this position the checkbox and icons are shown as unchecked.
        Boolean aBoolean = isSelected.get(position);
        if (aBoolean != null) {
            if (aBoolean){
                Logger.e(TAG, "--aBoolean==true----position-------"+position);
            }else {
                Logger.e(TAG, "--rb==false----position-------"+position);

            }
            holder.rb.setChecked(aBoolean);//复用，在给checkbox设置状态的时候一定要先把数据都设置完再来设置状态，不然复用，checkbox会变化。
            changeTvColor(holder,aBoolean);
        } else {
            Logger.e(TAG, "upDateUI: aboolean==空");
            holder.rb.setChecked(false);
            changeTvColor(holder,false);
        }
        holder.truckUnit.setText(TextUtils.isEmpty(listBean.getTruckCompName())?Constant.appendStr("拖车行:","— —"):Constant.appendStr("拖车行:",listBean.getTruckCompName(),mContext.getResources().getString(R.string.carrier_txt)));
        long updateTime = listBean.getUpdateTime();
        holder.update_time.setText(Constant.dateToString(updateTime));
        if (!TextUtils.isEmpty(listBean.getTruckLIP())){
            holder.truck_no.setVisibility(View.VISIBLE);
            holder.truck_no.setText(listBean.getTruckLIP());
        }else {
            holder.truck_no.setVisibility(View.GONE);
        }
    }

    /**
     * Checked rows get the cgs, xxcc, cmhc, tch and jzsj drawables and unchecked rows their _0
     * versions, placed left of the company, size, ship, truck company and deadline views; both
     * branches set all five so a recycled row never mixes sets.
     */
    private void changeTvColor(ViewHolder holder, Boolean aBoolean) {
        if (aBoolean){
            Drawable cgsDrawable = mContext.getResources().getDrawable(R.drawable.cgs);
            setDrawableLeft(holder.company_name, cgsDrawable);
            Drawable no1Drawable = mContext.getResources().getDrawable(R.drawable.xxcc);
            setDrawableLeft(holder.cntRule, no1Drawable);
            Drawable ship_nameDrawable = mContext.getResources().getDrawable(R.drawable.cmhc);
            setDrawableLeft(holder.ship_name, ship_nameDrawable);
            Drawable truckDrawable = mContext.getResources().getDrawable(R.drawable.tch);
            setDrawableLeft(holder.truckUnit, truckDrawable);
            Drawable deadlineDrawable = mContext.getResources().getDrawable(R.drawable.jzsj);
            setDrawableLeft(holder.deadline, deadlineDrawable);
        }else {
            Drawable cgsDrawable = mContext.getResources().getDrawable(R.drawable.cgs_0);
            setDrawableLeft(holder.company_name, cgsDrawable);
            Drawable no1Drawable = mContext.getResources().getDrawable(R.drawable.xxcc_0);
            setDrawableLeft(holder.cntRule, no1Drawable);
            Drawable ship_nameDrawable = mContext.getResources().getDrawable(R.drawable.cmhc_0);
            setDrawableLeft(holder.ship_name, ship_nameDrawable);
            Drawable truckDrawable = mContext.getResources().getDrawable(R.drawable.tch_0);
            setDrawableLeft(holder.truckUnit, truckDrawable);
            Drawable deadlineDrawable = mContext.getResources().getDrawable(R.drawable.jzsj_0);
            setDrawableLeft(holder.deadline, deadlineDrawable);
        }
    }

    private void setDrawableLeft(TextView tv,Drawable drawable) {
        // setCompoundDrawables draws at the drawable's current bounds, so they are set to its
        // minimum size first; without them the icon would have no area to draw in.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * Swaps the list and redraws but leaves the selection map alone, so each flag stays with its
     * position number rather than with the bean now at that position.
     */
    public void setData(ArrayList<BDSuitcaseBean.DataBean.ListBean> data) {
        mData = data ;
        notifyDataSetChanged() ;
    }
    /**
     * Flags are refilled before notifyDataSetChanged so the redraw already sees every position of
     * the new list unchecked.
     */
    public void setDataAndClearFlag(ArrayList<BDSuitcaseBean.DataBean.ListBean> data) {
        mData = data ;
        //初始化所有的子项item为没有选中状态
        initDate();
        notifyDataSetChanged() ;
    }


    /**
     * Holds a row's child views, looked up once per inflated row; several fields bind ids with
     * other names, such as cntRule to box_rule, box_person to box_owner and company_name to
     * ship_company.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView order_no;
        public TextView order_type;
        public CheckBox rb;
        public TextView cntRule;
        public TextView box_no;
        public TextView box_person;
        public TextView deadline;
        public TextView company_name;
        public TextView ship_name;
        public LinearLayout order_no_ll;
        public TextView order_no_key;


        private TextView truckUnit;
        private TextView update_time;
        public TextView truck_no;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.order_no = rootView.findViewById(R.id.order_no);
            this.order_type = rootView.findViewById(R.id.order_type);
            this.rb = rootView.findViewById(R.id.rb);
            this.cntRule = rootView.findViewById(R.id.box_rule);
            this.box_no = rootView.findViewById(R.id.box_no);
            this.box_person = rootView.findViewById(R.id.box_owner);
            this.deadline = rootView.findViewById(R.id.deadline);
            this.company_name = rootView.findViewById(R.id.ship_company);
            this.ship_name = rootView.findViewById(R.id.ship_name);
            this.order_no_ll = rootView.findViewById(R.id.order_no_ll);
            this.order_no_key = rootView.findViewById(R.id.order_no_key);
            this.truckUnit = rootView.findViewById(R.id.truck__unit);
            this.update_time = rootView.findViewById(R.id.update_time);
            this.truck_no = rootView.findViewById(R.id.truck_no);
        }

    }
}
