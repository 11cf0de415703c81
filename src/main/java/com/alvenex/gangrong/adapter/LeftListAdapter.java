/*
 * Supplies a list with exactly one row, which shows the name of the last PortListBean entry in the
 * list. getCount returns 1 whatever the list holds. getView styles that row as selected or not by
 * comparing its position with mIndex, and reuses recycled rows through the ViewHolder in the view
 * tag.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.PortListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class LeftListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PortListBean.DataBean.ListBean> mData;
    /**
     * Highlighted position. With a single row only 0 can match, and the field starts at 0.
     */
    private int mIndex;

    public void setIndex(int index) {
        mIndex = index;
    }

    public LeftListAdapter(Context context) {
        this.mContext = context;
    }

    public LeftListAdapter(Context context, List<PortListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public int getCount() {
        // The count does not depend on mData, so one row is requested even when the list is null
        // or empty.
        return 1;
    }

    @Override
    public PortListBean.DataBean.ListBean getItem(int position) {
        // Indexes mData by position, so for the single row at 0 it returns the first entry, while
        // getView shows the name of the last one.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Needs mData to be non-null and non-empty, because the name is read from index size - 1. With
     * three entries the row shows entry 2 whatever the position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_port_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Repainted on every call because a recycled row may keep the other state. The
        // non-selected branch below then overrides the text color.
        holder.item_type_line.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        holder.item_port_type_name.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));

        if (mIndex == position) {
            holder.item_port_type_name.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.item_type_line.setVisibility(View.VISIBLE);
        } else {
            holder.item_type_line.setVisibility(View.GONE);
            holder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
            holder.item_port_type_name.setTextColor(mContext.getResources().getColor(R.color.content_color));
        }

        // The single row shows the last entry of the list
        String name = mData.get(mData.size() - 1).getName();
        holder.item_port_type_name.setText(name);
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public View item_type_line;
        public TextView item_port_type_name;
        public RelativeLayout item_layout;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.item_type_line = rootView.findViewById(R.id.item_type_line);
            this.item_port_type_name = (TextView) rootView.findViewById(R.id.item_port_type_name);
            this.item_layout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
        }
    }
}
