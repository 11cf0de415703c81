package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.widget.Toast;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.LoginBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.DriverLoginView;
import com.alvenex.gangrong.ui.view.LoginView;
import com.alvenex.gangrong.ui.view.VerifyCodeView;
import com.alvenex.gangrong.ui.view.ZyySearchView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Presenter that sends login, verification and order-related requests to the
 * server and passes the results back to the attached views.
 */
public class BasePresenterImpl implements BasePresenter {

    private static final String TAG = "BasePresenterImpl";

    private Context mContext;
    /**
     * Supplies the token and id used by addRequestHeader and by requestShipGroupData's parameters.
     */
    private NewUserEntity mUserEntry;

    /**
     * Set only by the BaseView constructor. Every method that reports through mView needs that
     * constructor, or its callbacks have no view to reach.
     */
    private BaseView mView;
    /**
     * Set only by the BaseListView constructor. Only the three-argument getOrderSearchList reports
     * through it.
     */
    private BaseListView listView;


    /**
     * Leaves both mView and listView unset. It suits callers that only use the methods which take
     * their view as an argument, such as login, driver login, verify code and ship groups.
     */
    public BasePresenterImpl(Context context, NewUserEntity newUserEntity) {
        this.mContext = context;
        this.mUserEntry = newUserEntity;
    }

    /**
     * Use this constructor for the order, menu, setting and dictionary requests that report to
     * mView.
     */
    public BasePresenterImpl(Context context, NewUserEntity userEntry, BaseView baseBean) {
        this.mContext = context;
        this.mUserEntry = userEntry;
        mView = baseBean;
    }

    /**
     * Use this constructor for the three-argument getOrderSearchList, which reports to listView.
     */
    public BasePresenterImpl(Context context, NewUserEntity newUserEntity, BaseListView view) {
        this.mContext = context;
        this.mUserEntry = newUserEntity;
        listView = view;
    }

    /**
     * Sets the JSON content type and the two auth headers on every request that calls this. It
     * reads the token and id from mUserEntry, so the presenter must be built with a non-null user
     * entity before any of these methods run.
     */
    protected void addRequestHeader(RequestParams params) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", mUserEntry.getToken());
        params.setHeader("userId", mUserEntry.getId());
    }

    /**
     * Sends login without addRequestHeader, since no token exists yet. A server code of 200 counts
     * as success. Every other code ends in onLoginFail, and code 201 also shows the server message
     * to the user in a long Toast.
     */
    @Override
    public void setRequestLogin(final String phoneStr, String pwdStr, String city, final LoginView loginView) {
        RequestParams params = ParamsUtil.getInstances().appLogin1(phoneStr, pwdStr, city);
        BaseApplication.getInstance().
                httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/login", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                LoginBean LoginEntity = (LoginBean) Constant.getPerson(result, LoginBean.class);
                // Checks against the literal 200, while most methods here compare with
                // Constant.RETURN_SUCCESS__STATE_CODE. Keep this in mind when changing either one.
                if (LoginEntity.getCode() == 200) {
                    loginView.onLoginSuccess(LoginEntity);
                } else {
                    if (LoginEntity.getCode() == 201) {
                        Toast.makeText(mContext, LoginEntity.getMessage(), Toast.LENGTH_LONG).show();
                        Logger.e(TAG, LoginEntity.getMessage() + "," + LoginEntity.getCode());
                    } else {
                        Logger.e(TAG, LoginEntity.getMessage() + "," + LoginEntity.getCode());
                    }
                    loginView.onLoginFail(LoginEntity.getCode(), LoginEntity.getMessage());
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                // Transport failures reach the same onLoginFail as server-side error codes. The
                // view tells them apart only by the code it gets.
                loginView.onLoginFail(errcode, errmsg);
            }
        });

    }

    /**
     * The raw body goes to the view with no check of the server code. driverLoginSuccess must
     * inspect the code itself.
     */
    @Override
    public void requestDriverLogin(String phoneStr, String vcStr, String city, final DriverLoginView driverLoginView) {
        RequestParams params = ParamsUtil.getInstances().appDriverLogin(phoneStr, vcStr, city);
        BaseApplication.getInstance().
                httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/login/truckDriver", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                driverLoginView.driverLoginSuccess(result);
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                driverLoginView.driverLoginFail(errcode, errmsg);
            }
        });
    }

    /**
     * Sent without auth headers. The body is parsed with org.json rather than Constant.getPerson,
     * and only the code and message fields are read.
     */
    @Override
    public void requestVerifyCode(String telephone, int type, int send, final VerifyCodeView verifyCodeView) {
        RequestParams params = ParamsUtil.getInstances().getVerify(telephone, type, send);
        BaseApplication.getInstance()
                .httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/common/getVerify", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    // On success the full raw body goes to the view, not just the parsed code.
                    if (code == Constant.RETURN_SUCCESS__STATE_CODE) {
                        verifyCodeView.getVerifyCodeSuccess(result);
                    } else {
                        verifyCodeView.getVerifyCodeFail(code,obj.getString("message"));
                        Logger.e(TAG, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                verifyCodeView.getVerifyCodeFail(errcode, errmsg);
            }
        });
    }

    /**
     * Unlike the other methods, this one takes its Context and view as arguments and reports to
     * baseBean rather than mView. It also puts the user id and token into the parameters as well
     * as the headers.
     */
    @Override
    public void requestShipGroupData(String group, Context context, final BaseView baseBean) {
        RequestParams params = ParamsUtil.getInstances().getAppointCarData(mUserEntry.getId(), mUserEntry.getToken(), group);
        addRequestHeader(params);// 添加请求头
        BaseApplication.getInstance().httpRequest
                .xPostjson(context, params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/common/dictList", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "onSucess:拖车列表 ----" + result);//使用客户端日志封装管理
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);// 基类JSON解析
                        if (baseEntity.getCode() == 200) {
                            baseBean.onSuccess(result);
                        } else {
                            baseBean.onFail(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        baseBean.onFail(errcode, errmsg);
                        Logger.e(TAG, "onFailure: ---" + errmsg);//使用客户端日志封装管理
                    }


                });
    }

    /**
     * Shares the orderList endpoint with getSearchAllBillNo. That method builds its parameters
     * with a different ParamsUtil builder that has no container number.
     */
    @Override
    public void requestBDServiceData(String cntNo, String owner, String billNo, String orderType, String pageNo) {
        RequestParams param = ParamsUtil.getInstances().getBDSuitcaseData(cntNo, owner, billNo, orderType, pageNo);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest.xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "requestBDServiceData:" + result);
                NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // The server code decides success even when the HTTP call itself succeeded. Only
                // matching codes pass the raw body on, and everything else goes to onFail with the
                // server message.
                if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                    mView.onSuccess(result);
                }else {
                    mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                mView.onFail(errcode, errmsg);
            }
        });
    }

    /**
     * Shares the orderHistoryList endpoint with getSearchHistoryBillNo, which uses its own
     * parameter builder.
     */
    @Override
    public void getOrderHistoryList(String owner, String billNo, String orderType, String pageNo, String truckNo) {
        RequestParams param = ParamsUtil.getInstances().getOrderHistoryList(owner, billNo, orderType, pageNo, truckNo);
        addRequestHeader(param);
        BaseApplication.getInstance()
                .httpRequest.xGet(mContext
                , param
                , Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderHistoryList"
                , new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e("BasePresenterImpl", "getOrderHistoryList:" + result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        Logger.e(TAG, errmsg);
                        mView.onFail(errcode, errmsg);
                    }
                });
    }

    /**
     * All twelve fields are passed to getOrderUpdate in this same order. Keep the order aligned
     * with the ParamsUtil signature, because every argument is a String and a swap would still
     * compile.
     */
    @Override
    public void getOrderUpdate(String orderNo, String eirId, String appNo
            , String orderType, String cntNo, String cntNum
            , String truckNo, String pointNo, String shipSeal
            , String customSeal, String owner, String mobile) {
        RequestParams param = ParamsUtil.getInstances().getOrderUpdate(orderNo, eirId, appNo
                , orderType, cntNo, cntNum
                , truckNo, pointNo, shipSeal
                , customSeal, owner, mobile);
        addRequestHeader(param);
        BaseApplication.getInstance()
                .httpRequest.xGet(mContext
                , param
                , Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderUpdate"
                , new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG,"onSuccess: ---getOrderUpdate-------" + result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        Logger.e(TAG,"getOrderUpdate------"+errmsg);
                        mView.onFail(errcode, errmsg);
                    }
                });
    }

    /**
     * Same endpoint and result handling as requestBDServiceData. Only the parameter builder
     * differs.
     */
    @Override
    public void getSearchAllBillNo(String owner, String billNo, String orderType, String pageNo) {
        RequestParams param = ParamsUtil.getInstances().getBDSuitcaseDataBill(owner, billNo, orderType, pageNo);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest.xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The log tag repeats requestBDServiceData, so log lines from the two methods look
                // alike.
                Logger.e(TAG, "requestBDServiceData:" + result);
                NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                    mView.onSuccess(result);
                }else {
                    mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                mView.onFail(errcode, errmsg);
            }
        });
    }

    /**
     * Same endpoint and result handling as getOrderHistoryList, with the bill-number parameter
     * builder.
     */
    @Override
    public void getSearchHistoryBillNo(String owner, String billNo, String orderType, String pageNo, String truckNo) {
        RequestParams param = ParamsUtil.getInstances().getOrderHistoryListBillNo(owner, billNo, orderType, pageNo, truckNo);
        addRequestHeader(param);
        BaseApplication.getInstance()
                .httpRequest.xGet(mContext
                , param
                , Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderHistoryList"
                , new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getOrderHistoryList:" + result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        Logger.e(TAG,errmsg);
                        mView.onFail(errcode,errmsg);
                    }
                });
    }

    /**
     * Sends an empty RequestParams with no auth headers. It needs no logged-in user data, but it
     * still reports to mView.
     */
    @Override
    public void getBaseSetting() {
        RequestParams param = new RequestParams();
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/user/appBaseSetting/baseSetting", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "requestBDServiceData:" + result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        mView.onFail(errcode,errmsg);
                    }
                });
    }

    /**
     * portCode is the only query parameter. The result goes to mView unparsed beyond its code.
     */
    @Override
    public void getMenu(String portCode) {
        RequestParams param = ParamsUtil.getInstances().getMenu(portCode);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/user/appMenu/getMenu", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getMenu:" + result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        mView.onFail(errcode,errmsg);
                    }
                });
    }

    /**
     * Uses the shzwy mobileApi path, not the sdxg truckCompany paths used by the order methods
     * above.
     */
    @Override
    public void getNetWorkOrderSearch(String deliveryNo) {
        RequestParams param = ParamsUtil.getInstances().getNetWorkOrderSearch(deliveryNo);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/shzwy/yybd/mobileApi/cntBookMessageMobile/find", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getNetWorkOrderSearch:"+result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        mView.onFail(errcode,errmsg);
                    }
                });
    }

    /**
     * Reports through listView, so the presenter must come from the BaseListView constructor. A
     * server error code goes to onLoadDataFail, while a transport failure goes to onFail.
     */
    @Override
    public void getOrderSearchList(final String pageNo, String deliveryNo, String cntCode) {
        RequestParams param = ParamsUtil.getInstances().getOrderSearchList(pageNo,deliveryNo,cntCode);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/shzwy/yybd/mobileApi/cntOrderMobile/list", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getOrderSearchList:"+result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            listView.onSuccess(result);
                        }else {
                            listView.onLoadDataFail(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                          listView.onFail(errcode, errmsg);
                    }
                });
    }

    /**
     * Same request as the three-argument overload, but it reports to the given ZyySearchView.
     * Server error codes reach onLoadDataFail and transport failures reach onRequestFail.
     */
    @Override
    public void getOrderSearchList(String pageNo, String deliveryNo, String cntCode, final ZyySearchView view) {
        RequestParams param = ParamsUtil.getInstances().getOrderSearchList(pageNo,deliveryNo,cntCode);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/shzwy/yybd/mobileApi/cntOrderMobile/list", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getOrderSearchList:"+result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            view.onLoadDataSuccess(result);
                        }else {
                            view.onLoadDataFail(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        view.onRequestFail(errcode, errmsg);
                    }
                });
    }

    /**
     * This is the shzwy dictionary endpoint. The group value selects which dictionary list comes
     * back.
     */
    @Override
    public void getBoxTypeList(String group) {
        RequestParams param = ParamsUtil.getInstances().getBoxTypeList(group);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/shzwy/yybd/common/dictList", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "getBoxTypeList:"+result);
                        NewBaseBean baseEntity = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                        if (baseEntity.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                            mView.onSuccess(result);
                        }else {
                            mView.onFail(baseEntity.getCode(),baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        mView.onFail(errcode,errmsg);
                    }
                });
    }


}
