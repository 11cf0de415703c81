package com.alvenex.gangrong.ui.view;

/**
 * Message result; success passes the message type, a date-time text and the message detail.
 */
public interface MessageView {

    void onFail(int code,String errorMsg);

    void onSuccess(String msgType,String dateTimeStr,String msgDetail);
}
