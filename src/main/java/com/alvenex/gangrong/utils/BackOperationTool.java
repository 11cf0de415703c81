/*
 * Callback receiving an operation's response text, or an error code and message.
 */
package com.alvenex.gangrong.utils;

public interface BackOperationTool {
    void onOperationSuccess(String response);

    void onOperationFail(int errorResCode, String errorMsg);

}
