/*
 * Pay-again outcome: a success passes an info string, a failure a code and error text.
 */
package com.alvenex.gangrong.ui.view;

public interface PayAgainView {

    void onPayAgainViewSuccess(String infoStr);

    void onPayAgainViewFail( int code, String error);

}
