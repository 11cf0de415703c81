/*
 * Like BaseView, plus a call passing a description string to show in a dialog.
 */
package com.alvenex.gangrong.ui.view;

public interface BoxTrajectorySelectView {
    void setDialogTextStr(String des);
    void onSuccess(String json);
    void onFail(int code, String message);
}
