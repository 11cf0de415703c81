/*
 * Sends a phone verification-code request and a registration request as JSON POSTs through the
 * application's shared httpRequest, and turns each reply into calls on the RegisterView.
 * Request-layer failures pass their code and message straight to onFail. A body whose code equals
 * Constant.RETURN_SUCCESS__STATE_CODE leads to onSendSuccess or onRegisterSuccess. Any other code
 * leads to onFail with a message taken from the body. For registration, that message comes first
 * from "message", then from the first entry of data.list, and otherwise from a fixed fallback
 * text.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.RegisterInfoBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.RegisterPresenter;
import com.alvenex.gangrong.ui.view.RegisterView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/***
 * 验证码注册
 */

public class RegisterPresenterImpl implements RegisterPresenter {

    private static final String TAG = "RegisterPresenterImpl";

    RegisterView mRegisterView;
    private int type = 0;
    private int send = 1;

    /**
     * The view receives every outcome of both requests and is held for as long as the presenter
     * lives.
     */
    public RegisterPresenterImpl(RegisterView view) {
        mRegisterView = view;
    }

    @Override
    public void requestVerifyCode(String telephone, int type, int send, final Context mContext) {
        // The type and send arguments of this method are passed to ParamsUtil exactly as the
        // caller gives them.
        RequestParams params = ParamsUtil.getInstances().getVerify(telephone, type, send);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/common/getVerify", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                // A body that is not valid JSON, or has no "code", is reported through onFail.
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Only an exact match with the success constant counts as sent; any other code
                    // goes to onFail together with the server's message.
                    if (code == Constant.RETURN_SUCCESS__STATE_CODE) {
                        mRegisterView.onSendSuccess();
                    } else {
                        // getString throws if "message" is absent; that also ends in onFail below.
                        mRegisterView.onFail(code, object.getString("message"));
                        Logger.e(TAG, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported with -1 as the code and the exception's text as
                    // the message.
                    mRegisterView.onFail(-1, e.getMessage());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // This is the callback's request-level failure path; its code and message reach
                // the view unchanged.
                mRegisterView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void requestRegister(String mAccountEditStr, String verifyEditStr, String passwordEditStr, Context mContext) {
        RequestParams params = ParamsUtil.getInstances().requestRegister(mAccountEditStr, verifyEditStr, passwordEditStr);
        BaseApplication.app.httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/reg", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                //注册返回两种code，一个是真实的code码，一种是自定义码值

                Logger.e(TAG, result);
                // Constant.getPerson maps the body onto NewBaseBean, and only its code and message
                // are read here.
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if ((bean.getCode()) == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mRegisterView.onRegisterSuccess();
                } else {
                    // A non-empty "message" is used first. Only when it is empty or missing is the
                    // body parsed again as RegisterInfoBean to look for a detail in data.list.
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        mRegisterView.onFail(bean.getCode(), bean.getMessage());
                        Logger.e(TAG, result);
                    } else {
                        RegisterInfoBean registerInfo = Constant.getPerson(result, RegisterInfoBean.class);
                        // Every fallback branch below keeps bean.getCode() as the code and changes
                        // only the text.
                        if (registerInfo.getData() == null || registerInfo.getData().getList() == null) {
                            mRegisterView.onFail(bean.getCode(), "注册失败,请联系客服!");
                        } else {
                            List<RegisterInfoBean.DataBean.ListBean> list = registerInfo.getData().getList();
                            // Only the first list entry is read. For example, a list whose entries
                            // have val "A" and then "B" gives onFail(code, "A").
                            if (list.size() > 0) {
                                RegisterInfoBean.DataBean.ListBean listBean = list.get(0);
                                // A null first entry or an empty val falls back to the same fixed
                                // text as a missing list.
                                if (listBean == null || TextUtils.isEmpty(listBean.getVal())) {
                                    mRegisterView.onFail(bean.getCode(), "注册失败,请联系客服!");
                                } else {
                                    mRegisterView.onFail(bean.getCode(), listBean.getVal());
                                }
                            } else {
                                mRegisterView.onFail(bean.getCode(), "注册失败,请联系客服!");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Request-level failures are forwarded unchanged, just as in the verification
                // request.
                mRegisterView.onFail(errorCode, errorMsg);
            }
        });
    }


}
