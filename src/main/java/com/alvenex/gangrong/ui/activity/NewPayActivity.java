/*
 * Shows a payment page in a WebView after first fetching that page's address from the server.
 * initEvent shows a progress indicator and calls requestData. On a success code, the response's
 * "html" field becomes url and initWebView loads it; otherwise the WebView stays empty. The inner
 * WebViewClient class drives the progress bar and the title bar. It shares mTitleMap and
 * mFirstTitle with onKeyDown, so the back key can step back through pages and restore each earlier
 * title.
 */
package com.alvenex.gangrong.ui.activity;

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
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.NetUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewPayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NewPayActivity";
    WebView mWebView;
    ImageView backImage;
    TextView mTitleText;
    RelativeLayout titleLayout;
    ProgressBar mProgressBar;
    TextView menuText;
    private String url;
    private String type;
    /**
     * Holds the callback of a custom view shown by the page, so the next onShowCustomView call
     * hides that view instead of storing a new callback.
     */
    private WebChromeClient.CustomViewCallback myCallback = null;
    /**
     * Maps a page URL to the title that was on screen just before that page loaded;
     * onReceivedTitle fills it and onKeyDown drains it when going back.
     */
    private HashMap<String, String> mTitleMap = new HashMap<>();
    /**
     * Set once from the first title received while there is no history; later titles at the root
     * page are replaced by it.
     */
    private String mFirstTitle;// 获取页面第一个标题

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mProgressBar = findViewById(R.id.pb);
        mWebView = findViewById(R.id.m_webview);
        titleLayout = findViewById(R.id.title_layout);
        menuText = findViewById(R.id.menu_text);
        mTitleText = findViewById(R.id.title_text);
        backImage = findViewById(R.id.back_image);
    }

    @Override
    protected void initData() {
        // This fixed heading shows until the loaded page reports its own title through
        // onReceivedTitle.
        mTitleText.setText("支付方式");
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);

    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        // Both callbacks of requestData hide this progress again, whether the request succeeds or
        // fails.
        showDefaultProgress();
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        // Sends a fixed total of "0.1" as a query parameter.
        params.addQueryStringParameter("total", "0.1");
        app.httpRequest.xGet(mContext, params, "https://203.0.113.10:7900/ggwPay/h5Payment/toPay", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                hideProgress();
                Logger.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a matching code leads to loading; any other code is just logged.
                    if (object.getInt("code") == Constant.RETURN_SUCCESS__STATE_CODE) {
                        url = object.getString("html");
                        initWebView();
                    } else {
                        Logger.e(TAG, result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks "code" or "html", ends here and only
                    // shows a parse-failure toast.
                    Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // Hands the error code to the base class token check before logging.
                checkTokenInvalid(errorCode);
                Logger.e(TAG, errorMsg);
            }
        });
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        // Despite its name, the inner WebViewClient class extends WebChromeClient, so it serves as
        // the chrome client; the next line installs the platform's default WebViewClient, so
        // navigation stays inside this view.
        mWebView.setWebChromeClient(new WebViewClient());
        mWebView.setWebViewClient(new android.webkit.WebViewClient());
        // Registers a JavaScriptinterface object for page scripts under the name "isMethod".
        mWebView.addJavascriptInterface(new JavaScriptinterface(this), "isMethod");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP resources inside an HTTPS page on API 21 and above, where this setting
            // exists.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 使用缓存
        settings.setAppCacheEnabled(true);
// 手动设置WebView是否以概览模式加载页面，即缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
// 根据cache-control决定是否从网络上取数据
        if (NetUtil.isNetConnected(this)) {
            // With a connection, cache-control headers decide; offline, any cached copy is used
            // even if stale, and the network is tried only without one.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history; only on its first page does it close the
            // activity.
            if (mWebView.canGoBack()) {
                // Here url is the page being left, and its stored entry is the title of the page
                // beneath it. For example, going from A to B stores A's title under B's URL, so
                // back from B shows A's title and removes that entry.
                String url = mWebView.getUrl();
                if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))) {
                    mTitleText.setText(mTitleMap.get(url));
                    mTitleMap.remove(url);
                } else {
                    // With no stored title, falls back to the first page's title.
                    mTitleText.setText(mFirstTitle);
                }
                mWebView.goBack();

            } else {
                finish();
                mTitleMap.clear();
            }
            // Consumes the back key in both branches so the base handler never also acts on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_pay;
    }


    /**
     * Extends WebChromeClient; it updates the progress bar and keeps the title bar in step with
     * page titles.
     */
    class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view1, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // Hides the bar only at 100; initWebView makes it visible again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view1, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return new ProgressBar(mContext);
        }

        @Override
        public void onShowCustomView(View view1, CustomViewCallback callback) {
            // Calls alternate here. If a callback is held, it is told the view was hidden and then
            // cleared, and the new one is not kept; otherwise the new callback is stored.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            myCallback = callback;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // At the root page the title shown is the first title ever received, even if the root
            // later reports a different one.
            if (!mWebView.canGoBack()) {
                if (!TextUtils.isEmpty(mFirstTitle)) {
                    title = mFirstTitle;
                } else {
                    mFirstTitle = title;
                }
                setTitle(title);
            } else {
                // 记下当前标题，返回时恢复
                mTitleMap.put(view.getUrl(), mTitleText.getText().toString());
            }
            // Both branches end by showing the new title; in the history branch the previous text
            // was saved first, so onKeyDown can restore it.
            mTitleText.setText(title);
            super.onReceivedTitle(view, title);
        }

        /**
         * Does nothing, so myCallback stays set until the next onShowCustomView.
         */
        @Override
        public void onHideCustomView() {
        }

    }

    /**
     * initWebView registers an instance under "isMethod"; it keeps the context passed in, here the
     * activity.
     */
    class JavaScriptinterface {
        private Context mContext;

        /**
         * 构造器，获取从外部传入的Activity对象
         */
        public JavaScriptinterface(Context c) {
            mContext = c;
        }
    }
}
