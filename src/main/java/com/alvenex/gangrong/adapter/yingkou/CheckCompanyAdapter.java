/*
 * Binds a list of strings to list rows. Each row's text view shows its string in the app theme
 * colour. Taps on the row's item view go to the adapter's child-click listener, so the hosting
 * screen decides what a tap does.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class CheckCompanyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mData;

    public CheckCompanyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // 初始化各个控件
        TextView tv=helper.getView(R.id.itemTv);
        helper.addOnClickListener(R.id.item);
        tv.setText(item);
        tv.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }
}
