/*
 * Binds one row per posted goods listing in a history list, and registers the edit, obsolete and
 * contact controls as child-click targets. Convert fills route, contact, posting time and remarks
 * into the row. It then builds an ordered key/value map of car-type details and hands it to a new
 * ItemListItemContentAdapter on a nested two-column grid. Timestamps are epoch milliseconds
 * formatted in the default time zone.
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
import com.alvenex.gangrong.bean.FindGoodsMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemGoodsHistoryAdapter extends BaseQuickAdapter<FindGoodsMsgBean.ContentBean, BaseViewHolder> {

    /**
     * Each of these fields is overwritten on every convert call, so it refers only to views of the
     * row bound last.
     */
    private RecyclerView recyclerView;
    private TextView mOrderNoKey;
    private TextView mTvStartPort;
    private LinearLayout mOrderNoLl;
    private TextView mTvType;
    private TextView mTvEndPort;
    private TextView mTvReleaseTime;
    private TextView mTvRemarks;
    private TextView contact;
    private LinearLayout noteView;
    private TextView edit;
    private TextView delete;
    public ItemGoodsHistoryAdapter(int layoutResId, List<FindGoodsMsgBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FindGoodsMsgBean.ContentBean item) {
        recyclerView = helper.getView(R.id.recyclerView_list_item_content);
        edit = helper.getView(R.id.tv_edit);
        delete = helper.getView(R.id.tv_obsolete);
        mOrderNoKey = helper.getView(R.id.order_no_key);
        mTvStartPort = helper.getView(R.id.tvStartPort);
        mOrderNoLl = helper.getView(R.id.order_no_ll);
        mTvType = helper.getView(R.id.tvType);
        mTvEndPort = helper.getView(R.id.tvEndPort);
        mTvReleaseTime = helper.getView(R.id.tvReleaseTime);
        mTvRemarks = helper.getView(R.id.tvRemarks);
        contact= helper.getView(R.id.contact_text);
        noteView=helper.getView(R.id.note_view);
        //注册需要点击的item
        helper.addOnClickListener(R.id.tv_obsolete);
        helper.addOnClickListener(R.id.tv_edit);
        mTvStartPort.setText(item.getStartPlace());
        mTvEndPort.setText(item.getEndPlace());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long createTim = item.getCreateTim();
        String getTime = sdf.format(new Date(createTim));
        mTvReleaseTime.setText(getTime);
        contact.setText(item.getContactPerson()+"    "+item.getContactPhone());
        helper.addOnClickListener(R.id.contact_text);


        // Visibility is set in both branches because recycled rows would otherwise keep an earlier
        // item's note view.
        if (item.getRemarks()!=null&&!item.getRemarks().isEmpty()){
            noteView.setVisibility(View.VISIBLE);
            mTvRemarks.setText(item.getRemarks());
        }else {
            noteView.setVisibility(View.GONE);
        }
        long validityPeriod = item.getValidityPeriod();

        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd");
        String timeTwo = dataformat.format(new Date(validityPeriod));
        // LinkedHashMap keeps insertion order, and that order becomes the order of cells in the
        // nested grid.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Type 2 lists the car model where type 1 lists the box type; any other car type leaves
        // the map empty, and the nested grid then shows no cells.
        switch (item.getCarType()){
            case 1:
                map.put("车类型","集装箱车");
                // If the price is a float or double, zero becomes "0.0", and the nested adapter
                // shows that as a blank value.
                map.put("运价",String.valueOf(item.getTransportPrices()));
                map.put("箱型",item.getBoxType());
                map.put("货物名称",item.getCargoName());
                map.put("有效期",timeTwo);

                break;
            case 2:
                map.put("车类型","散货车");
                map.put("运价",String.valueOf(item.getTransportPrices()));
                map.put("车型",item.getCarModel());
                map.put("货物名称",item.getCargoName());
                map.put("有效期",timeTwo);
                break;
        }
        // Two spans put two key/value cells on each grid row, so the five entries of either car
        // type fill three rows, the last holding only the validity date.
        GridLayoutManager layoutManager = new GridLayoutManager(mTvStartPort.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // row showed before.
        ItemListItemContentAdapter itemListItemContentAdapter = new ItemListItemContentAdapter(map);

        recyclerView.setAdapter(itemListItemContentAdapter);
    }
}
