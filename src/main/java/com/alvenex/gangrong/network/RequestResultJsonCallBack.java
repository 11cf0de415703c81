/*
 * Receives raw response strings from HttpRequest, or a failure code with message.
 */
package com.alvenex.gangrong.network;

public interface RequestResultJsonCallBack {
    void onSuccess(String result);

    void onFailure(int code, String error_msg);
}
