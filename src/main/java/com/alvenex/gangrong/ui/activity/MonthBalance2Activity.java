/*
 * Shows a paged list of detail rows for one order, fetched through the presenter with the pOrderNo
 * and busiType extras from the launching intent. initData reads the extras and requests page 1.
 * Pull-to-refresh resets to page 1, and load-more advances pageCurrent while fewer rows than
 * mTotalNum are loaded. The presenter's callbacks onSuccess, onFail and onLoadDataFail share
 * pageCurrent, data and mTotalNum: a successful page 1 replaces the rows, later pages append, and
 * failures roll the page back. Tapping the look button on a row opens MonthBalance3Activity with
 * that row's fee order list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.MonthBalanceDetailAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.MonthBalanceDetailBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//月未结明细
public class MonthBalance2Activity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseListView, View.OnClickListener {


    RecyclerView rv;
    /**
     * Rows shown in the list. The adapter is created with this list and is notified after each
     * clear or addAll in onSuccess.
     */
    private List<MonthBalanceDetailBean.DataBean.ListBean> data;
    SmartRefreshLayout mRefreshLayout;
    private MonthBalanceDetailAdapter adapter;

    /**
     * 每页多少个
     */
    private int pageSize = 10;
    /**
     * 当前第几页
     */
    private int pageCurrent = initPage;
    /**
     * 初始第几页
     */
    private static final int initPage = 1;

    /**
     * Created on first use in requestServiceData, with this activity passed as the view that
     * receives the callbacks.
     */
    private BasePresenter mPresenter;
    /**
     * 返回键
     */
    ImageView mBackImage;
    /**
     * 定义标题 标题背景布局
     */
    RelativeLayout mTitleLayout;
    /**
     * 标题
     */
    TextView mTitleText;
    /**
     * 右侧 菜单
     */
    TextView mMenuText;

    /**
     * 数据为空时显示
     */
    private TextView emptyPart;
    private String title;
    private String pOrderNo;
    private String busiType;
    /**
     * 列表的总条数
     */
    private int mTotalNum = 0;
    private final static String TAG = "MonthBalance2Activity";
    private LinearLayout searchLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_month_balance;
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
        // 右侧 菜单隐藏
        mMenuText.setVisibility(View.GONE);
        // 更新标题背景
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);

    }


    @Override
    protected void initData() {
        // The list must exist before the first request, because every callback reads or fills it.
        data = new ArrayList<>();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        pOrderNo = intent.getStringExtra("pOrderNo");
        busiType = intent.getStringExtra("busiType");
        // The search bar is hidden here; its click listener is still set in initEvent, but onClick
        // has no case for it, so taps do nothing.
        searchLayout.setVisibility(View.GONE);
        // 塞进内容
        mTitleText.setText(Constant.setString(title));
        // The progress indicator stays up until one of the three callbacks calls hideProgress.
        showDefaultProgress();
        //公用方法
        requestServiceData();

    }

    @Override
    protected void initEvent() {
        // Refresh stays disabled until the end of onSuccess turns it on, so no pull can start
        // before a first successful response.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the rows and reread the total instead
                // of appending.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced first and then rolled back if every row is already loaded.
                // For example, with mTotalNum 23 and pageSize 10, after three pages data.size() is
                // 23, so the increment to 4 is undone and no request is sent.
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


    /**
     * Sends the current page number and page size as strings. The answer arrives later through
     * onSuccess, onFail or onLoadDataFail, which read pageCurrent to tell a first load from a
     * load-more.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        //公用方法
        mPresenter.getOrderNotBalanceDetailShow(pOrderNo, busiType, String.valueOf(pageCurrent), String.valueOf(pageSize));
    }

    /**
     * Runs for 200 ms with a 100 ms tick that does nothing, so the activity finishes about 200 ms
     * after start().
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
                // The keyboard is hidden before the delayed finish from downTimer.
                hideSoftKeyboard();
                downTimer.start();
                break;
            default:
                break;
        }
    }

    // 请求失败
    @Override
    public void onLoadDataFail(int responseCode, String errorMsg) {
        hideProgress();
        // A page above 1 means the failed request was a load-more, because onLoadmore increments
        // before requesting. Stepping back lets the next load-more ask for the same page again;
        // for example, if page 3 fails, pageCurrent returns to 2 and the next attempt requests 3.
        boolean loadMore = pageCurrent > initPage;
        if (loadMore) {
            pageCurrent--;
        }
        if (!loadMore) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // 验证token是否失效，如果失效跳转登入页面
        checkTokenInvalid(responseCode);
        // An empty or null message produces no toast.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    // 请求失败
    @Override
    public void onFail(int responseCode, String errorMsg) {
        // Unlike onLoadDataFail, this always toasts the message; a failed first page swaps the
        // list for the empty view.
        hideProgress();
        // 验证token是否失效，如果失效跳转登入页面
        checkTokenInvalid(responseCode);
        // Same rollback as onLoadDataFail, so a retried load-more asks for the page that failed.
        boolean loadMore = pageCurrent > initPage;
        if (loadMore) {
            pageCurrent--;
        }
        if (!loadMore) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // The parsed result is checked for null at each level below before its list is read.
        MonthBalanceDetailBean person = Constant.getPerson(result, MonthBalanceDetailBean.class);

            // Only a non-empty page is added; an empty or unparsable first page shows the empty view.
            if (person != null && person.getData() != null && person.getData().getList() != null && person.getData().getList().size() > 0) {
                if (pageCurrent == initPage) {
                    // Page 1 replaces the rows and sets the total, and later pages append to them.
                    data.clear();
                    // The total comes only from page 1; later pages are compared against this
                    // first value.
                    mTotalNum = person.getData().getTotalCount();
                }
                data.addAll(person.getData().getList());
                emptyPart.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // The layout manager and adapter are set up on the first non-empty page only;
                // later pages reuse them and just notify.
                if (adapter == null) {
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    rv.setNestedScrollingEnabled(false);
                    adapter = new MonthBalanceDetailAdapter(R.layout.item_month_balance_detail, data, mContext);
                    rv.setAdapter(adapter);
                    adapter.openLoadAnimation();
                    // Child clicks inside rows, such as the look button, are routed to
                    // onItemChildClick.
                    adapter.setOnItemChildClickListener(this);
                }
                adapter.notifyDataSetChanged();
                if (pageCurrent == initPage) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadmore();
                    hideSoftKeyboard();
                }
                // Load-more stays enabled only while rows remain. For example, with a total of 15,
                // page 1 leaves 10 < 15 so it is enabled, and page 2 brings 15 so it is disabled.
                if (data.size() >= mTotalNum) {
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
            } else {
                // The empty view replaces the list only for the first page; an empty later page
                // keeps the rows already loaded.
                if (pageCurrent == initPage) {
                    mRefreshLayout.finishRefresh();
                    emptyPart.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    // An empty later page undoes the increment from onLoadmore, so the same page
                    // can be requested again.
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                }
            }
        // Refresh is turned on after every successful response, including an empty one.
        mRefreshLayout.setEnabled(true);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into data.
        MonthBalanceDetailBean.DataBean.ListBean bean = data.get(position);
        if (bean == null) return;
        List<MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean> feeOrderList = bean.getFeeOrderList();
        Logger.e(TAG,"集合长度------------"+feeOrderList.size());
        String orderNo = bean.getOrderNo();
        switch (view.getId()) {
            case R.id.tv_look:
                Intent intent1 =new Intent(mActivity, MonthBalance3Activity.class);
                // The fee order list is passed as a Serializable extra; MonthBalance3Activity
                // reads it back with getSerializableExtra under the same "feeOrderList" key.
                intent1.putExtra("feeOrderList", (Serializable) feeOrderList);
                // MonthBalance3Activity shows this extra as its title.
                intent1.putExtra("title", "查看详情");
                startActivity(intent1);
                break;
        }
    }


}
