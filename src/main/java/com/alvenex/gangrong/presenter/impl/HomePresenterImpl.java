/*
 * Loads the home screen's port list and its image carousel for a HomeView. Both requests post to
 * BASE_HTTP paths, and both replies, success or failure, are passed to the view unparsed.
 * addRequestHeader takes the token and id from the NewUserEntity given at construction, so every
 * request carries that user's credentials.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.HomePresenter;
import com.alvenex.gangrong.ui.view.HomeView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.xutils.http.RequestParams;

public class HomePresenterImpl implements HomePresenter {

    private static final String TAG = "HomePresenterImpl";
    private HomeView mView;
    /**
     * Read on every request for the Authorization and userId headers, so it must be non-null
     * before either request method is called.
     */
    private NewUserEntity mUserEntry;

    public HomePresenterImpl(HomeView mView, NewUserEntity mUserEntry) {
        this.mView = mView;
        this.mUserEntry = mUserEntry;
    }

    /*
         * <功能详细描述> 首页列表网络请求
         */
    @Override
    public void requestHomeListData(String userId,final Context mContext) {

        // The userId argument only goes into the request parameters; the userId header still comes
        // from mUserEntry.
        final RequestParams requestParams = ParamsUtil.getInstances().getHomeList(userId);
        addRequestHeader(requestParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.BASE_HTTP + "/api/m1/user/port/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onHomeListDataSuccess(result);
            }

            @Override
            public void onFailure(int error, String msg) {
                mView.onHomeListDataFail(error, msg);
            }
        });
    }

    @Override
    public void requestNewHomeBanner(String homeBannerCode, final Context mContext) {
        RequestParams requestParams = ParamsUtil.getInstances().getHomeBanner(homeBannerCode, "1");
        addRequestHeader(requestParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.BASE_HTTP + "/api/m1/user/imageCarousel/list", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                mView.onHomeBannerSuccess(result);
                // The reply is logged after the view has already been given it.
                Logger.e(TAG, result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.e(TAG, msg);
                mView.onHomeBannerFail(errorCode, msg);
            }
        });
    }

    private void addRequestHeader(RequestParams requestParams) {
        requestParams.setHeader("Content-Type", "application/json;charset=UTF-8");
        requestParams.setHeader("Authorization", mUserEntry.getToken());
        // Sends the stored entity's id, which can differ from the userId passed to
        // requestHomeListData.
        requestParams.setHeader("userId", mUserEntry.getId());
    }
}
