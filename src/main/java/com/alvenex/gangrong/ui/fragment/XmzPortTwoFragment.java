/*
 * Shows a page-by-page list of port records fetched with status code "5". An item's action button
 * opens the invoice screen for that record's business number. Loads go through requestServiceData
 * and come back to onSuccess or onFail, and pageCurrent decides whether a reply replaces the list
 * (page 1) or appends to it. Search events, becoming visible, pull-to-refresh and returning from
 * the invoice screen reset to page 1 before reloading, while pull-up advances the page. The
 * reloadOnResume flag links the item click to onResume, so the list is fetched once more after the
 * invoice screen closes.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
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
import com.alvenex.gangrong.bean.XmzPortBean;
import com.alvenex.gangrong.bean.XmzSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.XmzInvoiceActivity;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XmzPortTwoFragment extends BaseFragment implements BackDataTool {


    /**
     * Pages are numbered from 1. Resets return here, and the reply handlers compare against it to
     * choose between replacing and appending.
     */
    private static final int initPage = 1;
    private int mPosition = 0;
    private String status;



    private int pageCurrent = initPage;
    /**
     * Total count taken from the first page's reply. Load-more is offered only while fewer items
     * than this are held.
     */
    private int mTotalNum = 0;
    private RecyclerView recyclerView;
    private SmartRefreshLayout messgeRefreshLayout;
    private List<XmzPortBean.data.list> data;
    private XmzPortAdapter adapter;
    private BasePresenter mPresenter;
    private String hydm,truckNumber,bussnessNo,goodsUnit;
    private RelativeLayout emptyPart;
    /**
     * Set just before the invoice screen opens. The next onResume reloads page 1 and clears the
     * flag, so each visit is followed by exactly one reload.
     */
    private boolean reloadOnResume = false;
    public static XmzPortTwoFragment newInstance(String state) {
        Bundle bundle = new Bundle();
        XmzPortTwoFragment fragment = new XmzPortTwoFragment();
        bundle.putString("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.xmz_port_page_two_layout;
    }

    @Override
    protected void initView() {

        recyclerView = view.findViewById(R.id.listview);
        emptyPart =  view.findViewById(R.id.empty_part);
        messgeRefreshLayout =  view.findViewById(R.id.messge_refresh_layout);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each non-null search event sets the truck, business-number and goods-unit filters from
        // the event's ship name, order number and order code. It then reloads from page 1, and
        // those filters stay in force for later refreshes and page loads.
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
    protected void initData() {
        data = new ArrayList<>();
        // First load runs with no filters and starts at page 1.
        requestServiceData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the request is sent, so later resumes without a new invoice
        // visit do not reload again.
        if (reloadOnResume) {
            pageCurrent = initPage;
            requestServiceData();
            reloadOnResume = false;
        }

    }

    @Override
    protected void initEvent() {
        // Pull gestures stay disabled until the end of onSuccess or onFail enables them, so no
        // refresh or load can start before the first response arrives.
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
                    // Advanced before the request so onSuccess appends. onFail steps it back on
                    // failure.
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });

    }
    /**
     * Requests page pageCurrent at 10 records per page with status "5". The presenter is created
     * on first use and reused.
     */
    private void requestServiceData(){
        showDefualtProgress();
        if(mPresenter == null)
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        mPresenter.getSearchData(hydm,bussnessNo,"5",
                truckNumber,goodsUnit,String.valueOf(pageCurrent),"10",this);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        XmzPortBean xmzPortBean = Constant.getPerson(result, XmzPortBean.class);
        // A null bean, a null list or an empty page goes to the else branch, which shows the empty
        // view and hides the list only for the first page.
        if(xmzPortBean != null && xmzPortBean.getData().getList() != null && (xmzPortBean.getData().getList() != null)&& xmzPortBean.getData().getList().size()>0){

            // Page 1 drops the old items and takes the total from this reply, and totalCount must
            // parse as an integer.
            if(pageCurrent == initPage){
                data.clear();
                mTotalNum = Integer.parseInt(xmzPortBean.getData().getTotalCount());
            }

            data.addAll(xmzPortBean.getData().getList());

            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Built once, on the first non-empty reply, in adapter mode 1. Later loads only change
            // the list and call notifyDataSetChanged.
            if(adapter == null){
                adapter = new XmzPortAdapter(R.layout.xmz_port_adapter_layout, data, mContext, 1);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                adapter.openLoadAnimation();
            }
            adapter.notifyDataSetChanged();
            if(pageCurrent == initPage){
                messgeRefreshLayout.finishRefresh();
            }else{
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            // After page 2 of a 25-record total the list holds 20 and load-more stays on. After
            // page 3 it holds 25 and load-more is switched off.
            if(data.size() >= mTotalNum){//到底不显示加载更多
                messgeRefreshLayout.setEnableLoadmore(false);
            }else{
                messgeRefreshLayout.setEnableLoadmore(true);
            }

            // Only the bottom-centre button, with adapter mode 1, acts. It sets reloadOnResume
            // before starting the invoice screen, passing a title and the row's business number.
            adapter.setOnItemClickListener(new XmzPortAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int position,int type) {
                    switch (view.getId()){
                        case R.id.xmz_item_bottom_center:
                            if (type == 1){
                                reloadOnResume = true;
                                Intent intent = new Intent(mContext, XmzInvoiceActivity.class);
                                intent.putExtra("title","发货单");
                                intent.putExtra("businessNo",data.get(position).getBusinessNo());
                                startActivity(intent);

                            }


                            break;

                        default:
                            break;
                    }
                }
            });


        }else{
            // An empty or unreadable later page keeps the current list and page number, and only
            // closes load-more.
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
        // A failed later page steps pageCurrent back so the next pull-up retries it: a failure on
        // page 3 sets it to 2, and the next pull asks for 3 again.
        if(pageCurrent == initPage){
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            messgeRefreshLayout.finishLoadmore();
            pageCurrent -= 1;
        }
        messgeRefreshLayout.setEnabled(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check ignores calls made before initView has found the views. After that, each
        // time the page becomes visible it reloads from page 1.
        if (isVisibleToUser && messgeRefreshLayout!=null){
            pageCurrent = initPage;
            requestServiceData();
        }

    }
}
