/*
 * Drives the real-name verification screen. It fetches the user's existing verification record,
 * uploads ID card images one at a time, submits the verification form, and opens a date picker
 * whose choice goes back to the view as text. Every request carries the token in the Authorization
 * header and goes through the application's shared httpRequest. Each endpoint has its own success
 * and failure callbacks on the view. Upload hands the whole PicBean to the view instead of
 * chaining into another request, so the view decides when the collected URLs are passed to
 * requestRealAuth.
 */
package com.alvenex.gangrong.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.PicBean;
import com.alvenex.gangrong.bean.RealAuthMsgBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.RealNameAuthPresenter;
import com.alvenex.gangrong.ui.view.RealNameAuthView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.File;

import org.xutils.http.RequestParams;

public class RealNameAuthPresenterImpl implements RealNameAuthPresenter {
    private static final String TAG = "RealNameAuthPresenterIm";
    /**
     * The view handles every result; the presenter keeps no other state between calls.
     */
    private RealNameAuthView mView;

    public RealNameAuthPresenterImpl(RealNameAuthView mView) {
        this.mView = mView;
    }

    /**
     * The request carries only the headers and no body fields. A success code passes the parsed
     * RealAuthMsgBean to the view; other codes and transport errors both go to
     * requestCertificationMsgOnFail.
     */
    @Override
    public void requestCertificationMsg(Context mContext, String token) {
        RequestParams params = new RequestParams();
        addRequestHeader(params, token);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                Constant.BASE_HTTP + "/api/m1/user/getHyCertificationMsg", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, result);
                        RealAuthMsgBean newBaseBean = Constant.getPerson(result, RealAuthMsgBean.class);
                        if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            mView.requestCertificationMsgSuccess(newBaseBean);
                        } else {
                            mView.requestCertificationMsgOnFail(newBaseBean.getCode(), newBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.requestCertificationMsgOnFail(errorCode, errorMsg);
                    }
                });

    }

    /**
     * ParamsUtil.certification packs all the form fields, including the two image URLs and
     * frSidEndTime. The view receives the raw response string on success and the code and message
     * on any failure.
     */
    @Override
    public void requestRealAuth(String phoneStr, String positiveUrl, String reverseUrl, String cardStr, String nameStr, Context mContext, String token, String frSidEndTime) {
        RequestParams params = ParamsUtil.getInstances().certification(phoneStr, positiveUrl, reverseUrl, cardStr, nameStr, frSidEndTime);
        addRequestHeader(params, token);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                Constant.BASE_HTTP + "/api/m1/user/certification", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, result);
                        NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                        if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            mView.requestRealAuthOnSuccess(result);
                        } else {
                            mView.requestRealAuthOnFail(newBaseBean.getCode(), newBaseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.requestRealAuthOnFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Sends the image as a field named file with type image/png. sPath is used when it is
     * non-null, otherwise mPhoto. If both are null, constructing the File throws
     * NullPointerException before any request is made.
     */
    @Override
    public void requestUploadIcon(String sPath, String mPhoto, Context mContext, String token) {
        RequestParams params = new RequestParams();
        if (sPath != null) {
            File file = new File(sPath);
            file.length();
            params.addBodyParameter("file", file, "image/png");

        } else {
            File file = new File(mPhoto);
            params.addBodyParameter("file", file, "image/png");
        }
        addRequestHeader(params, token);
        params.setMultipart(true);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                Constant.BASE_HTTP + "/api/common/upload", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "onSucess: " + result);
                        PicBean editInfoBean = Constant.getPerson(result, PicBean.class);
                        // A response whose code is not the success code is reported through
                        // requestUploadIconOnFainl, as network failures are.
                        if (editInfoBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            mView.requestUploadIconOnSuccess(editInfoBean);
                        } else {
                            mView.requestUploadIconOnFainl(editInfoBean.getCode(), editInfoBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.e(TAG, "errorCode---" + errorCode + ",errorMsg---" + errorMsg);
                        mView.requestUploadIconOnFainl(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Puts the token in the Authorization header exactly as given, with no scheme prefix added
     * here.
     */
    protected void addRequestHeader(RequestParams params, String token) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", token);
    }

    /**
     * Builds a new picker on each call, with its range and first selection fixed in code. The
     * picked parts arrive as strings and are joined with hyphens, so year Y, month M and day D
     * reach setDialogTextStr as Y-M-D, in whatever padding the library supplies.
     */
    @Override
    public void dialogShow(Activity activity) {
        final DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        picker.setRangeEnd(2030, 1, 11);
        picker.setRangeStart(2010, 8, 29);
        picker.setSelectedItem(2017, 12, 14);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mView.setDialogTextStr(year + "-" + month + "-" + day);
            }
        });
        // While the wheels turn, the title shows the tentative date. Each callback takes the moved
        // wheel's new value from its argument and the other two parts from the picker's current
        // selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        // Returns at once; the chosen date arrives later through the pick listener.
        picker.show();

    }
}
