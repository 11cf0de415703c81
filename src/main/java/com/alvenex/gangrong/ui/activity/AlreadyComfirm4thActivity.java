/*
 * Shows a fixed list of fee order rows that the caller hands over in the intent, with no network
 * loading and no paging. initData reads the "list" and "title" extras. initEvent then builds the
 * adapter from that list and picks the empty view or the rows, so initEvent must run after
 * initData. The back image closes the screen.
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
import com.alvenex.gangrong.adapter.AlreadyComfirm4Adapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OrderManageListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class AlreadyComfirm4thActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener{
    private static final String TAG = "AlreadyComfirm4thActivity";
    private BasePresenter mPresenter;
   /**
    * Holds the list taken from the "list" extra. It is null when the extra is absent, and it is
    * handed to the adapter without being copied.
    */
   private List<OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean> data;
    private AlreadyComfirm4Adapter mAdapter;

    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private RelativeLayout mTitleLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rv;
    private LinearLayout searchLayout;
    private TextView emptyPart;

    private String title;
    private String batchNo;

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
        // The menu text, the search entry and load-more are all hidden or turned off, because the
        // whole list arrives at once through the intent.
        mMenuText.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
        searchLayout.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The cast only checks that the extra is a List; the element type is not checked at
        // runtime, so wrong elements fail later, when the adapter reads them.
        data = (List<OrderManageListBean.DataBean.ListBeanX.ListBean.FeeOrderListBean>) intent.getSerializableExtra("list");
        title = intent.getStringExtra("title");
        mTitleText.setText(Constant.setString(title));
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // A null or empty list shows the empty view; the recycler view is made visible in both
        // cases.
        if (data != null && data.size() > 0) {
            emptyPart.setVisibility(View.GONE);
        }else {
            emptyPart.setVisibility(View.VISIBLE);
        }
        rv.setVisibility(View.VISIBLE);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        // The adapter is bound to the same list object that came from the intent.
        mAdapter = new AlreadyComfirm4Adapter(R.layout.item_month_balance_detail3,data,mContext);
        rv.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
       // Only the back image is handled; clicks on any other view fall through the switch and do
       // nothing.
       switch (v.getId()) {
           case R.id.back_image:
               finish();
               break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public int getLayoutId() {
        // The layout resource shared under the name activity_already_comfirm3th supplies every
        // view id looked up in initView.
        return R.layout.activity_already_comfirm3th;
    }

}
