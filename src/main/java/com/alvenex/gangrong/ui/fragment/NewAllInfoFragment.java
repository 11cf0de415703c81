/*
 * Shows a list of ComprehensiveBean entries fetched through a BasePresenter, with pull-to-refresh,
 * load-more and a tap-to-dial action on each row. Each request goes from requestServiceData to
 * getAllSupplyData with this fragment as the BackDataTool callback, so results come back through
 * onSuccess or onFail. Those callbacks fill mData, build the adapter on the first data, and switch
 * between the list and the empty view. pageCurrent and mTotalNum are shared between the refresh
 * listeners and onSuccess; they decide which animation to end and whether load-more stays enabled.
 * Data is requested again on every onResume.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ComprehensiveAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.ComprehensiveBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewAllInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, BackDataTool, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView recyclerView;
    RelativeLayout emptyPart;
    SmartRefreshLayout refreshLayout;
    private ComprehensiveAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the same list object
     * stays with the adapter for the fragment's life.
     */
    private List<ComprehensiveBean.content> mData = new ArrayList<>();
    private BasePresenter mPresenter;
    private static final int initPage = 1;
    /**
     * Page counter: pull-to-refresh resets it to initPage and each load-more raises it by one;
     * onSuccess reads it to tell a first page from a later one.
     */
    private int pageCurrent = initPage;
    /**
     * Total item count that mData is compared against to decide whether more pages exist; while
     * mData holds at least this many items, load-more is ended at once or disabled.
     */
    private int mTotalNum = 0;
    /**
     * Latest parsed response; onItemChildClick reads rows from it by adapter position.
     */
    private ComprehensiveBean bean;

    /**
     * Public no-argument constructor, needed so the framework can recreate the fragment.
     */
    public NewAllInfoFragment(){

    }


    @Override
    protected void initView() {
        // initEvent uses refreshLayout, so it relies on these lookups in the inflated root having
        // run first.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart=view.findViewById(R.id.empty_part);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find_goods_info_layout;
    }

    @Override
    protected void initEvent() {
        refreshLayout.setEnabled(true);//设置可刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the list already holds mTotalNum or more items, no request is sent and the
                // animation is simply ended; otherwise the next page is requested.
                if (mData.size()>=mTotalNum) {
                    refreshLayout.finishLoadmore();
                }else{
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, with a progress indicator
        // that onSuccess, onFail or the IOException path hides.
        showDefualtProgress();
        requestServiceData();
    }

    private void requestServiceData() {
        // The presenter is created on the first request and reused for later ones.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        try {
            // The response arrives later in onSuccess or onFail; an IOException thrown here ends
            // the progress indicator and both animations, and its message is shown only when
            // non-empty.
            mPresenter.getAllSupplyData("", this);
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            if (!TextUtils.isEmpty(e.getMessage())) {
                showToast(e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null or empty result only hides the progress indicator and ends both animations; list
        // and empty view keep their state.
        if (result != null && result.length() > 0) {
            Logger.e("result=>", result);
            bean = Constant.getPerson(result, ComprehensiveBean.class);
            List<ComprehensiveBean.content> content = bean.getContent();
            if (content != null && content.size() > 0) {
                // Each non-empty response replaces the list rather than appending to it.
                mData.clear();
                mData.addAll(content);

                // Adapter and RecyclerView setup happen once, on the first non-empty response;
                // later responses only refresh through notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new ComprehensiveAdapter(R.layout.comprehensive_item_layout, mData, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setNestedScrollingEnabled(false);
                    adapter.openLoadAnimation();
                    adapter.setOnItemChildClickListener(this);
                    recyclerView.setAdapter(adapter);

                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyPart.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                adapter.notifyDataSetChanged();
                // On the first page the refresh animation ends; on any later page the load-more
                // animation ends and the soft keyboard is hidden.
                if (pageCurrent==initPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    hideSoftKeyboard();
                }

                // Load-more stays on only while fewer than mTotalNum items are shown: 10 of 25
                // keeps it enabled, 25 of 25 turns it off.
                if(mData.size()>=mTotalNum) {
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
            } else {
                // A response with no content swaps the list for the empty view.
                recyclerView.setVisibility(View.GONE);
                emptyPart.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }


    }


    @Override
    public void onFail(int errorCode, String errorMsg) {
        Logger.e("BaseFragment", errorMsg);
        hideProgress();
        refreshLayout.finishRefresh();
        // Any failure shows the empty view in place of the list, whatever was loaded before.
        emptyPart.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        checkTokenInvalid(errorCode);

        // A toast appears only when there is a message to show.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showToast(errorMsg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.comprehensive_phone:
                // The position indexes the content of the latest bean, which holds the same rows
                // as mData.
                phoneCallDialog(bean.getContent().get(position).getMobile());
                break;
        }
    }


    /**
     * Asks for confirmation before opening the dialer with the number; cancel only dismisses the
     * dialog.
     */
    private void phoneCallDialog(final String phoneNumber) {

        final CheckDialog checkDialog = new CheckDialog(getActivity());
        checkDialog.setMessage(phoneNumber);
        checkDialog.setMessage2("是否拨打该电话号码?");
        checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and places no call by
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);//直接进入拨号界面
                Uri data = Uri.parse("tel:" + phoneNumber);//传递号码
                intent.setData(data);
                startActivity(intent);
            }
        });
        checkDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.show();
    }

}
