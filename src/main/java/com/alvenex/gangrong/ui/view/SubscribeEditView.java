/*
 * Success delivers a result string; failure delivers an int code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface SubscribeEditView {
    void onSubscribeEditSuccess(String result);
    void onSubscribeEditFail(int errorCode, String msg);
}
