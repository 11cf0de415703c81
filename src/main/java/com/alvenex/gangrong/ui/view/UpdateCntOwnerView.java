/*
 * Callback pair: result string on success, int error code and message otherwise.
 */
package com.alvenex.gangrong.ui.view;

public interface UpdateCntOwnerView {
    void onUpdateCntOwnerSuccess(String result);
    void onUpdateCntOwnerFail(int errorCode, String msg);
}
