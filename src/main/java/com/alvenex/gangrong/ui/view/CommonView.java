/*
 * Success passes a JSON string; failure passes an int code and message.
 */
package com.alvenex.gangrong.ui.view;

/**
 * 抽象本项目中一些通用的UI回调,包含一个成功一个失败
 */

public interface CommonView {
    void onCommonSuccess(String json);
    void onCommonFail(int code, String message);

}
