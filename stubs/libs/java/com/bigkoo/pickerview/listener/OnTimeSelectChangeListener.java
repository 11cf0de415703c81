/*
 * Stand-in for Android-PickerView 4.1.x by Bigkoo/contrarywind (not served by any registry): the
 * listener told the time each time a wheel moves.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
