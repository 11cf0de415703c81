/*
 * Refund info outcome: a success passes an info string, a failure a code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface RefundInfoView {

    void onRefundInfoSuccess(String infoStr);

    void onRefundInfoFail(int code,String errorMsg);
}
