/*
 * Lists reconciliation report rows page by page, filtered by the cntCode, deliveryNo, startTime
 * and endTime extras from the launching Intent. initData reads the filters, shows progress and
 * calls requestServiceData. That method asks the presenter for page pageCurrent, with this
 * activity as the BaseListView that gets onSuccess, onFail or onLoadDataFail. pageCurrent,
 * mTotalNum and the shared data list work together: pull-to-refresh clears the list and goes back
 * to page 1, load-more moves forward until the row count reaches mTotalNum, and a failed later
 * page steps back one page. Tapping a row child opens APListDetailActivity with that row's bean.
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
import com.alvenex.gangrong.adapter.AccountFromAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AccountFormsBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对帐报表
 */
public class AccountFormsActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView {
    public static final String TAG = AccountFormsActivity.class.getSimpleName();
    ImageView mBackImage;
    TextView mTitleText;
    RelativeLayout mTitleLayout;
    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;
    TextView mMenuText;
    private BasePresenter mPresenter;
    /**
     * First page number. Every "first page" check compares pageCurrent against this value.
     */
    private static final int initPage = 1;
    private int pageCurrent = initPage;
    /**
     * Server total, taken only from a first-page response; load-more stops once data.size()
     * reaches it.
     */
    private int mTotalNum = 0;
    private AccountFromAdapter adapter;
    /**
     * The adapter is built on this same list, so the screen updates through clear/addAll plus
     * notifyDataSetChanged. Assigning a new list here would leave the adapter on the old one.
     */
    private List<AccountFormsBean.DataBean.ListBean> data;
    private LinearLayout searchLayout;
    private TextView emptyPart;
    private String deliveryNo;
    private String cntCode;
    private String startTime;
    private String endTime;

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
        final String title = intent.getStringExtra("title");
        // A title of "查询结果" hides the search bar. Any other title, null included, shows it.
        if (!TextUtils.isEmpty(title) && title.equals("查询结果")) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText("对账报表");
        this.cntCode = intent.getStringExtra("cntCode");
        this.deliveryNo = intent.getStringExtra("deliveryNo");
        this.startTime = intent.getStringExtra("startTime");
        this.endTime = intent.getStringExtra("endTime");
        showDefaultProgress();
        requestServiceData();
    }

    private void requestServiceData() {
        // The presenter is made once, with mContext and userEntry, and reused for every page.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry);
        }
        mPresenter.getAccountFromsList(String.valueOf(pageCurrent), cntCode, deliveryNo, startTime, endTime, this);
    }

    @Override
    protected void initEvent() {
        // Refresh stays off until onSuccess turns it on at its end. onFail and onLoadDataFail do
        // not turn it on.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter told before the request, so old rows are
                // gone while page 1 reloads.
                data.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pageCurrent = initPage;
                requestServiceData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No request once everything is loaded. For example, with mTotalNum 25 and 20 rows
                // it asks for the next page; at 25 rows it only closes the indicator.
                if (data.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    requestServiceData();
                }
            }
        });
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Waits 200 ms, with ticks every 100 ms that do nothing, and then finishes; the back button
     * starts it right after hiding the keyboard.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.search_layout:
                // Opens the search screen on top; this list stays in the back stack.
                Intent intent = new Intent(mContext, ReconciliationSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_froms;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips the tap when the list is empty or the row is null; position is taken as in range.
        if (data != null && data.size() > 0 && data.get(position) != null) {
            Intent intent = new Intent(mContext, APListDetailActivity.class);
            // "AccountFormsActivity" is the tag that makes APListDetailActivity cast "bean" as an
            // AccountFormsBean row.
            intent.putExtra("APListDetailActivity", "AccountFormsActivity");
            intent.putExtra("title", "对账报表");
            intent.putExtra("bean", data.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        // The active refresh or load-more indicator is stopped. Then a failed load-more steps the
        // page back so the next attempt retries the same page.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        checkTokenInvalid(code);
        // An empty message returns here, so neither the toast nor the empty view appears, and a
        // failed first page leaves whatever list was on screen.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext, msg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        checkTokenInvalid(code);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String bean) {
        hideProgress();
        AccountFormsBean accountFormsBean = Constant.getPerson(bean, AccountFormsBean.class);
        // Only a response with a non-empty list counts as data. A null body, null data, or a null
        // or empty list all go to the else branch.
        if (accountFormsBean != null && accountFormsBean.getData() != null
                && accountFormsBean.getData().getList() != null
                && accountFormsBean.getData().getList().size() > 0) {
            // Page 1 replaces the rows and resets the total; later pages only append.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = accountFormsBean.getData().getTotalCount();
            }
            data.addAll(accountFormsBean.getData().getList());
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up once, on the first page that has rows;
            // later pages reuse them.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new AccountFromAdapter(R.layout.item_forms, data, mContext);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            //已经加载完所有数据的情况
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);//设置底部加载不可用
                // Tells the adapter that the end is reached, alongside turning off load-more on
                // the refresh layout.
                adapter.loadMoreEnd();
            } else {
                mRefreshLayout.setEnableLoadmore(true);//设置底部加载可用
            }
        } else {
            // A null or empty first page shows the empty view; a later one keeps the rows shown.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
        }

        // Runs after empty results too, so pull-to-refresh works from then on.
        mRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a pending onFinish from calling finish once the screen is
        // gone.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
