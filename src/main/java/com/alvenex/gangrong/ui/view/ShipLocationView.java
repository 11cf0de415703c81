/*
 * Callback reporting a result string, or an error code and message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface ShipLocationView {
    void onShipLocationSuccess(String result);
    void onShipLocationFail(int errorCode, String msg);
}
