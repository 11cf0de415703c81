/*
 * Shows a web page in a plain WebView with JavaScript enabled and turns navigations to known
 * payment and order URLs into app actions. initData reads the "url" and "title" extras, and
 * initEvent then configures and loads the WebView. MyWebViewClient matches each navigated URL by
 * substring to launch WeChat, show a success dialog, post an EventBus MyMsg or close the screen.
 * The WebChromeClient subclass drives the progress bar and titles. mTitleMap records, for each
 * page URL, the title shown before that page, so the back key can restore titles while walking
 * back through history.
 */
package com.alvenex.gangrong.ui.activity;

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

public class ZwyHtmlActivity extends BaseActivity implements View.OnClickListener {
    ProgressBar mProgressBar;
    WebView mWebView;
    RelativeLayout titleLayout;
    ImageView menuText;
    TextView mTitleText;
    ImageView backImage;
    private String url, type;
    private String mFirstTitle;
    private static final String TAG = "ZwyHtmlActivity";
    private WebChromeClient.CustomViewCallback myCallback = null;
    private ToastStyle2Dialog dialog;
    /**
     * Maps a page URL to the title that was on screen when that page's own title arrived; the back
     * key removes an entry as it leaves that page.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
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
        menuText.setOnClickListener(this);

        initWebView();
    }


    private void initWebView() {
        // mWebView设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The bar is made visible only here, before the first load, and onProgressChanged hides it
        // at 100.
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        // The inner class named WebViewClient extends WebChromeClient, so this line installs
        // progress, title and video handling, while MyWebViewClient handles navigation.
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setWebViewClient(new MyWebViewClient());

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);//这个属性设置了是否支持缩放，设置enabled为false当setSupportZoom为false时设置为无效
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists from API 21; NEVER_ALLOW blocks http resources on https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);//视图超出内容
        //缓存
        if (NetUtil.isNetConnected(ZwyHtmlActivity.this)) { //若以网，使用默认缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else { //无网，使用本地缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // The title-bar arrow walks web history like the back key, but it does not restore
                // titles from mTitleMap.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    mTitleMap.clear();
                }
                break;
            // The menu icon stays hidden, and this case does nothing.
            case R.id.menu_text:

                break;
        }
    }

    class MyWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e(TAG, "URL----------------------" + url);
            if (url == null) return false;

            try {
                if (url.contains("weixin://wap/pay")) { //加载的url是微信url
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.e(TAG, "startActivity failed: " + e.getMessage());
                        Toast.makeText(ZwyHtmlActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (url.contains("zwy/pay/success")) { //加载的url是微信支付后的回调url
                    dialog = new ToastStyle2Dialog(mActivity, "支付成功", new ToastStyle2Dialog.OnClickconfirmListener() {
                        @Override
                        public void confirm() {
                            EventBus.getDefault().post(new MyMsg(10004));
                            finish();
                        }
                    });
                    dialog.show();
                } else if (url.contains("yybd/truckCompPayment/pageUrl")) { //货车公司订单对接页面
                    EventBus.getDefault().post(new MyMsg(10004));
                    finish();
                } else if (url.contains("zwy/pay/failure")) { //加载的url是微信支付往后的回调url
                    finish();
                } else if (url.contains("feePayOrderDetail/pageUrl") || url.contains("/#/truckCompany")) { //规费支付-运费支付对接页面
                    EventBus.getDefault().post(new MyMsg(10014));
                    finish();
                }
            } catch (Exception e) {
                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.e(TAG, "shouldOverrideUrlLoading-----------------------" + view.getUrl());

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
        public void onHideCustomView() {
        }

        private final Stack<String> mUrls = new Stack<>();

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100; at 100 the bar is hidden, and nothing shows it again
            // for later navigations.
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

            return new ProgressBar(ZwyHtmlActivity.this);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            myCallback = customViewCallback;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                String url = mWebView.getUrl();
                if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))) {
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                    mWebView.goBack();
                } else {
                    mTitleText.setText(mFirstTitle);
                    mWebView.goBack();
                }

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
        // Dismisses the payment dialog so its window is not left attached to the destroyed
        // activity.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
