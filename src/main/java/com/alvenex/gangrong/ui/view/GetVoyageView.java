package com.alvenex.gangrong.ui.view;

/**
 * Reports a voyage request; success passes the response JSON as a string.
 */
public interface GetVoyageView {
    void onGetVoyageFail(int code, String errorMsg);

    void onGetVoyageSuccess(String result);
}
