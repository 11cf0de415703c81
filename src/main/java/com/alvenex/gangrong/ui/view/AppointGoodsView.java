/*
 * Appointment callbacks; here the failure code arrives as a String, not an int.
 */
package com.alvenex.gangrong.ui.view;

public interface AppointGoodsView {
    void onAppointSuccess(String json);

    void onAppointFail(String code, String message);
}
