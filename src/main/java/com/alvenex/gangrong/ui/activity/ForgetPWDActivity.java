/*
 * Resets a forgotten password in two steps on one screen: the user asks for an SMS code for a
 * phone number, then submits the code with a new password typed twice. Both requests go through
 * separate presenters but report back through the same onSuccess and onFail, so the isSend flag
 * records which request was sent last. When READ_SMS is granted, an SmsObserver watches the SMS
 * provider, and any TitleMsg with what 11111 arriving over EventBus fills the code field. A
 * 60-second countdown keeps the send button disabled after a code is sent, and onDestroy cancels
 * it and unregisters the bus and the observer.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.ForgetPwdPresenter;
import com.alvenex.gangrong.presenter.ModifyPwdPresenter;
import com.alvenex.gangrong.presenter.impl.ForgetPwdPresenterImpl;
import com.alvenex.gangrong.presenter.impl.ModifyPwdPresenterImpl;
import com.alvenex.gangrong.ui.view.ForgetPwdView;
import com.alvenex.gangrong.ui.view.ModifyPwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.SmsObserver;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description: 忘记密码页面
 */
public class ForgetPWDActivity extends BaseActivity implements ForgetPwdView, View.OnClickListener, ModifyPwdView {
    private static final String TAG = "ForgetPWDActivity";

    //手机验证码
    private int type = 1;
    private int send = 1;
    /**
     * Set to true just before a code request and to false just before a reset request, so
     * onSuccess treats the answer as belonging to whichever request was sent most recently.
     */
    private boolean isSend = false;//是否是点击的发送验证按钮

    private TextView mVerifyText;//发送验证码

    private ImageView backImage;//返回按钮
    private TextView titleText;//标题
    private TextView menuText;//标题右边的按钮
    private RelativeLayout titleLayout;


    private EditText inputPhone, inputVerificationCode;
    private String inputPhoneStr, inputVerificationCodeStr;
    private Button complete ;
    private ForgetPwdPresenter forgetPwdPresenter;
    private ModifyPwdPresenter modifyPwdPresenter;
    private SmsObserver smsObserver;
    private EditText passwordInput, passwordConfirm;
    private CheckBox mCheckboxPw, mCheckboxPwContirm;

    private Button goText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView)findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        mVerifyText=findViewById(R.id.send_verification_code);
        inputPhone = findViewById(R.id.input_phone);
        inputVerificationCode = findViewById(R.id.input_verification_code);
        complete = findViewById(R.id.complete);
        passwordInput = (EditText)findViewById(R.id.pwd);
        passwordConfirm = (EditText)findViewById(R.id.pwd_confirm);
        mCheckboxPw = (CheckBox)findViewById(R.id.checkbox_pw);
        mCheckboxPwContirm = (CheckBox)findViewById(R.id.checkbox_pw_contirm);

    }


    @Override
    protected void initData() {
        // Must stay paired with the unregister call in onDestroy; onEvent only receives posted
        // objects while this registration is active.
        EventBus.getDefault().register(this);
        forgetPwdPresenter = new ForgetPwdPresenterImpl(this);
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this);
        titleText.setText(getResources().getString(R.string.forget_pwd));

        // Reads the shared theme color, which a successful reset sets back to a fixed value before
        // leaving.
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        titleText.setTextColor(getResources().getColor(R.color.white));

        inputVerificationCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//如果不需要明文只需要将参数换成PasswordTransformationMethod.getInstance()就 OK 了

    }



    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        mVerifyText.setOnClickListener(this);
        complete.setOnClickListener(this);
        handleDoneEvent(inputPhone);
        handleDoneEvent(inputVerificationCode);
        // Asked once when the screen starts; if the permission is refused, codes must be typed by
        // hand.
        RequestVerifyCodePermissions();

        //密码框勾选事件
        handleCheckedChangeEvent(mCheckboxPw,passwordInput);
        handleCheckedChangeEvent(mCheckboxPwContirm,passwordConfirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.send_verification_code:
                    String reg=inputPhone.getText().toString().trim();
                    // A true result from checkPhone stops the click before the button is disabled
                    // or a request is made.
                    if(checkPhone(reg)){
                        return;
                    }
                    // Disabled at once to block repeat taps while the request runs; onFail enables
                    // it again and the countdown takes over on success.
                    mVerifyText.setEnabled(false);
                    showProgress(loading);
                    isSend = true;
                    forgetPwdPresenter.requestVerifyCode(reg,type,send,mContext);
                break;
            case R.id.complete:
                hideSoftKeyboard();
                // The phone must be exactly 11 characters and the code at least 4, for example a
                // 10-digit number is rejected here before any password check.
                if (inputPhone.getText().toString().length() != 11) {
                    ToastUtil.show(mContext,"请输入正确的手机号码");
                }else if (inputVerificationCode.getText().toString().length() < 4) {
                    ToastUtil.show(mContext,"请输入正确验证码");
                }else{
                    if(passwordInput.getText().toString().isEmpty()){
                        ToastUtil.show(mContext,"请输入新密码");
                    }else if(passwordConfirm.getText().toString().isEmpty()){
                        ToastUtil.show(mContext,"请再次输入新密码");
                    }else if(!passwordInput.getText().toString().equals(passwordConfirm.getText().toString())){
                        ToastUtil.show(mContext,"两次输入的密码不一致");
                    }else{

                        showDefaultProgress();
                        isSend = false;
                        // Phone and code are sent as typed, without trimming.
                        modifyPwdPresenter.requestModifyPwd(inputPhone.getText().toString(),inputVerificationCode.getText().toString(), passwordConfirm.getText().toString().trim(),mContext);

                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        // Called before the button is enabled again and before the early return, so it runs for
        // every failure, including those with no message.
        checkTokenInvalid(errorCode);
        mVerifyText.setEnabled(true);
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        ToastUtil.show(mContext,errorMsg);
    }

    @Override
    public void onSuccess(String s) {
        hideProgress();

        // Reset succeeded: the older activities are finished, LoginActivity is requested, the
        // theme color is reset, and this screen closes.
        if (!isSend) {
            ToastUtil.show(mContext, "密码重置成功!");
            ActivityUtils.finishAllActivitiesExceptNewest();
            goActicity(LoginActivity.class);
            Constant.APP_THEME_COLOR = "#1a74ff";
            finish();
        } else {
            // Code sent: the countdown starts and keeps the send button disabled for 60 seconds.
            downTimer.start();
            Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
        }

    }

    //倒计时60s
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, for example 59000 ms gives "59", which is shown before the
            // seconds label with its first temp.length() characters, here 2, passed to setSpaStyle
            // with the red color.
            String temp = millisUntilFinished /1000+"";
            // Returns early if the text view is gone, so a late tick does nothing.
            if (null == mVerifyText) {
                return;
            }
            mVerifyText.setEnabled(false);
            mVerifyText.setText(Constant.setSpaStyle(mContext,temp+mContext.getResources().getString(R.string.seconds),R.color.red_color,0,temp.length()));
        }

        @Override
        public void onFinish() {
            if (null == mVerifyText) {
                return;
            }
            mVerifyText.setEnabled(true);
            // Re-enables the button with the send-again label once the full minute has passed.
            mVerifyText.setText(getResources().getString(R.string.register_verify_code_again));

        }
    };

    @Override
    public void pwdCheckSuccess() {
        Intent intent = new Intent(this, ModifyPwdActivity.class);
        // Sends the two string fields as the extras "phone" and "verificationcode"; this activity
        // never assigns either field.
        intent.putExtra("phone", inputPhoneStr);
        intent.putExtra("verificationcode", inputVerificationCodeStr);
        startActivity(intent);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from reaching the view after the screen is destroyed.
        if (null != downTimer) {
            downTimer.cancel();
            downTimer = null;
        }
        EventBus.getDefault().unregister(this);
        if (null != smsObserver) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }

    }

    private void RequestVerifyCodePermissions() {
        // AndPermission asks for READ_SMS and calls back onSucceed or onFailed with the result.
        AndPermission.with(this).permission(Manifest.permission.READ_SMS).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                //读取短信权限获取成功
                smsObserver = new SmsObserver(mContext, new Handler());
                Uri uri = Uri.parse("content://sms");
                getContentResolver().registerContentObserver(uri, true, smsObserver);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                ToastUtil.show(mContext,"无权限读取您的短信验证码的内容");
            }
        }).start();
    }

    @Override
    public void onCheckSuccess() {

    }

    /**
     * Greenrobot EventBus delivers posted events to public methods named onEvent, and with an
     * Object parameter every posted event arrives here, so only TitleMsg with what 11111 is acted
     * on.
     */
    public void onEvent(Object msg) {
        if (msg instanceof TitleMsg) {
            TitleMsg msg1 = (TitleMsg) msg;
            if (msg1.getWhat() == 11111) {
                if (null != inputVerificationCode) {
                    // A null or empty title clears the code field rather than leaving the old code
                    // in place.
                    inputVerificationCode.setText(TextUtils.isEmpty(msg1.getTitle())?"":msg1.getTitle());//获取短信验证码填进验证码输入框
                }
            }
        }
    }
}
