/*
 * Shows a titled screen with the menu text hidden and a back image that finishes it. Since
 * initData is empty and getPresenter returns null, nothing is fetched or shown beyond what the
 * layout gives.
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

public class ShipSourcePublicActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("船源发布");
        // GONE removes the menu text from layout measurement, so it leaves no gap in the title
        // bar.
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The back image is the only view given this listener, so this check matches every click
        // this method receives.
        if (viewId == R.id.back_image) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_ship_source_public;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }
}
