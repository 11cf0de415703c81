/*
 * Balance pay order deletion callbacks: JSON on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface DeletetBalancePayOrderView {
        void deletetBalancePayOrderSuccess(String json);
        void deletetBalancePayOrderFail(int code, String message);
}
