/*
 * Success gives a result string; two distinct failure callbacks each carry code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface ZyySearchView {

    void onLoadDataSuccess(String result);

    void onLoadDataFail(int errorCode, String msg);

    void onRequestFail(int errorCode, String msg);
}
