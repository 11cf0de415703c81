/*
 * Order deletion callbacks: result string on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface DeletOrderView {
    void onDeleteOrderSuccess(String result);
    void onDeleteOrderFail(int code, String message);
}
