/*
 * Paged list callbacks: JSON on success, and two separate failure paths, each with code and
 * message.
 */
package com.alvenex.gangrong.ui.view;

public interface BaseListView {
    void onSuccess(String json);
    void onLoadDataFail(int code, String message);
    void onFail(int code, String msg);
}
