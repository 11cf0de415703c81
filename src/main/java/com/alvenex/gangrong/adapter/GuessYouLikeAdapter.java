/*
 * Binds one freight listing to each list row. For each row, convert fetches the row's TextViews
 * into instance fields, registers the phone view as a child-click target, and then calls updateUi
 * to fill them from the item. Creation and validity times arrive as numeric strings, are parsed
 * with Long.parseLong, and are formatted by Constant.dateToString. An empty box type or box count,
 * or a missing validity period, shows a dash placeholder. Every bind overwrites the view fields,
 * so they refer only to the row currently being bound.
 */
package com.alvenex.gangrong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.GuessYouLikeBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class GuessYouLikeAdapter extends BaseQuickAdapter<GuessYouLikeBean.content, BaseViewHolder> implements View.OnClickListener {
    private TextView startAddress;
    private TextView endAddress;
    private TextView recommended;
    private TextView openTime;
    private TextView orderType;
    private TextView shipType;
    private TextView caseType;
    private TextView orderNumber;
    private TextView orderPrice;
    private TextView endTime;
    private TextView noteText;
    private TextView contact;
    /**
     * The context is stored in the mContext field inherited from BaseQuickAdapter, and updateUi
     * later uses it to load the recommendation backgrounds.
     */
    public GuessYouLikeAdapter(int layoutResId, List<GuessYouLikeBean.content> data, Context mContext) {
        super(layoutResId, data);
       this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, GuessYouLikeBean.content item) {
        startAddress = holder.getView(R.id.guess_item_start_address);
        endAddress = holder.getView(R.id.guess_item_end_address);
        recommended = holder.getView(R.id.guess_item_recommended);
        openTime = holder.getView(R.id.guess_item_open_time);
        orderType = holder.getView(R.id.guess_item_order_type);
        shipType = holder.getView(R.id.guess_item_ship_type);
        caseType = holder.getView(R.id.guess_item_case_type);
        orderNumber = holder.getView(R.id.guess_item_number);
        orderPrice = holder.getView(R.id.guess_item_price);
        endTime = holder.getView(R.id.guess_item_end_time);
        noteText = holder.getView(R.id.guess_item_note);
        contact = holder.getView(R.id.guess_item_phone);
        // Taps on the phone text are delivered as child-click events to the adapter's child click
        // listener.
        holder.addOnClickListener(R.id.guess_item_phone);
        // Must run after the lookups above, because updateUi writes through these fields.
        updateUi(item);

    }

    @SuppressLint("SetTextI18n")
    private void updateUi(GuessYouLikeBean.content item) {
        String startPlace = item.getStartPlace();//起始地
        String endPlace = item.getEndPlace();//目的地
        // Long.parseLong throws NumberFormatException if the creation time is null, empty or
        // non-numeric, and that stops binding of this row.
        long createTime = Long.parseLong(item.getCreateTim());//发布时间
        String caseTypeReal = item.getBoxType();//箱型
        String caseNum = item.getBoxAmount(); //箱量
        String price = item.getTransportPrices(); //价格
        String note = item.getRemarks(); //备注
        String name = item.getContactPerson();//联系人姓名
        String phone = item.getContactPhone(); //联系人电话


        startAddress.setText(startPlace);
        endAddress.setText(endPlace);
        openTime.setText(Constant.dateToString(createTime) + " 发布");
        orderType.setText("船找货");
        // The order-type label is set and then hidden, so it never shows in the row.
        orderType.setVisibility(View.GONE);

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the dash
        // placeholder; the same holds for the box count below.
        caseType.setText(TextUtils.isEmpty(caseTypeReal) ? "— —" : caseTypeReal);
        orderNumber.setText(TextUtils.isEmpty(caseNum) ? "— —" : caseNum);
        orderPrice.setText(price);
        // Only null selects the placeholder here; an empty validity string still reaches
        // Long.parseLong and throws.
        endTime.setText(item.getValidityPeriod() != null ? Constant.dateToString(Long.parseLong(item.getValidityPeriod())) : "— —");
        noteText.setText(note);
        // String concatenation turns a null name or phone into the literal text "null".
        contact.setText(name + "   " + phone);
        // Only the string "2" gets the strong-recommendation label and the red drawable; null or
        // any other value, such as "1", gets the general label and the yellow drawable.
        if (item.getSuitability() != null && item.getSuitability().equals("2")){
            recommended.setText("强烈推荐");
            recommended.setBackground(mContext.getResources().getDrawable(R.drawable.left_red_stroke_item));
        }else{
            recommended.setText("一般推荐");
            recommended.setBackground(mContext.getResources().getDrawable(R.drawable.left_yellow_stroke_item));
        }
        // Putting the literal first in "1".equals means a null car type shows the bulk-truck label
        // instead of throwing; only "1" shows the container-truck label.
        shipType.setText("1".equals(item.getCarType()) ? "集装箱车" : "散货车");
    }

    @Override
    public void onClick(View v) {

    }
}
