/*
 * Declares a password check and a password change, both given a Context rather than a view.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;

public interface ModifyPwdPresenter {
    void pwdCheck(String password, Context context, String confirmPassword);

    void requestModifyPwd(String phone, String verifyCode, String password, Context context);
}
