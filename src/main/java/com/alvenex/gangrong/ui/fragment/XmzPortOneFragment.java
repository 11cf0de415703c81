/*
 * Shows a paged list of port records with pull-to-refresh and load-more, and lets the user send a
 * single-order command for one row. Three things reset to page 1 and reload: a search event on
 * LiveEventBus "key_name", a pull-down refresh, and the fragment becoming visible. List requests
 * send the search fields, the fixed code "4", the page and a page size of "10", and replies arrive
 * in onSuccess or onFail. Tapping a row's bottom-centre view with type 0 calls singleOrderIn with
 * that row's truck id. onOperationSuccess then reloads from page 1 when the reply code matches
 * Constant.RETURN_SUCCESS__STATE_CODE. All paths share the data list, pageCurrent, mTotalNum and
 * one lazily created presenter.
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

public class XmzPortOneFragment extends BaseFragment implements BackDataTool, BackOperationTool {

    private RecyclerView recyclerView;
    private XmzPortAdapter adapter;
    /**
     * Backing list for the adapter; it is filled in place, and the click handler indexes into it
     * at click time.
     */
    private List<XmzPortBean.data.list> data;
    private RelativeLayout emptyPart;
    private SmartRefreshLayout messgeRefreshLayout;
    private static final int initPage = 1;//首页
    /**
     * Page sent with the next request, and read by onSuccess and onFail to tell a first-page reply
     * from a load-more reply.
     */
    private int pageCurrent = initPage;//请求的起始页
    /**
     * Taken only from a first-page reply; while it is 0, load-more sends no request.
     */
    private int mTotalNum = 0;//后台请求总数
    private BasePresenter mPresenter;
    private boolean isSearch = false;
    private int mPosition = 0;
    /**
     * Search fields stay null until a search event fills them, and are passed to the presenter as
     * they are.
     */
    private String truckNumber;//船名
    private String bussnessNo;//业务编号
    private String status;//状态
    private String hydm;
    private String goodsUnit;


    public static XmzPortOneFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        XmzPortOneFragment mXmzPortOneFragment = new XmzPortOneFragment();
        // The argument is stored under the key "state".
        bundle.putString("state", param);
        mXmzPortOneFragment.setArguments(bundle);
        return mXmzPortOneFragment;
    }

    @Override
    protected void initView() {
        //初始化
        recyclerView = view.findViewById(R.id.listview);
        emptyPart = view.findViewById(R.id.empty_part);
        messgeRefreshLayout = view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //接收搜索的数据
        LiveEventBus.get("key_name", XmzSearchBean.class)
                .observe(this, new Observer<XmzSearchBean>() {
                    @Override
                    public void onChanged(XmzSearchBean bean) {
                        if (bean != null) {
                            truckNumber = bean.getShipName();
                            bussnessNo = bean.getOrderNumber();
                            goodsUnit = bean.getOrderCode();
                            // A new search restarts at page 1 so the old rows are cleared and the
                            // total is re-read.
                            pageCurrent = initPage;
                            requestServiceData();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The list is created before the first request, because onSuccess clears and fills it.
        data = new ArrayList<>();
        requestServiceData();
    }

    @Override
    protected void initEvent() {
        //设置下拉加载
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull-down always restarts from page 1.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the comparison. With everything loaded, no
                // request goes out and the page is stepped back.
                pageCurrent = pageCurrent + 1;
                if (data.size() >= mTotalNum) {
                    pageCurrent = pageCurrent - 1;
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
    }

    private void requestServiceData() {
        showDefualtProgress();//显示进度条
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        // The list query uses the fixed code "4" and a page size of "10"; a sibling fragment shows
        // "7" in the same place.
        mPresenter.getSearchData(hydm, bussnessNo, "4", truckNumber, goodsUnit, String.valueOf(pageCurrent), "10", this);
    }

    /**
     * 单票提货指令
     */
    private void singleOrderIn(String truckId) {
        // Shares the presenter with the list query, creating it on first use, and passes this
        // fragment, which implements both BackDataTool and BackOperationTool, as the callback.
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.singleOrderIn(truckId, this);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        XmzPortBean person = Constant.getPerson(result, XmzPortBean.class);
        // A missing or empty list takes the else branch, which shows the empty view only for
        // the first page.
        if (person != null && person.getData().getList() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {
            if (pageCurrent == initPage) {
                data.clear();
                // Only the first page clears the rows and reads totalCount; parseInt throws if the
                // value is not a plain integer.
                mTotalNum = Integer.parseInt(person.getData().getTotalCount());
            }
            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                // The adapter is built once, on the first non-empty reply, with type 0 as its last
                // argument.
                adapter = new XmzPortAdapter(R.layout.xmz_port_adapter_layout, data, mContext, 0);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                adapter.openLoadAnimation();
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
            } else {
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();//关闭键盘
            }
            // Example: with totalCount 12 and pages of 10, page 2 brings data to 12, so load-more
            // turns off.
            if (data.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
            // The listener is set again after every successful page, and it reads data when the
            // row is clicked.
            adapter.setOnItemClickListener(new XmzPortAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int position, int type) {
                    // Only the bottom-centre view with type 0 sends a command; other clicks do
                    // nothing.
                    if (view.getId() == R.id.xmz_item_bottom_center && type == 0) {//单项提货指令
                        singleOrderIn(data.get(position).getTruckId());
                    }
                }
            });
        } else {
            // An empty later page leaves the loaded rows in place and just ends the load-more
            // spinner.
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                messgeRefreshLayout.finishLoadmore();
            }
        }
        messgeRefreshLayout.setEnabled(true);
    }

    /**
     * A failed first page shows the empty view; a failed later page keeps the loaded rows.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        if (pageCurrent == initPage) {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            messgeRefreshLayout.finishLoadmore();
            // The page steps back so the next load-more retries the failed page: if page 4 fails,
            // pageCurrent returns to 3.
            pageCurrent = pageCurrent - 1;
        }
        ToastUtil.show(mContext, errorMsg);
        messgeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onOperationSuccess(String result) {
        hideProgress();
        // A null result only hides the progress, with no message; a reply that parses but has a
        // different code shows the failure toast.
        if (result != null) {
            XmzBackOperationBean person = Constant.getPerson(result, XmzBackOperationBean.class);
            if (person != null && person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                ToastUtil.show(mContext, "办单成功!");
                // On success the list is reloaded from page 1, which clears the old rows and
                // re-reads the total.
                pageCurrent = initPage;
                requestServiceData();
            } else {
                ToastUtil.show(mContext, "办单失败!请稍后重试");
            }
        }
    }

    @Override
    public void onOperationFail(int errorCode, String errorMsg) {
        // The list, the page and the refresh state are left as they were; only the progress, a log
        // entry and a toast react.
        hideProgress();
        Logger.e("TAG", errorMsg);
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips the reload until the layout has been found; before that, initData
        // makes the first request.
        if (isVisibleToUser && messgeRefreshLayout != null) {
            pageCurrent = initPage;
            requestServiceData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.xmz_port_page_one_layout;
    }

}
