/*
 * Success delivers a parsed ListUnLoadingBean instead of raw text; failure gives code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListUnLoadingBean;

public interface UnLoadingView {

    void onUnLoadingSuccess(ListUnLoadingBean result);

    void onUnLoadingFail(int errorCode, String msg);
}
