/*
 * Outcome callbacks: a failure with a code and message, a success with a message string.
 */
package com.alvenex.gangrong.ui.view;

public interface ModifyPresonInfoView {
    void onFail(int code, String errorMsg);

    void onSuccess(String msg);
}
