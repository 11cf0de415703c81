/*
 * Shows port entries in a left list and, as tags on the right, the children of the selected entry.
 * The entries come from the constructor. initData selects the last entry and copies its children
 * into childrenData, the list that RightTagAdapter wraps. Clicking a left row refills that same
 * list and asks the tag adapter to redraw, while clicking a tag only shows an in-development
 * dialog.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.LeftListAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.PortListBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.widget.ToastStyleDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AbroadPortsFragment extends BaseFragment implements AdapterView.OnItemClickListener, TagFlowLayout.OnTagClickListener{
    private static final String TAG = "AbroadPortsFragment";
    private ListView leftListview;
    private TagFlowLayout fl;
    private LeftListAdapter leftListAdapter;
    private RightTagAdapter rightTagAdapter;

    /**
     * Position of the selected left entry; it is 0 until initData picks the last entry, for
     * example 2 when there are three entries.
     */
    private int mIndex = 0;

    /**
     * RightTagAdapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned, for tag updates to appear.
     */
    private List<PortListBean.DataBean.ListBean.ChildrenBean> childrenData = new ArrayList<>();
    private String loading;
    private TextView emptyText;

    /**
     * With this constructor mdata stays null; initData replaces it with an empty list and both
     * sides stay empty.
     */
    public AbroadPortsFragment() {
    }

    //拿到左侧的数据
    private List<PortListBean.DataBean.ListBean> mdata;
    public AbroadPortsFragment(List<PortListBean.DataBean.ListBean> portRuleByShipData) {
        mdata = portRuleByShipData;
    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.foreign_port_layout;
    }

    @Override
    protected void initView() {
        leftListview = (ListView)view.findViewById(R.id.left_listview);
        fl = (TagFlowLayout)view.findViewById(R.id.fl);
        emptyText = (TextView)view.findViewById(R.id.empty_text);
    }

    @Override
    protected void initData() {
        loading = mContext.getResources().getString(R.string.loading);
        //用来显示右侧Tag数据
        if (mdata == null) {
            mdata = new ArrayList<>();
        }
        // With no entries there are no children to copy, so mIndex stays 0 and childrenData stays
        // empty.
        if (mdata.isEmpty()) {
            return;
        }
        mIndex = mdata.size() - 1;
        PortListBean.DataBean.ListBean listBean = mdata.get(mIndex);
        childrenData.addAll(listBean.getChildren());

    }

    @Override
    protected void initEvent() {
        /**
         * 1.左侧listview
         */
        leftListAdapter = new LeftListAdapter(mActivity,mdata);
        leftListview.setAdapter(leftListAdapter);
        // This highlights the left row whose children the tags show.
        leftListAdapter.setIndex(mIndex);

        /**
         * 2.右侧flowlayout
         */
        //流式布局是否可用
        fl.setEnabled(true);
        //可被选中的最大个数
        fl.setMaxSelectCount(1);

        rightTagAdapter = new RightTagAdapter(mActivity,childrenData);
        fl.setAdapter(rightTagAdapter);

        /**
         * 3.事件绑定
         */
        //左侧点击事件
        leftListview.setOnItemClickListener(this);
        //右侧标签点击事件
        fl.setOnTagClickListener(this);
    }

    /**
     * 左侧点击事件-onItemClick
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Left clicks switch the tag area to the clicked entry's children.
        showLogger(TAG,"onItemClick");
        mIndex = i;
        leftListAdapter.setIndex(i);
        // invalidateViews redraws the visible rows so the highlight moves to the clicked row.
        leftListview.invalidateViews();
        childrenData.clear();
        childrenData.addAll(mdata.get(i).getChildren());
        // notifyDataChanged makes the flow layout rebuild its tag views from the refilled
        // childrenData.
        rightTagAdapter.notifyDataChanged();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        //提示正在开发中，子类无法跳转,这里做特殊处理
        new ToastStyleDialog(mActivity,"正在开发中,敬请期待..").show();
        // Every tag shows the same dialog, whatever its position.
        return false;
    }

    /**
     * Adapts childrenData for the tag layout; getItem returns null for a null list and also for an
     * index past the end, showing a debug toast in the second case.
     */
    class RightTagAdapter extends TagAdapter {
        private Context mContext;
        private List<PortListBean.DataBean.ListBean.ChildrenBean> list;
        public RightTagAdapter(Context context, List<PortListBean.DataBean.ListBean.ChildrenBean> datas) {
            super(datas);
            mContext = context;
            this.list =datas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero tags.
            return list == null ? 0 : list.size();
        }

        @Override
        public PortListBean.DataBean.ListBean.ChildrenBean getItem(int position) {
            if (list == null) {
                return null;
            }
            if (list.size() <= position) {
                showDebugToast("RightTagAdapter===tabLayou数据有误!程序问题");
                return null;
            }
            return list.get(position);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView mTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_tv, parent, false);
            // mutate() gives this view its own drawable state, so recolouring it leaves other tags
            // inflated from the same background unchanged.
            GradientDrawable gd = (GradientDrawable) mTextView.getBackground().mutate();
            gd.setColor(getResources().getColor(R.color.boxtrajectoryselectactivity_txt_bg));
            mTextView.setText(list.get(position).getName());
            return mTextView;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            GradientDrawable gd = (GradientDrawable) view.getBackground().mutate();
            // A selected tag gets the app theme colour with white text.
            gd.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
            ((TextView)view).setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            // Unselecting sets a fresh background resource instead of recolouring, which also
            // drops the theme colour set in onSelected.
            view.setBackgroundResource(R.drawable.bg_txt_circle_solid_f5f5f5);
            ((TextView)view).setTextColor(getResources().getColor(R.color.content_color));
        }
    }
}
