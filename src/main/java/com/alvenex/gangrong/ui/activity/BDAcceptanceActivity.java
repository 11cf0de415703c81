/*
 * Builds a screen with the shared themed title bar, hides its search bar and sets the title text.
 * Tapping the back image finishes the screen. The view lookups happen in initView, and initEvent
 * then registers the only click listener.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

/**
 * 办单受理界面
 */
public class BDAcceptanceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BDAcceptanceActivity";
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text;
    private TextView mTextView;
    private TextView mMenu_text;
    private LinearLayout mSearch_layout;
    private LinearLayout mArea_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bdacceptance;
    }

    @Override
    protected void initData() {



    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);

        // The search bar from the shared title layout is hidden here, so the back image is the
        // only control given a listener.
        mSearch_layout.setVisibility(View.GONE);
        //设置标题栏主题颜色
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        mTitle_text.setText("办单受理");
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so the switch handles only its id.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }


}
