/*
 * FmPay callbacks: int code with message on failure, and one message string on success.
 */
package com.alvenex.gangrong.ui.view;

public interface FmPayView {
    void onFmPayViewFail(int code, String message);
    void onFmPayViewSuccess(String message);
}
