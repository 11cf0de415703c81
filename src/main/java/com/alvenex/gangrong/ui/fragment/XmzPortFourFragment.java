/*
 * Shows a paged list of port records fetched through a presenter, with pull-to-refresh and
 * load-more. Three things reset to page 1 and reload: a search event posted on LiveEventBus under
 * "key_name", a pull-down refresh, and the fragment becoming visible. Each request sends the
 * search fields, the fixed code "7", the current page and a page size of "10". Replies come back
 * to this fragment through onSuccess or onFail. Those callbacks share the data list, pageCurrent
 * and mTotalNum with the load-more listener, which uses them to decide whether another page
 * exists.
 */
package com.alvenex.gangrong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XmzPortFourFragment extends BaseFragment implements BackDataTool {

    private RecyclerView recyclerView;
    private XmzPortAdapter adapter;
    /**
     * Rows shown by the adapter; the adapter is built on this same list object, which is cleared
     * and appended in place and never reassigned after initData.
     */
    private List<XmzPortBean.data.list> data;
    private RelativeLayout emptyPart;
    private SmartRefreshLayout messgeRefreshLayout;
    private static final int initPage = 1;//首页
    /**
     * Page sent with the next request, and read by the callbacks to tell a first-page reply from a
     * load-more reply.
     */
    private int pageCurrent = initPage;//请求的起始页
    /**
     * Set only from a first-page reply's totalCount; until one arrives it stays 0, so data.size()
     * >= mTotalNum holds and load-more sends nothing.
     */
    private int mTotalNum = 0;//后台请求总数
    private BasePresenter mPresenter;
    private boolean isSearch = false;
    private int mPosition = 0;
    /**
     * Ship name, business number and goodsUnit stay null until a search event fills them, and are
     * passed to the presenter as they are.
     */
    private String truckNumber;//船名
    private String bussnessNo;//业务编号
    private String status;//状态
    private String hydm;
    private String goodsUnit;

    public static XmzPortFourFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        XmzPortFourFragment mXmzPortFourFragment = new XmzPortFourFragment();
        // The argument is stored under the key "state".
        bundle.putString("state", param);

        mXmzPortFourFragment.setArguments(bundle);
        return mXmzPortFourFragment;
    }

    @Override
    protected void initView() {
        //初始化
        recyclerView = view.findViewById(R.id.listview);
        emptyPart = view.findViewById(R.id.empty_part);
        messgeRefreshLayout = view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {
        // The list must exist before the first reply, because onSuccess clears and fills it.
        data = new ArrayList<>();
        requestServiceData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is bound to this fragment's lifecycle; each non-null search bean replaces
        // the three search fields.
        LiveEventBus.get("key_name", XmzSearchBean.class)
                .observe(this, new Observer<XmzSearchBean>() {
                    @Override
                    public void onChanged(XmzSearchBean bean) {
                        if (bean != null) {
                            truckNumber = bean.getShipName();
                            bussnessNo = bean.getOrderNumber();
                            goodsUnit = bean.getOrderCode();
                            // Going back to page 1 makes onSuccess clear the old rows and read a
                            // fresh total for the new search.
                            pageCurrent = initPage;
                            requestServiceData();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        //设置下拉加载
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number moves on before the check. Once the list holds mTotalNum rows,
                // no request is sent and the page number is stepped back.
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
        // The arguments are passed in this order: hydm, business number, fixed code "7", ship
        // name, goodsUnit, the page as a string, page size "10", and this fragment as the
        // callback.
        mPresenter.getSearchData(hydm, bussnessNo, "7", truckNumber, goodsUnit, String.valueOf(pageCurrent), "10", this);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        XmzPortBean person = Constant.getPerson(result, XmzPortBean.class);
        // A null result or an empty list falls to the else branch, which shows the empty view
        // only for the first page.
        if (person != null && person.getData().getList() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {
            if (pageCurrent == initPage) {
                data.clear();
                // Only the first page resets the rows and the total; Integer.parseInt throws if
                // totalCount is not a plain decimal integer.
                mTotalNum = Integer.parseInt(person.getData().getTotalCount());
            }
            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once, on the first non-empty reply, with 3 as its last
            // argument; later replies reuse it and only notify.
            if (adapter == null) {
                adapter = new XmzPortAdapter(R.layout.xmz_port_adapter_layout, data, mContext, 3);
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
            // Example: with totalCount 25 and 10 rows per page, page 3 brings data to 25, so
            // load-more is switched off.
            if (data.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

        } else {
            // An empty later page keeps the rows already shown and only ends the load-more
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

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
        // If a later page fails, pageCurrent steps back so the next load-more asks for the same
        // page again. Example: page 3 fails, pageCurrent returns to 2, and the next pull requests
        // 3.
        if (pageCurrent == initPage) {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            messgeRefreshLayout.finishLoadmore();
            pageCurrent = pageCurrent - 1;
        }
        messgeRefreshLayout.setEnabled(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips the reload when the layout has not been found yet; the first load
        // then comes from initData.
        if (isVisibleToUser && messgeRefreshLayout != null) {
            pageCurrent = initPage;
            requestServiceData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.xmz_port_page_four_layout;
    }
}
