/*
 * Declares a lookup by box number between start and end times, and a start or end date dialog.
 */
package com.alvenex.gangrong.presenter;

import android.app.Activity;
import android.content.Context;

public interface BoxTrajectorySelectPresenter {
    void requestData(String boxNo,String startTime,String endTime,Context context);
    void dialogShow(final boolean isStartDate, Activity activity);
}
