/*
 * Shows a titled list page with pull-to-refresh and load-more paging, a back button, and a menu
 * entry that opens the reconciliation search screen. Paging state lives in pageCurrent, mTotalNum
 * and data. The refresh listener resets to the first page, and the load-more listener advances one
 * page unless data already holds mTotalNum items. Both failure callbacks undo that advance, so a
 * retry asks for the same page again. requestServiceData only builds the presenter, on its first
 * call.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ReconciliationSearchActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 货找车
 */
public class GoodsFindTruckActivity extends BaseActivity implements View.OnClickListener, BaseListView {

    /**
     * First page number; the refresh reset and both failure rollbacks compare against it.
     */
    private static final int initPage = 1;
    private int pageCurrent = initPage;//当前页
    /**
     * Item count that the load-more check compares data.size() against; while it stays 0, any data
     * size stops paging.
     */
    private int mTotalNum = 0;
    private BasePresenter mPresenter;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private TextView emptyPart;
    /**
     * Items loaded so far; it is cleared on refresh so its size matches the pages fetched since
     * the reset.
     */
    private List<String> data = new ArrayList<>();
    RecyclerView rv;
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        rv = (RecyclerView) findViewById(R.id.item_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        emptyPart = (TextView) findViewById(R.id.empty_part);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("货找车");
        mMenuText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Disables the refresh layout here, before its listeners are attached.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing before resetting the page keeps data.size() in step with the page
                // counter for the next load-more check.
                data.clear();
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The counter advances first and is undone if nothing is left. Example: on page 2
                // with 20 items and mTotalNum 20, the counter goes to 3, the check 20 >= 20 holds,
                // it drops back to 2 and the footer spinner stops.
                pageCurrent += 1;
                //总数量小于适配器获取的数量不再进行下一页数据加载
                if (data.size() >= mTotalNum) {
                    pageCurrent -= 1;
                    mRefreshLayout.finishLoadmore();
                } else {
                    requestServiceData();
                }
            }
        });
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    private void requestServiceData (){
        // Built lazily on the first call from the base class's mContext and userEntry, then
        // reused.
        if (mPresenter == null){
            mPresenter = new BasePresenterImpl(mContext,userEntry);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_goods_find_truck;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.menu_text:
                intent = new Intent(mContext, ReconciliationSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Closes the spinner that matches the current page, then steps the counter back, so a failed
     * load-more on page 3 leaves it at 2; page 1 is never decremented. With an empty message it
     * returns before the toast, so the list stays visible.
     */
    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent -= 1;
        }
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
        emptyPart.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Same rollback as onLoadDataFail, but it checks the token before closing the spinner.
     * Whatever the message, it always toasts and swaps the list for the empty view.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            pageCurrent -= 1;
        }
        ToastUtil.show(mContext, errorMsg);
        emptyPart.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String backString) {
        hideProgress();
    }


}
