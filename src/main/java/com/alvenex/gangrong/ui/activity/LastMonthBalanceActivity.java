/*
 * Shows a paged list of fee pay orders, filtered by strings read from the launching Intent and
 * fetched through the presenter ten rows at a time. Replies come back through the BaseListView
 * callbacks, which add to the shared data list and use pageCurrent and mTotalNum to decide whether
 * more pages can load. Row buttons start a repayment or a refund, open a detail screen, or delete
 * the order after confirmation. Every follow-up success, and one EventBus message, reloads page
 * one with the same filters.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alvenex.gangrong.adapter.LastMonthBalanceAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AgainPayBean;
import com.alvenex.gangrong.bean.MonthBalanceBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.DeletetBalancePayOrderView;
import com.alvenex.gangrong.ui.view.FmPayView;
import com.alvenex.gangrong.ui.view.RefundView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.CommonHintDialog;
import com.alvenex.gangrong.widget.RefundDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view interfaces, so this activity handles list, payment, refund and
 * delete results itself. Each request passes `this`, or the view given when the presenter was
 * built, as the callback target.
 */
public class LastMonthBalanceActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener, FmPayView, RefundView, DeletetBalancePayOrderView {
    public final static String TAG = "LastMonthBalanceActivity";
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    RecyclerView rv;

    SmartRefreshLayout mRefreshLayout;
    private BasePresenter mPresenter;
    /**
     * Holds every row loaded so far across pages. The adapter is built over this same list, and
     * onItemChildClick indexes into it by adapter position.
     */
    private List<MonthBalanceBean.DataBean.ListBean> data;
    private int pageSize = 10;
    /**
     * Both onSuccess and the failure callbacks compare this with initPage to tell a first-page
     * load from a load-more. It may refer to initPage, declared below, because a static final int
     * initialised with a literal is a compile-time constant.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;
    private LinearLayout searchLayout;
    private String title;
    /**
     * Read once from the Intent in initData. Every list request, reload and load-more sends these
     * same values.
     */
    private String balanceType, isBalance, batchNo, orderNo, cntNo, truckNo, status;
    private RefundDialog refundDialog;
    /**
     * Stays non-null while a delete confirmation is open, so onItemChildClick can ignore further
     * delete taps. It is cleared on cancel, before the delete request and in onDestroy.
     */
    private CommonHintDialog dialog;
    private View mFootView;
    /**
     * The server's total row count, set only from a non-empty first page. It is compared with
     * data.size() to stop paging, and stays 0 until then.
     */
    private int mTotalNum = 0;
    private TextView emptyPart;
    private View mLine;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives posts only while the
        // activity exists.
        EventBus.getDefault().register(this);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        rv = (RecyclerView) findViewById(R.id.item_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        emptyPart = (TextView) findViewById(R.id.empty_part);
        mLine = findViewById(R.id.line);
        mMenuText.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Only the exact literal title hides the search entry; a null, empty or other title shows
        // it.
        if (!TextUtils.isEmpty(title) && title.equals("查询结果")) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(Constant.setString(title));

        balanceType = intent.getStringExtra("balanceType");
        isBalance = intent.getStringExtra("isBalance");
        batchNo = intent.getStringExtra("batchNo");
        orderNo = intent.getStringExtra("orderNo");
        cntNo = intent.getStringExtra("cntNo");
        truckNo = intent.getStringExtra("truckNo");
        status = intent.getStringExtra("status");


        showDefaultProgress();
        // Runs with pageCurrent still at initPage, so the reply is handled as a first page that
        // clears and fills data.
        requestServiceData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_month_balance;
    }

    private void requestServiceData() {
        // The presenter is created lazily here. Click handlers and callbacks call mPresenter
        // directly, so they assume at least one list request has already run.
        if (null == mPresenter) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }

        // Page number and size go out as strings; page 1 with size 10 is sent as "1" and "10".
        mPresenter.getFeePayOrderDetailList(isBalance, batchNo, orderNo,
                cntNo, truckNo, status, balanceType, String.valueOf(pageCurrent), String.valueOf(pageSize));

    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh stays disabled until onSuccess enables it after a reply. Neither failure
        // callback enables it.
        mRefreshLayout.setEnabled(false);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes onSuccess clear the old rows and re-read the
                // total.
                pageCurrent = initPage;
                requestServiceData();
            }
        });

        //加载监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first and rolled back when everything is loaded. With 10
                // rows loaded and a total of 10, page 2 becomes 1 again and only the spinner is
                // stopped.
                pageCurrent++;
                if (data.size() >= mTotalNum) {
                    //数据加载完成
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    //加载下一页数据
                    requestServiceData();
                }
            }
        });
        //后退
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image://后退
                hideSoftKeyboard();
                // Hides the keyboard first, then the timer below calls finish() about 200 ms
                // later.
                downTimer.start();
                break;
            case R.id.search_layout://搜索
                Intent intent = new Intent(mContext, MonthBalanceSelectActivity.class);
                intent.putExtra("MonthBalanceSelectActivty", "LastMonthBalanceActivity");
                intent.putExtra("balanceType", balanceType);
                mContext.startActivity(intent);
                break;
        }
    }

    //短暂延时后关闭页面
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The 100 ms tick does nothing; only the end of the 200 ms countdown closes the
            // screen.
            finish();
        }
    };

    @Override
    public void onLoadDataFail(int mark, String error) {
        hideProgress();
        // Taken before the rollback below, so a failed page 2 still finishes the load-more spinner
        // rather than the refresh spinner.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // Undoes the increment made by onLoadmore, so the next load-more asks for the same page
        // again.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        checkTokenInvalid(mark);
        // An empty message ends the handling here: no toast, and the list stays visible even on
        // page one.
        if (TextUtils.isEmpty(error)) return;

        ToastUtil.show(mContext, error);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike onLoadDataFail, this always toasts; a failed first page replaces the list with the
     * empty view.
     */
    @Override
    public void onFail(int mark, String error) {
        hideProgress();
        checkTokenInvalid(mark);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        ToastUtil.show(mContext, error);
    }

    private LastMonthBalanceAdapter adapter;

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null parse result, missing data, or an empty list all take the else branch below.
        MonthBalanceBean monthBalanceBean = Constant.getPerson(result, MonthBalanceBean.class);

        if (null != monthBalanceBean && monthBalanceBean.getData() != null && null != monthBalanceBean.getData().getList() && monthBalanceBean.getData().getList().size() > 0) {
            // Only the first page resets the rows and the total, so later pages append to what
            // page one started.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = monthBalanceBean.getData().getTotalCount();
            }
            data.addAll(monthBalanceBean.getData().getList());
            emptyPart.setVisibility(View.GONE);
            mLine.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up once, on the first non-empty reply; later
            // replies only call notifyDataSetChanged.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new LastMonthBalanceAdapter(R.layout.item_last_month_balance, data, mContext);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                // Only a load-more reply hides the keyboard; a first-page reply leaves it as it
                // is.
                hideSoftKeyboard();
            }
            // Example with a total of 23 and page size 10: after pages 1 and 2 data holds 20, so
            // load-more stays on; page 3 brings it to 23 and turns it off.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty or unparsable first page hides the list and shows the empty view. A later
            // page keeps the rows already shown.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
        }
        // Reached on both branches, so even an empty reply enables pull-to-refresh.
        mRefreshLayout.setEnabled(true);
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // These locals hide the fields of the same names. The listeners below capture the row's
        // order number, not the filter value.
        MonthBalanceBean.DataBean.ListBean listBean = data.get(position);
        if (listBean == null) return;
        String batchNo = listBean.getBatchNo();
        String orderNo = listBean.getOrderNo();
        String ordersBuiType = listBean.getBusType();
        int status = listBean.getStatus();

        switch (view.getId()) {
            case R.id.ll_again_pay:
                // Any status other than 9 asks for a new payment page; status 9 opens the refund
                // dialog.
                if (status != 9) {
                    mPresenter.getFeePayOrderDetailPay(orderNo, this);
                } else {//状态为9时申请退款
                    refundDialog = new RefundDialog(mActivity, new RefundDialog.OnClickconfirmListener() {
                        @Override
                        public void confirm(String refundReason) {
                            showDefaultProgress();
                            requestRefund(refundReason, orderNo);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    refundDialog.show();
                }
                break;
            case R.id.ll_detail:
                Intent intent1 = new Intent(mActivity, MonthBalance2Activity.class);
                intent1.putExtra("pOrderNo", orderNo);
                intent1.putExtra("busiType", ordersBuiType);
                intent1.putExtra("title","详情");
                startActivity(intent1);
                break;
            case R.id.rl_delete:
                // Ignores another delete tap while a confirmation dialog is already open.
                if (dialog != null) return;
                dialog = new CommonHintDialog(mActivity, "确定删除这条数据吗?", new CommonHintDialog.OnClickconfirmListener() {
                    @Override
                    public void confirm() {
                        // The delete request dismisses and clears the dialog itself before calling
                        // the presenter.
                        requestDeleteOrderData(orderNo);
                    }

                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    private void requestRefund(String refundReason, String orderNo) {
        // The argument order differs from this method's own: order number first, then reason.
        mPresenter.getReateRefund(orderNo, refundReason, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses any dialog still showing so it is not left attached to a finished activity.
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
    public void onRefundViewFail(int mark, String error) {
        hideProgress();
        ToastUtil.show(mContext, Constant.setString(error));
    }

    @Override
    public void onRefundViewSuccess(String result) {
        hideProgress();
        ToastUtil.showCustomToastCenterShow(mActivity, true, "退款成功!");
        // This and the other reloads use the activity's filter fields, here the field orderNo
        // rather than the refunded row's. The page reset makes onSuccess replace the list instead
        // of appending.
        pageCurrent = initPage;
        mPresenter.getFeePayOrderDetailList(isBalance, batchNo, orderNo,
                cntNo, truckNo, status, balanceType, String.valueOf(initPage), String.valueOf(pageSize));
    }

    @Override
    public void onFmPayViewFail(int mark, String error) {
        hideProgress();
        Logger.e(TAG, error);
        ToastUtil.showCustomToastCenterShow(mActivity, false, error);
    }

    @Override
    public void onFmPayViewSuccess(String result) {
        hideProgress();
        Logger.e(TAG, result);
        AgainPayBean p = Constant.getPerson(result, AgainPayBean.class);
        // Opens the payment web page only when the reply holds an HTML value. Otherwise it toasts
        // and reloads page one, so a stale row can drop out.
        if (p != null && p.getData() != null && p.getData().getHtml() != null) {
            String url = p.getData().getHtml();
            Intent intent = new Intent(mContext, ZwyHtmlActivity.class);
            intent.putExtra("title", "支付页面");
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            ToastUtil.show(mContext, "该订单不存在,请重试!");
            pageCurrent = initPage;
            mPresenter.getFeePayOrderDetailList(isBalance, batchNo, orderNo,
                    cntNo, truckNo, status, balanceType, String.valueOf(initPage), String.valueOf(pageSize));
        }
    }

    public View getFootView() {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set by hand.
        View v = inflater.inflate(R.layout.dialog_toast_tips, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView = v;
        return mFootView;
    }
    private void requestDeleteOrderData(String orderNo) {
        showDefaultProgress();
        // The dialog is closed before the request, so a new delete can be confirmed while this one
        // runs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        mPresenter.getDeleteNotBalancePayOrder(orderNo, this);
    }

    @Override
    public void deletetBalancePayOrderFail(int mark, String error) {
        hideProgress();
        ToastUtil.show(mContext, Constant.setString(error));
    }

    @Override
    public void deletetBalancePayOrderSuccess(String result) {
        hideProgress();
        ToastUtil.showCustomToastCenterShow(mActivity, true, "删除成功!");
        // After a delete the list is fetched again from page one, not edited locally, so mTotalNum
        // is re-read as well.
        pageCurrent = initPage;
        mPresenter.getFeePayOrderDetailList(isBalance, batchNo, orderNo,
                cntNo, truckNo, status, balanceType, String.valueOf(initPage), String.valueOf(pageSize));
    }
    /**
     * greenrobot EventBus delivers posts to this onEvent method, which receives every event type.
     * Only a MyMsg whose code matches the value below triggers a reload.
     */
    public void onEvent(Object event) {
        if (event instanceof MyMsg) {
            if (((MyMsg) event).getWhat() == 10014) {
                pageCurrent = initPage;
                mPresenter.getFeePayOrderDetailList(isBalance, batchNo, orderNo,
                        cntNo, truckNo, status, balanceType, String.valueOf(initPage), String.valueOf(pageSize));
            }
        }
    }
}
