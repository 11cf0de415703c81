/*
 * Shows a history of published vehicle-availability posts. Each row gets its route, contact,
 * release time and an optional remarks block, plus a two-column grid of label/value pairs whose
 * contents depend on the vehicle type. The grid is a nested RecyclerView that is given a fresh
 * layout manager and ItemListItemContentAdapter on every bind. Taps on edit, delete and the
 * contact text go to the adapter's child-click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.FindCarsMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemCarsInfoHistoryAdapter extends BaseQuickAdapter<FindCarsMsgBean.ContentBean, BaseViewHolder> {
    /**
     * These are public but reassigned on each bind, so outside convert they hold the views of
     * whichever row was bound last.
     */
    public TextView tvReleaseTime, tvType, tvRemarks, tvEndPort, btnDelete, tvStartPort, btnEdit;
    private TextView contact;
    public RecyclerView recyclerView;
    public View rootView;
    private List<FindCarsMsgBean.ContentBean> data;
    private LinearLayout noteView;

    public ItemCarsInfoHistoryAdapter(int layoutResId, List<FindCarsMsgBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindCarsMsgBean.ContentBean item) {
        tvStartPort = helper.getView(R.id.tvStartPort);
        tvType = helper.getView(R.id.tvType);
        tvEndPort = helper.getView(R.id.tvEndPort);
        tvReleaseTime = helper.getView(R.id.tvReleaseTime);
        recyclerView = helper.getView(R.id.recyclerView_list_item_content);
        tvRemarks = helper.getView(R.id.tvRemarks);
        btnEdit = helper.getView(R.id.btnEdit);
        btnDelete = helper.getView(R.id.btnDelete);
        contact = helper.getView(R.id.contact_text);
        noteView = helper.getView(R.id.note_view);

        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.btnEdit);
        helper.addOnClickListener(R.id.contact_text);
        tvStartPort.setText(item.getStartPlace());
        tvEndPort.setText(item.getEndPlace());
        // The remarks block is hidden for null or empty remarks. It is shown explicitly otherwise,
        // because a recycled row may have had it hidden.
        if (item.getRemarks() != null && !item.getRemarks().isEmpty()) {
            noteView.setVisibility(View.VISIBLE);
            tvRemarks.setText(item.getRemarks());
        } else {
            noteView.setVisibility(View.GONE);
        }
        // Both parts are concatenated without a fallback, so a missing person or phone prints as
        // "null".
        contact.setText(item.getContactPerson() + "    " + item.getContactPhone());
        long releaseTimeStamp = item.getCreateTim();
        // SimpleDateFormat uses the device's default locale and time zone, so the same timestamp
        // can show a different hour on devices in other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // createTim is taken as epoch milliseconds.
        Date releaseTime = new Date(releaseTimeStamp);
        //该时间是目前显示时间
        String dateString = sdf.format(releaseTime);
        tvReleaseTime.setText(dateString);
        // A LinkedHashMap keeps insertion order, so the grid lists entries in the order they are
        // put below.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        int carType = item.getCarType();
        // Type 1 (container truck) adds four entries and type 2 (bulk truck) adds five. Any other
        // type leaves the map empty, so the grid shows nothing.
        switch (carType) {
            case 1:
                map.put("车类型", "集装箱车");
                map.put("运价", String.valueOf(item.getTransportPrices()));
                map.put("空位箱型", item.getEmptyBoxType());
                // validityPeriod is read as epoch milliseconds and cut to the calendar day in the
                // device's time zone.
                long validityPeriod = item.getValidityPeriod();
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date validityDate = new Date(validityPeriod);
                //该时间是目前显示时间
                String dateTimeInfo = dayFormat.format(validityDate);
                map.put("有效期", dateTimeInfo);
                break;
            case 2:
                map.put("车类型", "散货车");
                map.put("运价", String.valueOf(item.getTransportPrices()));
                map.put("车型", item.getCarModel());
                map.put("货物名称", item.getCargoType());
                long validityPeriodInfo = item.getValidityPeriod();
                SimpleDateFormat dayFormatInfo = new SimpleDateFormat("yyyy-MM-dd");
                Date validityDateInfo = new Date(validityPeriodInfo);
                //该时间是目前显示时间
                String dateTimeInfo2Str = dayFormatInfo.format(validityDateInfo);
                map.put("有效期", dateTimeInfo2Str);
                break;
        }
        // A span count of 2 puts the pairs in two columns. The new layout manager and adapter
        // replace any left on a recycled row's RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(tvStartPort.getContext(), 2);
        recyclerView.setLayoutManager(manager);
        ItemListItemContentAdapter adapter = new ItemListItemContentAdapter(map);
        recyclerView.setAdapter(adapter);
    }
}
