/*
 * Callback pair: a result string on success, or an error code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface SharedBoxSearchView {
    void onSuccess(String result);
    void onFail(int errorCode, String msg);
}
