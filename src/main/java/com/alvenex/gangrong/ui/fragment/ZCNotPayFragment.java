/*
 * Pages through a server search for orders in the "ZCWZF" state, lists them in a RecyclerView and
 * starts payment for a tapped row. initData and the two SmartRefreshLayout listeners set the page
 * and CurrentStatus, then call requestServiceData. The presenter answers through onSuccess, onFail
 * or onLoadDataFail. Those callbacks read CurrentStatus to decide whether rows replace or extend
 * mData and which indicator to finish, and they roll pageCurrent back when a page is not
 * delivered. A row child click calls appPayOrder, and onPayOrderSuccess opens SDXGHtmlActivity
 * with the returned HTML.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemZCNotPayAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.AgainPayBean;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.SDXGHtmlActivity;
import com.alvenex.gangrong.ui.view.AppPayOrderView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车待支付
 */

public class ZCNotPayFragment extends BaseFragment  implements BaseListView, BaseQuickAdapter.OnItemChildClickListener, AppPayOrderView{
    private static final String TAG = "ZCNotPayFragment";
    private TextView end_layout;
    private TextView emptyPart;
    /**
     * Fixed filter sent as the first argument of every search request.
     */
    private String filterType="ZCWZF";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv;
    private String billNo="";
    private String cntNo="";
    private String printStatus;
    private String status;
    private String cntOwnerCode="";
    private String voyageNo;
    private String vesselEName;
    private BasePresenter mPresenter;
    /**
     * Number of the last requested page, starting at 1. Load-more raises it before requesting, and
     * the failure paths lower it again.
     */
    private int pageCurrent=initPage;
    private static final int initPage = 1;
    /**
     * Total row count from the last refresh response, zero until one succeeds. Load-more is
     * refused once mData holds this many rows.
     */
    private int mTotalNum=0;
    private ItemZCNotPayAdapter adapter;
    private List<JXNHImportBean.DataBean.ListBean> mData;
    private final int PULL_UP = 0;
    private final int PULL_DOWN = 1;
    /**
     * Tells the callbacks whether the request in flight was a refresh (PULL_DOWN) or a load-more
     * (PULL_UP); it is -1 only before initData runs.
     */
    private int CurrentStatus=-1;
    /**
     * Sent as the third argument of every appPayOrder call.
     */
    private String type="1";
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_zc;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
        emptyPart = (TextView) view.findViewById(R.id.empty_part);
        rv = (RecyclerView) view.findViewById(R.id.item_rv);
        end_layout = (TextView) view.findViewById(R.id.empty_end_txt);
    }

    @Override
    protected void initData() {
        mData=new ArrayList<>();
        Bundle arguments = getArguments();
        // Requires arguments with a numeric "fragment" string. Only the value 2 copies the bill,
        // container and owner filters from them, and cntOwnerCode takes the string stored under
        // "vesselEName"; otherwise those filters stay empty.
        if (Integer.parseInt(arguments.getString("fragment")) ==2 ) {
            billNo=arguments.getString("billNo");
            cntNo=arguments.getString("cntNo");
            printStatus=arguments.getString("printStatus");
            status=arguments.getString("status");
            cntOwnerCode=arguments.getString("vesselEName");
            voyageNo=arguments.getString("voyageNo");
        }

        initRecyclerView();
        // The first load counts as a refresh, so onSuccess clears the list and reads the total
        // count.
        CurrentStatus=PULL_DOWN;
        showProgress("正在加载中...");
        requestServiceData();
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
    }


    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are cleared and the adapter notified before the request, so they don't
                // stay visible while the refresh runs.
                mData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageCurrent = initPage;
                CurrentStatus=PULL_DOWN;
                // Pull-to-refresh drops the filters taken from the arguments, so every refresh
                // searches unfiltered.
                cntOwnerCode="";
                billNo="";
                cntNo="";
                requestServiceData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first and undone if everything is already loaded. For
                // example, with 25 total rows and 25 held, the indicator just stops; with 20 held,
                // the next page is requested.
                pageCurrent = pageCurrent + 1;
                CurrentStatus=PULL_UP;
                if (mData.size() >= mTotalNum) {
                    pageCurrent = pageCurrent - 1;
                    mRefreshLayout.finishLoadmore();
                } else {
                    emptyPart.setVisibility(View.GONE);
                    requestServiceData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void requestServiceData() {
        // Created on the first request and reused after that, so it exists by the time any row can
        // be clicked.
        if(mPresenter==null){
            mPresenter=new BasePresenterImpl(mContext,userEntry,this);
        }
        mPresenter.appintPayOrderSearch_ZCWZF(filterType,cntOwnerCode,billNo,cntNo,String.valueOf(pageCurrent));
    }

    @Override
    public void onLoadDataFail(int code, String message) {
        hideProgress();
        checkTokenInvalid(code);
        // Stepping the page back lets the next load-more ask for the same page again. For example,
        // a failed request for page 3 leaves pageCurrent at 2, and page 1 is never decremented.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        // The indicator that is finished follows the kind of request that failed.
        if(CurrentStatus==PULL_DOWN){
            mRefreshLayout.finishRefresh();
        }else{
            mRefreshLayout.finishLoadmore();
        }
        // The placeholder replaces the list only when nothing is loaded; a failed load-more keeps
        // earlier rows on screen.
        if (mData.size() == 0) {
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(message)) return;
        showToast(message);
    }


    @Override
    public void onFail(int code, String message) {
        hideProgress();
        checkTokenInvalid(code);

        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        // Unlike onLoadDataFail, a failed refresh here always hides the list and shows the empty
        // placeholder, whatever mData holds.
        if(CurrentStatus==PULL_DOWN){
            mRefreshLayout.finishRefresh();
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            mRefreshLayout.finishLoadmore();
        }

        if (TextUtils.isEmpty(message)) return;
        showToast(message);
    }

    @Override
    public void onSuccess(String json) {
        hideProgress();
        Logger.e(TAG,json);
        final JXNHImportBean baseList = Constant.getPerson(json, JXNHImportBean.class);
        // Without a data list this finishes the refresh or load-more indicator and returns.
        if (baseList.getData() == null || baseList.getData().getList() == null) {
            ToastUtil.show(mContext, "暂无数据!");
            if (CurrentStatus == PULL_DOWN) {
                mRefreshLayout.finishRefresh();
            } else {
                // Only a load-more rolls the page back; a refresh stays on page 1.
                if (pageCurrent > initPage) {
                    pageCurrent--;
                }
                mRefreshLayout.finishLoadmore();
            }
            return;
        }

        List<JXNHImportBean.DataBean.ListBean> data = baseList.getData().getList();
        // A refresh replaces the rows and takes a new total. A load-more only appends and keeps
        // the total from the last refresh.
        if (CurrentStatus == PULL_DOWN) {
            mData.clear();
            mTotalNum = baseList.getData().getTotalCount();
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        mData.addAll(data);
        // The adapter is built on the first successful response only, with this fragment as
        // child-click listener; later responses just notify it.
        if (adapter == null) {
            adapter = new ItemZCNotPayAdapter(R.layout.item_zc_not_pay_layou, mData,mContext);
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
        }
        adapter.notifyDataSetChanged();
        if (mData.size() > 0) {
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Example: with mTotalNum 45, holding 40 rows keeps load-more on. The page that brings
            // mData to 45 shows the end text and turns load-more off.
            if (mTotalNum <= mData.size()) {
                end_layout.setVisibility(View.VISIBLE);
            }
            if (mData.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();
                // The end text is inflated inside a LinearLayout and must be removed from it
                // first, because Android will not add a view that already has a parent.
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView end_txt = (TextView) inflate.findViewById(R.id.end_txt);
                inflate.removeView(end_txt);
                // Clearing footers first keeps a single end footer when this branch runs again
                // after a refresh.
                adapter.removeAllFooterView();
                adapter.addFooterView(end_txt);
            } else {
                // While rows remain, any end footer left from an earlier complete list is removed
                // and load-more comes back on.
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
            mRefreshLayout.setEnabled(true);//放开滚动
            rv.setEnabled(true);//放开滚动
        } else {
            emptyPart.setVisibility(View.VISIBLE);
            end_layout.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TextView viewByPosition = (TextView) adapter.getViewByPosition(rv, position, R.id.tv_pay);
        JXNHImportBean.DataBean.ListBean listBean = mData.get(position);
        // The row's id and totalPrice become the order id and amount, both sent as strings
        // together with type.
        int id = listBean.getId();
        double cost = listBean.getTotalPrice();
        showDefualtProgress();
        // The result returns through onPayOrderSuccess or onPayOrderFail.
        mPresenter.appPayOrder(String.valueOf(id),String.valueOf(cost),type,this);
    }

    @Override
    public void onPayOrderSuccess(String json) {
        hideProgress();
        AgainPayBean baseBean= Constant.getPerson(json, AgainPayBean.class);
        // The HTML from the payment response reaches SDXGHtmlActivity under the "url" extra.
        String html = baseBean.getData().getHtml();
        Intent intent=new Intent(mContext, SDXGHtmlActivity.class);
        intent.putExtra("url",html);
        startActivity(intent);

    }

    @Override
    public void onPayOrderFail(int code, String message) {
        hideProgress();
        ToastUtil.show(mContext,message);
    }
}
