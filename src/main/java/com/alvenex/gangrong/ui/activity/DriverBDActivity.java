/*
 * Shows a driver's container orders as a paged list with pull-to-refresh and load-more, and reads
 * its search filters from the launching intent. initData copies those filters and makes the first
 * request. requestServiceData sends the current page number, and the reply arrives in onSuccess,
 * onFail or onLoadDataFail. Those callbacks share pageCurrent, mTotalNum and the data list behind
 * the adapter: the page moves forward on success and steps back when a later page fails or comes
 * back empty. Tapping an item either opens its scan code screen or shows its message in a dialog,
 * and the search bar opens DriverSearchActivity, which comes back here with a results title.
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
import com.alvenex.gangrong.adapter.ItemDriverBDAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.DriverBDListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.SingleBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class DriverBDActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView {
    private static final String TAG = "DriverBDActivity";
    private ItemDriverBDAdapter adapter;
    private String owner;
    private String vesselName;
    private String voyage;
    private String truckNo;
    private String billNo;
    private String eirId;
    private String mobile;
    private String orderType;
    private String currentCompanyId;
    private String startTime;
    private String endTime;
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter, which is built around this same list, so it is filled in place by
     * clear and addAll and is never replaced after initData creates it.
     */
    private List<DriverBDListBean.DataBean.ListBean> data;
    private BasePresenter mPresenter;
    private static final int initPage = 1;
    /**
     * Pages count from 1. pageCurrent is raised before a load-more request and lowered again when
     * that page is refused, fails or comes back empty, so after each reply it names the last page
     * that loaded.
     */
    private int pageCurrent = initPage;
    /**
     * Total item count taken from the first page's reply; load-more stops once data holds this
     * many.
     */
    private int mTotalNum = 0;
    private SingleBtnDialog dialog;
    private LinearLayout searchLayout;
    private TextView emptyPart;
    private String cntNo;
    /**
     * Back runs this 200 ms timer, and when it ends the activity opens ChildMainActivity and
     * closes itself, so back leads there rather than to the previous screen.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(mContext, ChildMainActivity.class);
            mContext.startActivity(intent);
            finish();
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mTitleLayout = findViewById(R.id.title_layout);
        rv = findViewById(R.id.item_rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        searchLayout = findViewById(R.id.search_layout);
        emptyPart = findViewById(R.id.empty_part);

        mMenuText.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        // Titles built by DriverSearchActivity carry this results marker, so a results screen
        // hides its own search entry; a null or different title keeps the entry visible.
        if (!TextUtils.isEmpty(title) && title.contains("查询结果")) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(title);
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
        // DriverSearchActivity never sets a mobile extra, so searches from there fall back to the
        // logged-in user's number.
        if (TextUtils.isEmpty(mobile)) mobile = userEntry.getMobile();

        // The progress shown here is hidden at the start of every callback.
        showDefaultProgress();
        requestServiceData();
    }

    /**
     * Creates the presenter once and reuses it on later calls from refresh and load-more, and asks
     * for the page pageCurrent of the driver's orders in every state ("-1").
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry);
        }
        // The activity passes itself as the BaseListView; its onSuccess, onFail and onLoadDataFail
        // below are that interface's callbacks.
        mPresenter.getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, String.valueOf(pageCurrent), currentCompanyId, startTime, endTime, "-1", this);
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh stays off until a reply reaches onSuccess, which is the only place that
        // turns it on, so after a failed first load it remains off.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised first and taken back if everything is already held, in which
                // case no request is sent and the spinner just stops.
                pageCurrent++;
                if (data.size() >= mTotalNum) {
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_bd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // Finishing is left to the timer, which fires about 200 ms after the keyboard is
                // hidden.
                downTimer.start();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(mContext, DriverSearchActivity.class);
                // Only the order type is carried over; the search screen gathers every other
                // filter afresh.
                intent.putExtra("orderType", orderType);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes data directly, because the adapter shows that same list.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                DriverBDListBean.DataBean.ListBean bean = data.get(position);
                // Items that can display go to ShowScannerCodeActivity with the whole bean. The
                // others show their message in a dialog that is kept in the field so onDestroy can
                // dismiss it.
                if (bean.isDisplay()) {
                    Intent intent = new Intent(mContext, ShowScannerCodeActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    String message = bean.getMessage();
                    dialog = new SingleBtnDialog(this, message);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onLoadDataFail(int code, String error) {
        hideProgress();

        // A failed later page is rolled back so the next load-more asks for the same page again.
        // The comparison below uses the page from before the rollback.
        boolean loadingMore = pageCurrent > initPage;
        if (loadingMore) {
            pageCurrent--;
        }

        //结束刷新
        if (!loadingMore) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // checkTokenInvalid runs before the early return below, so it sees the code even when
        // error is empty.
        checkTokenInvalid(code);
        // An empty error leaves the screen as it was, with no toast and no switch to the empty
        // view.
        if (TextUtils.isEmpty(error)) {
            return;
        }
        ToastUtil.show(mContext, error);
        if (!loadingMore) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // Unlike onLoadDataFail, this path shows the toast, and on the first page the empty view,
        // even when error is empty.
        hideProgress();
        checkTokenInvalid(code);

        boolean loadingMore = pageCurrent > initPage;
        if (loadingMore) {
            pageCurrent--;
        }

        //结束刷新
        if (!loadingMore) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        ToastUtil.show(mContext, error);
        if (!loadingMore) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String response) {
        hideProgress();
        // Constant.getPerson turns the response into a DriverBDListBean. A null result, missing
        // data and an empty list all take the else branch.
        DriverBDListBean personBean = Constant.getPerson(response, DriverBDListBean.class);
        if (personBean != null && personBean.getData() != null && personBean.getData().getList() != null && personBean.getData().getList().size() > 0) {
            // Only the first page clears the list and reads the total, so a refresh replaces the
            // items and a later page appends to them.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = personBean.getData().getTotalCount();
            }
            data.addAll(personBean.getData().getList());
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

            // The list and its adapter are set up once around the shared data list, so a later
            // page keeps the scroll position. The clear and addAll above change what it shows,
            // and notifyDataSetChanged redraws it.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemDriverBDAdapter(R.layout.item_bd_driver, data, mContext, orderType);
                rv.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();

            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            //判断总数
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }

            // Both calls run on every successful reply, not only when the adapter is first built.
            adapter.openLoadAnimation();
            adapter.setOnItemChildClickListener(this);
        } else {
            // On the first page an unparsable response or an empty list shows the empty view. A
            // later page is rolled back and the items already in data stay shown.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                pageCurrent--;
                mRefreshLayout.finishLoadmore();
            }
        }
        // Runs on both branches, so any reply that reaches onSuccess, even an empty one, enables
        // pull-to-refresh.
        mRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that a back press still pending cannot start ChildMainActivity
        // after the activity is gone.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.onDestroy();
    }
}
