/*
 * Message callbacks: success text, plus two failure kinds with code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface BaseMessageView {

    void onSuccessMessage(String message);

    void onLoadDataFailMessage(int code, String message);

    void onFailMessage(int code, String msg);
}
