/*
 * Receives either a success result string or an int error code with message.
 */
package com.alvenex.gangrong.ui.view;

public interface ShipInfoDataView {
    void onShipInfoDataSuccess(String result);
    void onShipInfoDataFail(int errorCode, String msg);
}
