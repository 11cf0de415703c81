/*
 * Shows a paged list of driver orders in a RecyclerView inside a SmartRefreshLayout, filled by
 * presenter requests that report back to this fragment's callback methods. Filter values come from
 * the host activity's intent and the "state" argument, and each "key_name" LiveEventBus event
 * replaces one filter and reloads from page 1. Row buttons lead, sometimes through a confirm
 * dialog, to presenter calls that handle, cancel, check the receipt of, or pay for an order; their
 * results reload the list, open the payment screen or show a tip dialog. The fields pageCurrent,
 * mTotalNum, data and mPosition are shared by all of these paths, so a request's callback reads
 * whatever page and row they hold when it arrives.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alvenex.gangrong.adapter.SdDriverAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.bean.MessageDataBean;
import com.alvenex.gangrong.bean.PayMessageBean;
import com.alvenex.gangrong.bean.PaymentMessageBean;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ShowScannerCodeActivity;
import com.alvenex.gangrong.ui.activity.YKPayActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseMessageView;
import com.alvenex.gangrong.ui.view.CancelOrderMessageView;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.view.PayMeaasgeView;
import com.alvenex.gangrong.ui.view.SingleDialog;
import com.alvenex.gangrong.ui.view.SingleMessageView;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.ui.view.YKPayView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.SingleBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdDriverAllFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseListView, YKPayView, BaseMessageView, SingleMessageView, PayMeaasgeView, CancelOrderMessageView {
    /**
     * First page number; every "refresh or load-more?" decision compares pageCurrent against this
     * value.
     */
    private static final int initPage = 1;
    private int BACKCDDE = 0x11;
    RecyclerView recyclerView;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;
    private String callback = "source";
    private String orderType;

    /**
     * Backing list of the adapter: the same instance is handed to SdDriverAdapter, so clear/addAll
     * here followed by notifyDataSetChanged redraws the rows, and click positions index straight
     * into it.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    /**
     * Filter values read from the host intent; search events overwrite single ones, and the
     * request helpers send them all on every page.
     */
    private String owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, currentCompanyId;
    private String count = "50", startTime, endTime;
    /**
     * Page argument from newInstance; it is only handed to the adapter when the adapter is first
     * built.
     */
    private String state;

    /**
     * Page sent with each list request; load-more raises it before requesting, and an empty or
     * failed later page lowers it again so the next attempt asks for the same page.
     */
    private int pageCurrent = initPage;
    /**
     * Total row count taken from the page-1 response only; load-more is switched off once data
     * holds this many rows.
     */
    private int mTotalNum = 0;
    /**
     * Set on the first onPause and never cleared, so only the first onResume starts the automatic
     * load.
     */
    private boolean isSearch = false;
    /**
     * Created lazily by whichever request helper runs first and then reused by all of them.
     */
    private BasePresenter mPresenter;
    private SdDriverAdapter adapter;
    /**
     * Row index remembered when a row button opens a dialog or starts payment; the dialog
     * handlers, onSingleSuccess and the bus-event fallback read it later, so it must still index
     * data then.
     */
    private int mPosition = 0;
    private SingleBtnDialog dialog;
    private String hydm, etSeq;

    /**
     * The state string stored here is read back in initData through getArguments().
     */
    public static SdDriverAllFragment newInstance(String param) {
        Bundle bundle = new Bundle();
        SdDriverAllFragment selectedFragment = new SdDriverAllFragment();
        bundle.putString("state", param);
        selectedFragment.setArguments(bundle);
        return selectedFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.sd_driver_all_layout;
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

        if (TextUtils.isEmpty(mobile)) {
            mobile = userEntry.getMobile();
        }
        hydm = userEntry.getCompanyId();
    }

    /**
     * Sends all current filters and pageCurrent, with a fixed "-1" as the last argument; the
     * callbacks compare pageCurrent with initPage, so it must not change before the response
     * arrives.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "-1", this);
    }

    /**
     * Same arguments as requestServiceData but through the presenter's search call; only the
     * container-number branch of the search event uses it.
     */
    private void requestSerachData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.getDriverSerachList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "-1", this);
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh stays off until the end of onSuccess turns it on, so the user cannot
        // refresh before the first response.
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
                // Raises the page first, then rolls it back if everything is already loaded: with
                // 25 of 25 rows, the page goes 1 to 2 and back to 1, and the spinner stops without
                // a request.
                pageCurrent++;
                if (data.size() >= mTotalNum) {
                    pageCurrent--;
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }

            }
        });
    }

    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows progress and loads only while no pause has happened yet; returning to the screen
        // later keeps the current list.
        if (!isSearch) {
            showDefualtProgress();
            requestServiceData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observer tied to this fragment's lifecycle. The first non-null field, in the order
        // carData, carId, caseId, startTime, endTime, replaces its filter, and only that one; the
        // other filters keep their values. An event with all of them null marks row mPosition with
        // status "99", which needs the adapter built and that row present.
        LiveEventBus.get("key_name", SdDriverSearchBean.class).observe(this, new Observer<SdDriverSearchBean>() {
            @Override
            public void onChanged(SdDriverSearchBean searchBean) {
                if (searchBean.getCarData() != null) {
                    currentCompanyId = searchBean.getCarData();
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                } else if (searchBean.getCarId() != null) {
                    truckNo = searchBean.getCarId();
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                } else if (searchBean.getCaseId() != null) {
                    cntNo = searchBean.getCaseId();
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestSerachData();
                } else if (searchBean.getStartTime() != null) {
                    startTime = searchBean.getStartTime();
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                } else if (searchBean.getEndTime() != null) {
                    endTime = searchBean.getEndTime();
                    pageCurrent = initPage;
                    showDefualtProgress();
                    requestServiceData();
                } else {
                    data.get(mPosition).setDriverTruckStatus("99");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags a pause so that onResume stops reloading automatically.
        isSearch = true;
    }

    @Override
    public void onLoadDataFail(int resultCode, final String errorMsg) {
        hideProgress();
        final boolean loadMore = pageCurrent > initPage;
        if (loadMore) {
            pageCurrent--;
        }

        if (messgeRefreshLayout != null) {
            if (loadMore) {
                messgeRefreshLayout.finishLoadmore();
            } else {
                messgeRefreshLayout.finishRefresh();
            }
        }
        if (emptyPart != null && !loadMore) {
            emptyPart.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null && !loadMore) {
            recyclerView.setVisibility(View.GONE);
        }

        checkTokenInvalid(resultCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showToast(errorMsg);
    }

    @Override
    public void onFail(int resultCode, final String errorMsg) {
        hideProgress();
        checkTokenInvalid(resultCode);
        final boolean loadMore = pageCurrent > initPage;
        if (loadMore) {
            pageCurrent--;
        }
        if (!loadMore) {
            messgeRefreshLayout.finishRefresh();
        } else {
            messgeRefreshLayout.finishLoadmore();
        }
        ToastUtil.show(mContext, errorMsg);
        if (!loadMore) {
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccess(String result) {
        hideProgress();
        final DriverBDListBean person = Constant.getPerson(result, DriverBDListBean.class);
        // A null, unparsable or empty result shows the empty view on page 1; a later page only ends
        // the load-more and steps the counter back.
        if (person == null || person.getData() == null || person.getData().getList() == null || person.getData().getList().size() <= 0) {
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent--;
                messgeRefreshLayout.finishLoadmore();
            }

        } else {

            if (pageCurrent == initPage) {
                // Page 1 replaces the list and records the total; later pages only append. With a
                // total of 45 and pages of 20, 20 and 5 rows, load-more stays on at 20 and 40 and
                // turns off at 45.
                data.clear();
                mTotalNum = person.getData().getTotalCount();
            }
            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Built once from the first non-empty response; orderType and state are fixed into the
            // adapter at that point, and later pages reuse it.
            if (adapter == null) {
                adapter = new SdDriverAdapter(R.layout.sd_item_layout, data, mContext, orderType, state);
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
                // Hides the soft keyboard after a later page has been appended.
                hideSoftKeyboard();
            }
            if (data.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }

            // Registered again on every non-empty response; each button that leads to a dialog or
            // payment stores the row in mPosition first, for the callbacks to use.
            adapter.setOnItemClickListener(new SdDriverAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int position, int transferStatus) {
                    switch (view.getId()) {
                        case R.id.sd_item_bottom_left://取消订单
                            mPosition = position;
                            showDialog(1, 4);
                            break;
                        case R.id.sd_item_bottom_center:
                            // Status 0 asks for confirmation with dialog status 3, status 2
                            // requests the receipt, and any other value does nothing.
                            if (transferStatus == 0) { //办单
                                mPosition = position;
                                showDialog(1, 3);
                            } else if (transferStatus == 2) {//查看回执
                                SeeReceipt(position);
                            }
                            break;
                        case R.id.sd_item_bottom_right://去支付
                            mPosition = position;
                            // The progress shown here is hidden by onPaySuccess, onPayFail or
                            // onPayLoadDataFail.
                            showDefualtProgress();
                            goToPay(position, data.get(position).getFeeBillNo());
                            break;
                        case R.id.to_eir:
                            if (data != null && data.size() > 0) {
                                if (data.get(position) != null) {
                                    DriverBDListBean.DataBean.ListBean sdDriverBean = data.get(position);
                                    // A displayable row opens the scanner screen with the whole
                                    // row as the "bean" extra; otherwise the row's own message is
                                    // shown in a one-button dialog kept in the dialog field.
                                    if (sdDriverBean.isDisplay()) {
                                        Intent intent = new Intent(mContext, ShowScannerCodeActivity.class);
                                        intent.putExtra("bean", sdDriverBean);
                                        startActivity(intent);
                                    } else {
                                        String mes = sdDriverBean.getMessage();
                                        dialog = new SingleBtnDialog(getActivity(), mes);
                                        dialog.show();
                                    }
                                }
                            }

                            break;
                    }
                }
            });
        }
        // Runs after both the empty and the filled branch, so pull-to-refresh is enabled by the
        // first success of either kind.
        messgeRefreshLayout.setEnabled(true);
    }


    /**
     * 去支付
     */
    private void goToPay(int position, String feeBillNo) {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.payment(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(),
                orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), feeBillNo, this);
        Logger.e("TAG", data.get(position).getTruckLIP() + "---" + data.get(position).getFeeBillNo());
    }

    /**
     * 办单
     *
     * @param position
     */
    private void singlePost(int position) {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.singleOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(),
                orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), this);
    }

    /**
     * 查看回执
     *
     * @param position
     */
    private void SeeReceipt(int position) {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.seeReceipt(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(),
                orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), this);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int position) {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.cancelOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(),
                orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), data.get(position).getFeeBillNo(), this);

    }


    @Override
    public void onPaySuccess(String result) {
        hideProgress();
        ToastUtil.show(mContext, "请稍后");
        PaymentMessageBean person = Constant.getPerson(result, PaymentMessageBean.class);

        if (!TextUtils.isEmpty(person.getCode()) && person.getCode().equals("200")) {
            Intent intent = new Intent(getActivity(), YKPayActivity.class);
            intent.putExtra("url", person.getData().getHtml());
            startActivity(intent);
        }
    }

    @Override
    public void onPayLoadDataFail(int resultCode, String errorMsg) {
        Logger.e("TAG", "onPayLoadDataFail=" + errorMsg);
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onPayFail(int resultCode, String rspMsg) {
        ToastUtil.show(mContext, rspMsg);
        hideProgress();
        Logger.e("TAG", "onPayFail=" + rspMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("TAG", "requestCode=" + requestCode + "resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * A zero time shows as the placeholder dash text; the branch is chosen by
     * Constant.getOrderTypeTime(type). With jxET 0 and txET set, "0" returns the formatted txET,
     * and any other result returns the placeholder.
     */
    private String getEndTimeText(long jxET, long txET, String type) {
        String jxEndTime = "— —", txEndTime = "— —";
        if (jxET != 0) {
            jxEndTime = Constant.dateToString(jxET);
        }
        if (txET != 0) {
            txEndTime = Constant.dateToString(txET);
        }
        if (Constant.getOrderTypeTime(type).equals("0")) {
            return txEndTime;
        } else {
            return jxEndTime;
        }
    }

    @Override
    public void onLoadDataFailMessage(int resultCode, String errorMsg) {
        Logger.e("TAG", "onLoadDataFailMessage=" + errorMsg);
        showDialog(2, 0);
    }

    @Override
    public void onFailMessage(int resultCode, String errorMsg) {
        Logger.e("TAG", "errorMsg=" + errorMsg);
        showDialog(2, 0);
    }

    @Override
    public void onSuccessMessage(String result) {
        MessageDataBean pojo = Constant.getPerson(result, MessageDataBean.class);
        if (!TextUtils.isEmpty(pojo.getCode()) && pojo.getCode().equals("200")) { //通知海关成功提示框
            showDialog(2, 1);
        } else {//海关通知失败提示框
            showDialog(2, 0);
        }
    }

    /*******
     * type 1：确认框（3.是否确定办单 4.是否取消订单），其他：提示框
     * status 0.海关正在反馈回执 1.海关已反馈回执 2.办单成功
     * ***************************/
    private void showDialog(int type, final int status) {
        String[] messages = {"海关正在反馈回执...", "海关已反馈回执", "办单成功","办单成功后将无法取消", ""};
        String[] messages2 = {"请稍后再查看", "司机可进场作业", "待海关审核后可进场","是否确定办单", "是否取消订单?"};
        String[] titles = {"提示", "提示", "提示", "", ""};
        if (type == 1) {
            final CheckDialog checkDialog = new CheckDialog(getActivity());
            checkDialog.setMessage(messages[status]);
            checkDialog.setMessage2(messages2[status]);
            checkDialog.setTitle(titles[status]);
            checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    if (status == 3) {
                        singlePost(mPosition);
                    } else if (status == 4) {
                        cancelOrder(mPosition);
                    }
                }
            });
            checkDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    checkDialog.dismiss();
                }
            });
            checkDialog.show();
        } else {
            final TipDialog tipDialog = new TipDialog(getActivity());
            // For any orderType other than "TX", status 0 is replaced by fixed HTML-coloured text;
            // orderType must be non-null here or equals throws.
            if (!orderType.equals("TX") && status == 0) {
                tipDialog.setMessage("<font color=\"#333333\">海关已反馈回执</font>");
                tipDialog.setMessage2("<font color=\"#3786FF\"><big>需验箱后</big></font><font color=\"#333333\"><big>方可进场作业!</big></font>");
                tipDialog.setTitle("");
            } else {
                tipDialog.setMessage(messages[status]);
                tipDialog.setMessage2(messages2[status]);
                tipDialog.setTitle(titles[status]);
            }
            tipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Status 2 (order handled) reloads from page 1. Other
                    // statuses only close the dialog.
                    if (status == 2) {
                        pageCurrent = initPage;
                        requestServiceData();
                        // Redraws the rows already loaded; the reload itself updates the list only
                        // when its response reaches onSuccess.
                        adapter.notifyDataSetChanged();
                    }
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }

    }

    @Override
    public void onSingleLoadDataFail(int resultCode, String errorMsg) {
        Logger.e("TAG", "onSingleLoadDataFail--errorMsg=" + errorMsg);
        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equals("")) {
            ToastUtil.show(getActivity(), errorMsg);
        } else {
            ToastUtil.show(getActivity(), "办单失败，请重试");
        }

    }

    @Override
    public void onSingleFail(int resultCode, String errorMsg) {
        Logger.e("TAG", "onSingleFail--errorMsg=" + errorMsg);
        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equals("")) {
            ToastUtil.show(getActivity(), errorMsg);
        } else {
            ToastUtil.show(getActivity(), "办单失败，请重试");
        }
    }

    @Override
    public void onSingleSuccess(String result) {
        Logger.e("TAG", "onSuccess=" + result);
        final PayMessageBean bean = Constant.getPerson(result, PayMessageBean.class);
        if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("200")) {
            if (bean.getData().getDcfAmount() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("orderCode", data.get(mPosition).getOrderNo());
                map.put("orderType", "提箱");
                map.put("carId", data.get(mPosition).getTruckLIP());
                String type = data.get(mPosition).getTradeId().equals("I") ? "内贸" : "外贸";
                map.put("orderStatus", type);
                map.put("payment", bean.getData().getDcfAmount() + "元");
                map.put("caseID", data.get(mPosition).getCntNo());
                map.put("carData", data.get(mPosition).getTruckCompName() + "承运");
                map.put("endTime", getEndTimeText(data.get(mPosition).getJxEndTime(), data.get(mPosition).getTxEndTime(), "TX"));

                final SingleDialog singleDialog = new SingleDialog(getActivity(), map);
                // Cancel reloads from page 1; the yes-button pays with the fee bill number from
                // this response for the same mPosition row.
                singleDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        pageCurrent = initPage;
                        requestServiceData();
                        singleDialog.dismiss();
                    }
                });
                singleDialog.setYesOnclickListener("一键补缴", new CheckDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        singleDialog.dismiss();
                        showDefualtProgress();
                        //去支付
                        goToPay(mPosition, bean.getData().getFeeBillNo());
                    }
                });
                singleDialog.show();

            } else {
                showDialog(2, 2);//办单成功
            }
        }
    }

    @Override
    public void onCancelOrderDataFail(int resultCode, String errorMsg) {
        Logger.e("TAG", "onCancelOrderDataFail=" + errorMsg);
        ToastUtil.show(getActivity(), errorMsg);
    }

    @Override
    public void onCancelOrderFail(int resultCode, String errorMsg) {
        Logger.e("TAG", "onCancelOrderFail=" + errorMsg);
        ToastUtil.show(getActivity(), errorMsg);

    }

    @Override
    public void onCancelOrderSuccess(String result) {
        Logger.e("TAG", "onCancelOrderSuccess=" + result);
        MessageDataBean messageDataBean = Constant.getPerson(result, MessageDataBean.class);
        if (!TextUtils.isEmpty(messageDataBean.getCode()) && messageDataBean.getCode().equals("200")) {
            ToastUtil.show(getActivity(), "取消订单成功");
            pageCurrent = initPage;
            requestServiceData();
        }

    }
}
