/*
 * Shows one truck-company name per row for a list of truck records, with "--" in place of a null
 * or empty name.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.TruckListBean;

import java.util.List;

public class CityAssignSearchTopAdapter extends BaseQuickAdapter<TruckListBean.ContentBean, BaseViewHolder> {
    private TextView truckCompany;

    public CityAssignSearchTopAdapter(int layoutResId, List<TruckListBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckListBean.ContentBean item) {
        // The field is rebound on every call, so it only ever refers to the text view of the row
        // bound last.
        truckCompany = helper.getView(R.id.truckCompany);
        String mbname = item.getMBNAME();
        truckCompany.setText(TextUtils.isEmpty(mbname) ? "--" : mbname);
    }
}
