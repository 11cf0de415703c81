/*
 * Shows a paged list of a driver's orders fetched through BasePresenter.getDriverOrderList, and
 * lets the user delete an order or open its scan-code screen. Filter values start from the host
 * activity's intent in initData. Search events posted on LiveEventBus under "key_name" can replace
 * them, and every filter is sent with each request. A page-1 load (becoming visible,
 * pull-to-refresh, a search) clears the accumulated list, while load-more appends to it; the
 * response handlers step the page counter back when a later page brings nothing or fails. A delete
 * runs through a confirm dialog, then onDeleteSuccess removes the row remembered in mPosition.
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
import com.alvenex.gangrong.bean.MessageDataBean;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ShowScannerCodeActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.view.DeleteOrderBackView;
import com.alvenex.gangrong.ui.view.MessageDialog;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.widget.SingleBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class SdDriverYetFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseListView, DeleteOrderBackView {
    RecyclerView recyclerView;
    SmartRefreshLayout messgeRefreshLayout;
    RelativeLayout emptyPart;
    /**
     * Tab state taken from the fragment arguments in initData and handed to the adapter when it is
     * built.
     */
    private String state;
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
    private String callback = "source";
    private String count = "50";
    /**
     * First page number; pageCurrent equal to it marks a refresh rather than a load-more in every
     * response handler.
     */
    private static final int initPage = 1;
    private int pageCurrent = initPage;
    /**
     * Server's total row count, taken only from page-1 responses; load-more is turned off once
     * data holds this many rows.
     */
    private int mTotalNum = 0;
    /**
     * Rows from all pages loaded so far; the adapter is built on this same list, so changes here
     * appear after notifyDataSetChanged.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    private DriverBDListBean beanData;
    private SdDriverAdapter adapter;
    private BasePresenter mPresenter;
    private boolean isSearch = false;
    private int mPosition = 0;
    private SingleBtnDialog dialog;
    private String startTime;
    private String endTime;

    /**
     * The param is stored as the "state" argument that initData reads back.
     */
    public static SdDriverYetFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        SdDriverYetFragment fragment = new SdDriverYetFragment();
        bundle.putString("state", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.sd_driver_yet_layout;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.listview);
        emptyPart = view.findViewById(R.id.empty_part);
        messgeRefreshLayout = view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // Filters come from the hosting activity's intent, so every fragment in that activity
        // starts with the same values; a missing extra leaves its field null.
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
        // Without a mobile extra, the logged-in user's number is sent as the mobile filter.
        if (TextUtils.isEmpty(mobile)) {
            mobile = userEntry.getMobile();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing with this fragment as owner ties delivery of search events to the fragment's
        // lifecycle.
        LiveEventBus.get("key_name", SdDriverSearchBean.class).observe(this, new Observer<SdDriverSearchBean>() {
            @Override
            public void onChanged(@Nullable SdDriverSearchBean bean) {
                // Only the first non-null field in this order is applied per event: company,
                // truck, container, start time, end time. An event carrying both a truck and a
                // container number sets only truckNo.
                if (bean.getCarData() != null) {
                    currentCompanyId = bean.getCarData();
                }else if (bean.getCarId() != null) {
                    truckNo = bean.getCarId();
                }else if (bean.getCaseId() != null) {
                    cntNo = bean.getCaseId();
                }else if (bean.getStartTime() != null) {
                    startTime = bean.getStartTime();
                }else if (bean.getEndTime() != null) {
                    endTime = bean.getEndTime();
                }
                // Only events whose order type is "4", the same value requestServiceData sends,
                // reload from page 1; other events just change the filters used by the next
                // request.
                if (bean.getOrderType().equals("4")){
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                }
            }
        });
    }

    /**
     * Creates the presenter lazily on first use, then sends every filter with the current page,
     * passing this fragment as the callback for the result.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo,
                truckNo, eirId, mobile, orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "4", this);
    }

    @Override
    protected void initEvent() {
        // Pulling stays disabled until a response reaches onSuccess, the only handler here that
        // enables it.
        messgeRefreshLayout.setEnabled(false);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // No request once every row is held; with a total of 120 and 120 rows loaded, the
                // gesture just ends.
                if (data.size() >= mTotalNum) {
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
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
    public void onPause() {
        super.onPause();
        isSearch = true;
    }

    /**
     * Unlike onFail, each view is checked for null before use and the message is logged; an empty
     * message shows no dialog.
     */
    @Override
    public void onLoadDataFail(int resultCode, String msg) {
        Logger.e("BaseFragment", msg);
        hideProgress();
        // A failed load-more steps the counter back, so page 3 failing returns pageCurrent to 2
        // and the next pull asks for page 3 again. A failed first page shows the empty view
        // instead.
        if (pageCurrent > initPage) {
            pageCurrent--;
            if (null != messgeRefreshLayout) {
                messgeRefreshLayout.finishLoadmore();
            }
        } else {
            if (null != messgeRefreshLayout) {
                messgeRefreshLayout.finishRefresh();
            }
            if (null != emptyPart) {
                emptyPart.setVisibility(View.VISIBLE);
            }
            if (null != recyclerView) {
                recyclerView.setVisibility(View.GONE);
            }
        }
        checkTokenInvalid(resultCode);
        if (TextUtils.isEmpty(msg))
            return;
        tipMessage(msg);
    }

    @Override
    public void onFail(int resultCode, String msg) {
        hideProgress();
        // Here the token check runs before the list state is updated; onLoadDataFail runs it
        // afterwards.
        checkTokenInvalid(resultCode);
        if (pageCurrent > initPage) {
            pageCurrent--;
            messgeRefreshLayout.finishLoadmore();
        } else {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        tipMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        beanData = Constant.getPerson(result, DriverBDListBean.class);
        if (beanData != null && beanData.getData() != null && beanData.getData().getList() != null && beanData.getData().getList().size() > 0) {
            // Only a page-1 response resets the list and takes a new total; later pages append to
            // what is already shown.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = beanData.getData().getTotalCount();
            }
            data.addAll(beanData.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are built once, on the first non-empty response,
            // around the shared data list.
            if (adapter == null) {
                adapter = new SdDriverAdapter(R.layout.sd_item_layout, data, mContext, orderType,state);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
            } else {
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // With a total of 120, holding 100 rows leaves load-more on, and reaching 120 turns it
            // off.
            if (data.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
            adapter.openLoadAnimation();
            // The listener is set again on each success; it reads data at click time, so the
            // position indexes the accumulated list.
            adapter.setOnItemClickListener(new SdDriverAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int posion, int type) {
                    switch (view.getId()) {
                        case R.id.sd_item_bottom_delete:
                            // Remembered for onDeleteSuccess, which removes this index once the
                            // server confirms the delete.
                            mPosition = posion;
                            showDialog(posion);
                            break;
                        case R.id.to_eir:
                            if (data != null && data.size() > 0 && data.get(posion) != null) {
                                DriverBDListBean.DataBean.ListBean bean = data.get(posion);
                                // Rows marked for display open the scanner-code screen with the
                                // whole bean; other rows show the bean's message in a
                                // single-button dialog.
                                if (bean.isDisplay() == true) {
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
                        default:
                            break;
                    }
                }
            });

        } else {
            // An empty list, or a response that could not be parsed, ends the running gesture. On
            // page 1 it shows the empty view; a later page steps the counter back.
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent--;
                messgeRefreshLayout.finishLoadmore();
            }
        }
        // Any reply that reaches here, empty or not, enables pulling; the two failure handlers
        // leave it as it was.
        messgeRefreshLayout.setEnabled(true);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Each time the fragment becomes visible to the user, the list reloads from page 1 with the
     * current filters.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            pageCurrent = initPage;
            requestServiceData();
        }
    }

    /**
     * Only the yes button calls deleteOrder; both buttons dismiss the dialog.
     */
    private void showDialog(final int position) {
        final CheckDialog checkDialog = new CheckDialog(getActivity());
        checkDialog.setMessage("删除后将无法恢复");
        checkDialog.setMessage2("是否删除订单?");
        checkDialog.setTitle("");
        checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteOrder(position);
                checkDialog.dismiss();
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

    private void deleteOrder(int position) {
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        // The key fields are read from the row at position in the accumulated list. orderType
        // fills two argument slots, and "4" matches the type sent by requestServiceData.
        mPresenter.deleteOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), "4", orderType, this);
    }

    @Override
    public void onDeleteFail(int resultCode, String msg) {
        hideProgress();
        tipMessage(msg);
    }

    @Override
    public void onDeleteSuccess(String result) {
        Logger.e("TAG", result);
        hideProgress();
        MessageDataBean person = Constant.getPerson(result, MessageDataBean.class);
        // Success means a code string exactly equal to "200". Any other parsed code shows the
        // server message and keeps the row, and an unparseable reply shows nothing more.
        if (person != null && !TextUtils.isEmpty(person.getCode()) && person.getCode().equals("200")) {
            tipMessage("订单删除成功!");
            data.remove(mPosition);
            adapter.notifyDataSetChanged();
        } else if (person != null) {
            tipMessage(person.getMessage());
        }
    }

    /**
     * Builds a new message dialog on each call, closed by its single yes button.
     */
    private void tipMessage(String message) {
        MessageDialog tipDialog = new MessageDialog(mContext);
        tipDialog.setMessage(message);
        tipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }
}
