/*
 * Shows a paged list of ticket entries fetched through the presenter's checkInvoiceRecording call,
 * filtered by a status that five tab buttons set. A fresh first-page request goes out on every
 * resume, pull-to-refresh, tab click and EventBus reload message, and load-more asks for the next
 * page. The presenter answers through onSuccess, onLoadDataFail or onFail, which append rows,
 * record the total count and roll the page counter back on failure. Row buttons report through
 * onItemChildClick to per-entry actions keyed by etSeq, whose results return through the delete,
 * pay, operation and QR code callbacks. pageCurrent, data and mTotalNum are shared between the
 * paging listeners and onSuccess, so the page number must be set before each request is sent.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemOpenTicketDetailAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.ConfirmBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.bean.DriverSupplementBean;
import com.alvenex.gangrong.bean.QrCodeContentBean;
import com.alvenex.gangrong.bean.YKPayBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.interfaces.QrCodeBackView;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ShipperActivity;
import com.alvenex.gangrong.ui.activity.YKPayActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.DeletOrderView;
import com.alvenex.gangrong.ui.view.QrCodeShowDialog;
import com.alvenex.gangrong.ui.view.YKPayView;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.TicketDeleteDialog;
import com.alvenex.gangrong.widget.TipsDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票清单列表
 */
public class OpenTicketDetailActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView
        , DeletOrderView, YKPayView, BackOperationTool, QrCodeBackView {
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mBackImage;
    private RecyclerView rv;
    private ItemOpenTicketDetailAdapter mAdapter;
    /**
     * Page number sent with each list request. refresh() resets it to initPage, load-more bumps
     * it, and a failed later page steps it back so the next load-more asks for the same page
     * again.
     */
    private int pageCurrent = initPage;
    private final static int initPage = 1;
    /**
     * Total row count taken from the first page of each result set; load-more stops once data
     * holds this many rows.
     */
    private int mTotalNum = 0;
    private TextView allBtn, workingBtn, supplementBtn, waitPayBtn, completeBtn, emptyPart, mTitleText, mMenuText;
    /**
     * Rows gathered across pages. The same list object is handed to the adapter, so clearing or
     * appending here changes what the adapter shows after notifyDataSetChanged.
     */
    private ArrayList<ContentBean> data;
    private String efflag, unitCod, userId;
    private BasePresenter presenter;
    /**
     * status holds the filter chosen by the tabs; billno and trkTrkno come from the intent; etSeq
     * holds the entry of the row last clicked; all of them go to the presenter.
     */
    private String billno, trkTrkno, status, etSeq, hydm;
    private RelativeLayout mTitleLayout;
    /**
     * Kept as a field so onDestroy can cancel the delete-result dialog if it is still showing.
     */
    private TicketDeleteDialog dialog;
    /**
     * Overwritten from Hawk before each list request and then reused by the pay and delete calls.
     */
    private int portType = 1;

    @Override
    protected AbstractPresenter getPresenter() {
        // The base class gets no presenter here; requests go through the BasePresenter built in
        // initData.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_open_ticket_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets onEvent receive posted messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        emptyPart = findViewById(R.id.emptyPart);
        rv = findViewById(R.id.itemRv);
        allBtn = findViewById(R.id.allBtn);
        workingBtn = findViewById(R.id.workingBtn);
        supplementBtn = findViewById(R.id.supplementBtn);
        waitPayBtn = findViewById(R.id.waitPayBtn);
        completeBtn = findViewById(R.id.completeBtn);
    }

    @Override
    protected void initTitle() {
        // The title extra only decides whether the menu text is shown; the heading is replaced
        // with a fixed text a few lines below. truckNo and bill become filters for every list
        // request.
        String title = getIntent().getStringExtra("title");
        trkTrkno = getIntent().getStringExtra("truckNo");
        billno = getIntent().getStringExtra("bill");
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText(title);
        if ("查询结果".equals(title)) {
            mMenuText.setVisibility(View.GONE);
        } else {
            mMenuText.setVisibility(View.VISIBLE);
        }
        mTitleText.setText("开票清单");
        // Both ids come from the logged-in user and are sent with each list request.
        hydm = userEntry.getCompanyId();
        userId = userEntry.getId();
    }

    @Override
    protected void initData() {
        presenter = new BasePresenterImpl(mContext, userEntry, this);
        data = new ArrayList<>();
        // Only the layout manager is set here; the adapter is attached in onSuccess once the first
        // rows arrive.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        allBtn.setOnClickListener(this);
        workingBtn.setOnClickListener(this);
        supplementBtn.setOnClickListener(this);
        waitPayBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Bump the page, but if every row is already loaded, undo the bump and end the
                // load-more animation. Example: mTotalNum 45 with 20 rows per page loads pages 1
                // and 2 (40 rows), requests page 3 (45 rows), then the next pull is undone.
                pageCurrent++;
                if (data.size() >= mTotalNum) {
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Draw the first tab as selected and the other four as unselected before any click.
        changeViewBgColor(allBtn);
        setBtnColor(workingBtn);
        setBtnColor(supplementBtn);
        setBtnColor(waitPayBtn);
        setBtnColor(completeBtn);
    }

    /**
     * Starts again from the first page; onSuccess clears the old rows when it sees page one. An
     * IOException from the presenter is only printed.
     */
    private void refresh() {
        pageCurrent = initPage;
        try {
            requestServiceData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, makes sure Hawk is built before reading from it, then sends the list request
     * with the current filters and page.
     */
    private void requestServiceData() throws IOException {
        showDefaultProgress();
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        // The stored value is unboxed into an int, so PORT_TYPE must already be stored in Hawk
        // before this screen loads data.
        portType = (Integer) Hawk.get(Constant.PORT_TYPE);
        // When hydm equals either of these two fixed values, the user id is sent in its place;
        // hydm keeps the new value for later calls.
        if (hydm.equals("100000") || hydm.equals("100001")) {
            hydm = userEntry.getId();
        }
        // Rows are requested 20 per page, with pageCurrent as the page number.
        presenter.checkInvoiceRecording(hydm, trkTrkno, billno, status, unitCod, userId, efflag,
                "1", String.valueOf(pageCurrent), "20", portType);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets status, fills its own button and outlines the other four, then reloads
        // from page one.
        switch (v.getId()) {
            case R.id.menu_text:
                Intent intent = new Intent(mContext, DriverSupplementSearchActivity.class);
                // Opens the search screen with the bool extra set to true.
                intent.putExtra("bool", true);
                startActivity(intent);
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.allBtn:
                status = "";//全部
                changeViewBgColor(allBtn);
                setBtnColor(workingBtn);
                setBtnColor(supplementBtn);
                setBtnColor(waitPayBtn);
                setBtnColor(completeBtn);
                refresh();
                break;
            case R.id.workingBtn:
                changeViewBgColor(workingBtn);
                setBtnColor(allBtn);
                setBtnColor(supplementBtn);
                setBtnColor(waitPayBtn);
                setBtnColor(completeBtn);
                status = "200";//作业中
                refresh();
                break;
            case R.id.supplementBtn:
                changeViewBgColor(supplementBtn);
                setBtnColor(allBtn);
                setBtnColor(workingBtn);
                setBtnColor(waitPayBtn);
                setBtnColor(completeBtn);
                status = "0";
                refresh();
                break;
            case R.id.waitPayBtn:
                changeViewBgColor(waitPayBtn);
                setBtnColor(allBtn);
                setBtnColor(supplementBtn);
                setBtnColor(workingBtn);
                setBtnColor(completeBtn);
                status = "10";//待支付
                refresh();
                break;
            case R.id.completeBtn:
                changeViewBgColor(completeBtn);
                setBtnColor(allBtn);
                setBtnColor(supplementBtn);
                setBtnColor(waitPayBtn);
                setBtnColor(workingBtn);
                status = "220";//完成
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The clicked row is read from the adapter's data at the given position; msg is only used
        // by the scan button, which passes it on as qrMsg.
        ContentBean contentBean = (ContentBean) adapter.getData().get(position);
        String msg = "提单号:" + contentBean.getBillNo() + ",";
        msg = msg + "车号:" + contentBean.getTrkTrkno() + ",";
        msg = msg + "状态:" + contentBean.getStatusStr() + ",";
        msg = msg + "作业号:" + contentBean.getEtCheckNo() + ",";
        msg = msg + "库场:" + contentBean.getYardNam() + ",";
        msg = msg + "货主信息:" + contentBean.getConsignNam();
        // Stored in the field so the helper methods and callbacks below act on this row.
        etSeq = contentBean.getEtSeq();
        switch (view.getId()) {
            case R.id.ticket_list_qr_code_button://二维码
                getQrCodeData(etSeq);
                break;
            case R.id.edit_btn://编辑
                Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
                intent.putExtra("contentBean", contentBean);
                intent.putExtra("title", "编辑");
                intent.putExtra("isDriver", "-1");
                intent.putExtra("unitCod", contentBean.getUnitCod());
                startActivity(intent);
                break;
            case R.id.pay_btn://支付
                showDefaultProgress();
                // Same substitution of hydm as in requestServiceData, done before the pay request.
                if (hydm.equals("100000") || hydm.equals("100001")) {
                    hydm = userEntry.getId();
                }
                try {
                    presenter.appPayYKOrder(etSeq, hydm, portType, this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.delete_btn://作废
                // Nothing is sent until the user confirms in the dialog; the confirm callback then
                // deletes the row captured here.
                TipsDialog tipsDialog = new TipsDialog(mActivity, "作废", new TipsDialog.OnClickconfirmListener() {
                    @Override
                    public void confirm() {
                        showDefaultProgress();
                        deleteOrder(contentBean.getEtSeq());
                    }

                    @Override
                    public void cancel() {
                    }
                });
                tipsDialog.show();
                break;
            case R.id.qrCode://扫码
                Intent it = new Intent(mContext, QRCodeScanActivity.class);
                it.putExtra("qrMsg", msg);
                startActivity(it);
                break;
            case R.id.confirm_job_text://确认作业
                // When the row carries a non-empty opcidStatus, the job is confirmed on
                // ShipperActivity instead; otherwise the confirm request is sent straight away.
                if (contentBean.getOpcidStatus() != null && !contentBean.getOpcidStatus().isEmpty()) {
                    Intent intent0 = new Intent(this, ShipperActivity.class);
                    intent0.putExtra("etSeq", etSeq);
                    startActivity(intent0);
                } else {
                    showDefaultProgress();
                    try {
                        confirmJob(etSeq);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.refresh_data_text://刷新数据
                showDefaultProgress();
                try {
                    refreshWorkData(etSeq);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.return_work_text://退回作业
                showDefaultProgress();
                try {
                    returnWork(etSeq);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.copy_ticket://开票清单复制提交
                copyTicket(etSeq, userId);
                break;
            default:
                break;
        }
    }

    private void deleteOrder(String etSeq) {
        try {
            presenter.ticketDelete(etSeq, portType, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadDataFail(int code, String message) {
        hideProgress();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(message)) return;
        ToastUtil.show(mContext, message);
    }

    @Override
    public void onFail(int code, String message) {
        hideProgress();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        ToastUtil.show(mContext, message);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Parses the list response into the rows of this page and the paging info.
        DriverSupplementBean person = Constant.getPerson(result, DriverSupplementBean.class);
        List<ContentBean> content = person.getContent();
        if (content != null && content.size() > 0) {
            // Only page one clears old rows and reads the total count, so later pages append to
            // what is already loaded.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
            data.addAll(content);
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            String driverId = userEntry.getId();
            // The adapter is created once, on the first non-empty result, over the shared data
            // list; later results only notify it.
            if (mAdapter == null) {
                mAdapter = new ItemOpenTicketDetailAdapter(R.layout.item_open_ticket_list_detail, data, hydm, driverId, userEntry.getId());
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                rv.setAdapter(mAdapter);
                mAdapter.openLoadAnimation();
                mAdapter.setOnItemChildClickListener(this);
            }
            mAdapter.notifyDataSetChanged();
            // Page one ends the pull-to-refresh, and later pages end load-more.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // When every row is loaded, load-more is turned off and an end-of-list text is added
            // as footer. The TextView is first removed from its inflated parent because a view
            // that already has a parent cannot be added to another one. Otherwise the footer is
            // removed and load-more turned back on.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                mAdapter.removeAllFooterView();
                mAdapter.loadMoreEnd();
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView tv = layout.findViewById(R.id.end_txt);
                layout.removeView(tv);
                mAdapter.addFooterView(tv);
            } else {
                mAdapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty page one shows the empty view; an empty later page only ends the load-more
            // animation.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onDeleteOrderFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mActivity, msg);
    }

    @Override
    public void onDeleteOrderSuccess(String response) {
        hideProgress();
        // Confirming the result dialog starts autoRefresh, which fires the refresh listener and
        // reloads from page one.
        dialog = new TicketDeleteDialog(this, new TicketDeleteDialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                mRefreshLayout.autoRefresh();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView, and cancels a delete dialog still showing so
        // it goes with the activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setBtnColor(TextView tv) {
        // Unselected tab style: white fill, 1-pixel theme-colored stroke and theme-colored text.
        // The view's background must be a GradientDrawable or the cast throws.
        GradientDrawable bg = (GradientDrawable) tv.getBackground();
        bg.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        bg.setColor(getResources().getColor(R.color.white));
        tv.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    protected void changeViewBgColor(TextView tv) {
        // Selected tab style: theme-colored fill with a 2-pixel stroke and white text; the same
        // GradientDrawable cast applies.
        GradientDrawable bg = (GradientDrawable) tv.getBackground();
        bg.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        bg.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        // Reloads the first page each time the screen comes back to the front, for example after
        // returning from editing, paying or scanning.
        refresh();
        super.onResume();
    }

    /**
     * greenrobot EventBus delivers posted events to methods named onEvent by convention; with an
     * Object parameter this gets every event, and only MyMsg with what 99999 (close) or 8 (reload)
     * is acted on.
     */
    public void onEvent(Object event) {
        if (event instanceof MyMsg) {
            MyMsg msg = (MyMsg) event;
            if (msg.getWhat() == 99999) {
                finish();
            } else if (msg.getWhat() == 8) {
                refresh();
            }
        }
    }

    @Override
    public void onPaySuccess(String response) {
        hideProgress();
        ToastUtil.show(mContext, "请稍后");
        YKPayBean person = Constant.getPerson(response, YKPayBean.class);
        Intent intent = new Intent(this, YKPayActivity.class);
        intent.putExtra("url", person.getContent());
        intent.putExtra("title", "支付页面");
        startActivity(intent);
    }

    @Override
    public void onPayFail(int errCode, String errorMsg) {
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
    }

    /**
     * These three helpers send the row's etSeq to the presenter, passing this activity as the
     * callback target.
     */
    private void confirmJob(String etSeq) throws IOException {
        presenter.confirmJob(etSeq, this);
    }

    private void refreshWorkData(String etSeq) throws IOException {
        presenter.refreshData(etSeq, this);
    }

    private void returnWork(String etSeq) throws IOException {
        presenter.returnWork(etSeq, this);
    }

    @Override
    public void onOperationSuccess(String s) {
        hideProgress();
        if (s != null) {
            Gson gson = new Gson();
            ConfirmBean yesOrNo = gson.fromJson(s, ConfirmBean.class);
            if (yesOrNo.getRspCod().equals("0000")) {
                ToastUtil.show(mContext, "操作成功！");
                mRefreshLayout.autoRefresh();
            } else {
                ToastUtil.show(mContext, yesOrNo.getRspMsg());
            }
        }
    }

    @Override
    public void onOperationFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    private void copyTicket(String etSeq, String userId) {
        try {
            presenter.copyTicketUpload(etSeq, userId, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress shown here is hidden in onQrCodeSuccess or onQrCodeFail.
     */
    private void getQrCodeData(String etSeq) {
        showDefaultProgress();
        try {
            presenter.getQrCodeData(etSeq, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQrCodeSuccess(String s) {
        hideProgress();

        if (s != null) {
            Gson gson = new Gson();
            QrCodeContentBean qrCodeContentBean = gson.fromJson(s, QrCodeContentBean.class);
            if (qrCodeContentBean.getRspCod().equals("0000")) {
                QrCodeShowDialog qrCodeShowDialog = new QrCodeShowDialog(this, qrCodeContentBean.getContent());
                qrCodeShowDialog.show();
            } else {
                ToastUtil.show(this, "获取二维码失败，请重试！");
            }
        }
    }

    @Override
    public void onQrCodeFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(this, "获取二维码失败，请重试！");
    }
}
