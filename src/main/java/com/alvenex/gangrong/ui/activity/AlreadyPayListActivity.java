/*
 * Shows a paged list of records fetched through a presenter for the deliveryNo and cntCode extras
 * of the launching intent, with pull-to-refresh for reloading and load-more for further pages.
 * initData reads the extras and makes the first request. The refresh and load-more listeners reset
 * or advance pageCurrent and call requestServiceData again, and the presenter answers through
 * onSuccess, onLoadDataFail or onFail. These callbacks share list, pageCurrent and mTotalNum: the
 * first page replaces the rows and sets the total, later pages append, and a failed later page is
 * rolled back. Tapping a row child opens a detail screen with that row's bean.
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
import com.alvenex.gangrong.adapter.ItemAlreadyPayListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已缴费清单.
 */
public class AlreadyPayListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView {

    public static final String TAG = "AlreadyPayListActivity";
    private RelativeLayout titleLayout;
    private LinearLayout searchLayout;
    private ImageView backImage;
    private TextView titleText, menuText, emptyPart;
    private RecyclerView rv;
    private ItemAlreadyPayListAdapter adapter;
    /**
     * Rows shown on screen. The adapter is built on this same list object, so it is only cleared
     * and appended in place, never replaced.
     */
    private List<AlreadyPayListBean.DataBean.ListBean> list;
    private BasePresenter basePresenter;
    private String deliveryNo;
    private String cntCode;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number sent with the next request. It starts at initPage and rises above it only
     * through load-more.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;
    /**
     * Total row count taken from the first page's answer. Load-more stops once list.size() reaches
     * it.
     */
    private int mTotalNum = 0;

    //initView
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        emptyPart = (TextView) findViewById(R.id.empty_part);

        menuText.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    //initData
    @Override
    protected void initData() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        // Hides the search bar when the "AlreadyPayListActivity" extra equals "ZwySearchActivity".
        // Otherwise the bar stays visible, and tapping it opens that search screen.
        if (intent.getStringExtra("AlreadyPayListActivity").equals("ZwySearchActivity")) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        titleText.setText("已缴费清单");
        deliveryNo = intent.getStringExtra("deliveryNo");
        cntCode = intent.getStringExtra("cntCode");

        // The progress shown here is hidden by whichever presenter callback answers the request.
        showDefaultProgress();
        requestServiceData();
    }

    private void requestServiceData(){
        // The presenter is created on the first request and reused for refresh and load-more. This
        // activity is passed as the view that receives its callbacks.
        if (basePresenter == null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        basePresenter.getOrderSearchList(String.valueOf(pageCurrent), deliveryNo, cntCode);
    }


    //EventListener
    @Override
    protected void initEvent() {
        // Pull-to-refresh starts disabled, and only onSuccess turns it on. A refresh therefore
        // cannot be started before a first successful answer.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old rows are cleared and the adapter notified before page 1 is requested
                // again, so the screen is empty while the reload runs.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first and undone if every row is already loaded. For
                // example, with mTotalNum 25 and 25 rows in the list, pageCurrent returns to its
                // old value and the spinner stops without a request.
                pageCurrent++;
                if (list.size() >= mTotalNum) {
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
        backImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }



    //其他
    @Override
    public int getLayoutId() {
        return R.layout.activity_already_pay_list;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_layout:
                intent = new Intent(mContext, ZwySearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes list directly, which matches what the adapter shows because both
        // use the same list.
        AlreadyPayListBean.DataBean.ListBean bean = list.get(position);
        Intent intent = new Intent(mContext, APListDetailActivity.class);
        intent.putExtra("title", "已缴费清单");
        intent.putExtra("bean", bean);
        intent.putExtra("APListDetailActivity", "AlreadyPayListActivity");
        startActivity(intent);
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        checkTokenInvalid(code);
        hideProgress();
        // The indicator that started the request is stopped first; then the page is rolled back
        // so a retry asks for the same page. For example, a failed page 3 returns to 2.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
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
        checkTokenInvalid(code);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            // Unlike onLoadDataFail, a failed first page switches to the empty view before the
            // message check, so an empty message still hides the list.
            rv.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e(TAG, result);
        hideProgress();
        // The raw JSON answer is parsed into the bean. Only its data part is used below, and that
        // part may be null.
        AlreadyPayListBean bean = Constant.getPerson(result, AlreadyPayListBean.class);
        AlreadyPayListBean.DataBean data = bean.getData();

        if (pageCurrent == initPage) {
            list.clear();
            // The total is read only on the first page and kept for later pages. A null data part
            // gives 0.
            mTotalNum = data != null ? data.getTotalCount() : 0;
        }

        if (data != null && data.getList() != null && data.getList().size() > 0) {
            rv.setVisibility(View.VISIBLE);
            emptyPart.setVisibility(View.GONE);
            list.addAll(data.getList());

            // The adapter is set up once, on the first page that has rows. Later pages append to
            // the shared list and notify it.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                // 禁止rv的嵌套滑动
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemAlreadyPayListAdapter(R.layout.item_already_pay_list, list, mContext);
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

            // 是否可以加载更多
            if (list.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty or missing first page switches to the empty view; on load-more the rows
            // already loaded stay shown.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                rv.setVisibility(View.GONE);
                emptyPart.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
            Logger.e(TAG, "无数据返回");
        }

        // Runs after every successful answer, whether or not rows came back, and turns on the
        // pull-to-refresh that initEvent disabled.
        mRefreshLayout.setEnabled(true);
    }


}
