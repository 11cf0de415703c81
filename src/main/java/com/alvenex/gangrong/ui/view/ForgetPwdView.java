/*
 * Password-reset callbacks: a failure with a code and message, a check-passed step, and a success
 * with a message.
 */
package com.alvenex.gangrong.ui.view;

public interface ForgetPwdView {

    void onFail(int code,String errorMsg);

    void pwdCheckSuccess();

    void onSuccess(String msg);
}
