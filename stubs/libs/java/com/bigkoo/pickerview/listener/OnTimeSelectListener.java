/*
 * Stand-in for Android-PickerView 4.1.x by Bigkoo/contrarywind (not served by any registry): the
 * listener told the chosen time when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date is the chosen time; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
