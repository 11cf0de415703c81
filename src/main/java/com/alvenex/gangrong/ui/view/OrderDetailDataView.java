/*
 * Order detail outcome: a success passes an info string, a failure a code and message.
 */
package com.alvenex.gangrong.ui.view;

public interface OrderDetailDataView {

    void onOrderDetailDataViewSuccess(String infoStr);

    void onOrderDetailDataViewFail(int code,String errorMsg);
}
