/*
 * Refund outcome: a success passes an info string, a failure a code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface RefundView {

    void onRefundViewSuccess(String infoStr);

    void onRefundViewFail(int code,String errorMsg);
}
