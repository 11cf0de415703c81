package com.alvenex.gangrong.ui.view;

/**
 * Message result; success passes an order number, a text and a type.
 */
public interface MessageView {

    void onFail(int code,String errorMsg);

    void onSuccess(String oderNo,String strs,String type);
}
