/*
 * Two request outcomes, banner and list data, each with a failure callback taking a code and
 * message and a success callback taking a string.
 */
package com.alvenex.gangrong.ui.view;

public interface HomeView {
    void onHomeBannerFail(int code, String errorMsg);

    void onHomeBannerSuccess(String infoStr);

    void onHomeListDataFail(int code, String errorMsg);

    void onHomeListDataSuccess(String infoStr);
}
