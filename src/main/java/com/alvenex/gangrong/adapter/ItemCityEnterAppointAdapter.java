/*
 * Fills rows of a BaseQuickAdapter list with ContentBean appointment data and decides which action
 * buttons each row shows. The library calls convert as each row is bound; convert registers four
 * buttons for child-click callbacks, stores the row's views in instance fields and then calls
 * updateUI, which reads only those fields, so both steps must run back to back for the same row.
 * Button visibility comes from the constructor's assignFlg, unitCode and inOut together with the
 * item's assignType, and the theme colour from Constant is applied to buttons and key labels on
 * every bind.
 */
package com.alvenex.gangrong.adapter;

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

import java.util.List;

public class ItemCityEnterAppointAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {


    private final String assignFlg;
    private int isHide;
    private String unitCode;
    private RelativeLayout btnRl;
    private String inOut;

    /**
     * unitCode and inOut must not be null, since updateUI calls isEmpty and equals on them for
     * every row.
     */
    public ItemCityEnterAppointAdapter(int layoutResId, List<ContentBean> data,String assignFlg, int isHide, String unitCode, String inOut) {
        super(layoutResId, data);
        this.assignFlg = assignFlg;
        this.isHide = isHide;
        this.unitCode = unitCode;
        this.inOut = inOut;

    }


    /**
     * These view fields hold only the row currently being bound; convert overwrites them each
     * time, so they are valid only during a bind.
     */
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
    private Button mAppoint;
    private Button designated;
    private Button cancelEsignated;
    private Button openTicketBtn;
    private TextView goodsOwnerKey;
    private TextView orderNoKey;
    private RelativeLayout allowanceView;
    private TextView allowance;

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        // Taps on these ids go to the adapter's item-child click listener, which tells the caller
        // which button in which row was pressed.
        helper.addOnClickListener(R.id.appoint);
        helper.addOnClickListener(R.id.designated);
        helper.addOnClickListener(R.id.openTicketBtn);
        helper.addOnClickListener(R.id.cancelEsignated);
         btnRl = helper.getView(R.id.btn_rl);
         mBill_no =  helper.getView(R.id.bill_no);
         mOperation_time= helper.getView(R.id.operation_time);
         mOrder_no = helper.getView(R.id.order_no);
         mWork_type= helper.getView(R.id.work_type);
         mGoods_name= helper.getView(R.id.goods_name);
         mYard= helper.getView(R.id.yard);
         mWeight_tv= helper.getView(R.id.weight_tv);
         mWare_house_unit= helper.getView(R.id.ware_house_unit);
         mWeight_appint_no= helper.getView(R.id.weight_appint_no);
         mVessal_name= helper.getView(R.id.vessal_name);
         mGoods_owner= helper.getView(R.id.goods_owner);
         mAppoint= helper.getView(R.id.appoint);
         designated= helper.getView(R.id.designated);
         openTicketBtn= helper.getView(R.id.openTicketBtn);
         cancelEsignated= helper.getView(R.id.cancelEsignated);
         goodsOwnerKey= helper.getView(R.id.goods_owner_key);
         orderNoKey= helper.getView(R.id.order_no_key);
         allowance= helper.getView(R.id.allowance);
         allowanceView= helper.getView(R.id.allowance_view);

        updateUI(item);

    }

    private void updateUI(ContentBean item){




        setBtnColor(mAppoint);
        setBtnColor(designated);
        setBtnColor(openTicketBtn);
        setBtnColor(cancelEsignated);
        setTextColor(orderNoKey);
        setTextColor(goodsOwnerKey);

        int assignType = item.getAssignType();
        // A "car" or "maoyi" flag shows the ticket button and hides the panel and cancel button;
        // otherwise an empty unitCode shows the panel with designated hidden, and a non-empty one
        // picks by assignType: 1 shows the cancel button, any other value shows the panel with
        // designated.
        if ("car".equals(assignFlg) || "maoyi".equals(assignFlg)) {
            btnRl.setVisibility(View.GONE);
            cancelEsignated.setVisibility(View.GONE);
            openTicketBtn.setVisibility(View.VISIBLE);
        } else {
            if (unitCode.isEmpty()) {
                btnRl.setVisibility(View.VISIBLE);
                cancelEsignated.setVisibility(View.GONE);
                openTicketBtn.setVisibility(View.GONE);
                designated.setVisibility(View.GONE);
            } else {
                openTicketBtn.setVisibility(View.GONE);
                if (assignType == 1) {
                    cancelEsignated.setVisibility(View.VISIBLE);
                    btnRl.setVisibility(View.GONE);
                } else{
                    btnRl.setVisibility(View.VISIBLE);
                    designated.setVisibility(View.VISIBLE);
                    cancelEsignated.setVisibility(View.GONE);
                }
            }

        }
        // Runs after the branches above so it overrides them: with inOut "+", cancel and
        // designated stay hidden even when assignType is 1.
        if (inOut.equals("+")){
            cancelEsignated.setVisibility(View.GONE);
            designated.setVisibility(View.GONE);
        }
        // Null or empty text fields fall back to "--"; the warehouse unit falls back to an empty
        // string instead.
        mBill_no.setText(TextUtils.isEmpty(item.getBillNo())?"--":item.getBillNo());//提单号
        mOperation_time.setText(TextUtils.isEmpty(item.getDataCreDate())?"--":item.getDataCreDate());//作业时间
        mGoods_owner.setText(TextUtils.isEmpty(item.getConsignNam())?"--":item.getConsignNam());//货主
        mVessal_name.setText(TextUtils.isEmpty(item.getShipNam())?"--":item.getShipNam());//船名
        mWeight_appint_no.setText(TextUtils.isEmpty(item.getCheckNo())?"--":item.getCheckNo());//过磅预约号
        mOrder_no.setText(TextUtils.isEmpty(item.getEtCheckNo())?"--":item.getEtCheckNo());//入闸预约号
        mWork_type.setText(TextUtils.isEmpty(item.getWorkTypNam())?"--":item.getWorkTypNam());//作业类型
        mYard.setText(TextUtils.isEmpty(item.getYardNam())?"--":item.getYardNam());//堆场
        mGoods_name.setText(TextUtils.isEmpty(item.getCargoNam())?"--":item.getCargoNam());
        // The weight has no fallback and is shown as String.valueOf renders it.
        mWeight_tv.setText(String.valueOf(item.getWeightWgt()));//货重
        mWare_house_unit.setText(TextUtils.isEmpty(item.getSubunitNam())?"":item.getSubunitNam() );
        // Only unit code "14" shows the allowance row, filled from getQdwgt; any other code hides
        // it.
        if ("14".equals(unitCode)) {
            allowanceView.setVisibility(View.VISIBLE);
            allowance.setText(item.getQdwgt());
        }else {
            allowanceView.setVisibility(View.GONE);
        }

    }

    private void setTextColor(TextView keyTxt) {
        // Color.parseColor throws IllegalArgumentException if the theme constant is not a valid
        // colour string.
        keyTxt.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    private void setBtnColor(Button btn) {
        // The cast needs each button background to be a GradientDrawable, such as a shape
        // drawable, or it throws ClassCastException; the result is a 1-pixel theme-colour stroke
        // over a white fill.
        GradientDrawable drawable = (GradientDrawable) btn.getBackground();
        drawable.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));//边框宽度和颜色
        drawable.setColor(Color.WHITE); //背景颜色
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }


}
