/*
 * Success passes a result string; failure passes an int error code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface WorkcarPortxMxView {
    void onWorkcarPortSuccess(String result);
    void onWorkcarPortFail(int errorCode, String msg);
}
