/*
 * Reports the outcome: result string on success, otherwise int error code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface YKPayView {
    void onPaySuccess(String result);
    void onPayFail(int errorCode, String msg);
}
