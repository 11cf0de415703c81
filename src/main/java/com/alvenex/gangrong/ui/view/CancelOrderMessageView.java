/*
 * Cancel-order callbacks: JSON on success, and two distinct failure kinds with code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface CancelOrderMessageView {
    void onCancelOrderSuccess(String json);
    void onCancelOrderFail(int code,String message);
    void onCancelOrderDataFail(int code,String message);
}
