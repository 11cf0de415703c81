/*
 * List result: a success carries a ListBookingBean, a failure an int code and message.
 */
package com.alvenex.gangrong.ui.view;

import com.alvenex.gangrong.bean.ListBookingBean;

public interface ListBookingView {

    void onListBookingSuccess(ListBookingBean listBookingBean);
    void onListBookingFail(int code, String errorMsg);
}
