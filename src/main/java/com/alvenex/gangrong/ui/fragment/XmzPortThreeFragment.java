/*
 * Shows one page-by-page list of port records fetched with status code "6", and lets a record go
 * through a single order-out call. Every list load goes through requestServiceData, and the reply
 * comes back to onSuccess or onFail on this fragment. pageCurrent is shared state that decides
 * whether a reply replaces the list (page 1) or appends to it. Search events, becoming visible,
 * pull-to-refresh and a successful order-out each reset pageCurrent to the first page before
 * reloading, while pull-up advances it. Order-out replies come back separately, to
 * onOperationSuccess or onOperationFail.
 */
package com.alvenex.gangrong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.XmzPortAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.XmzBackOperationBean;
import com.alvenex.gangrong.bean.XmzPortBean;
import com.alvenex.gangrong.bean.XmzSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XmzPortThreeFragment extends BaseFragment implements BackDataTool,BackOperationTool{


    /**
     * Pages are numbered from 1. Every reset goes back to this value, and onSuccess and onFail
     * compare against it to tell a fresh load from a next-page load.
     */
    private static final int initPage = 1;
    private int mPosition = 0;
    private String status;



    private int pageCurrent = initPage;
    /**
     * Total record count the server reports with the first page. Load-more stays on only while the
     * collected list is shorter than this.
     */
    private int mTotalNum = 0;
    private RecyclerView recyclerView;
    private SmartRefreshLayout messgeRefreshLayout;
    private List<XmzPortBean.data.list> data;
    private XmzPortAdapter adapter;
    private BasePresenter mPresenter;
    /**
     * Filters passed to getSearchData. truckNumber, bussnessNo and goodsUnit start null, and once
     * a search event sets them they stay in force for every later request, including refreshes and
     * page loads.
     */
    private String hydm,truckNumber,bussnessNo,goodsUnit;
    private RelativeLayout emptyPart;
    private boolean isSearch = false;
    public static XmzPortThreeFragment newInstance(String state) {
        Bundle bundle = new Bundle();
        XmzPortThreeFragment fragment = new XmzPortThreeFragment();
        bundle.putString("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to search events on the "key_name" channel for this fragment's lifecycle.
        // Each non-null event maps ship name, order number and order code onto the truck,
        // business-number and goods-unit filters. It then reloads from page 1, so onSuccess
        // replaces the list instead of appending.
        LiveEventBus
                .get("key_name", XmzSearchBean.class)
                .observe(this, new Observer<XmzSearchBean>() {
                    @Override
                    public void onChanged(XmzSearchBean s) {
                        if (s !=null){
                            truckNumber = s.getShipName();
                            bussnessNo = s.getOrderNumber();
                            goodsUnit = s.getOrderCode();
                            pageCurrent = initPage;
                            requestServiceData();
                        }
                    }
                });

    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.xmz_port_page_three_layout;
    }

    @Override
    protected void initView() {

        recyclerView = view.findViewById(R.id.listview);
        emptyPart =  view.findViewById(R.id.empty_part);
        messgeRefreshLayout =  view.findViewById(R.id.messge_refresh_layout);

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // First load runs with no filters set and starts at page 1.
        requestServiceData();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips visibility changes that arrive before initView has found the views,
        // which onSuccess would touch. After that, each time the page becomes visible the list
        // reloads from page 1.
        if (isVisibleToUser && messgeRefreshLayout!=null){
            pageCurrent = initPage;
            requestServiceData();
        }

    }

    @Override
    protected void initEvent() {
        // Pull gestures stay disabled until onSuccess or onFail enables them at its end, so nothing
        // can be refreshed or loaded before the first response arrives.
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载最新数据
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        //上拉事件
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载下一页数据
                if(data.size() >= mTotalNum){
                    messgeRefreshLayout.finishLoadmore();
                }else {
                    // The page is advanced before the request so that onSuccess appends. onFail
                    // steps it back if the request fails.
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });

    }
    /**
     * Requests page pageCurrent at 10 records per page with status "6". The presenter is made on
     * first use and then reused, and the reply arrives in onSuccess or onFail.
     */
    private void requestServiceData(){
        showDefualtProgress();
        if(mPresenter == null)
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);

        mPresenter.getSearchData(hydm,bussnessNo,"6",
                truckNumber,goodsUnit,String.valueOf(pageCurrent),"10",this);

    }

    /**
     * Sends one order-out for the given truck id. The reply arrives in onOperationSuccess or
     * onOperationFail, not in the list callbacks.
     */
    private void singleOrderOut(String truackId){
        showDefualtProgress();
        if(mPresenter == null)
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        mPresenter.singleOrderOut(truackId,this);

    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        XmzPortBean xmzPortBean = Constant.getPerson(result, XmzPortBean.class);
        // Only a non-empty list counts as data. A null bean, a null list or an empty page falls to
        // the else branch, which shows the empty view and hides the list only for the first page.
        if(xmzPortBean != null && xmzPortBean.getData().getList() != null && (xmzPortBean.getData().getList() != null)&& xmzPortBean.getData().getList().size()>0){

            // On page 1 the old items are dropped and the total is read from this reply, so
            // totalCount must parse as an integer. Later pages keep the total taken from page 1.
            if(pageCurrent == initPage){
                data.clear();
                mTotalNum = Integer.parseInt(xmzPortBean.getData().getTotalCount());
            }


            data.addAll(xmzPortBean.getData().getList());

            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up once, on the first non-empty reply. After
            // that only the data list changes, and notifyDataSetChanged redraws it.
            if(adapter == null){
                adapter = new XmzPortAdapter(R.layout.xmz_port_adapter_layout, data, mContext, 2);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                adapter.openLoadAnimation();
            }
            adapter.notifyDataSetChanged();
            // Closes whichever gesture started this load: refresh for page 1, load-more for any
            // later page.
            if(pageCurrent == initPage){
                messgeRefreshLayout.finishRefresh();
            }else{
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            // Example: with a total of 25, after page 2 the list holds 20, so load-more stays on.
            // After page 3 it holds 25, and load-more is turned off.
            if(data.size() >= mTotalNum){//到底不显示加载更多
                messgeRefreshLayout.setEnableLoadmore(false);
            }else{
                messgeRefreshLayout.setEnableLoadmore(true);
            }

            // The click listener is set again after every successful load. Only the bottom-centre
            // button, with adapter mode 2, acts: it starts an order-out for that row's truck id.
            adapter.setOnItemClickListener(new XmzPortAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int position,int type) {
                    switch (view.getId()){
                        case R.id.xmz_item_bottom_center:
                            if (type == 2){
                                singleOrderOut(data.get(position).getTruckId());
                            }

                            break;

                        default:
                            break;
                    }
                }
            });


        }else{
            // An empty or unreadable later page leaves the current list and pageCurrent as they
            // are, and only closes load-more.
            if(pageCurrent == initPage){
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                messgeRefreshLayout.finishLoadmore();
            }
        }
        messgeRefreshLayout.setEnabled(true);

    }

    @Override
    public void onFail(int code, String message) {
        hideProgress();
        ToastUtil.show(mContext,message);
        // A failed first page swaps the list for the empty view. A failed later page steps
        // pageCurrent back, so pulling up again asks for the same page: a failure on page 3 sets
        // it to 2, and the next pull requests page 3 again.
        if(pageCurrent == initPage){
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            messgeRefreshLayout.finishLoadmore();
            pageCurrent -= 1;
        }
        // Gestures are re-enabled after a failure too, as in onSuccess, so the user can pull to
        // retry.
        messgeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onOperationSuccess(String result) {
        hideProgress();
        if (result != null){
            XmzBackOperationBean xmzBackOperationBean = Constant.getPerson(result, XmzBackOperationBean.class);
            // Only code 200 counts as success, and the list is then fetched again with the current
            // filters from the first page. A null result shows no message at all.
            if (xmzBackOperationBean != null && xmzBackOperationBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE){
                ToastUtil.show(mContext,"办单成功!");
                pageCurrent = initPage;
                requestServiceData();
            }else ToastUtil.show(mContext,"办单失败!请稍后重试");
        }
    }

    /**
     * An order-out failure only logs and shows the server message, and the list is not reloaded.
     */
    @Override
    public void onOperationFail(int code, String message) {
        hideProgress();
        Logger.e("TAG",message);
        ToastUtil.show(mContext,message);
    }
}
