/*
 * Final step of a password reset. The phone number and verification code arrive as intent extras,
 * and the user enters the new password twice. Tapping complete hands both entries to the
 * presenter's pwdCheck. The onCheckSuccess callback then sends the reset request with the stored
 * password. On success, every other activity is closed and the login screen is opened.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.presenter.ModifyPwdPresenter;
import com.alvenex.gangrong.presenter.impl.ModifyPwdPresenterImpl;
import com.alvenex.gangrong.ui.view.ModifyPwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView, View.OnClickListener {
    private static final String TAG = "ModifyPwdActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    EditText pwd;
    EditText pwdConfirm;
    CheckBox checkboxPwContirm;
    CheckBox checkboxPw;

    private ModifyPwdPresenter modifyPwdPresenter;
    private String phone;
    private String verificationcode;
    /**
     * Set in pwdCheck and read later in onCheckSuccess, so the request always uses the value
     * trimmed at the last tap on complete.
     */
    private String pwdStr;
    private Button complete;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        pwd = (EditText) findViewById(R.id.pwd);
        pwdConfirm = (EditText) findViewById(R.id.pwd_confirm);
        checkboxPwContirm = (CheckBox) findViewById(R.id.checkbox_pw_contirm);
        checkboxPw = (CheckBox) findViewById(R.id.checkbox_pw);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        pwd = (EditText) findViewById(R.id.pwd);
        pwdConfirm = (EditText) findViewById(R.id.pwd_confirm);
        checkboxPwContirm = (CheckBox) findViewById(R.id.checkbox_pw_contirm);
        checkboxPw = (CheckBox) findViewById(R.id.checkbox_pw);
        complete = (Button) findViewById(R.id.complete);
    }
    @Override
    protected void initData() {
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this);
        titleText.setText(getResources().getString(R.string.confirm_pwd));
        // Colours the title bar directly from the shared theme colour, which onSuccess later
        // resets.
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        titleText.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        verificationcode = intent.getStringExtra("verificationcode");
        // Missing extras are only logged; the screen stays usable, and the null values are still
        // passed to requestModifyPwd.
        if(TextUtils.isEmpty(phone)) {
            showLogger(TAG, "程序有问题,电话号码为空!");
        }
        if(TextUtils.isEmpty(verificationcode)) {
            showLogger(TAG, "程序有问题,验证码为空!");
        }

    }

    @Override
    protected void initEvent() {
        // Each checkbox is paired with its own password field.
        handleCheckedChangeEvent(checkboxPw, pwd);
        handleCheckedChangeEvent(checkboxPwContirm, pwdConfirm);
        handleDoneEvent(pwd);
        handleDoneEvent(pwdConfirm);
        // Several views share this listener, but onClick acts only on back and complete; other ids
        // fall through the switch.
        titleLayout.setOnClickListener(this);
        pwd.setOnClickListener(this);
        pwdConfirm.setOnClickListener(this);
        checkboxPw.setOnClickListener(this);
        checkboxPwContirm.setOnClickListener(this);
        backImage.setOnClickListener(this);
        complete.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.complete://完成
                pwdCheck();
                break;
        }
    }
    public void pwdCheck() {
        hideSoftKeyboard();
        // Both entries are trimmed, so leading or trailing spaces never reach the check or the
        // request.
        pwdStr = pwd.getText().toString().trim();
        String confirmStr = pwdConfirm.getText().toString().trim();
        modifyPwdPresenter.pwdCheck(pwdStr,mContext,confirmStr);
    }
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        ToastUtil.show(mContext,"密码重置成功!");
        // Closing every activity except the newest first, then starting login and finishing this
        // one, leaves the login screen as the only one left.
        ActivityUtils.finishAllActivitiesExceptNewest();
        goActicity(LoginActivity.class);
        // The shared theme colour is reset to a fixed value before this screen closes.
        Constant.APP_THEME_COLOR = "#1a74ff";
        finish();
    }

    @Override
    public void onCheckSuccess() {
        // The progress is shown only after the local check has passed, so a failed check never
        // leaves a spinner up.
        showDefaultProgress();
        modifyPwdPresenter.requestModifyPwd(phone,verificationcode,pwdStr,mContext);
    }
}
