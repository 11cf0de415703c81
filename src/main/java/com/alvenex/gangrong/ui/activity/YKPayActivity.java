/*
 * Hosts a payment web page in AgentWeb and exposes a JavaScript bridge named "Android" through
 * which the page asks for WeChat payment, reports a token timeout or closes itself. initData reads
 * the "url" and "title" extras and registers with EventBus. initEvent then builds the AgentWeb on
 * that url, so it depends on initData having run first. A WXPay call passes a throttle, then a
 * PayReq is built from the page's JSON and handed to the WeChat SDK. Each closing path sets result
 * code 32 when the launching intent carries a "flutter" extra, and an EventBus MyMsg with what 7
 * also closes the page after broadcasting follow-up events.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.OBJBean;
import com.alvenex.gangrong.bean.SdDriverSearchBean;
import com.alvenex.gangrong.bean.WXPayBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import de.greenrobot.event.EventBus;

public class YKPayActivity  extends BaseActivity implements View.OnClickListener{
    RelativeLayout webContainer;
    RelativeLayout titleLayout;
    ImageView menuText;
    TextView mTitleText;
    ImageView backImage;
    private String url;
    private String mFirstTitle;
    private static final String TAG = "BrowserActivity";
    protected AgentWeb mAgentWeb;
    IWXAPI api;
    public static final long TIME_INTERVAL = 1500;// 两次点击按钮之间的点击间隔不能少于1500毫秒
    /**
     * Time of the last accepted WXPay call; starting at 0 means the first call always passes the
     * throttle.
     */
    private long mLastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_veb_wiew;
    }
    /**
     * Bridge methods run on the WebView's background thread, so they post what 1000 here; this
     * handler is created with the activity on the main thread, where it makes the menu icon
     * visible.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1000){
                menuText.setVisibility(View.VISIBLE);
            }

        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        webContainer = findViewById(R.id.m_webview);
        titleLayout = findViewById(R.id.title_layout);
        menuText = findViewById(R.id.menu_text);
        mTitleText = findViewById(R.id.title_text);
        backImage = findViewById(R.id.back_image);
        menuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        mFirstTitle = getIntent().getStringExtra("title");
        mTitleText.setText(mFirstTitle);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        menuText.setOnClickListener(this);
        // Builds the web view inside webContainer, appended at index -1 with match-parent size and
        // a default-colored progress indicator of height 3, then loads url, which only initData
        // assigns.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer,-1,new RelativeLayout.LayoutParams(-1,-1))
                .useDefaultIndicator(-1,3)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        // Exposed to page scripts as window.Android, so a page calls, for example,
        // Android.WXPay(json).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("Android", new JavaScriptInterface(mAgentWeb, this));


    }

    /**
     * Bridge whose annotated methods the page can call; they run off the main thread, which is why
     * UI changes go through handler.
     */
    class JavaScriptInterface {

        private Context mContext;
        private AgentWeb agent;


        /** Instantiate the interface and set the context */
        public JavaScriptInterface(AgentWeb mAgentWeb, Context c) {
            mContext = c;
            agent=mAgentWeb;
        }


        /**
         * 微信支付
         */
        @JavascriptInterface
        public void WXPay(String data){
            Logger.e("--支付--",data.toString());
            checkSingleOclick(data);
            handler.sendEmptyMessage(1000);
        }

        @JavascriptInterface
        public void AliPay(String data){
            Logger.e("--支付--",data.toString());
            handler.sendEmptyMessage(1000);
        }
        @JavascriptInterface
        public void token_timeout(){
            ActivityUtils.finishAllActivitiesExceptNewest();
            goActicity(LoginActivity.class);
            Constant.APP_THEME_COLOR = "#1a74ff";
            String flutter = getIntent().getStringExtra("flutter");
            if (flutter!=null){
                Intent mIntent = new Intent(YKPayActivity.this,FlutterBaseView.class);
                setResult(32,mIntent);
            }
            finish();
        }

        @JavascriptInterface
        public void payClose(){
            String flutter = getIntent().getStringExtra("flutter");
            if (flutter!=null){
                Intent mIntent = new Intent(YKPayActivity.this,FlutterBaseView.class);
                setResult(32,mIntent);
            }
            finish();
        }
    }

    /**
     * Accepts a call only when more than TIME_INTERVAL ms have passed since the last accepted one.
     * For example, calls at t, t+1000 and t+1600 give pay, toast, pay, because a rejected call
     * leaves mLastClickTime unchanged.
     */
    private void checkSingleOclick(String data) {
        //防止快速点击
        long time = System.currentTimeMillis();
        if (time - mLastClickTime > TIME_INTERVAL) {
            requestPay(data);
            mLastClickTime = time;
        } else {
            Toast.makeText(this,"请勿重复点击",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the activity directly instead of stepping
        // back through web history.
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    /**
     * Returning false intercepts no permission request, so AgentWeb carries on with its own
     * handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

    /**
     * Parses the payload in two stages: the outer JSON becomes WXPayBean, and the string in its
     * RspData OBJ field is parsed again into OBJBean, whose fields fill the PayReq. packageValue
     * is the fixed "Sign=WXPay" value of WeChat app pay, and sendReq hands the request to the
     * WeChat app.
     */
    private void requestPay(String data) {
        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayBean bean = Constant.getPerson(data,WXPayBean.class);
        OBJBean objBean = Constant.getPerson(bean.getRspData().getOBJ(),OBJBean.class);

        PayReq payReq = new PayReq();
        payReq.appId = objBean.getAppId();
        payReq.partnerId = objBean.getPartnerId();
        payReq.prepayId = objBean.getPrepayId();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = objBean.getNonceStr();
        payReq.timeStamp = objBean.getTimeStamp();
        payReq.sign = objBean.getPaySign();
        Logger.e("TAG", "\n" +
                "payReq.appId=" + payReq.appId + "\n"+
                " payReq.partnerId=" + payReq.partnerId + "\n"+
                "payReq.prepayId=" + payReq.prepayId + "\n"+
                "payReq.nonceStr=" + payReq.nonceStr + "\n"+
                "payReq.timeStamp=" + payReq.timeStamp + "\n"+
                "payReq.sign=" + payReq.sign);
        api.sendReq(payReq);
    }

    //EventBus接收消息
    public void onEvent(Object event){
        if(event instanceof MyMsg){
            MyMsg msg = (MyMsg) event;

            if(msg.getWhat() == 7){
                // Before closing, broadcasts MyMsg 8 on EventBus and a new SdDriverSearchBean on
                // the LiveEventBus key "key_name".
                EventBus.getDefault().post(new MyMsg(8));
                LiveEventBus.get("key_name").post(new SdDriverSearchBean());
                String flutter = getIntent().getStringExtra("flutter");
                if (flutter!=null){
                    Intent mIntent = new Intent(YKPayActivity.this,FlutterBaseView.class);
                    setResult(32,mIntent);
                }
                finish();
            }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so AgentWeb pauses and resumes its web view along with
        // the screen.
        mAgentWeb.getWebLifeCycle().onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back() steps back in web history when it can and reports whether it did; the key closes
        // the activity only on the first page.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
