/*
 * Binds one goods-listing row per FindGoodsMsgBean.ContentBean, writing route, contact, posting
 * time, remarks and car-type details straight into text views of the row layout. BaseQuickAdapter
 * calls convert for each bound row. Convert looks up the views through the holder, registers the
 * contact text and the whole row as child-click targets, then fills in the text. Timestamps are
 * read as epoch milliseconds and formatted in the device's default time zone.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.FindGoodsMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemFindGoodsAdapter extends BaseQuickAdapter<FindGoodsMsgBean.ContentBean, BaseViewHolder> {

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
    private TextView carType;
    private TextView boxSize;
    private TextView goodsData;
    private TextView goodsPrice;
    private TextView goodsName;
    private LinearLayout itemView;

    public ItemFindGoodsAdapter(int layoutResId, List<FindGoodsMsgBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindGoodsMsgBean.ContentBean item) {
        recyclerView = helper.getView(R.id.recyclerView_list_item_content);
        mOrderNoKey = helper.getView(R.id.order_no_key);
        mTvStartPort = helper.getView(R.id.tvStartPort);
        mOrderNoLl = helper.getView(R.id.order_no_ll);
        mTvType = helper.getView(R.id.tvType);
        mTvEndPort = helper.getView(R.id.tvEndPort);
        mTvReleaseTime = helper.getView(R.id.tvReleaseTime);
        mTvRemarks = helper.getView(R.id.tv_remarks);
        contact = helper.getView(R.id.contact_text);
        noteView = helper.getView(R.id.note_view);

        carType = helper.getView(R.id.find_goods_car_type);
        boxSize = helper.getView(R.id.find_goods_box_size);
        goodsData = helper.getView(R.id.find_goods_goods_date);
        goodsPrice = helper.getView(R.id.find_goods_goods_price);
        goodsName = helper.getView(R.id.find_goods_goods_name);
        itemView = helper.getView(R.id.find_goods_item_view);

        // Registering these ids makes taps on the contact line and on the whole item reach the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.contact_text);
        helper.addOnClickListener(R.id.find_goods_item_view);

        mTvStartPort.setText(item.getStartPlace());
        mTvEndPort.setText(item.getEndPlace());
        contact.setText(item.getContactPerson()+"    "+item.getContactPhone());
        // createTim is epoch milliseconds; for example, 0 formats as 1970-01-01 00:00 when the
        // default zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long createTim = item.getCreateTim();
        String getTime = sdf.format(new Date(createTim));
        mTvReleaseTime.setText(getTime);
        // Visibility is set in both branches because rows are recycled, and a row without remarks
        // would otherwise keep a note view shown for an earlier item.
        if (item.getRemarks() != null && !item.getRemarks().isEmpty()) {
            noteView.setVisibility(View.VISIBLE);
            mTvRemarks.setText(item.getRemarks());
        } else {
            noteView.setVisibility(View.GONE);
        }
        long validityPeriod = item.getValidityPeriod();

        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd");
        String timeTwo = dataformat.format(new Date(validityPeriod));
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Car types 1 and 2 fill the same labels, except that only type 1 shows a box type; any
        // other value matches no case and leaves these views unwritten.
        switch (item.getCarType()) {
            case 1:
                carType.setText("车类型： "+"集装箱车");
                boxSize.setVisibility(View.VISIBLE);
                // emptyToSymbol turns a missing box type or cargo name into "-", so the label is
                // never followed by blank text.
                boxSize.setText("箱型： "+emptyToSymbol(item.getBoxType()));
                goodsData.setText("有效期： "+timeTwo);
                goodsPrice.setText("运价： "+item.getTransportPrices());
                goodsName.setText("货物名称： "+emptyToSymbol(item.getCargoName()));
                break;
            case 2:
                carType.setText("车类型： "+"散货车");
                // The box size is hidden here and shown again in case 1, so a recycled row always
                // gets the visibility that fits its own car type.
                boxSize.setVisibility(View.GONE);
                goodsData.setText("有效期： "+timeTwo);
                goodsPrice.setText("运价： "+item.getTransportPrices());
                goodsName.setText("货物名称： "+emptyToSymbol(item.getCargoName()));
                break;
        }
        // This runs after the switch and overrides its date text, so a validity period of 0 or
        // below shows an empty label instead of a date near 1970-01-01.
        if (item.getValidityPeriod() < 1) {
            goodsData.setText("有效期： ");
        }

    }

    private String emptyToSymbol(String data) {
        if (data == null || data.isEmpty()) {
            return "-";
        }
        return data;
    }
}
