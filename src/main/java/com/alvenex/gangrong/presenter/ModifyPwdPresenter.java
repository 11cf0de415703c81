package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ModifyPwdPresenter {
    /**
     * Context is the second parameter here, but the third in ForgetPwdPresenter.pwdCheck.
     */
    void pwdCheck(String verifyCode, Context context, String oldPwd);

    void requestModifyPwd(String userId, String password, String oldPassword, Context context);
}
