/*
 * Batch balance order callbacks: JSON on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface BatchBalanceOrderView {
        void onBatchBalanceOrderSuccess(String json);
        void onBatchBalanceOrderFail(int code, String message);
}
