/*
 * Displays a fee order list handed over by MonthBalance2Activity in the "feeOrderList" extra, with
 * the title from the "title" extra, and sends no server request. initData reads both extras, and
 * initEvent then uses that list to build a MonthBalanceDetail3Adapter, showing the empty view when
 * the list is missing or empty. The back button closes the screen at once.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.MonthBalanceDetail3Adapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.MonthBalanceDetailBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

//月未结明细列表
public class MonthBalance3Activity extends BaseActivity implements View.OnClickListener  {


    RecyclerView rv;
    /**
     * Comes from the intent in initData and is null when the extra is absent.
     */
    List<MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean> data;
    SmartRefreshLayout mRefreshLayout;
    private MonthBalanceDetail3Adapter adapter;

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

    private BasePresenter mPresenter;
    /**
     * 返回键
     */
    private ImageView mBackImage;
    /**
     * 定义标题 标题背景布局
     */
    private RelativeLayout mTitleLayout;
    /**
     * 标题
     */
    private TextView mTitleText;
    /**
     * 右侧 菜单
     */
    private TextView mMenuText;

    /**
     * 数据为空时显示
     */
    private TextView emptyPart;
    private String title;
    private String batchNo;
    /**
     * 列表的总条数
     */
    private int mTotalNum = 0;
    private final static String TAG = "MonthBalance3Activity";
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
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The unchecked cast returns null if the "feeOrderList" extra was not supplied.
        data = (List<MonthBalanceDetailBean.DataBean.ListBean.FeeOrderListBean>) intent.getSerializableExtra ("feeOrderList");
        String titleExtra = intent.getStringExtra("title");
        // 塞进内容
        mTitleText.setText(Constant.setString(titleExtra));
    }

    @Override
    protected void initEvent() {
        // Refresh stays off because the list is fixed by the intent and is never reloaded.
        mRefreshLayout.setEnabled(false);
        // A null or empty list shows the empty view; any other list hides it.
        if (data != null && data.size() > 0) {
            emptyPart.setVisibility(View.GONE);
        } else {
            emptyPart.setVisibility(View.VISIBLE);
        }
        // The list view is made visible whether or not the empty view is also showing.
        rv.setVisibility(View.VISIBLE);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        // The adapter is built only once and is given whatever data initData read.
        if (adapter == null) {
            adapter = new MonthBalanceDetail3Adapter(R.layout.item_month_balance_detail3, data,mContext);
        }
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();
        mBackImage.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The screen closes immediately, without the delayed finish that
                // MonthBalance2Activity uses.
                finish();
                break;
            default:
                break;
        }
    }




}
