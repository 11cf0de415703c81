/*
 * Shows the service introduction layout with its title text taken from the
 * act_service_introduce_title string, after passing the title views to BaseActivity's
 * updateTitleLayoutColor and updateTitleColor.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

/**
 * 服务介绍
 * Static screen opened from the home tile service_introduce_rt and the menu code FWJS. The text
 * comes from the layout; only the back button reacts.
 */
public class ServiceIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_introduce;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mTitle_text = findViewById(R.id.title_text);
    }

    @Override
    protected void initData() {
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        mTitle_text.setText(getResources().getString(R.string.act_service_introduce_title));
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The back button finishes at once; unlike the search screens, there is no
                // downTimer delay and no keyboard hiding here.
                finish();
                break;
            default:
                break;
        }
    }
}
