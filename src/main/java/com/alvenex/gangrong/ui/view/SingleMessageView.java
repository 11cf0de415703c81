/*
 * Callback with one success path and two separate failure paths, each with code plus message.
 */
package com.alvenex.gangrong.ui.view;

public interface SingleMessageView {

    void onSingleSuccess(String result);

    void onSingleFail(int errorCode, String msg);

    void onSingleLoadDataFail(int errorCode, String msg);
}
