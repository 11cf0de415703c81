/*
 * Callback pair whose failure carries the error code as a String, not an int.
 */
package com.alvenex.gangrong.ui.view;

public interface TruckInspectionView {
    void onTruckInspectionSuccess(String result);

    void onTruckInspectionFail(String errorCode, String msg);
}
