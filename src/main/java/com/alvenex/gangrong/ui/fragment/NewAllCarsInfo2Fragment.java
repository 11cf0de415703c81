/*
 * Lists vehicle-search results for the second tab inside NewFindPublish2Activity. initView copies
 * the search conditions from the host activity's bundle, and initData creates the
 * AllCarsInfoPresenterImpl and wires pull-to-refresh. onResume and every refresh send the same
 * request with page type "2". Replies come back through onSendSuccess(String), which refills the
 * shared mData list and builds the adapter the first time, or through onSendFail, which shows the
 * empty view.
 */
package com.alvenex.gangrong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemFindCarsInfoAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.presenter.impl.AllCarsInfoPresenterImpl;
import com.alvenex.gangrong.ui.activity.NewFindPublish2Activity;
import com.alvenex.gangrong.ui.view.AllCarsInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车 第2页
 */
public class NewAllCarsInfo2Fragment extends BaseFragment implements AllCarsInfoView, BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout; // 下拉刷新控件

    /**
     * Both values are sent unchanged with every request; count is the page size, and each reply
     * replaces the whole list instead of adding a page.
     */
    private String callback = "source";
    private String count = "50";//分页条数
    /**
     * These stay null if the activity or its bundle is missing, and become "" for keys the bundle
     * lacks.
     */
    private String startTime, endTime, startPortTv, endPortTv, hydm;  //请求条件
    private AllCarsInfoPresenterImpl mInfoPresenter;
    private List<FindCarsMsgBean.ContentBean> mData = new ArrayList<>();
    private ItemFindCarsInfoAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find_cars_info2_layout;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.listview);
        emptyPart = view.findViewById(R.id.empty_part);
        messgeRefreshLayout = view.findViewById(R.id.refresh_layout);

        if (getActivity() != null) {
            // The cast assumes the host is NewFindPublish2Activity; any other host throws
            // ClassCastException.
            Bundle mBundle = ((NewFindPublish2Activity) getActivity()).bundle;//跟在发布车位一个地方取出数据
            if (mBundle != null) {
                startTime = mBundle.getString("startTime", "");
                endTime = mBundle.getString("endTime", "");
                startPortTv = mBundle.getString("startPortTv", "");
                endPortTv = mBundle.getString("endPortTv", "");
                hydm = mBundle.getString("hydm", "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mInfoPresenter must already exist from initData; every resume hides the empty view and
        // sends the same query again.
        messgeRefreshLayout.autoRefresh();
        emptyPart.setVisibility(View.GONE);
        mInfoPresenter.requestFindCarFindGoods(callback, count, mContext, userEntry.getToken(), "2",
                startTime, endTime, startPortTv, endPortTv, hydm);
    }

    @Override
    public void onSendSuccess(FindCarsMsgBean mBean) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The refresh listener sends the same request as onResume, hiding the empty view first
        // when it exists.
        mInfoPresenter = new AllCarsInfoPresenterImpl(this);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(emptyPart != null){
                    emptyPart.setVisibility(View.GONE);
                }
                mInfoPresenter.requestFindCarFindGoods(callback, count, mContext, userEntry.getToken(),
                        "2", startTime, endTime, startPortTv, endPortTv, hydm);
            }
        });
    }

    @Override
    public void onSendSuccess(String result) {
        hideProgress();
        FindCarsMsgBean messageInfo = Constant.getPerson(result, FindCarsMsgBean.class);
        List<FindCarsMsgBean.ContentBean> messlist = messageInfo.getContent();//然后在获取model里面的信息集合内容
        // mData is emptied before either branch, and the adapter holds this same list, so an empty
        // reply also clears the rows on screen after notifyDataSetChanged.
        mData.clear();
        if (messlist != null && messlist.size() > 0) {
            mData.clear();
            // The adapter is built only once and wraps mData itself, so later replies just refill
            // mData and notify.
            if(adapter == null){//刚开始没有适配器
                mData.addAll(messlist);
                adapter = new ItemFindCarsInfoAdapter(R.layout.item_find_cars_info, mData);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();//默认是渐显
                adapter.setOnItemChildClickListener(this);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                mData.addAll(messlist);
                recyclerView.setVisibility(View.VISIBLE);
            }

            emptyPart.setVisibility(View.GONE);
            messgeRefreshLayout.finishRefresh();//刷新控件释放
            adapter.notifyDataSetChanged();
        } else {//页面上是否显示缺省的单车图标
            emptyPart.setVisibility(View.VISIBLE);
            messgeRefreshLayout.finishRefresh();//刷新控件释放
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(mContext,"暂无运输信息，请稍后再试");
        }
    }

    @Override
    public void onSendFail(int errorCode,String msg) {
        Logger.e("BaseFragment", msg);
        hideProgress();
        if(messgeRefreshLayout != null){
            messgeRefreshLayout.finishRefresh();//刷新控件释放
        }
        if(emptyPart != null){
            emptyPart.setVisibility(View.VISIBLE);
        }
        if(recyclerView != null){
            recyclerView.setVisibility(View.GONE);
        }
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(msg)) return;
        showToast(msg);
    }

    /**
     * 列表子项条目点击事件监听
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on the delete and edit buttons only show a short toast.
        switch (view.getId()) {
            case R.id.btnDelete:{
                ToastUtil.show(getContext(), "作废");
            } break;
            case R.id.btnEdit:{
                ToastUtil.show(getContext(), "编辑");
            } break;
            default:break;
        }
    }
}
