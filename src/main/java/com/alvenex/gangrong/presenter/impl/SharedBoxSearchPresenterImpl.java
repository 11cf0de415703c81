/*
 * Looks up shared boxes by name. It builds GET params from the name with ParamsUtil and sends them
 * through the application's shared httpRequest to GetListByName. The raw response string is handed
 * to the view without being parsed. Failures from the request layer reach the view's onFail
 * unchanged.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.SharedBoxSearchPresenter;
import com.alvenex.gangrong.ui.view.SharedBoxSearchView;
import com.alvenex.gangrong.utils.Constant;

import org.xutils.http.RequestParams;

public class SharedBoxSearchPresenterImpl implements SharedBoxSearchPresenter {
    private static final String TAG = "SharedBoxSearchPresente";

    private SharedBoxSearchView mView;

    public SharedBoxSearchPresenterImpl(SharedBoxSearchView view) {
        mView = view;
    }

    @Override
    public void requestData(String boxName, Context mContext) {
        RequestParams params = ParamsUtil.getInstances().GetListByName(boxName);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/portx/ws/GetListByName", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The body is passed on as it arrived, so the view has to parse it and check any
                // status code itself.
                mView.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }
        });
    }
}
