/*
 * Registration callbacks: registration success, send success, and a shared failure with a code and
 * message.
 */
package com.alvenex.gangrong.ui.view;

public interface RegisterView {

    void onRegisterSuccess();

    void onSendSuccess();

    void onFail(int code,String errorMsg);
}
