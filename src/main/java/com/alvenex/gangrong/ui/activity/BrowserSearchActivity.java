/*
 * Shows an H5 page from a fixed host in a WebView under a native title bar, like BrowserActivity
 * but without the search menu or entry-marker handling. initData stores the "url" and "title"
 * extras, and initEvent writes the user's cookies and loads the host plus url with no color
 * parameter. The Chrome client saves, for each URL, the title on screen before that page's own
 * title arrived. The back key restores that title while walking the WebView history. Page script
 * uses the "android" bridge only to end the session when the token expires.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.NetUtil;

import java.util.HashMap;

public class BrowserSearchActivity extends BaseActivity implements View.OnClickListener {

    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String url;
    private WebChromeClient.CustomViewCallback myCallback = null;
    private RelativeLayout titleLayout;
    private String mFirstTitle;
    /**
     * 返回图标
     */
    private ImageView mBack_image;
    /**
     * 标题
     */
    private TextView mTitleText;
    /**
     * 菜单
     */
    private TextView mMenu_text;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        // The menu view is hidden whatever its type, and mMenu_text is set only when it is a
        // TextView, otherwise staying null.
        View menuView = findViewById(R.id.menu_text);
        if (menuView instanceof TextView) {
            mMenu_text = (TextView) menuView;
        }
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.m_webview);

        menuView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // 根据传递的URL地址，为WebView添加url地址
        url = getIntent().getStringExtra("url");
        // Used as the first page's title and as the fallback when the back key finds no saved
        // title.
        mFirstTitle = getIntent().getStringExtra("title");
        mTitleText.setText(mFirstTitle);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        initWebView();
    }

    /**
     * Maps a page URL to the title shown before that page's own title replaced it.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();

    /**
     * Needs url from initData, and cookies are written before loadUrl so the first request carries
     * them. Unlike BrowserActivity, it uses the plain WebViewClient and appends no theme color.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 启用支持java脚本
        webSettings.setJavaScriptEnabled(true);
        mProgressBar.setVisibility(View.VISIBLE);

        // 同步存储cookie
        synCookies(this, "https://h5.app.example");

        mWebView.loadUrl("https://h5.app.example" + url);
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setWebViewClient(new android.webkit.WebViewClient());

        // 添加JS监听
        mWebView.addJavascriptInterface(new JavaScriptinterface(this), "android");

        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 不显示放大缩小
        webSettings.setDomStorageEnabled(true);     // 启用DOM存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(false); // 关闭应用缓存
        // 打开页面时，自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Online uses the normal cache rules; offline prefers cached copies even when stale.
        if (NetUtil.isNetConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The title-bar back icon closes the screen directly, without walking WebView
                // history the way the back key does.
                finish();
                break;
        }

    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context, String url) {

        // CookieSyncManager.createInstance must come before getInstance. Session cookies are
        // removed, then uid, token and port_id from userEntry are set for the host and synced.
        // Here the auth cookie is named "token", not "Authorization".
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, String.format("%s=%s", "uid", userEntry.getId()));
        cookieManager.setCookie(url, String.format("%s=%s", "token", userEntry.getToken()));
        cookieManager.setCookie(url, String.format("%s=%s", "port_id", userEntry.getPortCode()));
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The title is restored before goBack, using the entry saved under the URL being left.
            // For example, loading page B after A saves B with A's title, so leaving B shows A's
            // title again; with no entry the first title is used.
            if (mWebView.canGoBack()) {
                String url = mWebView.getUrl();
                if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))) {
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                } else {
                    mTitleText.setText(mFirstTitle);
                }
                mWebView.goBack();
            } else {
                finish();
                mTitleMap.clear();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 视频播放全屏
     **/
    class WebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);

                // Hides the bar at 100; only initWebView shows it again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // 画面显示-播放视频时需要
        @Override
        public View getVideoLoadingProgressView() {
            return new ProgressBar(mContext);
        }

        // 显示-播放视频时需要
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // html 视频有播放需要的处理
            if (myCallback != null) {
                // While a callback is held, a new request hides it, clears it and returns without
                // storing the new one, so requests alternate between storing and hiding.
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            myCallback = callback;
        }

        @Override
        public void onHideCustomView() {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // On the first history entry the title extra wins over the page title when present. On
            // later pages the current on-screen title is saved under this URL first.
            if (!mWebView.canGoBack()) {
                if (TextUtils.isEmpty(mFirstTitle)) {
                    BrowserSearchActivity.this.setTitle(s);
                } else {
                    s = mFirstTitle;
                    BrowserSearchActivity.this.setTitle(s);
                }
            } else {
                mTitleMap.put(webView.getUrl(), mTitleText.getText().toString());
            }
            mTitleText.setText(s);
            super.onReceivedTitle(webView, s);
        }

    }

    // 添加JS对象
    class JavaScriptinterface {

        private Context mContext;

        public JavaScriptinterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void hasSearchBtn(String msg) {

        }

        /**
         * token过期
         */
        @JavascriptInterface
        public void token_timeout() {
            // Resets the shared theme color to a fixed value before finishing the other activities
            // and opening login, then closes this screen.
            Constant.APP_THEME_COLOR = "#005699";
            ActivityUtils.finishAllActivitiesExceptNewest();
            goActicity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

}
