/*
 * Callback receiving a result string or an int error code plus message.
 */
package com.alvenex.gangrong.ui.view;

public interface VerifyCodeView {
    void getVerifyCodeSuccess(String result);
    void getVerifyCodeFail(int errorCode, String msg);
}
