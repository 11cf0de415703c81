/*
 * Shows a web page from the "url" intent extra in a WebView with a progress bar and a title bar,
 * and reacts to payment-related navigations inside it. initData reads the url and first title, and
 * initEvent attaches the back handler and then configures and loads the WebView. MyWebViewClient
 * checks each URL the page navigates to: it hands a payment scheme to an external app, shows a
 * success dialog, or posts a MyMsg code on EventBus and closes the screen. The WebChromeClient
 * subclass drives the progress bar and saves the previous title per URL in mTitleMap, which the
 * back key reads to restore titles while stepping back through history.
 */
package com.alvenex.gangrong.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.NetUtil;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Stack;

public class SDXGHtmlActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SDXGHtmlActivity";

    WebView mWebView;

    ProgressBar mProgressBar;

    ImageView menuText,backImage;

    RelativeLayout titleLayout;

    TextView mTitleText;
    /**
     * Title passed in by the caller; it replaces page titles while the WebView has no history and
     * is the fallback title when going back.
     */
    private String mFirstTitle;

    private String url, type;
    /**
     * Holds the full-screen view callback between onShowCustomView calls; that method sets and
     * clears it.
     */
    private WebChromeClient.CustomViewCallback myCallback = null;
    /**
     * Maps a page URL to the title that was showing before that page's title arrived, so going
     * back can put it back.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();
    /**
     * Kept in a field so onDestroy can dismiss the payment-success dialog if it is still open.
     */
    private ToastStyle2Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mProgressBar = findViewById(R.id.pb);
        mWebView = findViewById(R.id.m_webview);
        titleLayout = findViewById(R.id.title_layout);
        menuText = findViewById(R.id.menu_text);
        mTitleText = findViewById(R.id.title_text);
        backImage = findViewById(R.id.back_image);
        menuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        Logger.e(TAG, "initData: " + url);
        mFirstTitle = getIntent().getStringExtra("title");
        mTitleText.setText(mFirstTitle);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);

    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        initWebView();
    }

    @SuppressWarnings("all")
    private void initWebView() {
        WebSettings websettings = mWebView.getSettings();
        //设置支持javascript
        websettings.setJavaScriptEnabled(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        // The inner class WebViewClient extends WebChromeClient, so this call sets the progress
        // and title handler, while MyWebViewClient on the next line handles navigation.
        mWebView.setWebChromeClient(new WebViewClient());
        //设置Web视图
        mWebView.setWebViewClient(new SDXGHtmlActivity.MyWebViewClient());
        //禁用缩放
        websettings.setSupportZoom(false);
        websettings.setBuiltInZoomControls(false);
        //DOM存储
        websettings.setDomStorageEnabled(true);
        //禁止混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //关闭应用缓存
        websettings.setAppCacheEnabled(false);
        // 设置自适应屏幕
        websettings.setLoadWithOverviewMode(true);
        // 判断是否有网络来设置缓存模式
        if (NetUtil.isNetConnected(this)) {
            //根据cache-control决定是否从网络上取数据
            websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //缓存模式如下：
            //LOAD_CACHE_ONLY：不使用网络，只读取本地缓存数据
            //LOAD_DEFAULT：（默认）根据cache-control决定是否从网络上取数据。
            //LOAD_NO_CACHE：不使用缓存，只从网络获取数据.
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            websettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The back icon steps back through WebView history first and closes the screen
                // only on the first page; unlike the back key, it does not restore the title.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    mTitleMap.clear();
                }
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every back key press, so the default finish never runs; other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                // Example: first page A, then page B; when B's title arrived, onReceivedTitle
                // stored A's title under the URL reported then, so pressing back on B finds that
                // entry, shows A's title and removes it.
                String url = mWebView.getUrl();
                if (!mTitleMap.isEmpty()&&!TextUtils.isEmpty(mTitleMap.get(url))) {
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                } else {
                    // With no stored title, the caller's first title is shown.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    class MyWebViewClient extends android.webkit.WebViewClient {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
        @SuppressWarnings("all")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e(TAG, "URL----------------------" + url);
            // Returning false for a null URL lets the WebView handle it.
            if (url == null) return false;
            try {
                // The checks run in order and the first matching substring wins; a URL that
                // matches none of them falls through to super.
                if (url.contains("weixin://wap/pay")) {
                    // 拦截微信支付
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.e(TAG, "startActivity failed: " + e.getMessage());
                        Toast.makeText(SDXGHtmlActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true stops the WebView from loading this URL itself, whether or
                    // not an app took it.
                    return true;
                } else if (url.contains("zwy/pay/success")) {
                    // The success page still loads, because this branch falls through to super;
                    // the dialog's confirm button posts MyMsg(10004) and closes the screen.
                    dialog = new ToastStyle2Dialog(mActivity, "支付成功", new ToastStyle2Dialog.OnClickconfirmListener() {
                        @Override
                        public void confirm() {
                            EventBus.getDefault().post(new MyMsg(10004));
                            finish();
                        }
                    });
                    dialog.show();
                } else if (url.contains("yybd/truckCompPayment/pageUrl")) {
                    // The remaining matches post their code (10004 or 10014) at once, or in the
                    // failure case only close the screen, and then still return the super result.
                    EventBus.getDefault().post(new MyMsg(10004));
                    finish();

                } else if (url.contains("zwy/pay/failure")) {
                    finish();
                }else if (url.contains("feePayOrderDetail/pageUrl") || url.contains("/#/truckCompany")) {
                    EventBus.getDefault().post(new MyMsg(10014));
                    finish();
                }
            } catch (Exception e) {
                // Any other failure lets the WebView handle the URL itself; a missing WeChat app is
                // caught above and reported.
                return false;
            }
            // The default WebViewClient returns false here, so the WebView loads the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.e(TAG, "shouldOverrideUrlLoading-----------------------" + view.getUrl());
            // On API 24 and above the system calls this overload, and the base implementation
            // forwards to the String overload above, so the payment checks still run.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e(TAG, "onPageStarted-----------------------" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.e(TAG, "onPageFinished-----------------------" + url);
        }
    }


    class WebViewClient extends WebChromeClient {
        private final Stack<String> mUrls = new Stack<>();

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is made visible in initWebView and hidden when progress reaches 100; nothing
            // here shows it again for later page loads.
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return new ProgressBar(mContext);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

            // A call while a callback is stored hides the earlier view and clears the field
            // without storing the new callback, so calls alternate between storing and hiding.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            myCallback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // With no history, the caller's first title, when it is not empty, replaces the page
            // title and also becomes the activity title.
            if (!mWebView.canGoBack()) {
                if (!TextUtils.isEmpty(mFirstTitle)) {
                    title = mFirstTitle;
                }
                setTitle(title);
            } else {
                mTitleMap.put(view.getUrl(), mTitleText.getText().toString());
            }
            mTitleText.setText(title);
            super.onReceivedTitle(view, title);
        }
    }
}
