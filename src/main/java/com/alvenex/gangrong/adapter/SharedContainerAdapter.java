/*
 * Binds a list of SharedBoxBean entries to rows of item_shared_container_layout. Each row shows
 * the box name, a fixed "GPS" mode, the time and the address, and two icons open either a map
 * screen that gets the whole bean or a trajectory screen that gets the box name. getView reuses
 * recycled rows through a ViewHolder kept in the view tag, then calls update to fill the text and
 * setOnclickListener to point the icons at the current bean. Only the two-argument constructor
 * supplies the list, so an adapter built with the one-argument constructor reports zero rows.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.SharedBoxBean;
import com.alvenex.gangrong.ui.activity.BaiduMapActivity;
import com.alvenex.gangrong.ui.activity.BoxTrajectorySelectActivity;

import java.util.List;

/*
 * 描述： 共享箱 adapter
 */
public class SharedContainerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference as passed in, not copied; it stays null when the one-argument constructor
     * is used.
     */
    private List<SharedBoxBean> mdata;

    public SharedContainerAdapter(Context context) {
        mContext = context;
    }

    public SharedContainerAdapter(Context context, List<SharedBoxBean> data) {
        mContext = context;
        mdata = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getView for a row in that case.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public SharedBoxBean getItem(int position) {
        return mdata == null ? null : mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated with attachToRoot false because the list view attaches it itself;
        // the holder goes into the tag so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shared_container_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Indexes mdata directly; getView is reached only while getCount is above zero, so the
        // list is non-null here.
        SharedBoxBean sharedBoxBean = mdata.get(position);
        update(viewHolder, sharedBoxBean);
        // Listeners are set again on every bind, so a recycled row's icons act on the bean now
        // shown rather than on the one it showed before.
        setOnclickListener(viewHolder, sharedBoxBean);
        return convertView;
    }

    private void setOnclickListener(ViewHolder viewHolder, SharedBoxBean sharedBoxBean) {
        viewHolder.iv_loaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaiduMapActivity.class);

                // putExtra with an object value only compiles if SharedBoxBean is Serializable or
                // Parcelable; the map screen reads it under the key "bean".
                intent.putExtra("bean", sharedBoxBean);
                mContext.startActivity(intent);
            }
        });
        viewHolder.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BoxTrajectorySelectActivity.class);
                // The trajectory screen gets only the box name, under the key "boxNo".
                intent.putExtra("boxNo", sharedBoxBean.getName());
                mContext.startActivity(intent);
            }
        });
    }

    private void update(ViewHolder viewHolder, SharedBoxBean sharedBoxBean) {
        String address = sharedBoxBean.getAddress();
        viewHolder.box_no.setText(sharedBoxBean.getName());
        // The mode label is always the literal "GPS"; no field of the bean sets it.
        viewHolder.location_mode.setText("GPS");
        viewHolder.update_time.setText(sharedBoxBean.getTime());
        viewHolder.new_location.setText(address);
    }

    public static class ViewHolder {
        public TextView box_no;
        public TextView location_mode;
        public TextView update_time;
        public TextView new_location;
        public ImageView iv_loaction;
        public ImageView iv_search;

        public View rootView;

        /**
         * Finds all six child views once per inflated row so later binds reuse them.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.box_no = (TextView) rootView.findViewById(R.id.box_no);
            this.location_mode = (TextView) rootView.findViewById(R.id.location_mode);
            this.update_time = (TextView) rootView.findViewById(R.id.update_time);
            this.new_location = (TextView) rootView.findViewById(R.id.new_location);
            this.iv_loaction = (ImageView) rootView.findViewById(R.id.iv_loaction);
            this.iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        }

    }
}
