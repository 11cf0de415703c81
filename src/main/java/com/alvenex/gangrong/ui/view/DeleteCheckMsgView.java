/*
 * Check-message deletion callbacks: JSON on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface DeleteCheckMsgView {
    void onDeleteMsgSuccess(String json);
    void onDeleteMsgFail(int code, String message);
}
