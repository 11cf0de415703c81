/*
 * Shows the paged results of a fee-item detail query. initData reads the title and the filter
 * strings from the launching Intent, and requestServiceData sends them with the current page
 * number through a presenter that is created once. The presenter's callbacks (onSuccess, onFail,
 * onLoadDataFail) then update the shared row list, the server's total count and the refresh
 * layout. Pull-to-refresh goes back to page 1, load-more asks for the next page only while fewer
 * rows are shown than the total, and both failure callbacks step the page back. Tapping a row
 * opens a detail screen for it, and the search bar opens the search screen.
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
import com.alvenex.gangrong.adapter.ExpenseListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.ExpenseListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 费目明细查找列表页面
 */
public class ExpenseListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView {

    private static final String TAG = "ExpenseListActivity";
    /**
     * Page numbers start at 1, and pageCurrent equal to this value marks a first-page load, which
     * replaces the rows and reads the total instead of appending.
     */
    private static final int initPage = 1;

    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;
    private ExpenseListAdapter adapter;
    /**
     * Rows shown so far, in load order; the adapter is built over this same list object, so it is
     * only cleared and appended, and notifyDataSetChanged picks the changes up.
     */
    private List<ExpenseListBean.DataBean.ListBean> data;
    private BasePresenter mPresenter;
    private String fmType;
    private String feeMoreType;
    private String busType;
    private String cntNo;
    private String balanceType;
    private String payStatus;

    private int pageCurrent = initPage;//默认加载第一页数据
    /**
     * Delays closing after the back tap: finish runs when the 200 ms countdown ends, and onTick
     * does nothing; onDestroy cancels it so finish is not called afterwards.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;

    RelativeLayout mTitleLayout;
    private LinearLayout searchLayout;
    /**
     * Total row count the server reports for the current query; it is set only by a first-page
     * success, and load-more compares data.size() with it.
     */
    private int mTotalNum = 0;
    private TextView emptyPart;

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

        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initData() {
        //获取意图传值
        data = new ArrayList<>();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        // ExpenseSearchActivity sends this title with its results, so the search bar is hidden
        // there; any other or missing title shows it.
        if (!TextUtils.isEmpty(title) && title.equals("查询结果")) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(title);
        fmType = intent.getStringExtra("fmType");
        feeMoreType = intent.getStringExtra("feeMoreType");
        busType = intent.getStringExtra("busType");
        cntNo = intent.getStringExtra("cntNo");
        balanceType = intent.getStringExtra("balanceType");
        payStatus = intent.getStringExtra("payStatus");

        // The progress shown here is hidden by whichever callback answers the first request.
        showDefaultProgress();
        requestServiceData();

    }

    private void requestServiceData() {
        // The presenter is built on the first request and reused, with this activity as the view,
        // so every answer arrives in onSuccess, onFail or onLoadDataFail.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        // Filters that were absent from the Intent are passed as null, and the page number is sent
        // as text.
        mPresenter.getFeeOrderDetailList(fmType, feeMoreType, busType, cntNo, balanceType, payStatus, String.valueOf(pageCurrent));

    }

    @Override
    protected void initEvent() {
        // Gestures stay off until the first answer; only onSuccess turns them on again, so after a
        // failed first load the list cannot be refreshed.
        mRefreshLayout.setEnabled(false);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the old rows and read a fresh total.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        //加载监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the failure callbacks step it back so a
                // failed page is tried again.
                // With 20 of 25 rows shown another page is requested; at 25 of 25 nothing is
                // requested.
                if (data.size() >= mTotalNum) {
                    //当前显示条数大于等于结果总条数时 不需要再加载
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });

        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expense_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                downTimer.start();
                break;
            case R.id.search_layout:
                //费目明细查找页面
                Intent intent = new Intent(mContext, ExpenseSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against taps arriving when the list is empty or holds a null row.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                //跳转费目详情页面
                Intent intent = new Intent(mContext, APListDetailActivity.class);
                intent.putExtra("APListDetailActivity", "ExpenseListActivity");
                intent.putExtra("title", "费目明细查找");
                // The tapped row object is passed whole as an Intent extra, together with a marker
                // naming this screen as the caller.
                intent.putExtra("bean", data.get(position));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onLoadDataFail(int code, String message) {
        hideProgress();
        // Captured before the page is stepped back, so a failed page-2 load ends the load-more
        // animation and not the refresh.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // For example, if page 3 fails the page goes back to 2 and the next load-more asks for 3
        // again; page 1 never goes lower.
        if (pageCurrent > initPage) pageCurrent--;
        checkTokenInvalid(code);
        // With an empty message the method returns here, so no toast and no empty view appear even
        // for a failed first page.
        if (TextUtils.isEmpty(message)) return;
        ToastUtil.show(mContext, message);

        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int code, String message) {
        hideProgress();
        checkTokenInvalid(code);
        // Unlike onLoadDataFail, a failed first page always shows the empty view, whatever the
        // message.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        ToastUtil.show(mContext, message);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();

        ExpenseListBean person = Constant.getPerson(result, ExpenseListBean.class);

        // A null result, missing data or an empty list goes to the else branch below.
        if (person != null && person.getData() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {

            if (pageCurrent == initPage) {
                data.clear();
                //第一页时 给mTotalNum赋一次值
                mTotalNum = person.getData().getTotalCount();
            }

            data.addAll(person.getData().getList());

            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up only on the first non-empty answer; later
            // answers only notify.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ExpenseListAdapter(R.layout.item_expense_list, data, mContext);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
            }

            adapter.notifyDataSetChanged();
            //隐藏进度
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // For example, with a total of 25, page 1 with 20 rows keeps load-more on; page 2 with
            // 5 more reaches 25 >= 25 and turns it off.
            if (data.size() >= mTotalNum) {
                //当前显示条数大于等于结果总条数时 需要关闭上拉加载监听
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }

        } else {
            // An empty later page just ends the loading animation, keeps the rows, and leaves
            // pageCurrent advanced.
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
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
