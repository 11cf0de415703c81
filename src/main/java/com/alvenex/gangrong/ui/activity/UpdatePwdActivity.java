/*
 * Lets a signed-in user change their password through a form with old, new and confirm fields,
 * each paired with a checkbox wired through base-class helpers. Pressing complete validates the
 * trimmed inputs in checkInputInfo. Only when they pass does it show a progress indicator and send
 * the request through UpdatePwdPresenter with the user's mobile, token and id. The presenter
 * answers through onFail, which hides the progress and may show an error, or onSuccess, which
 * resets the theme colour, closes the other screens and opens the login screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.alvenex.gangrong.presenter.UpdatePwdPresenter;
import com.alvenex.gangrong.presenter.impl.UpdatePwdPresenterImpl;
import com.alvenex.gangrong.ui.view.UpdatePwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener, UpdatePwdView {

    private UpdatePwdPresenter updatePwdPresenter;
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    EditText mOldPwd;
    CheckBox mOldCheckboxPw;
    EditText mPwd;
    CheckBox mCheckboxPw;
    EditText mPwdConfirm;
    CheckBox mCheckboxPwContirm;
    Button mComplete;
    /**
     * Trimmed field values captured by checkInputInfo and read by onClick when it builds the
     * request.
     */
    private String mPwdStr;
    private String mPwdConfirmStr;
    private static final String TAG = "UpdatePwdActivity";
    private String oldPwdStr;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mOldPwd = (EditText) findViewById(R.id.old_pwd);
        mOldCheckboxPw = (CheckBox) findViewById(R.id.old_checkbox_pw);
        mPwd = (EditText) findViewById(R.id.pwd);
        mCheckboxPw = (CheckBox) findViewById(R.id.checkbox_pw);
        mPwdConfirm = (EditText) findViewById(R.id.pwd_confirm);
        mCheckboxPwContirm = (CheckBox) findViewById(R.id.checkbox_pw_contirm);
        mComplete = (Button) findViewById(R.id.complete);
    }

    @Override
    protected void initData() {
        updatePwdPresenter = new UpdatePwdPresenterImpl(this);
        mTitleText.setText(getResources().getString(R.string.modify_pwd));
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);

        // The button background must be a GradientDrawable for this cast; its 2-pixel stroke and
        // its fill are both set to the current theme colour.
        GradientDrawable drawable = (GradientDrawable) mComplete.getBackground();
        drawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        drawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initEvent() {
        handleCheckedChangeEvent(mOldCheckboxPw, mOldPwd);
        handleCheckedChangeEvent(mCheckboxPw, mPwd);
        handleCheckedChangeEvent(mCheckboxPwContirm, mPwdConfirm);

        handleDoneEvent(mOldPwd);
        handleDoneEvent(mPwd);
        handleDoneEvent(mPwdConfirm);

        mComplete.setOnClickListener(this);
        mBackImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.complete:
                // checkInputInfo returns true when the input is rejected, after the reason has
                // been reported, so the request is skipped.
                if (checkInputInfo()) return;
                showDefaultProgress();
                updatePwdPresenter.requestUpdatePwd(userEntry.getMobile(), oldPwdStr, mPwdStr, mContext,userEntry.getToken(),userEntry.getId());
                break;
        }
    }


    /**
     * Reads and trims the three fields, then checks them for emptiness in the order old, new,
     * confirm before any format check; the first failing step ends the check with true.
     */
    private boolean checkInputInfo() {
        oldPwdStr = mOldPwd.getText().toString().trim();
        mPwdStr = mPwd.getText().toString().trim();
        mPwdConfirmStr = mPwdConfirm.getText().toString().trim();
        if (!judgeisEmpty(oldPwdStr,"旧密码")) return true;
        if (!judgeisEmpty(mPwdStr,"新密码")) return true;
        if (!judgeisEmpty(mPwdConfirmStr,"确认密码")) return true;
        if (checkIsFormat(oldPwdStr, mPwdStr, mPwdConfirmStr)) return true;
        return false;
    }

    /**
     * Applies the same Validator.isPassword rule to the old, new and confirm values in that order,
     * and only then checks that new and confirm match; the first failure shows a toast and returns
     * true. A new value that fails the rule is reported as a format error even when confirm is
     * identical.
     */
    private boolean checkIsFormat(String oldPwdStr, String mPwdStr, String pwdRepeat) {
        boolean oldPwdValid = Validator.isPassword(oldPwdStr);
        boolean newPwdValid = Validator.isPassword(mPwdStr);
        boolean confirmPwdValid = Validator.isPassword(pwdRepeat);
        if (!oldPwdValid) {
            ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
            return true;
        }

        if (!newPwdValid) {
            ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
            return true;
        }

        if (!confirmPwdValid) {
            ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
            return true;
        }


        if (!mPwdStr.equals(pwdRepeat)) {
            ToastUtil.show(mContext, "新密码和确认密码不一致!");
            return true;
        }
        return false;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // The progress is hidden first so it never stays up after an error; then the token is
        // checked, and an empty message ends without a toast.
        hideProgress();
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext,  errorMsg);

    }

    @Override
    public void onSuccess(String obj) {
        hideProgress();
        ToastUtil.show(mContext, "修改成功!");
        Constant.APP_THEME_COLOR="#1a74ff";//退出去应用原生颜色
        // Closes every activity except the newest, which is this one, then starts login and
        // finishes this one, so the login screen is what remains.
        ActivityUtils.finishAllActivitiesExceptNewest();
        goActicity(LoginActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }
}
