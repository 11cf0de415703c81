/*
 * Reports success with a result string or failure with an error code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface UpdatePwdView {
    void onSuccess(String result);
    void onFail(int errorCode, String msg);
}
