package com.alvenex.gangrong.presenter.impl;

import android.app.Activity;
import android.content.Context;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BoxTrajectorySelectPresenter;
import com.alvenex.gangrong.ui.view.BoxTrajectorySelectView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.utils.Logger;

import java.util.Calendar;

import org.xutils.http.RequestParams;

/**
 * 箱子轨迹查询: asks the shared-container service for the positions of one container between two
 * dates, and shows the date picker for the start and end date fields.
 */
public class BoxTrajectorySelectPresenterImpl implements BoxTrajectorySelectPresenter {
    private static final String TAG = "BoxTrajectorySelectPres";

    private BoxTrajectorySelectView mView;

    public BoxTrajectorySelectPresenterImpl(BoxTrajectorySelectView view) {
        mView = view;
    }

    /**
     * Same service as the shared-container search (portx/ws, GET, no auth headers), with the box
     * number under the same key. The dates go as the picker wrote them, year-month-day.
     */
    @Override
    public void requestData(String boxNo, String startTime, String endTime, Context mContext) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("boxName", boxNo);
        params.addQueryStringParameter("startTime", startTime);
        params.addQueryStringParameter("endTime", endTime);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + ContantUrl.GetHistoryInfo, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                // As in the shared-container search, a "{" holding an array means points came back. The view hands
                // its string straight to JSON.parseArray, so only the text from the first "[" through
                // the first "]" goes on.
                int start = result.indexOf("[");
                int end = result.indexOf("]");
                if (result.contains("{") && start >= 0 && end > start) {
                    mView.onSuccess(result.substring(start, end + 1));
                } else {
                    mView.onFail(-1, "暂无轨迹数据!");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * isStartDate is true for the start date and false for the end date; it only picks the title. The
     * chosen date reaches the view as year-month-day, and the view decides which field gets it.
     */
    @Override
    public void dialogShow(boolean isStartDate, Activity activity) {
        Calendar today = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        picker.setRangeEnd(2030, 1, 11);
        picker.setRangeStart(2010, 8, 29);
        picker.setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setTitleText(isStartDate ? "开始日期" : "结束日期");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mView.setDialogTextStr(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }
}
