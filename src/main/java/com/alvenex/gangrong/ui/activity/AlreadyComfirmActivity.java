/*
 * Shows a paged list of order rows fetched through the presenter, with filters read from intent
 * extras, and lets the user open a row's detail, pay again or delete an order. initData reads the
 * filters and asks for page 1. The presenter answers through onSuccess, onFail or onLoadDataFail,
 * which replace or append rows in the shared data list and move pageCurrent back when a load
 * fails. The refresh and load-more listeners share pageCurrent, mTotalNum and data with these
 * callbacks. A successful delete and an EventBus message with code 10014 both reset to page 1 and
 * reload, and open dialogs are dismissed on pause, on back and on destroy.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.alvenex.gangrong.adapter.AlreadyComfirmOrderAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AgainPayBean;
import com.alvenex.gangrong.bean.MonthBalanceBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.DeletetBalancePayOrderView;
import com.alvenex.gangrong.ui.view.PayAgainView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.CommonHintDialog;
import com.alvenex.gangrong.widget.RefundDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AlreadyComfirmActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView, PayAgainView, DeletetBalancePayOrderView {
    public static final String TAG = "AlreadyComfirmActivity";
    private BasePresenter mPresenter;
    /**
     * Holds the rows being shown; the adapter keeps this same list, so every change here must be
     * followed by notifyDataSetChanged. It is cleared when page 1 arrives and appended to for
     * later pages.
     */
    private List<MonthBalanceBean.DataBean.ListBean> data;
    private AlreadyComfirmOrderAdapter adapter;
    private int pageNo;
    private View mLine;

    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rv;
    private LinearLayout searchLayout;
    private TextView emptyPart;

    private String title;
    private String isBalance;
    private String truckNo;
    private String batchNo;
    private String orderNo;
    private String status;
    private String balanceType;
    private String cntNo;

    /**
     * 每页条数
     */
    private int pageSize=10;
    /**
     * 当前页数
     */
    private int pageCurrent=initPage;
    /**
     * 第一页为1
     */
    private static final int initPage = 1;
    /**
     * Total row count taken from the page 1 response; load-more stops once data.size() reaches it.
     * While it is still 0, any load-more attempt sends no request.
     */
    private int mTotalNum = 0;
    /**
     * The delete confirmation dialog, or null when none is open.
     */
    private CommonHintDialog dialog;
    private RefundDialog refundDialog;

    private CommonHintDialog balanceDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent gets posted messages only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mTitleLayout = findViewById(R.id.title_layout);
        rv = findViewById(R.id.item_rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        searchLayout = findViewById(R.id.search_layout);
        emptyPart = findViewById(R.id.empty_part);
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
        // A title of exactly 查询结果 hides the search entry; any other title, or an empty one, shows
        // it.
        if (!TextUtils.isEmpty(title) && title.equals("查询结果")) {
            searchLayout.setVisibility(View.GONE);
        }else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(Constant.setString(title));

        balanceType = intent.getStringExtra("balanceType");

        isBalance = intent.getStringExtra("isBalance");
        initRecyclerView();
        batchNo = intent.getStringExtra("batchNo");
        orderNo = intent.getStringExtra("orderNo");
        cntNo = intent.getStringExtra("cntNo");
        truckNo = intent.getStringExtra("truckNo");
        status = intent.getStringExtra("status");
        // The progress shown here is hidden by whichever callback answers the first request.
        showDefaultProgress();
        requestServiceData();
    }

    private void initRecyclerView() {
    }

    /**
     * The presenter is created lazily on the first request with this activity as its list
     * callback. onItemChildClick, the delete path and onEvent use mPresenter without a null check,
     * so they depend on initData having run.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        // Every filter from the intent is sent with each page request, together with the current
        // page number and the page size as strings.
        mPresenter.getFeePayOrderDetailList(isBalance,batchNo,orderNo,cntNo,truckNo,status,balanceType,String.valueOf(pageCurrent),String.valueOf(pageSize));
    }

    @Override
    protected void initEvent() {
        // Refresh stays disabled until a successful response turns it back on.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess clear the old rows and reread the total.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //第一页为1,当前请求页数+1
                pageCurrent +=1;

                // The page number is raised before this check and lowered again if everything is
                // already loaded. For example, with 25 of 25 rows shown, page 3 becomes 4 and then
                // 3 again, and load-more ends without a request.
                if (data.size()>=mTotalNum){
                    pageCurrent -=1;
                    mRefreshLayout.finishLoadmore();
                }else {
                    requestServiceData();
                }

            }
        });
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.back_image:
               hideSoftKeyboard();
               // The activity finishes when the 200 ms timer ends, about 200 ms after the keyboard
               // is hidden.
               downTimer.start();
               break;
           case R.id.search_layout:
               // The filter screen receives a tag naming this caller, plus the current
               // balanceType.
               Intent intent1 =new Intent(mContext,MonthBalanceSelectActivity.class);
               intent1.putExtra("MonthBalanceSelectActivty","AlreadyComfirmActivity");
               intent1.putExtra("balanceType",balanceType);
               mContext.startActivity(intent1);
               break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes data directly, because the adapter shows that same list.
        MonthBalanceBean.DataBean.ListBean listBean = data.get(position);
        String busType = listBean.getBusType();
        final String btchNo = listBean.getBatchNo();
        // This local orderNo hides the orderNo filter field, so the delete below uses the row's
        // own order number.
        final String orderNo = listBean.getOrderNo();
        int status = listBean.getStatus();
        //是否勾兑的页面
        if ("true".equals(isBalance)) {
            // Taps are acted on only when isBalance is exactly "true"; otherwise every child click
            // is ignored.
            switch (view.getId()) {
                case R.id.ll_detail:
                    //详情
                    Intent intent2 = new Intent(mContext, OrderManagementDetailActivity.class);
                    intent2.putExtra("title","详情");
                    intent2.putExtra("batchNo",listBean.getBatchNo());
                    intent2.putExtra("AlreadyComfirmActivity","AlreadyComfirmActivity");
                    startActivity(intent2);
                    break;
                case R.id.ll_again_pay:
                    //再次支付
                    if (status == 9) {
                        Intent intent = new Intent(mContext, OrderManagementDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("batchNo",listBean.getBatchNo());
                        intent.putExtra("AlreadyComfirmActivity","AlreadyComfirmActivity");
                        startActivity(intent);
                    }else {
                        //请求 再次支付的接口
                        mPresenter.getFeePayOrderDetailPayAGain(busType,btchNo,this);
                    }
                    break;
                case R.id.rl_delete:
                    // Deletion is offered only for status 0, 1 or 10; other rows ignore the tap.
                    if (status == 0 || status == 1 || status == 10) {
                        // A showing dialog blocks a second one (it is cancelable, so back or an
                        // outside touch also closes it).
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        //删除
                        dialog = new CommonHintDialog(mActivity, "确定删除这条数据吗?", new CommonHintDialog.OnClickconfirmListener() {
                            @Override
                            public void confirm() {
                                requestDeleteOrderData(orderNo);
                            }

                            @Override
                            public void cancel() {
                                // Clearing the reference on cancel lets the next tap build a fresh
                                // dialog.
                                dialog = null;
                            }
                        });
                        dialog.show();
                    }
                    break;
            }
        }

    }

    private void requestDeleteOrderData(String orderNo) {
        showDefaultProgress();
        // The dialog is closed and released before the request, so the next delete tap can open a
        // new one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The presenter answers in deletetBalancePayOrderSuccess or deletetBalancePayOrderFail.
        mPresenter.getDeleteNotBalancePayOrder(orderNo,this);
    }

    private void requestBalanceOrderData(String batchNo) {
    }

    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();
        // firstPage is captured before the page number is lowered, so it describes the page that
        // failed.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        //发生错误是,重新设置当前页号
        if (pageCurrent > initPage) {
            pageCurrent -=1;
        }

        checkTokenInvalid(errorCode);
        // An empty message returns before the toast and the empty view, so a failed first page
        // leaves any earlier rows on screen.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);

        // Unlike onLoadDataFail, a first-page failure here always hides the list and shows the
        // empty view, and the toast is shown even for an empty message.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }

        //发生错误是,重新设置当前页号
        if (pageCurrent > initPage) {
            pageCurrent -=1;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null parse result is caught by the check below.
        MonthBalanceBean monthBalanceBean = Constant.getPerson(result, MonthBalanceBean.class);

        // A null, unparsable or empty first page shows the empty view; a later one keeps the rows
        // shown. Refresh is re-enabled so the user can retry.
        if (monthBalanceBean == null || monthBalanceBean == null|| monthBalanceBean.getData() == null||monthBalanceBean.getData().getList() ==null || monthBalanceBean.getData().getList().size()<= 0) {
            //没有更多数据

            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
            mRefreshLayout.setEnabled(true);
            return;
        }

        // Page 1 replaces the rows and reads the total; later pages append. For example, with a
        // page size of 10 and a total of 25, the list grows 10, 20, 25.
        if (pageCurrent == initPage) {
            data.clear();
            //设置数量
            mTotalNum = monthBalanceBean.getData().getTotalCount();
        }
        data.addAll(monthBalanceBean.getData().getList());

        emptyPart.setVisibility(View.GONE);
        mLine.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
        //已经获取到数据，此时创建适配器,如果存在,通知适配器更新数据即可
        if (adapter == null) {
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setNestedScrollingEnabled(true);
            adapter = new AlreadyComfirmOrderAdapter(R.layout.item_already_comfirm_order,data,mContext);
            rv.setAdapter(adapter);
            adapter.openLoadAnimation();
            adapter.setOnItemChildClickListener(this);
        }
        adapter.notifyDataSetChanged();

        //刷新和加载设置停止刷新和加载状态
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }

        //判断是否是加载到最后一页，如果是，则不能上滑加载
        if (data.size()>=mTotalNum){
            mRefreshLayout.setEnableLoadmore(false);
            adapter.loadMoreEnd();
        }else {
            mRefreshLayout.setEnableLoadmore(true);
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onPayAgainViewFail(int errorCde, String errorMsg) {
        hideProgress();
        Logger.e(TAG,errorMsg);
        ToastUtil.showCustomToastCenterShow(mActivity,false, errorMsg);
    }

    @Override
    public void onPayAgainViewSuccess(String data) {
        hideProgress();
        Logger.e(TAG,data);
        AgainPayBean againPayBean = Constant.getPerson(data,AgainPayBean.class);
        // The page content is taken from data.html and passed to ZwyHtmlActivity under the "url"
        // extra; when any part of it is missing, nothing opens.
        if (againPayBean != null && againPayBean.getData() != null&&againPayBean.getData().getHtml() != null) {
            String html = againPayBean.getData().getHtml();
            Intent intent = new Intent(mContext, ZwyHtmlActivity.class);
            intent.putExtra("title", "支付页面");
            intent.putExtra("url", html);
            startActivity(intent);
        }
    }

    /**
     * 删除订单 回调
     * @param data
     */
    @Override
    public void deletetBalancePayOrderSuccess(String data) {
        hideProgress();
        ToastUtil.showCustomToastCenterShow(mActivity,true,"删除成功!");
        // Resetting pageCurrent before the reload makes onSuccess treat the answer as page 1 and
        // replace all rows, so the deleted order drops out.
        pageCurrent = initPage;
        mPresenter.getFeePayOrderDetailList(isBalance,batchNo,orderNo,cntNo,truckNo,status,balanceType,String.valueOf(initPage),String.valueOf(pageSize));

    }

    @Override
    public void deletetBalancePayOrderFail(int errorCode, String errorMsg) {
        hideProgress();
        // The toast passes errorMsg through Constant.setString before showing it.
        ToastUtil.show(mContext,Constant.setString(errorMsg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_comfirm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (refundDialog != null) {
            refundDialog.dismiss();
            refundDialog =null;
        }
        if (balanceDialog != null) {
            balanceDialog.dismiss();
            balanceDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is handled first, and then any open dialogs are dismissed and released.
        super.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (refundDialog != null) {
            refundDialog.dismiss();
            refundDialog =null;
        }
        if (balanceDialog != null) {
            balanceDialog.dismiss();
            balanceDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are dismissed and released on pause, so a dialog never stays open over a screen
        // that is no longer in front.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (refundDialog != null) {
            refundDialog.dismiss();
            refundDialog =null;
        }
        if (balanceDialog != null) {
            balanceDialog.dismiss();
            balanceDialog = null;
        }
    }

    /**
     * eventbus更新
     * @param ob
     */
    public void onEvent(Object ob) {

        if (ob instanceof MyMsg) {
            switch (((MyMsg) ob).getWhat()) {
                // Code 10014 reloads page 1 with the same filters, just as after a delete; any
                // other message is ignored.
                case 10014:
                    pageCurrent = initPage;
                    mPresenter.getFeePayOrderDetailList(isBalance,batchNo,orderNo,cntNo,truckNo,status,balanceType,String.valueOf(initPage),String.valueOf(pageSize));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A one-shot timer: 200 ms in total with 100 ms ticks that do nothing, and only onFinish acts.
     * It is started by the back image.
     */
    private CountDownTimer downTimer = new CountDownTimer(200L, 100L) {
        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            finish();

        }
    };
}
