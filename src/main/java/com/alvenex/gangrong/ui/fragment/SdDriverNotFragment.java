/*
 * Shows a paged list of a driver's orders and runs the actions on each row. Filters come from the
 * host activity's Intent in initData, and LiveEventBus events can change them later.
 * requestServiceData sends those filters with pageCurrent to the presenter. onSuccess, onFail and
 * onLoadDataFail then fill or roll back the shared `data` list that SdDriverAdapter draws, and
 * they keep the refresh and load-more footers in step. Row buttons record the row in mPosition and
 * either call the presenter directly or open a confirmation through showDialog first. Each
 * presenter call passes this fragment, and the result comes back through the view callback that
 * matches the request.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.SdDriverAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.DefaultBean;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.bean.MessageDataBean;
import com.alvenex.gangrong.bean.PayMessageBean;
import com.alvenex.gangrong.bean.PaymentMessageBean;
import com.alvenex.gangrong.bean.SdCheckRegistrationBean;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ShowScannerCodeActivity;
import com.alvenex.gangrong.ui.activity.YKPayActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseMessageView;
import com.alvenex.gangrong.ui.view.CancelOrderMessageView;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.view.CheckRegistrationBackView;
import com.alvenex.gangrong.ui.view.DeleteOrderBackView;
import com.alvenex.gangrong.ui.view.MessageDialog;
import com.alvenex.gangrong.ui.view.PayMeaasgeView;
import com.alvenex.gangrong.ui.view.RegistrationDialog;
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
import java.util.Objects;

/**
 * Each implemented view interface is one callback group: BaseListView for the list, YKPayView for
 * payment, BaseMessageView for receipts, SingleMessageView for submitting the order,
 * CancelOrderMessageView and DeleteOrderBackView for those actions, and CheckRegistrationBackView
 * for the health check.
 */
public class SdDriverNotFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseListView, YKPayView, BaseMessageView, SingleMessageView, PayMeaasgeView, CancelOrderMessageView, DeleteOrderBackView, CheckRegistrationBackView {
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter as the same instance, so clear, addAll and remove
     * followed by notifyDataSetChanged update the screen. Page 1 replaces its contents and later
     * pages append to them.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    private String callback = "source";
    private String count = "50";
    /**
     * One-based page sent with the next request. Load-more increments it first, and it is stepped
     * back when that page fails or comes back empty.
     */
    private int pageCurrent = initPage;
    private String owner;
    private String cntNo;
    /**
     * Total row count reported by the server, taken only from a non-empty page 1. While it is 0,
     * onLoadmore makes no request.
     */
    private int mTotalNum = 0;
    private String state, orderType, startTime, endTime;

    /**
     * Stays false until the first onPause. After that, onResume no longer reloads, and reloads
     * come from setUserVisibleHint, bus events, pull-to-refresh or completed actions.
     */
    private boolean isSearch = false;
    private String billNo, truckNo, eirId, mobile, currentCompanyId;
    private static final int initPage = 1;
    /**
     * Row index that a pending action applies to. It is set on click and read later by dialog
     * confirmations, onSingleSuccess, onDeleteSuccess and the health-status submit.
     */
    private int mPosition = 0;

    /**
     * Created on first use by each request method, so whichever request runs first builds it.
     */
    private BasePresenter mPresenter;
    private SdDriverAdapter adapter;
    private SingleBtnDialog dialog;
    private String hydm;
    /**
     * Most recent parsed list response, replaced on every onSuccess.
     */
    private DriverBDListBean beanData;

    private int BACKCDDE = 17;
    private String vesselName;
    private String voyage;

    private String etSeq;


    /**
     * Puts the list state into the arguments. initData reads it back, and it reaches the adapter
     * when the adapter is created.
     */
    public static SdDriverNotFragment newInstance(String param1) {
        Bundle args = new Bundle();
        SdDriverNotFragment fragment = new SdDriverNotFragment();
        args.putString("state", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.sd_driver_into_layout;
    }

    @Override
    protected void initView() {
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messgeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
    }

    /**
     * Reads every list filter from the host activity's Intent, so getActivity() must return an
     * activity here. requestServiceData later sends these fields as they stand. mobile falls back
     * to the logged-in user's number when the extra is missing or empty.
     */
    @Override
    protected void initData() {
        data = new ArrayList<>();
        //列表页面只需要以下传入参数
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
     * Sends the current filters and pageCurrent as a string. It never resets the page itself, so
     * callers set pageCurrent before a reload. Results arrive in onSuccess, onFail or
     * onLoadDataFail.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "0", this);
    }

    /**
     * Pull-to-refresh stays disabled until the first onSuccess turns it on, so nothing competes
     * with the first load started in onResume.
     */
    @Override
    protected void initEvent() {
        //首次不刷新以及不加载
        messgeRefreshLayout.setEnabled(false);
        //刷新
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        //加载更多
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 50 rows loaded and mTotalNum 50, the page goes to 2 and straight
                // back to 1, the footer closes and no request is sent. With mTotalNum 120, page 2
                // is requested.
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

    /**
     * Only the first resume shows progress and loads. onPause sets isSearch, so later resumes skip
     * this.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isSearch) {
            showDefualtProgress();
            requestServiceData();
        }
    }

    /**
     * The observer is bound to this fragment's lifecycle. Each event sets at most one filter,
     * taking the first non-null of carData (stored as the company id), carId, caseId, startTime or
     * endTime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventBus.get("key_name", SdDriverSearchBean.class).observe(this, new Observer<SdDriverSearchBean>() {
            @Override
            public void onChanged(SdDriverSearchBean s) {
                if (s.getCarData() != null) {
                    currentCompanyId = s.getCarData();
                    pageCurrent = initPage;
                } else if (s.getCarId() != null) {
                    truckNo = s.getCarId();
                    pageCurrent = initPage;
                } else if (s.getCaseId() != null) {
                    cntNo = s.getCaseId();
                    pageCurrent = initPage;
                } else if (s.getStartTime() != null) {
                    startTime = s.getStartTime();
                    pageCurrent = initPage;
                } else if (s.getEndTime() != null) {
                    endTime = s.getEndTime();
                    pageCurrent = initPage;
                }

                // Only order type "1" reloads. Example: an event with carId set and orderType "1"
                // sets truckNo and fetches page 1 again. With any other orderType the new filter
                // just waits for the next load.
                if (s.getOrderType().equals("1")) {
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

    /**
     * Example: a failed page 2 steps back to page 1 and closes the load-more footer. A failed page
     * 1 closes the refresh header and swaps the list for the empty view. The null checks let this
     * run even if the views are not bound.
     */
    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        Logger.e("BaseFragment", errorMsg);
        Logger.e("TAG", "onLoadDataFail");
        hideProgress();
        if (pageCurrent > initPage) {
            pageCurrent--;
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
        // Runs before the message dialog, so the token check happens even when errorMsg is empty.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            // An empty message shows no dialog; a failed page 1 still shows the empty view.
            return;
        }
        tipMessage(errorMsg);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        Logger.e("TAG", "onFail--errorCode" + errorCode + "--errorMsg" + errorMsg);
        hideProgress();
        checkTokenInvalid(errorCode);
        // Steps the page counter back so a retry asks for the same page again; it never drops
        // below 1. Example: a failed page 3 leaves pageCurrent at 2 and closes the load-more
        // footer, while a failed page 2 leaves it at 1 and also closes the load-more footer.
        if (pageCurrent == initPage) {
            messgeRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            messgeRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        // Unlike onLoadDataFail, this shows the message even when it is empty.
        tipMessage(errorMsg);

    }


    /**
     * Example: page 1 with totalCount 120 and 50 rows sets mTotalNum to 120, fills data with 50
     * rows and enables load-more. A later page that brings data to 120 disables load-more. Empty
     * or unparseable results take the else branch.
     */
    @Override
    public void onSuccess(String result) {
        Logger.e("baseListview", "result=" + result);

        hideProgress();

        beanData = Constant.getPerson(result, DriverBDListBean.class);

        if (beanData != null && beanData.getData() != null && beanData.getData().getList() != null && beanData.getData().getList().size() > 0) {
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = beanData.getData().getTotalCount();
            }
            data.addAll(beanData.getData().getList());

            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built once, on the first non-empty result, with the orderType and
            // state current at that moment. Later pages only notify it.
            if (adapter == null) {
                adapter = new SdDriverAdapter(R.layout.sd_item_layout, data, mContext, orderType,state);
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
                // The keyboard is hidden only after a load-more page, not after a refresh.
                hideSoftKeyboard();
            }

            if (data.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
            // The listener is replaced on every non-empty success. Each click reads `data` as it
            // is at click time, so positions refer to the current list.
            adapter.setOnItemClickListener(new SdDriverAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View v, int position, int type) {
                    switch (v.getId()) {
                        // Cancel does not run at once. Dialog status 4 asks for confirmation and
                        // then calls cancelOrder with mPosition.
                        case R.id.sd_item_bottom_left:
                            mPosition = position;
                            showDialog(1, 4);//订单取消
                            break;
                        // Payment starts without confirmation, using the row's own fee bill
                        // number. The pay callbacks hide the progress shown here.
                        case R.id.sd_item_bottom_right:
                            mPosition = position;
                            showDefualtProgress();
                            goToPay(position, data.get(position).getFeeBillNo());
                            break;
                        // Type 0 starts the health check that ends in order submission. Type 2
                        // fetches the receipt. Other types do nothing.
                        case R.id.sd_item_bottom_center:
                            if (type == 0) {
                                mPosition = position;
                                checkFyStatus();

                            } else if (type == 2) {
                                SeeReceipt(position);
                            }
                            break;
                        case R.id.sd_item_bottom_delete:
                            mPosition = position;
                            showDialog(1, 5);//订单删除
                            break;
                        // A row whose isDisplay flag is set opens ShowScannerCodeActivity with the
                        // row bean as an extra, which requires the bean to be Serializable or
                        // Parcelable. Otherwise the row's own message is shown in a single-button
                        // dialog.
                        case R.id.to_eir:
                            if (data != null && data.size() > 0 && data.get(position) != null) {
                                DriverBDListBean.DataBean.ListBean listBean = data.get(position);
                                //判断是否出门证
                                if (listBean.isDisplay()) {
                                    Intent intent = new Intent(mContext, ShowScannerCodeActivity.class);
                                    intent.putExtra("bean", listBean);
                                    startActivity(intent);
                                } else {
                                    String message = listBean.getMessage();
                                    dialog = new SingleBtnDialog(getActivity(), message);
                                    dialog.show();
                                }


                            }
                            break;
                    }
                }
            });
        } else {
            // Example: page 3 coming back empty steps back to page 2 and closes the footer. An
            // empty page 1 shows the empty view instead.
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent--;
                messgeRefreshLayout.finishLoadmore();
            }
        }
        // Runs after every success, empty or not, turning on the pull-to-refresh that initEvent
        // disabled.
        messgeRefreshLayout.setEnabled(true);
    }

    /**
     * feeBillNo is passed separately because it comes either from the row or from the singleOrder
     * response. Results arrive in onPaySuccess, onPayFail or onPayLoadDataFail.
     */
    private void goToPay(int position, String feeBillNo) {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.payment(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), feeBillNo, this);

    }

    //单证
    private void singlePost(int position) {
        // Runs only after the status 3 confirmation. Results arrive in onSingleSuccess,
        // onSingleFail or onSingleLoadDataFail.
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.singleOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), this);

    }

    //查看回执
    private void SeeReceipt(int position) {
        // No progress is shown for this request. The result goes to onSuccessMessage,
        // onFailMessage or onLoadDataFailMessage, and each of them ends in a status 0 or status 1
        // tip dialog.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.seeReceipt(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), this);
    }

    private void cancelOrder(int position) {
        // No progress is shown, which is why the cancel callbacks do not hide one.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.cancelOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), data.get(position).getFeeBillNo(), this);
    }

    //订单删除
    private void deleteOrder(int position) {
        // Sends the constant "0" and passes orderType twice. The result reaches onDeleteFail or
        // onDeleteSuccess.
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        mPresenter.deleteOrder(data.get(position).getTruckLIP(), data.get(position).getEirId(), data.get(position).getMobile(), orderType, data.get(position).getVesselName(), data.get(position).getVoyage(), "0", orderType, this);
    }

    //检查防疫状态
    private void checkFyStatus() {
        // The result arrives in onCheckSuccess with status 0. onCheckSuccess calls this again
        // after a successful submission, so the check repeats with the new data.
        showDefualtProgress();
        if (mPresenter == null)
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        mPresenter.checkRegistration(this);
    }

    //提交防疫状态
    private void SubmitFyStatus(int inoculateCovid, int temperature, int greenCode, int highRisk, String phoneNumber, String truckNumber) {
        // Each answer is sent as 1 for yes and 0 for no. The result arrives in onCheckSuccess with
        // status 1.
        showDefualtProgress();
        if (mPresenter == null)
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        mPresenter.submitRegistration(inoculateCovid, temperature, greenCode, highRisk, phoneNumber, truckNumber, this);

    }


    @Override
    public void onPaySuccess(String result) {
        hideProgress();
        // The toast appears before parsing, whatever the response. Only code "200" opens
        // YKPayActivity with the returned HTML. Other or empty codes show nothing more.
        ToastUtil.show(mContext, "请稍后");
        Logger.e("TAG", "result+" + result);
        PaymentMessageBean paymentMessageBean = Constant.getPerson(result, PaymentMessageBean.class);
        if (!TextUtils.isEmpty(paymentMessageBean.getCode())) {
            if (paymentMessageBean.getCode().equals("200")) {
                Intent intent = new Intent(getActivity(), YKPayActivity.class);
                intent.putExtra("url", paymentMessageBean.getData().getHtml());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onPayLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();
        Logger.e("TAG", "onPayLoadDataFail=" + errorMsg);

        tipMessage(errorMsg);
    }

    @Override
    public void onPayFail(int errorCode, String rspMsg) {
        hideProgress();
        tipMessage(rspMsg);
        Logger.e("TAG", "onPayFail=" + rspMsg);
    }

    /**
     * @description 设置结束时间
     */
    private String getEndTimeText(long jxEndTime, long txEndTime, String mOrderType) {
        String jxEndTime3 = jxEndTime == 0 ? "— —" : Constant.dateToString(jxEndTime);
        String txEndTime3 = txEndTime == 0 ? "— —" : Constant.dateToString(txEndTime);
        return Constant.getOrderTypeTime(mOrderType).equals("0") ? txEndTime3 : jxEndTime3;
    }

    /**
     * Both receipt failure paths show the "still waiting for customs" tip (status 0) rather than
     * the error text.
     */
    @Override
    public void onLoadDataFailMessage(int code, String errorMsg) {
        Logger.e("TAG", "onLoadDataFailMessage=" + errorMsg);
        showDialog(2, 0);
    }

    @Override
    public void onFailMessage(int errorCode, String errorMsg) {
        Logger.e("TAG", "errorMsg=" + errorMsg);
        showDialog(2, 0);
    }

    @Override
    public void onSuccessMessage(String result) {

        // Code "200" shows the "customs has replied" tip (status 1). Any other code falls back to
        // status 0.
        MessageDataBean messageDataBean = Constant.getPerson(result, MessageDataBean.class);
        if (!TextUtils.isEmpty(messageDataBean.getCode()) && messageDataBean.getCode().equals("200")) {
            showDialog(2, 1);
        } else {
            showDialog(2, 0);
        }


    }

    /**
     * status indexes three parallel arrays of seven entries, so it must be 0 to 6. Type 1 builds a
     * confirm-or-cancel CheckDialog, and only statuses 3, 4 and 5 run an action on confirm. Any
     * other type builds a one-button TipDialog. Callers use statuses 3, 4 and 5 with type 1 and
     * statuses 0, 1, 2 and 6 with type 2.
     */
    private void showDialog(int type, int status) {
        String[] messages = new String[]{"海关正在反馈回执...", "海关已反馈回执", "办单成功", "办单成功后将无法取消", "", "删除后将无法恢复", "根据码头防疫要求，您当前不满足作业条件"};
        String[] messages2 = new String[]{"请稍后再查看", "司机可进场作业", "待海关审核后可进场", "", "是否取消订单?", "是否删除订单?", ""};
        String[] titles = new String[]{"提示", "提示", "提示", "", "", "", ""};
        if (type == 1) {
            CheckDialog checkDialog = new CheckDialog(getActivity());
            checkDialog.setMessage(messages[status]);
            checkDialog.setMessage2(messages2[status]);
            checkDialog.setTitle(titles[status]);
            checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    // Each action uses mPosition as it stands when the user confirms.
                    switch (status) {

                        case 3://提交办单
                            singlePost(mPosition);
                            break;
                        case 4:
                            cancelOrder(mPosition);
                            break;
                        case 5:
                            deleteOrder(mPosition);
                            break;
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
            TipDialog tipDialog = new TipDialog(getActivity());
            // For order type "SX", the waiting-for-receipt case is replaced by a colored
            // HTML-style message saying the container must be inspected first.
            if (orderType.equals("SX") && status == 0) {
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
                    // Status 2 follows a successful order submission, so confirming it reloads
                    // page 1 to show the new row state.
                    if (status == 2) {
                        pageCurrent = initPage;
                        requestServiceData();
                        adapter.notifyDataSetChanged();
                    }
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Returns no presenter. Requests here go through mPosition's mPresenter instead, created on
     * first use by each request method.
     */
    protected AbstractPresenter getPresenter() {
        return null;
    }


    /**
     * Runs only for code "200". A non-null dcfAmount means money is still owed, so a summary of
     * the row at mPosition is shown with a pay button. Otherwise the "submitted" tip (status 2)
     * appears. Other codes show nothing.
     */
    @Override
    public void onSingleSuccess(String result) {
        hideProgress();
        Logger.e("TAG", "onSuccess=" + result);

        PayMessageBean payMessageBean = Constant.getPerson(result, PayMessageBean.class);
        if (!TextUtils.isEmpty(payMessageBean.getCode())) {
            if (payMessageBean.getCode().equals("200")) {
                if (payMessageBean.getData().getDcfAmount() != null) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("orderCode", data.get(mPosition).getEirId());
                    // "TX" shows the pick-up label and any other type shows the drop-off label. On
                    // the next line, trade id "I" shows domestic and anything else shows foreign
                    // trade.
                    maps.put("orderType", orderType.equals("TX") ? "提箱" : "收箱");
                    maps.put("carId", data.get(mPosition).getTruckLIP());
                    maps.put("orderStatus", data.get(mPosition).getTradeId().equals("I") ? "内贸" : "外贸");
                    maps.put("payment", payMessageBean.getData().getDcfAmount() + "元");
                    maps.put("caseID", data.get(mPosition).getCntNo());
                    maps.put("carData", data.get(mPosition).getOwnerName() + "承运");
                    maps.put("endTime", getEndTimeText(data.get(mPosition).getJxEndTime(), data.get(mPosition).getTxEndTime(), orderType));
                    SingleDialog singleDialog = new SingleDialog(getActivity(), maps);
                    singleDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // Declining to pay still reloads page 1, since the submission itself
                            // went through.
                            pageCurrent = initPage;
                            requestServiceData();
                            singleDialog.dismiss();
                        }
                    });
                    singleDialog.setYesOnclickListener("一键补缴", new CheckDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            singleDialog.dismiss();
                            // Pays with the fee bill number from this response, not the one stored
                            // on the row.
                            goToPay(mPosition, payMessageBean.getData().getFeeBillNo());
                        }
                    });
                    singleDialog.show();
                } else {
                    showDialog(2, 2);
                }
            }
        }
    }

    @Override
    public void onSingleFail(int errorCode, String errorMsg) {
        hideProgress();
        Logger.e("TAG", "onSingleFail--errorMsg=" + errorMsg);
        tipMessage(errorMsg);
    }

    @Override
    public void onSingleLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();
        Logger.e("TAG", "onSingleLoadDataFail--errorMsg=" + errorMsg);
        tipMessage(errorMsg);
    }

    /**
     * There is no hideProgress here because cancelOrder never shows one.
     */
    @Override
    public void onCancelOrderDataFail(int errorCode, String errorMsg) {
        Logger.e("TAG", "onCancelOrderDataFail=" + errorMsg);
        tipMessage(errorMsg);
    }

    @Override
    public void onCancelOrderFail(int errorCode, String errorMsg) {
        Logger.e("TAG", "onCancelOrderFail=" + errorMsg);
        tipMessage(errorMsg);
    }

    @Override
    public void onCancelOrderSuccess(String result) {
        Logger.e("TAG", "onCancelOrderSuccess=" + result);
        MessageDataBean messageDataBean = Constant.getPerson(result, MessageDataBean.class);
        if (!TextUtils.isEmpty(messageDataBean.getCode())) {
            // Codes other than "200" show nothing. On success the list reloads from page 1.
            if (messageDataBean.getCode().equals("200")) {
                tipMessage("取消订单成功!");
                pageCurrent = initPage;
                requestServiceData();
            }
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//相当于可见了
            if (messgeRefreshLayout != null) {
                pageCurrent = initPage;
                requestServiceData();
            }
        }
    }

    @Override
    public void onDeleteFail(int errorCode, String errorMsg) {
        hideProgress();
        tipMessage(errorMsg);
    }

    @Override
    public void onDeleteSuccess(String result) {
        hideProgress();
        MessageDataBean messageDataBean = Constant.getPerson(result, MessageDataBean.class);
        if (!TextUtils.isEmpty(messageDataBean.getCode()) && messageDataBean.getCode().equals("200")) {
            tipMessage("订单删除成功!");
            data.remove(mPosition);
            adapter.notifyDataSetChanged();

        } else {
            tipMessage(messageDataBean.getMessage());
        }


    }

    //提示弹框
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

    //检查防疫状态失败
    @Override
    public void onCheckFail(int errCode, String errorMsg) {
        hideProgress();
        ToastUtil.show(getActivity(), errorMsg);
    }

    //检查防疫状态成功
    @Override
    public void onCheckSuccess(int status, String result) {
        hideProgress();
        switch (status) {
            //检查防疫状态
            case 0:
                SdCheckRegistrationBean checkRegistrationBean = new Gson().fromJson(result, SdCheckRegistrationBean.class);
                if (checkRegistrationBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    //判断当天是否上报过防疫状态

                    if (!checkRegistrationBean.getData().isTodayFill()) {
                        //弹框选择防疫状态
                        RegistrationDialog dialog = new RegistrationDialog(Objects.requireNonNull(getActivity()), checkRegistrationBean.getData().getHealthCode() == null ? false : true);
                        // The second argument tells the form whether the server returned a health
                        // code.
                        dialog.setOnCloseListener(() -> {
                            dialog.dismiss();
                        });
                        //状态提交
                        dialog.setOnSubmitListener((inoculateCovid, temperature, greenCode, highRisk) -> {
                            // Logs the four answers as t or f in form order, for example "tftf".
                            Log.e("TAG", (inoculateCovid ? "t" : "f") + (temperature ? "t" : "f") + (greenCode ? "t" : "f") + (highRisk ? "t" : "f"));
                            dialog.dismiss();
                            //提交防疫状态
                            SubmitFyStatus(inoculateCovid ? 1 : 0, temperature ? 1 : 0, greenCode ? 1 : 0, highRisk ? 1 : 0, mobile, data.get(mPosition).getTruckLIP());
                        });
                        dialog.show();
                    } else {
                        //当天已上报是否可以下单
                        if (!checkRegistrationBean.getData().isPlaceOrder()) {
                            showDialog(2, 6);
                        } else {
                            //下单提示
                            showDialog(1, 3);
                        }

                    }

                } else {
                    ToastUtil.show(getActivity(), checkRegistrationBean.getMessage());
                }

                break;
            //上报防疫状态
            case 1:
                DefaultBean defaultBean = new Gson().fromJson(result, DefaultBean.class);
                // A successful report re-runs the check so the placeOrder decision uses the new
                // data. A failure toasts the server message.
                if (defaultBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    //重新检查防疫状态
                    checkFyStatus();
                } else {
                    ToastUtil.show(getActivity(), defaultBean.getMessage());
                }
                break;


        }
    }
}
