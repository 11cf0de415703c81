/*
 * Shows a paged list of driver orders fetched through the presenter, with pull-to-refresh for page
 * 1 and load-more for later pages. Filters are read from the host activity's intent, and search
 * events on the event bus can replace one filter at a time, reloading from page 1 when the event's
 * order type is "3". Each request carries the current page and a fixed "5", and the results return
 * through the BaseListView callbacks. Those callbacks fill or extend the shared data list, keep
 * the total count, switch between list and empty view, and step the page back after a failed or
 * empty later page.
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
 * Implements BaseListView so the presenter can report the outcome of requestServiceData to this
 * fragment.
 */
public class SdDriverWorkingFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseListView {

    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Filters sent on every request; initData fills them from the intent, and the search observer
     * may replace currentCompanyId, truckNo, cntNo, startTime or endTime.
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
     * Read from the fragment arguments and passed to the adapter on creation.
     */
    private String state;

    /**
     * Built lazily by the first request and kept for the rest.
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
     * Backing list of the adapter; because the adapter holds this same list, it is changed in
     * place with clear and addAll.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    //总条数
    private int mTotalNum = 0;

    /**
     * Keeps the most recent dialog opened for a row that cannot show the scanner screen.
     */
    private SingleBtnDialog dialog;

    /**
     * Puts the given value in the arguments under "state" for initData to read.
     */
    public static SdDriverWorkingFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        SdDriverWorkingFragment fragment = new SdDriverWorkingFragment();
        bundle.putString("state", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Finds the views inside the layout from attachLayoutRes; initEvent and every callback
        // rely on these fields.
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messgeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {
        // Created here because the load-more listener and onSuccess both read it.
        data = new ArrayList<>();
        // Filters come from the host activity's intent; any missing extra stays null.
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
        // An absent or empty mobile falls back to the logged-in user's number.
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
        // Passes all filters, the page number as text and the fixed value "5"; the answer comes
        // back to onSuccess, onFail or onLoadDataFail.
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile,
                orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "5", this);
    }

    @Override
    protected void initEvent() {
        // Refresh is blocked until a response is handled; onSuccess enables it again.
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 lets onSuccess replace the rows and reread the total.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The check comes before the increment, so a full list closes the spinner without
                // changing the page: 120 of 120 rows on page 3 stays on page 3.
                if (data.size() >= mTotalNum) {
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.sd_driver_working_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private boolean isSearch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Bound to this fragment's lifecycle. Per event only the first non-null field, in the
        // order carData, carId, caseId, startTime, endTime, is applied; carData is stored in
        // currentCompanyId.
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
                // Only orderType "3" reloads, and getOrderType() must not be null; any other value
                // just keeps the new filter for the next request.
                if (bean.getOrderType().equals("3")) {
                    // Reloading from page 1 replaces the shown rows with the new result.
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
        // stepped back. A tip dialog is shown only for a non-empty message.
        Logger.e("BaseFragment", msg);
        hideProgress();
        // Example: a failure on page 4 sets pageCurrent to 3, so load-more retries page 4.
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
     * Same page handling as onLoadDataFail, but the tip dialog is shown for any msg.
     */
    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        checkTokenInvalid(code);

        // A failed first page hides the list behind the empty view; a later page keeps the rows.
        if (pageCurrent == initPage) {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else
            messgeRefreshLayout.finishLoadmore();

        // Undo the advance so the next load-more asks for the failed page again.
        if (pageCurrent > initPage)
            pageCurrent -= 1;

        tipMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A missing bean, data, list or an empty list are all handled as "no rows".
        DriverBDListBean person = Constant.getPerson(result, DriverBDListBean.class);
        if (person == null || person.getData() == null
                || person.getData().getList() == null || person.getData().getList().size() <= 0) {
            // On page 1 this means showing the empty view; on a later page the page number is
            // rolled back to the last page that returned rows.
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent -= 1;
                messgeRefreshLayout.finishLoadmore();
            }
        } else {
            // Only the first page clears old rows and takes totalCount; later pages append, so
            // mTotalNum reflects the latest first-page answer.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getData().getTotalCount();
            }

            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are created only once; afterwards each answer just
            // notifies the adapter.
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
            // Example: totalCount 75 with pages of 50 and 25 rows: after page 1 data holds 50 <
            // 75, load-more stays on; after page 2 it holds 75 and load-more is switched off.
            if (data.size() >= mTotalNum)
                messgeRefreshLayout.setEnableLoadmore(false);
            else
                messgeRefreshLayout.setEnableLoadmore(true);
            adapter.openLoadAnimation();

            // Set again on each non-empty answer; the listener indexes the shared data list, so
            // positions match the rows on screen.
            adapter.setOnItemClickListener(new SdDriverAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int postion, int state) {
                    switch (view.getId()) {
                        case R.id.to_eir:
                            if (data != null && data.size() > 0 && data.get(postion) != null) {
                                DriverBDListBean.DataBean.ListBean bean = data.get(postion);
                                // Displayable rows open the scanner screen with the row in the
                                // "bean" extra; the rest show the row's own message in a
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
        // Turned on after any answer handled here, including an empty one.
        messgeRefreshLayout.setEnabled(true);
    }


    /**
     * Whenever the fragment becomes visible to the user, the list is reloaded from page 1.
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
     * Displays msg in a dialog with a single "确定" button that closes it.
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
     * Needed by the interface; child clicks are ignored.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }
}
