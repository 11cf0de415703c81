/*
 * Sends a new display name and a picture value to the update-profile endpoint with the token in
 * the Authorization header, and reports the server's result code to a BaseView.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.ModifyUserNamePresenter;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.http.RequestParams;

public class ModifyUserNamePresenterImpl implements ModifyUserNamePresenter {
    private static final String TAG = "ModifyUserNamePresenter";
    private BaseView mView;

    public ModifyUserNamePresenterImpl(BaseView mView) {
        this.mView = mView;
    }

    /**
     * The name is sent twice: inside the params built by ParamsUtil.updatePersonMsg, and as a
     * URL-encoded name query parameter, with headPic left empty in the query. For example, the
     * name new name is appended as new+name, because URLEncoder encodes spaces as plus signs.
     */
    @Override
    public void requestUpdatePersonInfo(String username, String pic, Context mContext, String token) {
        RequestParams params = ParamsUtil.getInstances().updatePersonMsg(username, pic);
        addRequestHeader(params, token);
        // URLEncoder.encode with a charset name declares UnsupportedEncodingException. UTF-8 is a
        // charset every Java platform must support, so this catch, which only prints the stack
        // trace, is not reached in practice; if it were, the view would get no callback.
        try {
            BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                    Constant.BASE_HTTP + "/api/m1/user/updatePersonMsg?name="
                            + URLEncoder.encode(username, "utf-8") + "&headPic=", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Logger.e(TAG, result);
                            NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                            if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                mView.onSuccess(result);
                            } else {
                                mView.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            mView.onFail(errorCode, errorMsg);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void addRequestHeader(RequestParams params, String token) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", token);
    }
}
