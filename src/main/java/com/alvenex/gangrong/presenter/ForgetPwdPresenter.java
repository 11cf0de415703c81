package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ForgetPwdPresenter {
    /**
     * The order here is phone, verifyCode, Context. ModifyPwdPresenter.pwdCheck takes Context
     * second instead.
     */
    void pwdCheck(String phone, String verifyCode, Context context);

    void requestVerifyCode(String phone,int type,int send,final Context context);
}
