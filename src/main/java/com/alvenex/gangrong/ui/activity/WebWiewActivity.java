/*
 * Shows a web page inside this screen: initData reads the url and title extras, and initEvent
 * builds an AgentWeb inside webContainer and loads that url. The back key steps back through web
 * history before leaving the screen, and resume, pause and destroy are forwarded to AgentWeb's
 * lifecycle.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;

public class WebWiewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BrowserActivity";
    RelativeLayout webContainer;
    RelativeLayout titleLayout;
    ImageView menuText;
    TextView mTitleText;
    ImageView backImage;
    private String url;
    protected AgentWeb mAgentWeb;
    /**
     * Returns false for every URL, permission list and action.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };
    private String mFirstTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        webContainer = (RelativeLayout) findViewById(R.id.m_webview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        menuText = (ImageView) findViewById(R.id.menu_text);
        mTitleText = (TextView) findViewById(R.id.title_text);
        backImage = (ImageView) findViewById(R.id.back_image);
        // The menu slot is hidden on this screen.
        menuText.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        mFirstTitle = getIntent().getStringExtra("title");

        mTitleText.setText(mFirstTitle);

        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        // Building AgentWeb here loads url at once, so url must already have been read from the
        // intent.
        initAgenWeb();

    }


    /**
     * onResume, onPause, onDestroy and onBackPressed all use mAgentWeb, so they rely on this
     * having built it.
     */
    private void initAgenWeb() {
        // -1 as a layout size means MATCH_PARENT, so the web view fills webContainer.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webContainer, -1, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 。
                .useDefaultIndicator(-1, 3)// 设置进度条颜色与高度，-1为默认颜色，3为高度，单位为dp。
                .setPermissionInterceptor(mPermissionInterceptor)// 权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready().go(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_veb_wiew;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy to AgentWeb after the activity's own teardown.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the page has no history to go back to; only then does the key
        // close the activity.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the embedded web view along with the activity.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the embedded web view along with the activity.
        mAgentWeb.getWebLifeCycle().onPause();

    }
}
