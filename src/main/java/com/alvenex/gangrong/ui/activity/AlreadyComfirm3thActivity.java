/*
 * Shows a third-level list of confirmed order items. The whole list comes in the Intent, and no
 * request is made. initData stores the "list" Serializable extra and the title. initEvent builds
 * the RecyclerView adapter from that stored list, so it relies on initData having run first;
 * otherwise the adapter gets null data. Tapping a row child sends that row's fee-order list to
 * AlreadyComfirm4thActivity, which is the next level down.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.AlreadyComfirm3Adapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OrderManageListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.utils.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * 已确认-第三层列表
 */
public class AlreadyComfirm3thActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private String title;
    private RelativeLayout mTitleLayout;
    /**
     * Owned by the launching Intent and not refetched; every row shown and every tap reads from
     * this list.
     */
    private List<OrderManageListBean.DataBean.ListBeanX.ListBean> data;
    private BasePresenter mPresenter;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rv;
    private AlreadyComfirm3Adapter mAdapter;
    private LinearLayout searchLayout;
    private TextView emptyPart;
    private String batchNo;


    @Override
    protected void initView(Bundle savedInstanceState) {// 初始化组件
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
        searchLayout.setVisibility(View.GONE);
        // Load-more is off because the whole list arrives at once and there are no further pages.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Unchecked cast: the caller has to put a list of these row beans under "list".
        this.data = (List<OrderManageListBean.DataBean.ListBeanX.ListBean>) intent.getSerializableExtra("list");
        this.title = intent.getStringExtra("title");
        mTitleText.setText(Constant.setString(title));
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // Refresh is off too, because there is nothing to reload from a server.
        mRefreshLayout.setEnabled(false);
        emptyPart.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list does not pass its scrolling on to an
        // enclosing scroll parent.
        rv.setNestedScrollingEnabled(false);
        mAdapter = new AlreadyComfirm3Adapter(R.layout.item_already_order_3th, data, mContext);
        rv.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_comfirm3th;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, AlreadyComfirm4thActivity.class);
        // Only the tapped row's fee-order list goes forward. It is cast to Serializable so it fits
        // the putExtra overload, and the next screen gets the title "查看详情".
        List<OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean> orderList = data.get(position).getFeeOrderList();
        intent.putExtra("title", "查看详情");
        intent.putExtra("list", (Serializable) orderList);
        startActivity(intent);
    }
}
