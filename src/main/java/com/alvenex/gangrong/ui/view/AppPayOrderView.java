/*
 * Payment-order callbacks: JSON on success, and int code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface AppPayOrderView {
        void onPayOrderSuccess(String json);
        void onPayOrderFail(int code, String message);
}
