/*
 * Fills each row of a search-result list from a ContentBean: owner, ticket and bill numbers,
 * weight, work direction, yard, cargo, unit, status and check number, with "--" for any null or
 * empty text. convert looks up every view into fields, styles both buttons, then calls updateUI,
 * which writes through those fields, so the lookups must come first. Taps on the two buttons reach
 * the adapter's child-click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class CityEnterAssignSearchAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * These fields are overwritten on each bind, so outside convert they point at whichever row
     * was bound last.
     */
    private TextView owerTv, instruction_no, order_no, singleWeight, workType, storeroom, goods_name, warehouse_unit, status, weight_appint_no;
    private LinearLayout order_no_ll;
    private Button btnButton, btnRecord;

    public CityEnterAssignSearchAdapter(int layoutResId, List<ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContentBean item) {
        helper.addOnClickListener(R.id.btnButton);
        helper.addOnClickListener(R.id.btnRecord);
        owerTv = helper.getView(R.id.owerTv);
        order_no_ll = helper.getView(R.id.order_no_ll);
        instruction_no = helper.getView(R.id.instruction_no);
        order_no = helper.getView(R.id.order_no);
        singleWeight = helper.getView(R.id.singleWeight);
        workType = helper.getView(R.id.workType);
        storeroom = helper.getView(R.id.storeroom);
        goods_name = helper.getView(R.id.goods_name);
        warehouse_unit = helper.getView(R.id.warehouse_unit);
        status = helper.getView(R.id.status);
        weight_appint_no = helper.getView(R.id.weight_appint_no);

        btnButton = helper.getView(R.id.btnButton);
        btnRecord = helper.getView(R.id.btnRecord);
        setBtnColor(btnButton);
        setBtnColor(btnRecord);
        updateUI(item);
    }

    private void updateUI(ContentBean item) {
        String owner = item.getConsignNam();
        String emptyTicketNo = item.getEtCheckNo();
        String orderNo = item.getBillNo();
        double singleWeightData = item.getWeightWgt();
        String unloadId = item.getUnloadId();
        // Calling equals on the literal means a null unloadId does not throw. Only exactly "-"
        // gives the city-entry label, and every other value, null included, gives the city-exit
        // label.
        String work = "-".equals(unloadId) ? "入市作业" : "出市作业";

        String weight_appint = item.getCheckNo();
        String goodsName = item.getCargoNam();
        String warehouse = item.getYardNam();
        String unit = item.getSubunitNam();
        String statusStr = item.getStatusStr();

        owerTv.setText(TextUtils.isEmpty(owner) ? "--" : owner);
        instruction_no.setText(TextUtils.isEmpty(emptyTicketNo) ? "--" : emptyTicketNo);
        order_no.setText(TextUtils.isEmpty(orderNo) ? "--" : orderNo);
        // The weight is a primitive double, so it has no placeholder: 12.5 shows as "12.5" and 30
        // as "30.0".
        singleWeight.setText(String.valueOf(singleWeightData));
        workType.setText(work);
        storeroom.setText(TextUtils.isEmpty(warehouse) ? "--" : warehouse);
        goods_name.setText(TextUtils.isEmpty(goodsName) ? "--" : goodsName);
        warehouse_unit.setText(TextUtils.isEmpty(unit) ? "--" : unit);
        status.setText(TextUtils.isEmpty(statusStr) ? "--" : statusStr);
        weight_appint_no.setText(TextUtils.isEmpty(weight_appint) ? "--" : weight_appint);

    }

    private void setBtnColor(Button btn) {
        // The cast requires the button's background to be a GradientDrawable, and any other
        // drawable throws ClassCastException. The result is a one-pixel theme-colour outline, a
        // white fill and theme-colour text.
        GradientDrawable backGround = (GradientDrawable) btn.getBackground();
        backGround.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        backGround.setColor(btn.getResources().getColor(R.color.white));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * This is the filled counterpart of setBtnColor: a two-pixel theme-colour stroke, a
     * theme-colour fill and white text. It has the same GradientDrawable requirement on the
     * background.
     */
    protected void changeViewBgColor(Button view) {
        GradientDrawable backGround = (GradientDrawable) view.getBackground();
        backGround.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        backGround.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        view.setTextColor(view.getResources().getColor(R.color.white));
    }
}
