/*
 * Shows a paged list of vehicles waiting for a queue number, loaded 10 rows per request through
 * one BasePresenter that reports back to this activity through onSuccess, onFail and
 * onLoadDataFail. Pull-to-refresh clears the rows and requests page 1. Load-more advances
 * pageCurrent before requesting, and the failure callbacks step it back so a retry asks for the
 * same page. mTotalNum, read from the first page, decides when load-more stops. Tapping a child
 * view in a row requests a queue number for that row, and a success reloads page 1.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.alvenex.gangrong.adapter.ItemPendingNumberListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.PendingNumberBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.PendingNumberView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：待排号清单
 */

public class PendingNumberListActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener, PendingNumberView {

    // 列表初始页码
    private static final int initPage = 1;

    /**********
     * 顶部左边的返回按钮
     ********/
    private ImageView mBackImage;
    /**************
     * 顶部标题
     *****************/
    private TextView mTitleText;
    /**********
     * 顶部右边的操作
     ********/
    private TextView mMenuText;
    /***************
     * 顶部标题布局
     ****************/
    private RelativeLayout mTitleLayout;

    /**************
     * 空区域textview
     ***************/
    private TextView emptyPart;

    /**************
     * 下拉刷新布局
     ****************/
    private SmartRefreshLayout mRefreshLayout;

    /**************
     * 待排号列表
     *****************/
    private RecyclerView rv;
    /*************
     * 列表当前页面
     **************/
    private int pageCurrent = initPage;

    /************
     * 页面数据列表
     ***********/
    private ArrayList<PendingNumberBean.ContentBean> data;
    /*************
     * 列表适配器
     **************/
    private ItemPendingNumberListAdapter adapter;

    /**********多个接口使用同一个presenter**********/
    private BasePresenter presenter;
    //列表最大条数
    private int mTotalNum = 0;

    private String trktrkNo;//车牌号
    private String billno;//订单号
    /**
     * Filled from the logged-in user's company id in initTitle and sent as the query id for every
     * role except truck drivers.
     */
    private String hydm;//公司id

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        rv = (RecyclerView) findViewById(R.id.rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        emptyPart = (TextView) findViewById(R.id.empty_part);
    }

    @Override
    protected void initTitle() {
        // The presenter is created here because getPresenter returns null. requestServiceData uses
        // it, so it must exist before the auto refresh started in initEvent fires.
        presenter = new BasePresenterImpl(mActivity, userEntry, this);
        // Extras missing from the intent read as null and are passed unchanged to the list query.
        String title = getIntent().getStringExtra("title");
        trktrkNo = getIntent().getStringExtra("truckNo");
        billno = getIntent().getStringExtra("billNo");
        hydm = userEntry.getCompanyId();
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText(title);
        // The search screen opens this list with the title 查找, so a result list shows no search
        // menu; any other title shows it.
        if ("查找".equals(title)) {
            mMenuText.setVisibility(View.GONE);
        } else {
            mMenuText.setVisibility(View.VISIBLE);
        }
        // Replaces the text set above, so the shown title is always 待排号清单; the title extra only
        // decides whether the menu is visible.
        mTitleText.setText("待排号清单");

    }

    @Override
    protected void initData() throws IOException {
        data = new ArrayList<>();
        // The same RecyclerView setup is repeated in onSuccess when it first creates the adapter.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are cleared before the request, and onSuccess clears them again on page 1,
                // so a refresh never appends to old rows.
                PendingNumberListActivity.this.data.clear();
                pageCurrent = initPage;
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with mTotalNum 25 and 20 rows loaded, pageCurrent goes to 3 and page 3
                // is requested. Once 25 rows are loaded, the next pull moves it to 4, the check
                // fails, and it drops back to 3 with only the indicator closed.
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
        // Fires the refresh listener after a 300 ms delay, which loads page 1, so both listeners
        // above must already be set.
        mRefreshLayout.autoRefresh(300);
    }

    /**
     * 请求服务器数据，司机按用户id查询，其他按公司id查询
     */
    private void requestServiceData() throws IOException {
        // Role names are matched as text. If their string form contains the driver role, the query
        // uses the user id; otherwise it uses the company id. The page size is fixed at 10 and
        // sent as a string.
        if (userEntry.getRoleNames() != null && userEntry.getRoleNames().toString().indexOf("ROLE_SYS_TRUCK_DRIVER") != -1) {
            presenter.getBeNumberedList(billno, trktrkNo, userEntry.getId(), String.valueOf(pageCurrent), "10");
        } else {
            presenter.getBeNumberedList(billno, trktrkNo, hydm, String.valueOf(pageCurrent), "10");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.page_activity_pending_number_list;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.menu_text) {
            startActivity(new Intent(PendingNumberListActivity.this, PendingNumberSearchActivity.class));
        }
    }

    @Override
    public void onLoadDataFail(int code, String reason) {
        hideProgress();
        // The indicator is chosen from the failed page, then the page is rolled back. Only a
        // failed first page hides the list and shows the empty view.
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
        // Checks the code for an expired login before showing the message. A null or empty reason,
        // as onSuccess sends on a parse failure, ends here without a toast.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        ToastUtil.show(mContext, reason);
    }

    @Override
    public void onFail(int code, String reason) {
        hideProgress();
        // Same page handling as onLoadDataFail, but with no token check, and the reason is always
        // shown.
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
        ToastUtil.show(mContext, reason);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        PendingNumberBean person;
        List<PendingNumberBean.ContentBean> pageList;
        try {//解析内容，解析失败请求失败
            // Any parse error, including a null result object, is routed to onLoadDataFail with
            // code -1 and no reason, which rolls the page back without a message.
            person = Constant.getPerson(result, PendingNumberBean.class);
            pageList = person.getContent();
        } catch (Exception e) {
            onLoadDataFail(-1, null);
            return;
        }

        if (pageList != null && pageList.size() > 0) {

             // The total is read only from page 1; later pages are checked against that value.
             if (pageCurrent == initPage) {
                data.clear();
                //设置列表的最大记录数
                mTotalNum = person.getPage().getTotalCount();
            }
            data.addAll(pageList);

            // 隐藏空区域，显示列表
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

            // The adapter is created once over the data list itself, so later clears and addAll
            // calls appear after notifyDataSetChanged.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemPendingNumberListAdapter(R.layout.page_item_pending_number_list, data);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);
            }
             adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
             // Example: with mTotalNum 25, after page 3 the list holds 25 rows, so load-more is
             // turned off and the end footer is added. Footers are removed first in both branches,
             // so repeated loads never stack them.
             if (data.size() < mTotalNum) { // 还没到末尾
                mRefreshLayout.setEnableLoadmore(true);
                adapter.removeAllFooterView();
            } else {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
                // The TextView is taken out of its inflated parent because a view that already has
                // a parent can't be added as a footer.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView viewById = (TextView) view.findViewById(R.id.end_txt);
                view.removeView(viewById);
                adapter.addFooterView(viewById);

            }
        } else {
            // An empty first page hides the list and shows the empty view. An empty later page
            // keeps the rows already shown.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Button viewByPosition = (Button) adapter.getViewByPosition(rv, position, R.id.rowNumber);

        // The row comes from the adapter's data at the clicked position, and its etSeq identifies
        // the entry to number.
        PendingNumberBean.ContentBean contentBean = (PendingNumberBean.ContentBean) adapter.getData().get(position);
        String etSeq = contentBean.getEtSeq();
        try {
            // Passing this activity as the PendingNumberView sends the result to
            // onPendingNumberSuccess or onPendingNumberFail.
            presenter.getTruckLineUpNumber(etSeq, PendingNumberListActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPendingNumberFail(String errorCode, String errorMsg) {
        ToastUtil.show(mActivity, errorMsg);
    }

    @Override
    public void onPendingNumberSuccess(String result) {
        ToastUtil.show(mActivity, "排号成功");
        // Reloads from page 1 so the numbered entry's new state is shown.
        mRefreshLayout.autoRefresh();
    }
}
