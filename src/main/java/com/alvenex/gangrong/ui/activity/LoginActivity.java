/*
 * Drives a login screen with two modes: password login for members and SMS-code login for drivers,
 * switched by two tabs. Taps land in onClick, which reads the inputs and hands them to a
 * BasePresenter; the presenter answers through the LoginView, DriverLoginView, VerifyCodeView and
 * BaseView callbacks below. Both success paths store the user, mark the app as logged in and open
 * MainActivity. The screen also shares state with the presenter and other screens. It keeps the
 * last located city in a field and sends it with each login. It stores location fixes under
 * "LOCATIONBEAN". It can fill the code field from an EventBus message. A long press on the app
 * icon lets the user switch between test and production server settings.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.BaseUrlBean;
import com.alvenex.gangrong.bean.LocationBean;
import com.alvenex.gangrong.bean.LoginBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.DriverLoginView;
import com.alvenex.gangrong.ui.view.LoginView;
import com.alvenex.gangrong.ui.view.VerifyCodeView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.SmsObserver;
import com.alvenex.gangrong.widget.SwitchEnvironmentDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as its own presenter callback for all four view interfaces, so every network result returns
 * to this activity and must hide the progress dialog it shows.
 */
public class LoginActivity extends BaseActivity
        implements LoginView, BaseView, DriverLoginView, VerifyCodeView, View.OnClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * Widget references are assigned by findViewById in initView and are read by the click handler
     * and the presenter callbacks.
     */
    EditText accountEdit;
    EditText passwordEdit;
    CheckBox checkboxPw;
    TextView loginText;
    View line;
    TextView forgetPasswordText;
    TextView mMemberLoginTxt;
    View mMemberLoginLine;
    TextView mDriverLoginTxt;
    View mDriverLoginLine;
    RelativeLayout mMemberLoginPart;
    EditText mVerificationCodeEdit;
    RelativeLayout mDriverLoginPart;
    TextView getVerifyCode;
    TextView registerView;
    RelativeLayout driver_login_rl, member_login_rl;
    private SmsObserver smsObserver;
    private String phoneStr;
    private String pwdStr;
    /**
     * False selects the driver code login and true selects the member password login; it starts
     * false, so until the member tab is tapped the login button takes the verification-code path.
     */
    private boolean memberLoginFlag = false;
    private BasePresenter mBasePresenter;
    private StringBuilder postion;
    /**
     * Sent as the city argument of both login requests; it keeps this placeholder text until the
     * first location fix replaces it.
     */
    private String city = "无法获取定位";
    private LocationClient mlc;
    /**
     * Copied from Constant.BASE_HTTP at start, replaced if the base-setting response carries a
     * URL, and finally stored in the logged-in user entity.
     */
    private String baseUrl;
    /**
     * Both values are passed unchanged to requestVerifyCode.
     */
    private int type = 0;
    private int send = 1;

    private LinearLayout bottomView;
    private ImageView appIcon;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        accountEdit = findViewById(R.id.account_edit);
        passwordEdit = findViewById(R.id.password_edit);
        checkboxPw = findViewById(R.id.checkbox_pw);
        loginText = findViewById(R.id.login_text);
        line = findViewById(R.id.line);
        forgetPasswordText = findViewById(R.id.forget_password_text);
        mMemberLoginTxt = findViewById(R.id.member_login_txt);
        mMemberLoginLine = findViewById(R.id.member_login_line);
        mDriverLoginTxt = findViewById(R.id.driver_login_txt);
        mDriverLoginLine = findViewById(R.id.driver_login_line);
        mMemberLoginPart = findViewById(R.id.member_login_part);
        mVerificationCodeEdit = findViewById(R.id.verification_code_edit);
        mDriverLoginPart = findViewById(R.id.driver_login_part);
        getVerifyCode = findViewById(R.id.get_verify_code);
        registerView = findViewById(R.id.register_text);
        driver_login_rl = findViewById(R.id.driver_login_rl);
        member_login_rl = findViewById(R.id.member_login_rl);

        privacy = findViewById(R.id.note2);
        agreement = findViewById(R.id.note);
        bottomView = findViewById(R.id.login_bottom_view);
        appIcon = findViewById(R.id.user_icon);
    }

    @Override
    protected void initData() {
        // Captured before getBaseSetting runs, so if that request fails the entity is saved with
        // this startup value.
        baseUrl = Constant.BASE_HTTP;
        Logger.e(TAG, "-------initData-------------------" + baseUrl);
        // Registration lets onEvent receive posted messages; onDestroy unregisters it, so the two
        // must stay paired.
        EventBus.getDefault().register(this);
        accountEdit.setHint("请输入手机号/用户名");
        mBasePresenter = new BasePresenterImpl(mContext, userEntry, this);
        // Pre-fills the account field with the id of a previously known user, if one exists and
        // its id is not empty.
        if (userEntry != null) {
            String id = userEntry.getId();
            if (!TextUtils.isEmpty(id)) {
                accountEdit.setText(id);
            }
        }
        // The answer arrives in onSuccess, which may overwrite the base URL used for later
        // requests.
        mBasePresenter.getBaseSetting();

        changeViewBgColor(loginText);

        // Asks for the phone-state permission only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    protected void initEvent() {
        // Links the checkbox to the password field and the Done key to both inputs, using helpers
        // from the base activity.
        handleCheckedChangeEvent(checkboxPw, passwordEdit);
        handleDoneEvent(accountEdit);
        handleDoneEvent(passwordEdit);

        // Location permissions are asked for at once; tracking starts only if they are granted.
        RequestPermissions();
        forgetPasswordText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        getVerifyCode.setOnClickListener(this);
        member_login_rl.setOnClickListener(this);
        driver_login_rl.setOnClickListener(this);
        registerView.setOnClickListener(this);

        agreement.setOnClickListener(this);
        privacy.setOnClickListener(this);
        bottomView.setOnClickListener(this);


        //长按图标弹出切换环境对话框
        appIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The label passed to the dialog names the target environment, the opposite of the
                // current one: production while in debug, test otherwise.
                SwitchEnvironmentDialog switchEnvironmentDialog = new SwitchEnvironmentDialog(LoginActivity.this, Constant.isDebug ? "生产" : "测试");
                switchEnvironmentDialog.setOnCloseClickListener(new SwitchEnvironmentDialog.OnCloseClickListener() {
                    @Override
                    public void onCloseClick() {
                        switchEnvironmentDialog.dismiss();
                    }
                });
                switchEnvironmentDialog.setOnSubmitClickListener(new SwitchEnvironmentDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String content) {
                        // An empty entry asks the user to type the code; only an exact match with
                        // the fixed string switches the environment.
                        if (content.isEmpty()) {
                            ToastUtil.show(LoginActivity.this, "请输入验证码！");
                        } else if (content.equals("admin")) {
                            // Stores the inverted flag, then reads it back into Constant.isDebug,
                            // so memory and preferences agree before setUrl rebuilds the server
                            // addresses.
                            SharePreferencesUtil.setIsDebug(LoginActivity.this, !Constant.isDebug, "isDebug");
                            Constant.isDebug = SharePreferencesUtil.getIsDebug(LoginActivity.this, "isDebug");
                            Constant.setUrl();
                            ToastUtil.show(LoginActivity.this, "已切换到" + (Constant.isDebug ? "测试" : "生产") + "环境！");
                            switchEnvironmentDialog.dismiss();
                        } else {
                            ToastUtil.show(LoginActivity.this, "验证码不正确！");
                        }
                    }
                });
                switchEnvironmentDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private TextView privacy, agreement;

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, so each case must match the view id it was
        // registered for in initEvent.
        switch (v.getId()) {
            case R.id.login_bottom_view:
                // Opens a fixed web address in the browser through an ACTION_VIEW intent.
                Uri uri = Uri.parse("http://www.beian.miit.gov.cn");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
            //登录
            case R.id.login_text:
                // Refreshes the server addresses from the current environment flag before any
                // request is built.
                Constant.setUrl();
                Logger.e(TAG, "city--------------------" + city);
                String loginLoading = mContext.getResources().getString(R.string.login_loading);

                phoneStr = accountEdit.getText().toString().trim();
                // A true result from checkPhone means the number was rejected and stops the login
                // here.
                if (checkPhone(phoneStr)) {
                    return;
                }
                if (memberLoginFlag) {
                    pwdStr = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdStr)) {
                        showToast("密码不能为空!");
                        return;
                    }

                    // Clears any cached user before the request, so a failed attempt leaves no
                    // previous session behind.
                    userEntry = null;
                    showProgress(loginLoading);
                    mBasePresenter.setRequestLogin(phoneStr, pwdStr, city, this);

                } else {
                    // The driver path needs a non-empty SMS code instead of a password; the
                    // account text is sent as the phone number.
                    String verifyCode = mVerificationCodeEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(verifyCode)) {
                        showToast("验证码不能为空!");
                        return;
                    }
                    userEntry = null;
                    showProgress(loginLoading);
                    mBasePresenter.requestDriverLogin(phoneStr, verifyCode, city, this);
                }
                break;
            case R.id.note:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.note2:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            //忘记密码
            case R.id.forget_password_text:
                goActicity(ForgetPWDActivity.class);
                break;
            //获取验证码
            case R.id.get_verify_code:
                // Same phone check as login; if it fails, nothing is sent and the button stays
                // enabled.
                Constant.setUrl();
                phoneStr = accountEdit.getText().toString().trim();
                if (checkPhone(phoneStr)) {
                    return;
                }

                // Clears any old code and disables the button, so a second tap cannot start a
                // second request while this one is pending.
                mVerificationCodeEdit.setText("");
                getVerifyCode.setEnabled(false);
                showProgress(loading);
                mBasePresenter.requestVerifyCode(phoneStr, type, send, this);

                break;
            //注册
            case R.id.register_text:
                goActicity(RegisterActivity.class);
                break;
            case R.id.member_login_rl:
                Constant.setUrl();
                // Shows the member tab, hides the driver panel and reveals the forgot-password
                // link and divider.
                memberLoginFlag = true;
                accountEdit.setHint("请输入手机号/用户名");

                viewUnchecked(mDriverLoginLine, mDriverLoginTxt, mDriverLoginPart);
                viewSelected(mMemberLoginLine, mMemberLoginTxt, mMemberLoginPart);
                showViewMsg();
                break;
            case R.id.driver_login_rl:
                Constant.setUrl();
                accountEdit.setHint("请输入手机号");

                // Shows the driver tab, hides the password panel and its extra links, then asks
                // for SMS permission so incoming codes can be observed.
                memberLoginFlag = false;

                viewUnchecked(mMemberLoginLine, mMemberLoginTxt, mMemberLoginPart);
                viewSelected(mDriverLoginLine, mDriverLoginTxt, mDriverLoginPart);
                hideViewMsg();
                RequestVerifyCodePermissions();
                break;
        }
    }


    private void showViewMsg() {
        forgetPasswordText.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    private void hideViewMsg() {
        forgetPasswordText.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Hides a tab's underline and panel and greys its label; viewSelected does the reverse with
     * the highlight colour.
     */
    private void viewUnchecked(View lineView, TextView textView, RelativeLayout relativeLayout) {
        lineView.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        textView.setTextColor(getResources().getColor(R.color.color_656565));
    }

    private void viewSelected(View lineView, TextView textView, RelativeLayout relativeLayout) {
        lineView.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.color_005699));
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        hideProgress();
        // Reloads the environment flag from preferences and rebuilds the URLs, so later screens
        // use the stored environment.
        Constant.isDebug = SharePreferencesUtil.getIsDebug(mContext, "isDebug");
        Constant.setUrl();
        // Assumes the response holds data with an entity; a missing part throws here.
        NewUserEntity newUserEntity = loginBean.getData().getEntity();
        Logger.e(TAG, "会员登录=>" + baseUrl);
        newUserEntity.setBaseUrl(baseUrl);
        // The user's nickname is saved as the token, then the whole entity is saved as "USER" and
        // "STATE" is set to true.
        SharePreferencesUtil.setToken(mContext, "token", newUserEntity.getNickName());
        AppConfig.saveObject(mContext, "USER", newUserEntity);
        AppConfig.put(mContext, "STATE", true);
        setJPushAlias(newUserEntity);
        // Finishing after the start removes the login screen from the back stack.
        goActicity(MainActivity.class);
        finish();
    }

    @Override
    public void onLoginFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Handles the base-setting response: the first list entry's URL, when not empty, becomes
        // both the global base address and the one saved with the user.
        BaseUrlBean baseUrlBean = Constant.getPerson(result, BaseUrlBean.class);
        BaseUrlBean.DataBean data = baseUrlBean.getData();
        List<BaseUrlBean.DataBean.ListBean> list = data.getList();
        // With an empty or null list the current base address is kept and only a log line is
        // written.
        if (list != null && list.size() > 0) {
            String base_url = list.get(0).getUrl();
            if (!TextUtils.isEmpty(base_url)) {
                Constant.BASE_HTTP = base_url;
                baseUrl = base_url;
            }
        } else {
            Logger.e(TAG, "基础url数据为空");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void driverLoginFail(int code, String msg) {
        hideProgress();

        // An empty message shows no toast.
        if (TextUtils.isEmpty(msg))
            return;

        ToastUtil.show(mContext, msg);
    }

    @Override
    public void driverLoginSuccess(String loginBeanJson) {
        hideProgress();
        Logger.e(TAG, loginBeanJson);
        // Unlike the member path, the driver result arrives as raw JSON, and success is judged by
        // the code field, not by which callback was called.
        LoginBean loginBean = new Gson().fromJson(loginBeanJson, LoginBean.class);

        // Any other code shows the server message and leaves the user on this screen.
        if (loginBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            NewUserEntity newUserEntity = loginBean.getData().getEntity();
            Logger.e(TAG, "司机登录--" + baseUrl);
            newUserEntity.setBaseUrl(baseUrl);
            SharePreferencesUtil.setToken(mContext, "token", newUserEntity.getNickName());
            AppConfig.saveObject(mContext, "USER", newUserEntity);
            AppConfig.put(mContext, "STATE", true);
            setJPushAlias(newUserEntity);
            goActicity(MainActivity.class);
            finish();
        } else {
            ToastUtil.show(mContext, loginBean.getMessage());
        }
    }

    @Override
    public void getVerifyCodeSuccess(String data) {
        hideProgress();
        // Starts the 60-second countdown that keeps the button disabled; the button is enabled
        // again only when the countdown ends, or on failure in getVerifyCodeFail.
        downTimer.start();
        Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getVerifyCodeFail(int code, String msg) {
        hideProgress();
        getVerifyCode.setEnabled(true);
        ToastUtil.show(mContext, msg);
    }

    /**
     * Ticks once per second for 60 seconds; onDestroy cancels it and sets it to null.
     */
    private CountDownTimer downTimer =
            new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, by integer division; for example 59000 ms gives "59",
                    // and the red span then covers those 2 characters of "59" followed by the
                    // seconds text.
                    String leftTimes = millisUntilFinished / 1000 + "";

                    // Null checks guard against ticks reaching views that are no longer set.
                    if (getVerifyCode != null) {
                        getVerifyCode.setEnabled(false);
                        getVerifyCode.setText(
                                Constant.setSpaStyle(
                                        mContext,
                                        leftTimes
                                                + mContext.getResources().getString(R.string.seconds),
                                        R.color.red_color,
                                        0,
                                        leftTimes.length()));
                    }
                }

                @Override
                public void onFinish() {

                    if (getVerifyCode != null) {
                        getVerifyCode.setEnabled(true);
                        getVerifyCode.setText(
                                getResources().getString(R.string.register_verify_code_again));
                    }
                }
            };

    /**
     * Runs only after location permission is granted; it creates the client, registers the
     * listener and starts updates.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 可选，设置发起定位请求的间隔，int类型，单位ms,默认0，即仅定位一次
        option.setScanSpan(4000);
        // 可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        // 可选，设置是否开启gps定位
        option.setOpenGps(true);

        // Uses the application context, so the client is not tied to this activity's context.
        mlc = new LocationClient(getApplicationContext());

        LocationListener locationListener = new LocationListener();

        // 注册监听函数
        mlc.registerLocationListener(locationListener);

        mlc.setLocOption(option);
        // Because the scan interval is 4000 ms, fixes keep arriving every few seconds until
        // onDestroy calls stop.
        mlc.start();
    }

    public class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix rebuilds this description from scratch; only the GPS and network location
            // types add a method name.
            postion = new StringBuilder();
            postion
                    .append("经度：")
                    .append(bdLocation.getLongitude())
                    .append("\n纬度：")
                    .append(bdLocation.getLatitude());

            postion.append("\n定位方式：");
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                postion.append("GPS");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                postion.append("网络");
            }
            String addr = bdLocation.getAddrStr();
            postion.append(addr);
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            // Coordinates and address are saved as "LOCATIONBEAN", overwriting the previous fix
            // each time.
            LocationBean locationBean = new LocationBean();
            locationBean.setLat(String.valueOf(latitude));
            locationBean.setLng(String.valueOf(longitude));
            locationBean.setPositionAddr(addr);
            AppConfig.saveObject(mContext, "LOCATIONBEAN", locationBean);
            // Each fix overwrites city, even with an empty value; that value is what the next
            // login request will send.
            city = bdLocation.getCity();
            // 未取到城市时重新定位
            if (TextUtils.isEmpty(city)) {
                // Asks for one more fix at once instead of waiting for the next interval.
                mlc.requestLocation();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise touch this finished activity's views.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        if (mlc != null)
            mlc.stop();
        // Unregisters the SMS observer only if it was registered, that is, only if READ_SMS was
        // granted.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        // Matches the register call in initData; leaving it out would keep this activity
        // registered after it is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 读取手机状态权限的请求码
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * 请求权限
     */
    private void RequestPermissions() {

        // Location and Wi-Fi permissions are asked for as one group; success starts location
        // tracking, and failure only shows a toast, leaving city at its placeholder.
        AndPermission.with(this)
                .permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                        "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")
                .callback(
                        new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                // Successfully.
                                initLocation();
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // Failure.
                                showToast("未授权,无法获取您的位置信息");
                            }
                        })
                .start();
    }

    private void RequestVerifyCodePermissions() {
        AndPermission.with(LoginActivity.this)
                .permission(Manifest.permission.READ_SMS)
                .callback(
                        new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                // Registers the SMS observer once; tapping the driver tab again
                                // asks again but does not add a second observer.
                                if (smsObserver == null) {
                                    smsObserver = new SmsObserver(mContext, new Handler());
                                    Uri uri = Uri.parse("content://sms");
                                    getContentResolver().registerContentObserver(uri, true, smsObserver);
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                ToastUtil.show(mContext, "无权限读取您的短信验证码的内容");
                            }
                        })
                .start();
    }

    /**
     * Called by the greenrobot EventBus for every event posted after registration; all types other
     * than TitleMsg are ignored.
     */
    public void onEvent(Object vo) {
        if (vo instanceof TitleMsg) {
            TitleMsg titleMsg = (TitleMsg) vo;
            int what = titleMsg.getWhat();
            // Only a message with what equal to 11111 is used, and its title is written into the
            // code field; a null or empty title clears it.
            if (what == 11111) {
                String title = titleMsg.getTitle();
                if (mVerificationCodeEdit != null)
                    mVerificationCodeEdit.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }
    }

    private void setJPushAlias(NewUserEntity newUserEntity) {

    }

}
