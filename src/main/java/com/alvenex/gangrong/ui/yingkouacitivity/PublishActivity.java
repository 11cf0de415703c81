/*
 * Shows a fixed two-entry menu, 货找车 and 货找船, built in initData as YingKouItemBean items.
 * ItemPublicAdapter draws them in a vertical RecyclerView with a divider line as its header. The
 * back button is the only click this screen handles itself, and onResume redraws the list each
 * time the screen returns.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemPublicAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.YingKouItemBean;

import java.util.ArrayList;

/**
 * 描述：我要发布
 */

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    /********
     * 顶部左边的返回按钮
     *******/
    private ImageView mBackImage;
    /*************
     * 顶部标题
     **************/
    private TextView mTitleText;
    /*********
     * 顶部右边的操作
     ******/
    private TextView mMenuText;
    /**************
     * 顶部标题布局
     ***************/
    private RelativeLayout mTitleLayout;

    private RecyclerView mRv;
    private View mline;
    private ItemPublicAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 顶部标题
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        mRv = (RecyclerView) findViewById(R.id.recyclerView);

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("我要发布");
        mMenuText.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        final ArrayList<YingKouItemBean> joblist = new ArrayList<>();//图标数据的获取
        YingKouItemBean zcbusiness = new YingKouItemBean();
        zcbusiness.setItemName("货找车");
        // This setter receives a drawable resource id.
        zcbusiness.setImagerUrl(R.drawable.icon_zczh);
        YingKouItemBean ykbusiness = new YingKouItemBean();
        ykbusiness.setItemName("货找船");
        ykbusiness.setImagerUrl(R.drawable.icon_wyfb);
        joblist.add(zcbusiness);
        joblist.add(ykbusiness);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setNestedScrollingEnabled(false);
        // The adapter gets the list and the context. The list is not kept in a field, so the
        // entries can only be reached through the adapter.
        mAdapter = new ItemPublicAdapter(joblist, mContext);
        mRv.setAdapter(mAdapter);

        // Inflated without a parent. The line view is then detached from its LinearLayout before
        // it becomes the header, since a view that already has a parent can't be added elsewhere.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.page_head_line,null);
        mline = linearLayout.findViewById(R.id.head_line);
        linearLayout.removeView(mline);
        mAdapter.addHeaderView(mline);

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_publish;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter is assigned only in initData, so this check keeps a resume before that point
        // from failing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
