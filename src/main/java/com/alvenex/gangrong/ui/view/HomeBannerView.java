/*
 * Banner result: a failure gives a code and message, a success gives an info string.
 */
package com.alvenex.gangrong.ui.view;

public interface HomeBannerView {

    void onHomeBannerFail(int code, String errorMsg);

    void onHomeBannerSuccess(String infoStr);
}
