/*
 * Shows the shared container screen: it binds the title bar, list and empty-state views, sets the
 * title text and title bar colors, and gives the list an adapter built from the activity alone.
 * Only the back button gets a click handler, and it closes the screen; no data is requested from
 * any presenter here.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.SharedContainerAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.ui.view.CustomListView;

/**
 * 共享箱页面
 */
public class SharedContainerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SharedContainerActivity";
    RelativeLayout titleLayout;
    TextView menuText, titleText;
    ImageView backImage;
    CustomListView listview;
    TextView emptyEndTxt;
    LinearLayout endLayout;
    RelativeLayout emptyPart;
    SmartRefreshLayout scRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        listview = (CustomListView) findViewById(R.id.listview);
        emptyEndTxt = (TextView) findViewById(R.id.empty_end_txt);
        endLayout = (LinearLayout) findViewById(R.id.end_layout);
        emptyPart = (RelativeLayout) findViewById(R.id.empty_part);
        scRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sc_refresh_layout);
    }

    @Override
    protected void initData() {
        // The title comes from a string resource, then the shared title text and title bar colors
        // are applied to it.
        titleText.setText(getResources().getString(R.string.shared_container_txt));
        updateTitleColor(titleText);
        updateTitleLayoutColor(titleLayout);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        // The adapter is created with only the activity and no data list, unlike the search
        // screen, which passes its backing list.
        SharedContainerAdapter adapter = new SharedContainerAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled; any other view id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared_container;
    }
}
