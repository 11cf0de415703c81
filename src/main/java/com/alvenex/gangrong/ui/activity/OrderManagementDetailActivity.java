/*
 * Shows a paged list of sub-orders for the batch number passed in the launching intent, and lets
 * the user open each item's details or run its refund flow. Each list request goes through the
 * presenter with the batch number, the fixed type "TKFZ", the current page and a row count of
 * "20". The presenter answers through the list callbacks, which merge rows into one shared list,
 * stop the refresh or load-more spinner and step the page counter back on failure. Refund taps
 * either fetch refund info and show it, show a success dialog, or ask for a reason and request a
 * refund. A successful refund reloads page one.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.OrderManagementAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OrderManageListBean;
import com.alvenex.gangrong.bean.RefundInfoBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.RefundInfoView;
import com.alvenex.gangrong.ui.view.RefundView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.RefundDialog;
import com.alvenex.gangrong.widget.RefundInfoDialog;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list, refund and refund-info view interfaces so that the presenter can call back
 * into this screen for each kind of request.
 */
public class OrderManagementDetailActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener, RefundView, RefundInfoView {

    private static final String TAG = "OrderManagementDetailActy";
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private RelativeLayout mTitleLayout;
    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;
    private LinearLayout searchLayout;
    private TextView emptyPart;
    private String title;
    private OrderManagementAdapter adapter;
    private int pageSize = 10;
    private static final int initPage = 1;
    /**
     * Pages count from 1. pageCurrent is the page last requested, and the failure and empty-page
     * paths step it back one so that the next load-more asks for the same page again.
     */
    private int pageCurrent = initPage;
    /**
     * This same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<OrderManageListBean.DataBean.ListBeanX> data;
    private BasePresenter mPresenter;
    /**
     * Total row count taken from the first page's response. Load-more stops once data.size()
     * reaches it.
     */
    private int mTotalNum = 0;
    private RefundDialog refundDialog;
    private ToastStyle2Dialog dialog;
    /**
     * Read once from the intent and sent with every list request, including the reload after a
     * refund.
     */
    private String batchNo;
    /**
     * Set on every item tap and read later when the refund reason is confirmed, so it always holds
     * the most recently tapped order.
     */
    private String orderNo;
    /**
     * Records which checkStatus branch started a refund-info request. onRefundInfoSuccess reads it
     * to choose the dialog mode and to decide whether confirming reopens the apply dialog. It is
     * -1 until the first refund tap.
     */
    private int statusFlag = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        rv = (RecyclerView) findViewById(R.id.item_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        emptyPart = (TextView) findViewById(R.id.empty_part);
        mMenuText.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        batchNo = intent.getStringExtra("batchNo");
        mTitleText.setText(Constant.setString(title));
        // Each list callback hides this progress indicator again.
        showDefaultProgress();
        requestServiceData();
    }

    /**
     * Creates the presenter on first use, with this activity as the list view. initData calls this
     * before any tap can happen, so the refund paths that use mPresenter find it already set.
     */
    private void requestServiceData() {
        if (mPresenter == null){
            mPresenter = new BasePresenterImpl(mContext,userEntry,this);
        }
        mPresenter.getFeePayDetailShow(batchNo,"TKFZ",String.valueOf(pageCurrent),"20");
    }

    @Override
    protected void initEvent() {
        // Pulling is blocked until the first successful response, because onSuccess re-enables the
        // layout at its end.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes onSuccess replace the rows instead of
                // appending.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter moves forward only when another page is requested.
                if (data.size() >= mTotalNum){
                    // For example, with 20 rows loaded and a total of 20, this only stops the
                    // spinner and sends no request.
                    mRefreshLayout.finishLoadmore();
                }else {
                    pageCurrent += 1;
                    requestServiceData();
                }

            }
        });
        mBackImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_management_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * Stops whichever spinner matches the page, then steps the page back, so a load-more that went
     * from page 1 to page 2 and failed returns to 1. It only shows the message when the message is
     * not empty.
     */
    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext, msg);
    }

    /**
     * Unlike onLoadDataFail, this checks the token first, always shows the message and can switch
     * to the empty view.
     */
    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        checkTokenInvalid(code);
        // Checked before the counter is stepped back. A first-page request never steps back, so
        // the value is the same either way.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        ToastUtil.show(mContext,msg);
        // A failed first page hides the list and shows the empty view; a failed later page keeps
        // the rows already shown.
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        Logger.e(TAG, "------------订单管理详情列表---------"+result);
        // The response is parsed into a bean, and each level may be missing, hence the null checks
        // that follow.
        OrderManageListBean person = Constant.getPerson(result, OrderManageListBean.class );
        List<OrderManageListBean.DataBean.ListBeanX> list = (person != null && person.getData() != null) ? person.getData().getList() : null;
        if (person != null && person.getData() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {
            // The first page replaces the held rows and sets the total; later pages append to them.
            // data is cleared and refilled in place rather than reassigned, because it is the list
            // handed to the adapter.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getData().getTotalCount();
            }
            data.addAll(list);
            // The adapter is built once, on the first non-empty response, and bound to data. Later
            // pages only notify it of the change.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new OrderManagementAdapter(R.layout.item_order_manage_list, data, mContext);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            rv.setAdapter(adapter);
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // For example, with a total of 45 and 20 rows per page, the loaded count goes 20, 40,
            // 45, and load-more is turned off after the third page.
            if (data.size() >= mTotalNum){
                mRefreshLayout.setEnableLoadmore(false);
            }else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // The empty view replaces the list only for the first page; an empty later page keeps
            // the rows already loaded.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                // An empty later page steps the counter back, so the next load-more retries the
                // same page number.
                pageCurrent--;
                mRefreshLayout.finishLoadmore();
            }
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes data, which is the list backing the adapter.
        List<OrderManageListBean.DataBean.ListBeanX.ListBean> list = data.get(position).getList();
        OrderManageListBean.DataBean.ListBeanX listBeanX = data.get(position);
        int status = listBeanX.getStatus();
        String checkStatus = listBeanX.getCheckStatus();
        orderNo = listBeanX.getOrderNo();
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_detail:
                intent = new Intent(mContext, AlreadyComfirm3thActivity.class);
                intent.putExtra("title","分订单详情");
                // The item's nested list is cast to Serializable so that it can travel as an
                // intent extra.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
            case R.id.rl_refund:
                // Refund taps do anything only for status 9. Taps on items with any other status
                // are ignored.
                if (status == 9){
                    if ("2".equals(checkStatus)){
                        statusFlag = 2;
                        // Check statuses "2" and "0" both fetch refund info. They differ only in
                        // the statusFlag that the info dialog receives.
                        mPresenter.getFindRefundInfo(orderNo,this);
                    } else if ("0".equals(checkStatus)){
                        statusFlag = 0;
                        mPresenter.getFindRefundInfo(orderNo,this);
                    } else if ("1".equals(checkStatus)){//已退款
                        statusFlag = 1;
                        refundSuccess();
                    } else {
                        // Any other check status, null included, goes straight to the refund
                        // reason dialog.
                        againApply();
                    }
                }
                break;
        }
    }

    private void refundSuccess() {
        // Only one success dialog is built while the activity lives. The field is cleared only in
        // onDestroy, so later taps show the same dialog again.
        if (dialog != null){
            dialog.show();
            return;
        }
        dialog = new ToastStyle2Dialog(mActivity, "退款成功", new ToastStyle2Dialog.OnClickconfirmListener() {
            @Override
            public void confirm() {


            }
        });
        dialog.show();
    }

    private void requestRefund(String reason,String orderNo) {
        // The outcome arrives in onRefundViewSuccess or onRefundViewFail.
        mPresenter.getReateRefund(orderNo,reason,this);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed and their references cleared as the activity is torn down.
        super.onDestroy();
        if (refundDialog != null) {
            refundDialog.dismiss();
            refundDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onRefundViewFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mContext, Constant.setString(msg));
    }

    @Override
    public void onRefundViewSuccess(String result) {
        // The progress indicator was shown when the reason was confirmed in againApply.
        hideProgress();
        ToastUtil.showCustomToastCenterShow(mActivity,true,"退款成功!");
        // The counter is reset before reloading, so onSuccess treats the response as page one and
        // replaces the rows. The literal "1" sent below matches initPage.
        pageCurrent = initPage;
        mPresenter.getFeePayDetailShow(batchNo,"TKFZ","1","20");
    }

    @Override
    public void onRefundInfoFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mContext,msg);
    }

    @Override
    public void onRefundInfoSuccess(String result) {
        RefundInfoBean refundInfoBean = Constant.getPerson(result, RefundInfoBean.class);
        RefundInfoBean.DataBean.EntityBean entity = (refundInfoBean != null && refundInfoBean.getData() != null) ? refundInfoBean.getData().getEntity() : null;
        // If the response has no entity, no dialog appears and the tap has no visible effect.
        if (entity != null){
            new RefundInfoDialog(statusFlag,mActivity,entity, new RefundInfoDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {
                    // statusFlag is read when confirm runs, so it reflects the latest tap. Only
                    // the "2" case opens a new refund application, and the "0" case just closes.
                    if (statusFlag == 2){
                        againApply();
                    }
                }
            }).show();
        }
    }

    private void againApply() {
        // A new dialog is built on every call, and the field keeps only the latest one, which is
        // the one onDestroy dismisses.
        refundDialog = new RefundDialog(mActivity, new RefundDialog.OnClickconfirmListener() {
            @Override
            public void confirm(String reason) {
                showDefaultProgress();
                // orderNo is read when the reason is confirmed, so the request goes to the order
                // from the most recent tap.
                requestRefund(reason,orderNo);

            }
            @Override
            public void cancel() {

            }
        });
        refundDialog.show();
    }
}
