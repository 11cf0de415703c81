/*
 * Runs user registration with a phone number, an SMS verification code and a password through
 * RegisterPresenter. The send button checks the phone and disables itself before asking for a
 * code. onSendSuccess then starts a 60-second countdown, and onFail re-enables the button. The
 * complete button runs checkData and then requestRegister, and onRegisterSuccess closes the
 * screen. If READ_SMS is granted, an SmsObserver watches the SMS provider, and a TitleMsg event
 * with what 11111 copies its title into the code field. onDestroy cancels the timer, unregisters
 * from EventBus and removes the observer.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.RegisterPresenter;
import com.alvenex.gangrong.presenter.impl.RegisterPresenterImpl;
import com.alvenex.gangrong.ui.view.RegisterView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;
import com.alvenex.gangrong.widget.SmsObserver;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RegisterActivity extends BaseActivity implements RegisterView, View.OnClickListener {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    RegisterPresenter registerPresenter;
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    ImageView accountImg;
    EditText mAccountEdit;
    EditText verifyEdit;
    TextView mVerifyText;
    ImageView passwordImg;
    EditText passwordEdit;
    CheckBox checkboxPw;
    TextView completeText;
    private String mAccountEditStr;
    private String verifyEditStr;
    private String passwordEditStr;
    /**
     * type and send are passed unchanged to requestVerifyCode; nothing in this class changes them.
     */
    private int type = 0;
    private int send = 1;
    /**
     * Set only after READ_SMS is granted; it stays null otherwise, so onDestroy checks it before
     * unregistering.
     */
    private SmsObserver smsObserver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //toolbar
        backImage = findViewById(R.id.back_image);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        //账号
        accountImg = findViewById(R.id.account_img);
        mAccountEdit = findViewById(R.id.account_edit);
        //输入验证码
        verifyEdit = findViewById(R.id.input_verification_code);
        mVerifyText = findViewById(R.id.send_verification_code);
        //密码
        passwordImg = findViewById(R.id.password_img);
        passwordEdit = findViewById(R.id.password_edit);
        checkboxPw = findViewById(R.id.checkbox_pw);
        //注册
        completeText = findViewById(R.id.complete_text);
    }

    @Override
    protected void initData() {
        //注册 EventBus
        EventBus.getDefault().register(this);
        //请求验证码P层
        registerPresenter = new RegisterPresenterImpl(this);
        mVerifyText.setText(getResources().getString(R.string.send_verification_code));
        titleText.setText("注册");
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        titleText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        mVerifyText.setOnClickListener(this);
        completeText.setOnClickListener(this);
        // Shows the code field's characters in plain text.
        verifyEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        handleCheckedChangeEvent(checkboxPw, passwordEdit);  //选择框
        //回车事件监听
        handleDoneEvent(mAccountEdit);
        handleDoneEvent(verifyEdit);
        handleDoneEvent(passwordEdit);
        // The READ_SMS request runs during screen setup, before any code is sent.
        RequestVerifyCodePermissions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                this.finish();
                break;
            case R.id.send_verification_code:
                String s = mAccountEdit.getText().toString().trim();
                // checkPhone returns true when the number is rejected, after it has shown a toast.
                if (checkPhone(s)) {
                    return;
                }
                // The button is disabled before the request so repeated taps send nothing. It is
                // enabled again by onFail or when the countdown finishes.
                mVerifyText.setEnabled(false);
                // Clears the old code so the new one, typed or filled in by onEvent, replaces it.
                verifyEdit.setText("");
                showProgress(loading);
                registerPresenter.requestVerifyCode(s, type, send, mContext);
                break;
            case R.id.complete_text:
                checkData();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean checkPhone(String telephone) {
        // An empty number gets a long toast from resources, and a non-empty number failing
        // Validator.isMobile gets a fixed one. Both return true.
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, getResources().getString(R.string.telephone_null), Toast.LENGTH_LONG).show();
            return true;
        } else {
            if (!Validator.isMobile(telephone)) {
                ToastUtil.show(mContext, "手机格式不对:请输入11位正确的手机号码!");
                return true;
            }
        }
        return false;
    }

    private boolean checkData() {
        boolean flagAccount = judgeisEmpty(mAccountEdit, "手机号码");
        boolean flagVerify = judgeisEmpty(verifyEdit, "验证码");
        boolean flagPw = judgeisEmpty(passwordEdit, "密码");
        // The non-short-circuit & makes all three judgeisEmpty calls run. The checks go on only
        // when all three return true.
        if (flagAccount & flagVerify & flagPw) {
            mAccountEditStr = mAccountEdit.getText().toString().trim();
            verifyEditStr = verifyEdit.getText().toString().trim();
            passwordEditStr = passwordEdit.getText().toString().trim();
            boolean flagPassword = Validator.isPassword(passwordEditStr);
            // Validation order is phone, then code, then password, and each failure returns false
            // before any request is made.
            if (checkPhone(mAccountEdit.getText().toString().trim())) {
                return false;
            }
            // A code containing a space is rejected and the field is cleared.
            if (verifyEditStr.contains(" ")) {
                ToastUtil.show(mContext, "验证码不能包含空格!请检查");
                verifyEdit.setText("");
                return false;
            }
            // A password failing Validator.isPassword is rejected and the field is cleared.
            if (!flagPassword) {
                ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
                passwordEdit.setText("");
                return false;
            }
            // The progress indicator is hidden by onFail or onRegisterSuccess.
            showProgress(loading);
            registerPresenter.requestRegister(mAccountEditStr, verifyEditStr, passwordEditStr, mContext);
            return true;
        }
        return false;
    }

    @Override
    public void onSendSuccess() {
        hideProgress();
        // The countdown starts only after the presenter reports the send succeeded.
        downTimer.start();
        Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        if (mVerifyText != null) {
            mVerifyText.setEnabled(true);
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onRegisterSuccess() {
        hideProgress();
        ToastUtil.show(mContext, "注册成功!");
        finish();
    }

    /**
     * Runs 60 s with 1 s ticks. Each tick shows the remaining whole seconds, truncated, so l =
     * 59500 gives "59". setSpaStyle colours characters 0 to seconds.length(), the number part,
     * with red_color.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            String seconds = l / 1000 + "";
            if (mVerifyText != null) {
                mVerifyText.setEnabled(false);
                mVerifyText.setText(Constant.setSpaStyle(mContext, seconds + mContext.getResources().getString(R.string.seconds), R.color.red_color, 0, seconds.length()));
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and shows the resend text.
            if (mVerifyText != null) {
                mVerifyText.setEnabled(true);
                mVerifyText.setText(getResources().getString(R.string.register_verify_code_again));
            }
        }
    };

    private void RequestVerifyCodePermissions() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_SMS)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        smsObserver = new SmsObserver(mContext, new Handler());
                        Uri uri = Uri.parse("content://sms");
                        getContentResolver().registerContentObserver(uri, true, smsObserver);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtil.show(mContext, "无权限读取您的短信验证码的内容");
                    }
                }).start();
    }

    public void onEvent(Object obj) {
        if (obj != null) {
            // Only TitleMsg objects with what 11111 are handled; an empty title clears the code
            // field.
            if ((obj instanceof TitleMsg)) {
                TitleMsg titleMsg = (TitleMsg) obj;
                if (titleMsg.getWhat() == 11111) {
                    String code = titleMsg.getTitle();
                    if (verifyEdit != null) {
                        verifyEdit.setText(TextUtils.isEmpty(code) ? "" : code);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        EventBus.getDefault().unregister(this);
        // Unregisters the observer only if permission was granted and it was created.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }
}
