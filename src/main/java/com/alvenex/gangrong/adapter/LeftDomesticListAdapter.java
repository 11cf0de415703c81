/*
 * Supplies a list of port names from PortListBean entries and highlights the row whose position
 * equals mIndex. getView reuses a recycled row through the ViewHolder kept in its tag. It then
 * repaints every color and the indicator line for the current selection state before setting the
 * name.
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

public class LeftDomesticListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PortListBean.DataBean.ListBean> mData;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setIndex is called.
     */
    private int mIndex;

    /**
     * Only stores the index. Rows change their look the next time the list calls getView, for
     * example after notifyDataSetChanged.
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    public LeftDomesticListAdapter(Context context, List<PortListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for one.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public PortListBean.DataBean.ListBean getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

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

        // Color.parseColor throws IllegalArgumentException if APP_THEME_COLOR is not a valid color
        // string. Every state is set on each call because a recycled row may still carry the other
        // state.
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

        String name = mData.get(position).getName();
        holder.item_port_type_name.setText(name);
        return convertView;
    }

    /**
     * Holds the three child views, found once per inflated row, so that recycled rows skip
     * findViewById.
     */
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
