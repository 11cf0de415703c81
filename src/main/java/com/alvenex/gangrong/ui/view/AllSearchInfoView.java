/*
 * Search callbacks: raw JSON on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface AllSearchInfoView {
    void onFail(int code, String message);
    void onSendSuccess(String json);
}
