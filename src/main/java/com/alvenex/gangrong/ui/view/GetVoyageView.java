package com.alvenex.gangrong.ui.view;

/**
 * Reports a voyage request; success passes the activity order state as a string.
 */
public interface GetVoyageView {
    void onGetVoyageFail(int code, String errorMsg);

    void onGetVoyageSuccess(String activityOrderState);
}
