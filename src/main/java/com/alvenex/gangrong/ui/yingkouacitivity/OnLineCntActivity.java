/*
 * Placeholder screen for on-site containers (在场箱) that sets up the title bar and only lets the
 * user go back.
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

// 在场箱界面
public class OnLineCntActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleText;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mMenuText;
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
        mTitleText.setText("在场箱");
        mMenuText.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The back arrow is the only control given a listener, so onClick handles just that id.
        mBackImage.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                this.finish();
                break;

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.page_activity_on_line_cnt;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // No data is loaded here, so no presenter is supplied.
        return null;
    }
}
