/*
 * Shows an H5 page from a fixed host inside a WebView, under a native title bar whose title
 * follows page navigation. initData reads the "url" path and "title" extras; initEvent then builds
 * the WebView, writes the user's cookies and loads the page with the theme color appended. The
 * Chrome client and the back key share mTitleMap: for each URL it holds the title that was on
 * screen before that page's own title arrived. Page script can call the "android" object to reveal
 * the search menu through handler, or to end the session and return to login.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.NetUtil;

import java.util.HashMap;
import java.util.Stack;

public class BrowserActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BrowserActivity";
    ProgressBar mProgressBar;
    WebView mWebView;
    RelativeLayout titleLayout;
    ImageView menuText;
    TextView mTitleText;
    ImageView backImage;
    private String url;
    private String paramsUrl;
    /**
     * Callback held from the last full-screen video request, or null when none is held.
     */
    private WebChromeClient.CustomViewCallback myCallback = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.m_webview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        menuText = (ImageView) findViewById(R.id.menu_text);
        mTitleText = (TextView) findViewById(R.id.title_text);
        backImage = (ImageView) findViewById(R.id.back_image);
        menuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // 根据传递的URL地址，为WebView添加url地址
        url = getIntent().getStringExtra("url");
        // Kept as the title for the first page; onReceivedTitle and the back key fall back to it.
        mFirstTitle = getIntent().getStringExtra("title");
        mTitleText.setText(mFirstTitle);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);
    }

    private String mFirstTitle;

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        menuText.setOnClickListener(this);
        initWebView();
    }

    /**
     * Maps a page URL to the title displayed before that page's own title replaced it. Entries are
     * added in onReceivedTitle and removed when the back key leaves that URL.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();

    /**
     * Relies on initData having already stored url; a null url would be joined into the address as
     * the text "null". Cookies are written before loadUrl so the first request already carries
     * them.
     */
    private void initWebView() {
        // 启用支持java脚本
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mProgressBar.setVisibility(View.VISIBLE);

        // 同步存储cookie
        synCookies(this, "https://h5.app.example");

        // The first character of the theme color is dropped. For example, "#1a74ff" becomes
        // "1a74ff", so a url of "?type=zptx" loads the host followed by "?type=zptx&color=1a74ff".
        mWebView.loadUrl("https://h5.app.example" + url + "&color=" + Constant.APP_THEME_COLOR.substring(1));

        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setWebViewClient(new MyWebViewClient());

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
        // With a connection the normal cache rules apply. Offline, cached copies are used even
        // when stale, with the network as fallback.
        if (NetUtil.isNetConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * Created on the main thread, so messages sent from the JavaScript bridge, which runs on a
     * background thread, are handled where views may be changed. Code 1000 shows the search menu.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                menuText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // Unlike the hardware back key, this path neither checks the entry markers nor
                // restores a title from mTitleMap.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    mTitleMap.clear();
                }
                break;
            case R.id.menu_text:
                // Each of the four entry query strings is replaced by a fixed page path and title.
                // After the swap, url no longer matches any of them, so the same branch is not
                // taken twice. Any other url is only logged and reloaded under the current title.
                // The color parameter is not added to these loads.
                if (url.equals("?type=zptx")) {
                    url = "/Suitcase/index.html";
                    mFirstTitle = "搜索办单处提箱";
                } else if (url.equals("?type=zpsx")) {
                    url = "/CollectBox/index.html";
                    mFirstTitle = "搜索办单处收箱";
                } else if (url.equals("?type=lssx")) {
                    url = "/SuitcaseHistoryAssign/historicalSearch.html";
                    mFirstTitle = "历史指派提箱";
                } else if (url.equals("?type=lstx")) {
                    url = "/CollectBoxHistoryAssign/historicalSearch.html";
                    mFirstTitle = "历史指派收箱";
                } else {
                    showLogger(TAG, "url---" + url);
                }
                menuText.setVisibility(View.GONE);
                mTitleText.setText(mFirstTitle);
                mWebView.loadUrl("https://h5.app.example" + url);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, but when the current URL holds one of the four
        // entry markers the screen closes at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                String url = mWebView.getUrl();
                if (url.contains("?type=zptx")
                        || url.contains("?type=zpsx")
                        || url.contains("?type=lssx")
                        || url.contains("?type=lstx")) {
                    finish();
                    mTitleMap.clear();
                } else {
                    mWebView.goBack();
                }
                // The title is looked up under the URL being left, which onReceivedTitle stored
                // when that page loaded, so the previous page's title comes back; without an entry
                // the first title is shown.
                if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))) {
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                } else {
                    mTitleText.setText(mFirstTitle);
                }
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
        private final Stack<String> mUrls = new Stack<String>();

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);

                // Progress runs from 0 to 100, and the bar hides once it reaches 100; only
                // initWebView makes it visible again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // 画面显示-播放视频时需要
        @Override
        public View getVideoLoadingProgressView() {
            return new ProgressBar(BrowserActivity.this);
        }

        // 显示-播放视频时需要
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // html 视频有播放需要的处理
            if (myCallback != null) {
                // A request arriving while a callback is held hides the held one, clears it and
                // returns without keeping the new callback. The next request is then stored, so
                // requests alternate between storing and hiding.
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
            // On the first history entry the title extra, when present, overrides the page title.
            // On later pages the title now on screen is first saved under this URL, so going back
            // can restore it.
            if (!mWebView.canGoBack()) {
                if (TextUtils.isEmpty(mFirstTitle)) {
                    BrowserActivity.this.setTitle(s);
                } else {
                    s = mFirstTitle;
                    BrowserActivity.this.setTitle(s);
                }
            }else{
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

        /**
         * 点击显示搜索按钮
         */
        @JavascriptInterface
        public void hasSearchBtn(String msg) {
            // Only posts a message, and the view change happens in handler on the main thread; the
            // msg argument is ignored.
            handler.sendEmptyMessage(1000);
        }

        /**
         * token过期
         */
        @JavascriptInterface
        public void token_timeout() {
            // Asks ActivityUtils to finish all activities except the newest, opens login, resets
            // the shared theme color to a fixed value, then closes this screen.
            ActivityUtils.finishAllActivitiesExceptNewest();
            goActicity(LoginActivity.class);
            Constant.APP_THEME_COLOR = "#1a74ff";
            finish();
        }
    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context, String url) {

        // CookieSyncManager.createInstance must run before getInstance, which throws otherwise.
        // Session cookies are cleared first; uid, Authorization and port_id are then written from
        // userEntry for the given host, and sync flushes them.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除

        cookieManager.setCookie(url, String.format("%s=%s", "uid", userEntry.getId()));
        cookieManager.setCookie(url, String.format("%s=%s", "Authorization", userEntry.getToken()));
        cookieManager.setCookie(url, String.format("%s=%s", "port_id", userEntry.getPortCode()));
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Defers URL handling to the default, which returns false so links load in this WebView;
     * finished pages are only logged.
     */
    class MyWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.e(TAG, "url-----------------------" + url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

}
