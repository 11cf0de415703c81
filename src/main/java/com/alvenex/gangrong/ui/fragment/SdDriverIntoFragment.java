/*
 * Shows a paged list of driver orders fetched through the presenter, with pull-to-refresh for the
 * first page and load-more for later ones. Filters start from the hosting activity's intent, and
 * search events from the event bus can overwrite one filter at a time, reloading page 1 when the
 * event's order type is "2". Each request sends the current page and a fixed "3", and the answer
 * comes back through the BaseListView callbacks. Those callbacks append or replace rows in the
 * shared data list, record the total count, switch between list and empty view, and step the page
 * back when a later page fails or comes back empty.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.alvenex.gangrong.adapter.SdDriverAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ShowScannerCodeActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.MessageDialog;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.widget.SingleBtnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's BaseListView, so onSuccess, onFail and onLoadDataFail receive the
 * results of requestServiceData.
 */
public class SdDriverIntoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseListView {

    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Query filters sent with every request; initData seeds them from the intent, and the search
     * observer may later replace currentCompanyId, truckNo, cntNo, startTime or endTime.
     */
    private String owner;
    private String cntNo;
    private String vesselName;
    private String voyage;
    private String billNo;
    private String truckNo;
    private String eirId;
    private String mobile;
    private String orderType;
    private String currentCompanyId;
    private String startTime;
    private String endTime;
    /**
     * Value from the fragment arguments; it is handed to the adapter when the adapter is built.
     */
    private String state;

    /**
     * Created on the first request and reused for all later ones.
     */
    private BasePresenter mPresenter;
    private String callback = "source";

    // 默认页
    private static final int initPage = 1;
    private String count = "50";
    //当前请求页
    private int pageCurrent = initPage;

    private SdDriverAdapter adapter;
    /**
     * Rows shown by the adapter, which is built over this same list, so it is cleared and appended
     * in place and never replaced.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    //总条数
    private int mTotalNum = 0;

    /**
     * Holds the last dialog shown for a row that cannot open the scanner screen.
     */
    private SingleBtnDialog dialog;

    /**
     * Stores the given value under "state", where initData reads it back.
     */
    public static SdDriverIntoFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        SdDriverIntoFragment fragment = new SdDriverIntoFragment();
        bundle.putString("state", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Looks up the views in the layout named by attachLayoutRes; initEvent and the callbacks
        // use these fields.
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messgeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {
        // The list must exist before the load-more listener or onSuccess reads it.
        data = new ArrayList<>();
        // Each filter comes from the host activity's intent; an extra that is absent leaves its
        // field null.
        Intent intent = getActivity().getIntent();
        owner = intent.getStringExtra("owner");
        cntNo = intent.getStringExtra("cntNo");
        vesselName = intent.getStringExtra("vesselName");
        voyage = intent.getStringExtra("voyage");
        billNo = intent.getStringExtra("billNo");
        truckNo = intent.getStringExtra("truckNo");
        eirId = intent.getStringExtra("eirId");
        mobile = intent.getStringExtra("mobile");
        orderType = intent.getStringExtra("orderType");
        currentCompanyId = intent.getStringExtra("currentCompanyId");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        state = getArguments().getString("state");
        // With no mobile in the intent, or an empty one, the logged-in user's mobile is used
        // instead.
        if (TextUtils.isEmpty(mobile))
            mobile = userEntry.getMobile();

    }

    /**
     * 获取进行/完成中的/预约数据的数据项
     * 车牌号
     * 移动电话
     * 开始时间
     * 结束时间
     * 订单类型
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        // Sends every filter, the page number as a string and the fixed value "3"; the outcome
        // arrives in onSuccess, onFail or onLoadDataFail.
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile,
                orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "3", this);
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh stays off until a response arrives; onSuccess turns it back on.
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the old rows and take a fresh total.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first and undone if every row is already loaded: with 120
                // of 120 rows on page 3, it goes to 4 and back to 3, and the spinner closes
                // without a request.
                pageCurrent += 1;
                if (data.size() >= mTotalNum) {
                    pageCurrent -= 1;
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.sd_driver_into_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private boolean isSearch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The observer is bound to this fragment's lifecycle. Only the first non-null field,
        // checked in the order carData, carId, caseId, startTime, endTime, is applied per event;
        // carData goes into currentCompanyId.
        LiveEventBus.get("key_name", SdDriverSearchBean.class).observe(this, new Observer<SdDriverSearchBean>() {
            @Override
            public void onChanged(SdDriverSearchBean bean) {
                if (bean.getCarData() != null) {
                    currentCompanyId = bean.getCarData();
                } else if (bean.getCarId() != null) {
                    truckNo = bean.getCarId();
                } else if (bean.getCaseId() != null) {
                    cntNo = bean.getCaseId();
                } else if (bean.getStartTime() != null) {
                    startTime = bean.getStartTime();
                } else if (bean.getEndTime() != null) {
                    endTime = bean.getEndTime();
                }
                // Only events whose orderType is "2" trigger a reload, and getOrderType() must not
                // be null here; other events only update the filter for the next request.
                if (bean.getOrderType().equals("2")) {
                    // Restarting at page 1 means the reloaded result replaces the current rows.
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isSearch = true;
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        // A failed first page shows the empty view; a failed later page keeps the rows and is
        // stepped back. A tip dialog appears only when there is a message.
        Logger.e("BaseFragment", msg);
        hideProgress();
        // Example: if page 3 fails, pageCurrent drops to 2, so the next load-more asks for page 3
        // again.
        if (pageCurrent > initPage) {
            pageCurrent -= 1;
            if (messgeRefreshLayout != null)
                messgeRefreshLayout.finishLoadmore();
        } else {
            if (messgeRefreshLayout != null)
                messgeRefreshLayout.finishRefresh();
            if (emptyPart != null)
                emptyPart.setVisibility(View.VISIBLE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.GONE);
        }
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) return;

        tipMessage(msg);
    }

    /**
     * Like onLoadDataFail, but it shows the tip dialog whatever msg holds.
     */
    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        checkTokenInvalid(code);

        // Only a failed first page replaces the list with the empty view.
        if (pageCurrent == initPage) {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else
            messgeRefreshLayout.finishLoadmore();

        // Steps back so the failed page is requested again on the next load-more.
        if (pageCurrent > initPage)
            pageCurrent -= 1;

        tipMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null bean, null data, null list or empty list all count as "no rows" below.
        DriverBDListBean person = Constant.getPerson(result, DriverBDListBean.class);
        if (person == null || person.getData() == null
                || person.getData().getList() == null || person.getData().getList().size() <= 0) {
            // An empty first page shows the empty view; an empty later page is undone so the page
            // number still names the last page that had rows.
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent -= 1;
                messgeRefreshLayout.finishLoadmore();
            }
        } else {
            // Only page 1 clears the rows and records totalCount, so mTotalNum always comes from
            // the latest first-page answer.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getData().getTotalCount();
            }

            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up once; later answers only notify the
            // adapter about the changed list.
            if (adapter == null) {
                adapter = new SdDriverAdapter(R.layout.sd_item_layout, data, mContext, orderType, state);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);

            }
            adapter.notifyDataSetChanged();

            if (pageCurrent == initPage)
                messgeRefreshLayout.finishRefresh();
            else {
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // Example: totalCount 120 with pages of 50, 50 and 20 rows gives 50, then 100, both
            // below 120, so load-more stays on; after the third page 120 >= 120 turns it off.
            if (data.size() >= mTotalNum)
                messgeRefreshLayout.setEnableLoadmore(false);
            else
                messgeRefreshLayout.setEnableLoadmore(true);
            adapter.openLoadAnimation();

            // The listener is set again on each non-empty answer; it reads the shared data list,
            // so a position maps to the row currently shown.
            adapter.setOnItemClickListener(new SdDriverAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int postion, int state) {
                    switch (view.getId()) {
                        case R.id.to_eir:
                            if (data != null && data.size() > 0 && data.get(postion) != null) {
                                DriverBDListBean.DataBean.ListBean bean = data.get(postion);
                                // Rows marked for display open the scanner screen with the row as
                                // the "bean" extra; other rows show the row's message in a
                                // single-button dialog.
                                if (bean.isDisplay()) {
                                    Intent intent = new Intent(mContext, ShowScannerCodeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                } else {
                                    String message = bean.getMessage();
                                    dialog = new SingleBtnDialog(getActivity(), message);
                                    dialog.show();
                                }
                            }
                            break;
                    }
                }
            });
        }
        // Pull-to-refresh is enabled after any answer that reaches onSuccess, even an empty one.
        messgeRefreshLayout.setEnabled(true);
    }


    /**
     * Each time the fragment becomes visible to the user it reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pageCurrent = initPage;
            requestServiceData();
        }
    }

    /**
     * Shows msg in a dialog whose "确定" button only dismisses it.
     */
    private void tipMessage(String msg) {
        final MessageDialog tipDialog = new MessageDialog(mContext);
        tipDialog.setMessage(msg);
        tipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Required by the interface; child clicks do nothing here.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }
}
