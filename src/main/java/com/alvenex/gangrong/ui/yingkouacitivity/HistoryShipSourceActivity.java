/*
 * Shows the history screen for ship source information. The base activity drives the hooks:
 * initView finds the title bar views, and initTitle themes them, sets the title and hides the menu
 * text. The back button is the only listener and closes the screen. With a null presenter, nothing
 * is loaded by this code.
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
 * 历史船源信息界面
 */
public class HistoryShipSourceActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds the four title bar views; initTitle and initEvent read these fields and need this hook
     * to have run first.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("历史船源信息");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_ship_source_history;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
