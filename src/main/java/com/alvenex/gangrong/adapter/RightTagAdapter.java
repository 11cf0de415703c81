/*
 * Feeds a FlowLayout tag list from a list of child items, inflating one TextView per item that
 * shows its name on a fill colour from resources. The TagAdapter base calls onSelected and
 * unSelected: selecting repaints that tag with the app theme colour and white text, and
 * unselecting swaps in a drawable resource and the content text colour.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.PortListBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RightTagAdapter extends TagAdapter {
    private static final String TAG = RightTagAdapter.class.getSimpleName();
    private Context mContext;
    private List<PortListBean.DataBean.ListBean.ChildrenBean> list;

    public RightTagAdapter(Context context, List<PortListBean.DataBean.ListBean.ChildrenBean> datas) {
        super(datas);
        mContext = context;
        this.list = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the layout asks for no views.
        return list == null ? 0 : list.size();
    }

    @Override
    public PortListBean.DataBean.ListBean.ChildrenBean getItem(int position) {
        if (list == null) {
            return null;
        }

        // An out-of-range position is logged and yields null instead of throwing.
        if (list.size() <= position) {
            Logger.e(TAG, "RightTagAdapter===tabLayou数据有误!程序问题 ");
            return null;
        }

        return list.get(position);
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_tv, parent, false);
        // mutate() gives this tag its own drawable state, so setting its colour does not recolour
        // other tags inflated from the same background. The cast needs the layout's background to
        // be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
        drawable.setColor(mContext.getResources().getColor(R.color.boxtrajectoryselectactivity_txt_bg));
        tv.setText(list.get(position).getName());
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        int parseColor = Color.parseColor(Constant.APP_THEME_COLOR);
        drawable.setColor(parseColor);
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Setting a fresh resource replaces the drawable that onSelected recoloured, so no theme
        // colour carries over.
        view.setBackgroundResource(R.drawable.bg_txt_circle_solid_f5f5f5);
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.content_color));
    }

}
