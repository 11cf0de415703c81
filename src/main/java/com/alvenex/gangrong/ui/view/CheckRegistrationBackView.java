package com.alvenex.gangrong.ui.view;

/**
 * Success passes the check type and the response body; failure passes the error code and message.
 */
public interface CheckRegistrationBackView {
    void onCheckSuccess(int type,String result);
    void onCheckFail(int errorCode,String errorMsg);
}
