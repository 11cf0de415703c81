/*
 * CntOwner list callbacks: response string on success, and code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface CntOwnerListView {

    void onCntOwnerListSuccess(String msg);

    void onCntOwnerListFail(int code, String message);
}
