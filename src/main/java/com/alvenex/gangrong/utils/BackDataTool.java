/*
 * Callback receiving a request's response text, or an error code and message.
 */
package com.alvenex.gangrong.utils;

public interface BackDataTool {
    void onSuccess(String response);

    void onFail(int errorResCode, String errorMsg);

}
