/*
 * A success passes an info string; unlike its neighbours, a failure passes its code as a String.
 */
package com.alvenex.gangrong.ui.view;

public interface PendingNumberView {

    void onPendingNumberSuccess(String infoStr);
    void onPendingNumberFail(String code, String error);

}
