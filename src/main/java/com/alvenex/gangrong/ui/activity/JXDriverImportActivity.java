/*
 * Shows a paged, pull-to-refresh list of dispatch orders filtered by the truck company, truck
 * number, container number and dispatch time range passed in the starting Intent. initData and the
 * refresh listener reset pageCurrent to the first page and call requestServiceData, while the
 * load-more listener advances the page only while fewer rows than mTotalNum are held. The
 * presenter answers through the BaseListView callbacks onSuccess, onFail and onLoadDataFail. These
 * append rows to the shared data list, close the matching refresh or load-more spinner and step
 * pageCurrent back after a failed later page. Tapping an item child opens that row's ticket
 * screen, and the search bar opens the search form.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.alvenex.gangrong.adapter.ItemJXDriverImportAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.JXDriverImportBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JXDriverImportActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseListView {
    private static final String TAG = "JXDriverImportActivity";
    ImageView mBackImage;
    TextView mMenuText;
    TextView mTitleText;
    RelativeLayout mTitleLayout;
    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;
    private LinearLayout searchLayout;
    private BasePresenter mPresenter;
    private ItemJXDriverImportAdapter adapter;
    /**
     * Pages are numbered from 1; pageCurrent equal to this marks a first-page request, which
     * decides whether callbacks close the refresh or the load-more spinner and whether the empty
     * view may show.
     */
    private static final int initPage = 1;

    private int pageCurrent = initPage;
    /**
     * Rows of every page loaded so far; the adapter is built on this same list, so it is cleared
     * and appended in place rather than replaced.
     */
    private List<JXDriverImportBean.DataBean.ListBean> data;
    /**
     * Closes the screen 200 ms after a back tap, the only place it is started; the tick at 100 ms
     * does nothing.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            JXDriverImportActivity.this.finish();
        }
    };
    /**
     * Total row count read from the first successful page; load more stops once data holds this
     * many, and while it is still 0 load more is refused because 0 rows already meet it.
     */
    private int mTotalNum = 0;
    //请求参数
    private String title;
    private String truckCompanyCode;
    private String cntNo;
    private String truckNo;
    private String dispatchStartTime;
    private String dispatchEndTime;
    private TextView emptyPart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_froms;
    }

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
        // An absent extra leaves its filter null, and it is passed to the presenter as null.
        truckCompanyCode = intent.getStringExtra("truckCompanyCode");
        cntNo = intent.getStringExtra("cntNo");
        truckNo = intent.getStringExtra("truckNo");
        dispatchStartTime = intent.getStringExtra("dispatchStartTime");
        dispatchEndTime = intent.getStringExtra("dispatchEndTime");
        title = intent.getStringExtra("title");
        // Opened with the fixed results title, the search bar is hidden; any other title,
        // including none, shows it.
        if ("查询结果".equals(title)) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(title);
        showDefaultProgress();
        data.clear();
        pageCurrent = initPage;
        requestServiceData();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                data.clear();
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 10 rows held and mTotalNum 10 the page goes to 2 and back to 1 and
                // the spinner closes without a request; with 10 of 25, page 2 is requested.
                ++pageCurrent;
                if (data.size() >= mTotalNum) {
                    pageCurrent = pageCurrent - 1;
                    mRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    private void requestServiceData() {
        // Created once and reused for every page, with this activity as its BaseListView so
        // results come back to the callbacks below.
        if (mPresenter == null)
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        // Each call carries the same filters; only pageCurrent changes between requests.
        mPresenter.listDispatchOrderData(truckCompanyCode, truckNo, cntNo, dispatchStartTime, dispatchEndTime, String.valueOf(pageCurrent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // The timer finishes the activity 200 ms after the keyboard is hidden.
                downTimer.start();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(mContext, JXDriverImportSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same data list the adapter shows; the ticket screen receives the
        // row id as a string.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                int id = data.get(position).getId();
                Intent intent = new Intent(mContext, QRCodeShowActivity.class);
                intent.putExtra("title", "提箱小票");
                intent.putExtra("id", String.valueOf(id));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        // Read before the page is stepped back, so a failed page 2 closes the load-more spinner
        // and keeps the shown rows instead of showing the empty view.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {

            mRefreshLayout.finishRefresh();
        } else {

            mRefreshLayout.finishLoadmore();
        }
        // Undoes the load-more increment so the next attempt retries the same page; a failed page
        // 3 leaves pageCurrent at 2.
        if (pageCurrent > initPage) {
            pageCurrent = pageCurrent - 1;
        }
        checkTokenInvalid(code);
        // With no message both the toast and the empty view are skipped, though the spinner is
        // already closed.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.show(mContext, msg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        // Unlike onLoadDataFail, this always shows the toast, and on the first page the empty
        // view, even when msg is empty.
        checkTokenInvalid(code);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent = pageCurrent - 1;
        }
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A response that cannot be parsed yields null and falls into the empty branch below.
        JXDriverImportBean person = Constant.getPerson(result, JXDriverImportBean.class);
        // An unparsable or empty first page shows the empty view and hides the list; a later one
        // keeps the rows shown.
        if (person == null || person.getData() == null || person.getData().getList() == null || person.getData().getList().size() <= 0) {
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
        } else {
            // Only the first page resets the list and reads the total count; later pages append
            // and keep the first page's total.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getData().getTotalCount();
            }
            data.addAll(person.getData().getList());
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set up on the first successful page only; later
            // pages just notify the existing adapter.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemJXDriverImportAdapter(R.layout.item_jx_driver_import, data, mContext);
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
            // Example: mTotalNum 25 with 20 rows held keeps load more on; at 25 rows it is turned
            // off and the end text becomes the footer.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();
                // Inflated without a parent, then end_txt is detached from its layout, because a
                // view that still has a parent cannot be added as a footer.
                LinearLayout endView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView endText = endView.findViewById(R.id.end_txt);
                endView.removeView(endText);
                // Clearing footers first keeps repeated end-of-list pages from stacking several
                // end texts.
                adapter.removeAllFooterView();
                adapter.addFooterView(endText);
            } else {
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending finish from firing after the activity is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
