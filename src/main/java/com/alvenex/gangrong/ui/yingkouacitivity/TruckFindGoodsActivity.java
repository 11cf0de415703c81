/*
 * Shows page_activity_truck_find_goods under the title "船找货" with the menu item hidden. The back
 * image is the only view given a click listener, and a tap on it closes the screen. No presenter
 * is created and initData is empty, so nothing is loaded.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

/**
 * 车找货
 */
public class TruckFindGoodsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    //返回
    private ImageView mBackImage;
    //标题
    private TextView mTitleText;
    //菜单
    private TextView mMenuText;

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_truck_find_goods;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        // The title is fixed here rather than read from the intent, so every launch shows the same
        // heading.
        mTitleText.setText("船找货");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // Only the back image gets a listener, so onClick needs no other case.
        mBackImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_image) {
            finish();
        }
    }
}
