/*
 * Shows the 货找船 title bar and, below it, only the empty view. The RecyclerView gets a layout
 * manager but no adapter and is hidden in initData, and refreshing is switched off in initEvent.
 * The back arrow is the only control that reacts, and it closes the screen.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

/**
 * 货找船
 * Built like GoodsFindTruckActivity: a title bar over a list with an empty view. No request
 * exists for this list, so pull-to-refresh stays off and the empty view is shown.
 */
public class GoodsFindShipActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private TextView emptyPart;
    RecyclerView rv;
    /**
     * Kept as a field only so that initEvent can disable it.
     */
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
        mTitleText.setText("货找船");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Hiding the list and showing emptyPart is the screen's only content state; nothing here
        // switches them back.
        rv.setVisibility(View.GONE);
        emptyPart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // No refresh or load-more listener is registered, so the layout is only switched off here.
        mRefreshLayout.setEnabled(false);
        mBackImage.setOnClickListener(this);
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_goods_find_ship;
    }

    @Override
    public void onClick(View v) {
        // Only back_image has this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
