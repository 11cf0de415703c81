package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ForgetPwdPresenter {
    /**
     * The order here is verifyCode, oldPwd, Context. ModifyPwdPresenter.pwdCheck takes Context
     * second instead.
     */
    void pwdCheck(String verifyCode, String oldPwd, Context context);

    void requestVerifyCode(String phone,int type,int code,final Context context);
}
