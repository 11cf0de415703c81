/*
 * Phone lookup result: a failure gives a code and message, a success gives the phone string.
 */
package com.alvenex.gangrong.ui.view;

public interface GetPhoneView {

    void onGetPhoneFail(int code, String errorMsg);

    void onGetPhoneSuccess(String phone);
}
