/*
 * Binds vehicle-offer listings into rows that show route, contact, release time, remarks and
 * vehicle details. convert looks up the row's views into fields, registers four clickable ids for
 * the host's child-click listener, and then fills the text. The remarks block appears only when
 * the remarks are non-empty, and the car type chooses between container and bulk details. Times
 * are millisecond epoch values, formatted with SimpleDateFormat in the device's default time zone.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.FindCarsMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemFindCarsInfoAdapter extends BaseQuickAdapter<FindCarsMsgBean.ContentBean, BaseViewHolder> {
    /**
     * The public view fields are reassigned on every bind, so outside code that reads them sees
     * the most recently bound row, not necessarily the one that was tapped.
     */
    public TextView tvStartPort;
    private TextView tvType;
    public TextView tvEndPort;
    private TextView tvReleaseTime;
    private TextView tvRemarks;
    public TextView btnEdit;
    public TextView btnDelete;
    private TextView tvTruckNo;
    private LinearLayout itemView;
    private TextView contact;
    private LinearLayout noteView;
    private List<FindCarsMsgBean.ContentBean> data;
    private TextView carType, carSize, carDate, carPrice, goodsName;

    public View rootView;

    public ItemFindCarsInfoAdapter(int layoutResId, List<FindCarsMsgBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCarsMsgBean.ContentBean item) {
        tvStartPort = helper.getView(R.id.tvStartPort);
        tvType = helper.getView(R.id.tvType);
        tvEndPort = helper.getView(R.id.tvEndPort);
        tvReleaseTime = helper.getView(R.id.tvReleaseTime);
        tvRemarks = helper.getView(R.id.tvRemarks);
        btnEdit = helper.getView(R.id.btnEdit);
        btnDelete = helper.getView(R.id.btnDelete);
        tvTruckNo = helper.getView(R.id.tvTruckNumber);
        itemView = helper.getView(R.id.item_find_cars_layout);
        contact = helper.getView(R.id.contact_text);
        noteView = helper.getView(R.id.note_view);
        this.carType = helper.getView(R.id.find_cars_car_type);
        this.carSize = helper.getView(R.id.find_cars_car_size);
        this.carDate = helper.getView(R.id.find_cars_car_date);
        this.carPrice = helper.getView(R.id.find_cars_car_price);
        this.goodsName = helper.getView(R.id.find_cars_goods_name);

        // Taps on delete, edit, the contact line and the whole row all go to the child-click
        // listener, which the host separates by view id.
        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.btnEdit);
        helper.addOnClickListener(R.id.contact_text);
        helper.addOnClickListener(R.id.item_find_cars_layout);

        // Name and phone are joined with four spaces; string concatenation prints a null value as
        // "null".
        contact.setText(item.getContactPerson() + "    " + item.getContactPhone());
        tvStartPort.setText(item.getStartPlace());
        tvEndPort.setText(item.getEndPlace());
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's remarks block.
        if (item.getRemarks() != null && !item.getRemarks().isEmpty()) {
            noteView.setVisibility(View.VISIBLE);
            tvRemarks.setText(item.getRemarks());
        } else {
            noteView.setVisibility(View.GONE);
        }
        long time = item.getCreateTim();
        // The release time includes hours and minutes, while the validity dates below show only
        // the day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String sd = sdf.format(new Date(time));
        tvReleaseTime.setText(sd);


        Map<String, String> test = new LinkedHashMap<>();


        // Type 1 (container) shows the empty box type and hides the goods name. Type 2 (bulk)
        // shows the car model and makes the goods name visible again, since a recycled row may
        // have hidden it. Any other type leaves these four views as the previous bind left them.
        switch (item.getCarType()) {
            case 1:
                carType.setText("车类型： 集装箱车");
                carPrice.setText("运价： " + item.getTransportPrices());
                carSize.setText("空位箱型： " + emptyToSymbol(item.getEmptyBoxType()));
                goodsName.setVisibility(View.GONE);
                // The validity period is formatted as a day only; when it is below 1, the check
                // after the switch overwrites this text.
                long time1 = item.getValidityPeriod();
                SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd");
                String sd5 = sdf4.format(new Date(time1));
                carDate.setText("有效期： " + sd5);
                break;
            case 2:
                carType.setText("车类型： 散货车");
                carPrice.setText("运价： " + item.getTransportPrices());
                carSize.setText("车型： " + emptyToSymbol(item.getCarModel()));
                goodsName.setVisibility(View.VISIBLE);
                goodsName.setText("货物名称： " + emptyToSymbol(item.getCargoType()));
                long time2 = item.getValidityPeriod();
                SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");
                String sd6 = sdf5.format(new Date(time2));
                carDate.setText("有效期： " + sd6);
                break;
            default:
                break;
        }

        // No validity period set: show the label without a date
        if (item.getValidityPeriod() < 1) {
            carDate.setText("有效期： ");
        }

    }

    /**
     * Turns null or empty into a single dash "-", unlike the "--" used by the other adapters. For
     * example, a null box type shows "空位箱型： -".
     */
    private String emptyToSymbol(String data) {
        if (data == null || data.isEmpty()) {
            return "-";
        } else {
            return data;
        }
    }
}
