/*
 * Changes the user's password. It builds params from the phone, the old and new passwords and an
 * id, and adds a JSON content-type header and an Authorization header before POSTing to
 * updatePassword. The reply's code is compared with Constant.RETURN_SUCCESS__STATE_CODE to pick
 * onSuccess or onFail.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.UpdatePwdPresenter;
import com.alvenex.gangrong.ui.view.UpdatePwdView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.xutils.http.RequestParams;

public class UpdatePwdPresenterImpl implements UpdatePwdPresenter {

    private static final String TAG = "UpdatePwdPresenterImpl";
    private UpdatePwdView mView;

    public UpdatePwdPresenterImpl(UpdatePwdView view) {
        mView = view;
    }

    @Override
    public void requestUpdatePwd(String phone, String oldPwdStr, String mPwdStr, final Context mContext, String token, String id) {
        RequestParams params = ParamsUtil.getInstances().updatePassword(phone, oldPwdStr, mPwdStr, id);
        // The headers must be on params before xPostjson is called, because the request is built
        // from that same object.
        addRequestHeader(params, token);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/updatePassword", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                // On success the whole raw body goes to onSuccess. Otherwise the server's code and
                // message go to onFail.
                if(bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE){
                    mView.onSuccess(result);
                }else{
                    mView.onFail(bean.getCode(),bean.getMessage());
                }


            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * The token becomes the Authorization value exactly as given, with no prefix added.
     */
    protected void addRequestHeader(RequestParams params, String token) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", token);
    }
}
