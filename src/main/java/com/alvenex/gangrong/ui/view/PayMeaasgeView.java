/*
 * Payment callbacks, with separate failures for paying and for loading data.
 */
package com.alvenex.gangrong.ui.view;

public interface PayMeaasgeView {

    void onPayFail(int code,String errorMsg);

    void onPaySuccess(String result);

    void onPayLoadDataFail(int code,String msg);
}
