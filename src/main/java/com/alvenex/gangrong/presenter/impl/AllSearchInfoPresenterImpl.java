/*
 * Runs filtered car and cargo searches against selectCarToCargo.do for an AllSearchInfoView.
 * requestSearch builds the search parameters, adds the content-type and Authorization headers and
 * posts the request. It then forwards the raw JSON reply, or the helper's error code and message,
 * to the view.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.AllSearchInfoPresenter;
import com.alvenex.gangrong.ui.view.AllSearchInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.xutils.http.RequestParams;

/**
 * Describe   搜索全辆列表请求类
 */
public class AllSearchInfoPresenterImpl implements AllSearchInfoPresenter {

    private static final String TAG = "AllSearchInfoPresenterIm";
    private AllSearchInfoView mView;

    public AllSearchInfoPresenterImpl(AllSearchInfoView mView) {
        this.mView = mView;
    }

    @Override
    public void requestSearch(String currentPage, String pageSize, Context mContext, String accessToken,
                              final String type, String beginTime, String endTime,
                              String shipmentPortId, String receivePortId, String cargoPlanTypeId) {
        // A failure while building or posting is only printed, and the view then receives neither
        // callback.
        try {
            RequestParams requestParams = ParamsUtil.getInstances().findCarAndGoodsSearch(currentPage,
                    pageSize, beginTime, endTime, shipmentPortId, receivePortId, cargoPlanTypeId, type);
            addRequestHeader(requestParams, accessToken);
            BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams,
                    Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // The type is prefixed to the logged reply so that results of
                            // different search types can be told apart in the log.
                            Logger.e(TAG, type + result);
                            mView.onSendSuccess(result);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            mView.onFail(error, msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a UTF-8 JSON content type and passes the access token unchanged as the Authorization
     * header.
     */
    private void addRequestHeader(RequestParams requestParams, String accessToken) {
        requestParams.setHeader("Content-Type", "application/json;charset=UTF-8");
        requestParams.setHeader("Authorization", accessToken);
    }

}
