package com.alvenex.gangrong.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.ui.view.CustomListView;

/**
 * Binds the list, empty view and refresh layout only. No data is loaded, and item clicks do
 * nothing.
 */
public class AllCarsInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    CustomListView listview;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;


    @Override
    protected int attachLayoutRes() {
        return R.layout.all_cars_info_layout;
    }

    @Override
    protected void initView() {
        listview = (CustomListView)view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout)view.findViewById(R.id.empty_part);
        messgeRefreshLayout  = (SmartRefreshLayout)view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
