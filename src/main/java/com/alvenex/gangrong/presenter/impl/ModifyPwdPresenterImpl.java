/*
 * Checks a new password and its confirmation locally, and submits a password reset to the
 * find-back-password endpoint with the phone number, verification code and new password. pwdCheck
 * only shows toasts or calls onCheckSuccess and sends nothing. Nothing here links a passing check
 * to requestModifyPwd; the two calls are independent. Server results reach the view through
 * onSuccess or onFail.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.ModifyPwdPresenter;
import com.alvenex.gangrong.ui.view.ModifyPwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

import org.xutils.http.RequestParams;

public class ModifyPwdPresenterImpl implements ModifyPwdPresenter {
    private static final String TAG = "ModifyPwdPresenterImpl";
    private ModifyPwdView mView;

    public ModifyPwdPresenterImpl(ModifyPwdView view) {
        mView = view;
    }

    /**
     * No Authorization header is added to this request. On a success code the view receives the
     * raw response string; other codes and transport errors both go to onFail.
     */
    @Override
    public void requestModifyPwd(String phone, String verificationcode, String pwdStr, Context mContext) {
        RequestParams params = ParamsUtil.getInstances().findBackPassword(phone, verificationcode, pwdStr);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                Constant.BASE_HTTP + "/api/m1/user/findBackPassword", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "onSucess: " + result);
                        NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                        if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            mView.onSuccess(result);
                        } else {
                            mView.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one toast: empty
     * password, password rejected by Validator.isPassword, empty confirmation, confirmation
     * rejected by the same rule, then mismatch. For example, an empty confirmation after a valid
     * first password reports the empty message, even though the two also differ. Only when every
     * check passes does the view get onCheckSuccess.
     */
    @Override
    public void pwdCheck(String pwdStr, Context mContext, String pwdConfirmStr) {
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.pwd_can_not_empty));
        } else if (!Validator.isPassword(pwdStr)) {
            ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
        } else if (TextUtils.isEmpty(pwdConfirmStr)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.pwd_can_not_empty));
        } else if (!Validator.isPassword(pwdConfirmStr)) {
            ToastUtil.show(mContext, "密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!");
        } else if (!pwdStr.equals(pwdConfirmStr)) {
            ToastUtil.show(mContext, "两次输入的密码不一致,请检查!");
        } else {
            mView.onCheckSuccess();
        }
    }
}
