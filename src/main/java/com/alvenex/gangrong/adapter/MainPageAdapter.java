/*
 * Feeds home-page menu entries to an AdapterView through BaseAdapter, one cell per menu item, each
 * showing a name, an image loaded with Glide and a red dot when the item has a positive red
 * number. getView reuses recycled views by storing a ViewHolder in each view's tag, so the view
 * lookups run once per inflated view, and updateUi then rewrites every shown field for the current
 * item. A null list is reported as zero items, and getItem returns null in that case.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.HomeFragmentListBean;

import java.util.List;

/**
 * 功能：首页菜单列表适配器
 */
public class MainPageAdapter extends BaseAdapter {
    private List<HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean> data;
    private Context mContext;

    public MainPageAdapter(Context context, List<HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean> list) {
        this.mContext = context;
        data = list;

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the item layout's
            // parameters without adding the view to the parent, which the AdapterView does itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_menu_list, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean x = data.get(position);
        updateUi(mViewHolder, x);
        return convertView;
    }

    private void updateUi(ViewHolder mViewHolder, HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean menuItem) {
        // An empty or null name sets the text to null, which clears any name left on a recycled
        // view.
        mViewHolder.shared_txt.setText(TextUtils.isEmpty(menuItem.getName()) ? null : menuItem.getName());
        // The same drawable is used while loading and on failure, so a reused cell shows it
        // instead of the previous item's image until the new one is loaded.
        Glide.with(mContext).load(menuItem.getImage()).placeholder(R.drawable.jizhuangxiang).error(R.drawable.jizhuangxiang).into(mViewHolder.shared_container_img);
        //显示红点
        if (menuItem.getRedNumber() > 0) {
            // Both branches set visibility because views are recycled; a red number of 3 shows the
            // dot, while 0 or a negative count hides it, and GONE also frees its space.
            mViewHolder.redPoint.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.redPoint.setVisibility(View.GONE);
        }
    }


    public static class ViewHolder {
        private TextView shared_txt;
        private ImageView shared_container_img;
        private TextView redPoint;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.shared_container_img = (ImageView) rootView.findViewById(R.id.shared_container_img);
            this.shared_txt = (TextView) rootView.findViewById(R.id.shared_txt);
            this.redPoint = (TextView) rootView.findViewById(R.id.main_item_red_point);
        }
    }

}
