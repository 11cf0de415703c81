/*
 * Shows a web page in a WebView, taking its address and an optional first-page title from the
 * launching intent's "url" and "title" extras. initView binds the views, initData reads the extras
 * and tints the title bar, and initEvent wires the back button and then configures and loads the
 * WebView, so url must already be read when initWebView runs. The chrome client drives the
 * progress bar and the title text. As pages are pushed it remembers, per page URL, the title
 * showing before that page, and the back key pops those titles while stepping back through the
 * history.
 */
package com.alvenex.gangrong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.NetUtil;

import java.util.HashMap;

public class CaptureResultActivity extends BaseActivity implements View.OnClickListener {
    private WebChromeClient.CustomViewCallback myCallback = null;
    private RelativeLayout titleLayout;
    private String url;
    private ImageView mBack_image, mMenu_text;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private TextView mTitleText;
    /**
     * Maps a page URL to the title that was shown before that page loaded; filled in
     * onReceivedTitle and consumed by onKeyDown.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();
    /**
     * When non-empty, replaces the first page's own title and is the fallback when the back key
     * finds no saved title.
     */
    private String mFirstTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenu_text = (ImageView) findViewById(R.id.menu_text);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.m_webview);
        mMenu_text.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        mFirstTitle = getIntent().getStringExtra("title");
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);

    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setWebViewClient(new android.webkit.WebViewClient());
        mWebView.addJavascriptInterface(new JavaScriptinterface(this),"android");

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCacheEnabled(false);

        webSettings.setLoadWithOverviewMode(true);
        // When offline, cached copies are used even if stale, so pages visited before can still be
        // shown.
        if (NetUtil.isNetConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

    }

    class JavaScriptinterface {

        private Context mContext;

        public JavaScriptinterface(Context c) {
            mContext = c;
        }
    }

    @Override
    public void onClick(View view) {
        // The title bar is left as it is here; only the back key restores saved titles.
        if (view.getId() == R.id.back_image) {
            if (mWebView.canGoBack()){
                mWebView.goBack();
            }else{
                finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                // Example: after page A and then page B load, mTitleMap holds B's URL mapped to
                // A's title, so going back from B shows A's title again and drops that entry.
                String url = mWebView.getUrl();
                if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))){
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                }else{
                    mTitleText.setText(mFirstTitle);
                }
                mWebView.goBack();
            } else {
                finish();
                mTitleMap.clear();
            }
            // Returning true consumes the back key, so the default handling never closes the
            // activity as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar is made visible only in initWebView, so
                // once a load completes it stays hidden for later loads.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onHideCustomView() {


        }

        @Override
        public View getVideoLoadingProgressView() {
            return new ProgressBar(mContext);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A second show request while a callback is held tells that callback the view is
            // hidden and clears it instead of storing the new one.
            if (myCallback != null) { myCallback.onCustomViewHidden(); myCallback = null; return;
            } myCallback = customViewCallback;

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // No back history means the first page: the intent title, if any, overrides the page
            // title and also becomes the activity title.
            if (!mWebView.canGoBack()) {
                if (!TextUtils.isEmpty(mFirstTitle)){
                    title = mFirstTitle;
                }
                setTitle(title);
            }else{
                // Runs before mTitleText is updated below, so the previous page's title is saved
                // under the new page's URL.
                mTitleMap.put(view.getUrl(),mTitleText.getText().toString());
            }
            mTitleText.setText(title);
            super.onReceivedTitle(view, title);
        }

    }
}
