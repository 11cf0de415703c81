/*
 * Shows page_activity_truck_source under the title "车源发布" with the menu item hidden. The back
 * image is the only view given a click listener, and a tap on it closes the screen. No presenter
 * is created and initData is empty, so this code neither loads nor submits anything.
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
 * 车发布
 */
public class TruckSourceActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    //返回
    private ImageView mBackImage;
    //标题
    private TextView mTitleText;
    //菜单
    private TextView mMenuText;

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_truck_source;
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
        // The title is fixed here, not taken from intent extras.
        mTitleText.setText("车源发布");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_image) {
            // finish returns to the screen that launched this one.
            finish();
        }
    }


}
