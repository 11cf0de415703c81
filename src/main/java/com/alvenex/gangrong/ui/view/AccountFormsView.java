/*
 * Forms callbacks: one success message and two failure kinds with code.
 */
package com.alvenex.gangrong.ui.view;

public interface AccountFormsView {
    void onLoadDataFail(int code, String message);
    void accountFormsSuccess(String message);
    void onFormsFail(int code, String message);
}
