/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): puts a WebView (with a
 * progress bar) into the given parent, loads the url, shows the main-frame error layout when a
 * page fails (a click reloads), keeps non-http links in or out as told, asks the
 * PermissionInterceptor before granting a page permissions, and ties the WebView to the activity
 * lifecycle. The builder chain is the one the app calls, written from its call sites.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** How strictly JavaScript objects are checked; STRICT_CHECK allows @JavascriptInterface only. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final ProgressBar mProgress;
    private View mErrorView;
    private final int mErrorLayout;
    private final int mReloadViewId;
    private final PermissionInterceptor mPermissionInterceptor;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;

    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            if (mFrame.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFrame.getParent()).removeView(mFrame);
            }
            mWebView.stopLoading();
            mWebView.destroy();
        }
    };

    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder() {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    };

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(AgentBuilder b) {
        mActivity = b.activity;
        mErrorLayout = b.errorLayout;
        mReloadViewId = b.reloadViewId;
        mPermissionInterceptor = b.permissionInterceptor;
        mOpenOtherPageWays = b.openOtherPageWays;
        mInterceptUnknownUrl = b.interceptUnknownUrl;

        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        if (b.indicatorColor != -1) {
            mProgress.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        }
        int height = (int) (b.indicatorHeightDp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        mFrame.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(height, 1)));
        mProgress.setVisibility(b.useIndicator ? View.VISIBLE : View.GONE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccess(false);
        }
        mWebView.setWebViewClient(new Client());
        mWebView.setWebChromeClient(new ChromeClient(b.useIndicator));

        ViewGroup.LayoutParams lp = b.layoutParams != null ? b.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        b.parent.addView(mFrame, b.index, lp);
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /** Goes back in the page history; false when there is no earlier page. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    private void showErrorView() {
        // With no error layout set, this stub shows nothing when the main frame fails, whereas
        // AgentWeb falls back to its own built-in error page.
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
            View reload = mReloadViewId == -1 ? mErrorView : mErrorView.findViewById(mReloadViewId);
            if (reload == null) {
                reload = mErrorView;
            }
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    mWebView.reload();
                }
            });
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            // Only DISALLOW is checked here, so ASK opens the other app at once, just like DERECT,
            // with no prompt; AgentWeb asks the user first for ASK.
            if (mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                return true;
            }
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // no app for this scheme
                return mInterceptUnknownUrl;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            hideErrorView();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                showErrorView();
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        private final boolean useIndicator;

        ChromeClient(boolean useIndicator) {
            this.useIndicator = useIndicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress.setProgress(newProgress);
            mProgress.setVisibility(useIndicator && newProgress < 100 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            boolean refused = mPermissionInterceptor != null && mPermissionInterceptor.intercept(
                    mWebView.getUrl(), new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"}, "Location");
            // Location is granted whenever the interceptor does not refuse it, with no check of
            // the app's own runtime location permission, which AgentWeb requests first when it is
            // missing.
            callback.invoke(origin, !refused, false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            boolean refused = mPermissionInterceptor != null && mPermissionInterceptor.intercept(
                    mWebView.getUrl(), request.getResources(), "Resources");
            if (refused) {
                request.deny();
            } else {
                request.grant(request.getResources());
            }
        }
    }

    // ------------------------------------------------------------------ builder chain

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator = false;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private int errorLayout;
        private int reloadViewId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl = false;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The WebView goes into parent at index (-1 = last) with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
            return this;
        }

        /** A progress bar over the page; color -1 is the default colour, height in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.useIndicator = true;
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /** Layout shown when the page fails; a click on clickViewId (-1 = whole layout) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.reloadViewId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links with a scheme no app handles are swallowed instead of loaded. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The AgentWeb once built, before its first url. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Does nothing in this stub, because the AgentWeb constructor has already built and
            // attached the WebView; in AgentWeb the setup runs here, and go runs it if ready was
            // skipped.
            return this;
        }

        /** Loads url (nothing when it is empty) and gives the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.mWebView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
