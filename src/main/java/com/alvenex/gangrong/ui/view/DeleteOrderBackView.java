package com.alvenex.gangrong.ui.view;

/**
 * Success passes the response body; failure passes the error code and message.
 */
public interface DeleteOrderBackView {
    void onDeleteSuccess(String result);
    void onDeleteFail(int errorCode,String errorMsg);
}
