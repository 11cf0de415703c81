package com.alvenex.gangrong.ui.view;

/**
 * Both callbacks pass the check type and the booking number.
 */
public interface CheckRegistrationBackView {
    void onCheckSuccess(int type,String bookingNo);
    void onCheckFail(int type,String bookingNo);
}
