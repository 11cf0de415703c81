/*
 * Driver confirmation callbacks; the failure code arrives as a String, not an int.
 */
package com.alvenex.gangrong.ui.view;

public interface DriverComfirmView {
    void onDriverComfirmSuccess(String json);
    void onDriverComfirmFail(String code, String message);

}
