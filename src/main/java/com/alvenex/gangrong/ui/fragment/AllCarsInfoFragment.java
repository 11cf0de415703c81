/*
 * Lists car records in a pull-to-refresh RecyclerView. Each onResume calls autoRefresh, whose
 * listener asks AllCarsInfoPresenterImpl for records using the user token. The presenter replies
 * through onSendSuccess(FindCarsMsgBean) or onSendFail. Both replies end the refresh and switch
 * between the list and the empty view.
 */
package com.alvenex.gangrong.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemFindCarsInfoAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.presenter.impl.AllCarsInfoPresenterImpl;
import com.alvenex.gangrong.ui.view.AllCarsInfoView;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输信息: the transport records (type "2"), loaded like the goods tab's AllGoodsInfoFragment.
 * Item clicks do nothing.
 */
public class AllCarsInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, AllCarsInfoView {

    RecyclerView listview;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;

    private ItemFindCarsInfoAdapter adapter;
    private List<FindCarsMsgBean.ContentBean> mData = new ArrayList<>();
    private AllCarsInfoPresenterImpl allCarsInfoPresenter;
    /**
     * Passed as the first argument of every request; count "50" is the number of records asked
     * for.
     */
    private String callback = "source";
    private String count = "50";//每次请求的条数


    @Override
    protected int attachLayoutRes() {
        return R.layout.all_cars_info_layout;
    }

    @Override
    protected void initView() {
        listview = (RecyclerView)view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout)view.findViewById(R.id.empty_part);
        messgeRefreshLayout  = (SmartRefreshLayout)view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {
        allCarsInfoPresenter = new AllCarsInfoPresenterImpl(this);
        //刷新数据
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                emptyPart.setVisibility(View.GONE);
                // The empty view is hidden while loading, and the reply decides whether it shows
                // again.
                allCarsInfoPresenter.requestFindCarFindGoods(callback, count, mContext, userEntry.getToken(), "2");
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the listener set in initData, so the list reloads every time the
        // fragment resumes.
        messgeRefreshLayout.autoRefresh();//拿数据用
    }

    @Override
    public void onSendSuccess(String json) {

    }

    @Override
    public void onSendSuccess(FindCarsMsgBean bean) {
        hideProgress();
        List<FindCarsMsgBean.ContentBean> content = bean.getContent();
        // Old rows are dropped before the new content is checked, so a null or empty reply also
        // leaves mData empty.
        mData.clear();
        if (content != null && content.size() > 0) {
            mData.addAll(content);
            // The adapter is built once, on the first non-empty reply, and keeps reading mData;
            // later replies only refill mData and notify.
            if (adapter == null) {
                adapter = new ItemFindCarsInfoAdapter(R.layout.item_find_cars_info, mData);
                listview.setHasFixedSize(true);
                listview.setLayoutManager(new LinearLayoutManager(mContext));
                listview.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();
                listview.setAdapter(adapter);
            }
            listview.setVisibility(View.VISIBLE);
            emptyPart.setVisibility(View.GONE);
            messgeRefreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        } else {
            // On an empty reply an existing adapter is notified so the cleared rows disappear,
            // then the list is hidden.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSendFail(int code, String message) {
        Logger.e("AllCarsInfoFragment", message);
        hideProgress();
        messgeRefreshLayout.finishRefresh();
        emptyPart.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        // The token check runs for every failure; the toast appears only when the message is not
        // empty.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }
}
