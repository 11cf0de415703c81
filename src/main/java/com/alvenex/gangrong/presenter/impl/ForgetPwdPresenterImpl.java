/*
 * Supports the forgotten-password flow in two independent steps: requesting a verification code
 * from the server, and checking the phone and code input locally. The code request posts to
 * getVerify without any auth header. It notifies the view only on the success code. Server error
 * codes are shown as toasts, and only network failures reach onFail. pwdCheck makes no request. It
 * stops at the first failed rule with a toast and calls pwdCheckSuccess only when every rule
 * passes.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.ErrorBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.ForgetPwdPresenter;
import com.alvenex.gangrong.ui.view.ForgetPwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ForgetPwdPresenterImpl implements ForgetPwdPresenter {

    private static final String TAG = "ForgetPwdPresenterImpl";
    private ForgetPwdView mView;

    public ForgetPwdPresenterImpl(ForgetPwdView mView) {
        this.mView = mView;
    }

    /*
         * <功能详细描述> 验证码网络请求
         */
    @Override
    public void requestVerifyCode(String phone, int type, final int send, final Context mContext) {

        RequestParams requestParams = ParamsUtil.getInstances().getVerify(phone, type, send);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.BASE_HTTP + "/api/m1/user/common/getVerify", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a code key throws JSONException, which is only printed, so
                    // neither the view nor a toast reports it.
                    int code = (int) jsonObject.get("code");
                    if (code == Constant.RETURN_SUCCESS__STATE_CODE) {
                        mView.onSuccess(result);
                    } else {
                        // The null fallback makes this branch depend only on whether the reply has
                        // a message key.
                        String message = jsonObject.optString("message", null);
                        if (message != null) {
                            ToastUtil.show(mContext, message);
                        } else {
                            String errorMessage = null;
                            // Only code 400 without a message is dug into, taking the first list
                            // entry's val. Any other code without a message shows nothing.
                            if (code == 400) {
                                ErrorBean person = Constant.getPersons(result, ErrorBean.class);
                                errorMessage = person.getData().getList().get(0).getVal();
                            }
                            // isEmpty also covers the null left when the code was not 400.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.show(mContext, errorMessage);
                            }
                        }
                        Logger.e(TAG, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Transport failures are the only errors passed to the view in this method.
                mView.onFail(error, msg);
            }
        });
    }

    @Override
    public void pwdCheck(String inputPhoneStr, String inputVerificationCodeStr, Context mContext) {
        // Rules run in a fixed order: phone present, phone format, code present, no spaces,
        // length. For example, "12 4" passes the presence check but is stopped by the space check,
        // while "123" fails only on length.
        if (TextUtils.isEmpty(inputPhoneStr)) {
            //提示手机号不能为空
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.phone_can_not_empty));
            return;
        }
        if (!Validator.isMobile(inputPhoneStr)) {
            ToastUtil.show(mContext, "手机格式不对:请输入11位正确的手机号码!");
            return;
        }
        if (TextUtils.isEmpty(inputVerificationCodeStr)) {
            //验证码不能为空
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verificationcode_can_not_empty));
            return;
        }
        if (inputVerificationCodeStr.contains(" ")) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verificationcode_can_not_contains_empty));
            return;
        }
        // Exactly four characters are required. Because of the earlier check, these cannot include
        // spaces.
        if (inputVerificationCodeStr.length() != 4) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verificationcode_length_error));
            return;
        }
        mView.pwdCheckSuccess();
    }

}
