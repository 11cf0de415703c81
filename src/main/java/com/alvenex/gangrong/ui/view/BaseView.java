/*
 * Minimal pair: JSON on success, and int code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface BaseView {
    void onSuccess(String json);
    void onFail(int code, String message);
}
