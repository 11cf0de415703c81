/*
 * Sends the app's requests for logins, orders, payments, port work tickets, cargo postings and
 * ship lists, and passes each answer back to a view. Most methods build their parameters through
 * ParamsUtil, add the token and user id from mUserEntry with addRequestHeader, and hand the call
 * to the application's shared httpRequest with an anonymous callback. Answers come in two formats.
 * The main server sends a numeric code and message, checked against
 * Constant.RETURN_SUCCESS__STATE_CODE. The port servers send a string rspCod, where "0000" means
 * success. A result goes either to a view passed with the call or to mView or listView, which are
 * fixed by the constructor and read only when the answer arrives. Port requests choose their
 * server from portType 1, 2 or 3.
 */
package com.alvenex.gangrong.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.ListAssemblBean;
import com.alvenex.gangrong.bean.ListBookingBean;
import com.alvenex.gangrong.bean.ListEvacuateBean;
import com.alvenex.gangrong.bean.ListLoadingBean;
import com.alvenex.gangrong.bean.ListSchelduleBean;
import com.alvenex.gangrong.bean.ListUnLoadingBean;
import com.alvenex.gangrong.bean.LoginBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.YKBaseBean;
import com.alvenex.gangrong.interfaces.QrCodeBackView;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.activity.JXDriverImportActivity;
import com.alvenex.gangrong.ui.activity.JXPortActivity;
import com.alvenex.gangrong.ui.activity.JXPortSearchActivity;
import com.alvenex.gangrong.ui.activity.LiftHeavyCntRecordActivity;
import com.alvenex.gangrong.ui.view.AccountFormsView;
import com.alvenex.gangrong.ui.view.AppPayOrderView;
import com.alvenex.gangrong.ui.view.AppointGoodsView;
import com.alvenex.gangrong.ui.view.AppointUnitSaveView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseMessageView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.BatchBalanceOrderView;
import com.alvenex.gangrong.ui.view.CancelOrderMessageView;
import com.alvenex.gangrong.ui.view.CheckRegistrationBackView;
import com.alvenex.gangrong.ui.view.CntOwnerListView;
import com.alvenex.gangrong.ui.view.CommonView;
import com.alvenex.gangrong.ui.view.DeletOrderView;
import com.alvenex.gangrong.ui.view.DeleteCheckMsgView;
import com.alvenex.gangrong.ui.view.DeleteOrderBackView;
import com.alvenex.gangrong.ui.view.DeletetBalancePayOrderView;
import com.alvenex.gangrong.ui.view.DriverComfirmView;
import com.alvenex.gangrong.ui.view.DriverLoginView;
import com.alvenex.gangrong.ui.view.FmPayView;
import com.alvenex.gangrong.ui.view.GetPhoneView;
import com.alvenex.gangrong.ui.view.GetVoyageView;
import com.alvenex.gangrong.ui.view.HomeBannerView;
import com.alvenex.gangrong.ui.view.ListAssemblView;
import com.alvenex.gangrong.ui.view.ListBookingView;
import com.alvenex.gangrong.ui.view.ListEvacuateView;
import com.alvenex.gangrong.ui.view.ListLoadingView;
import com.alvenex.gangrong.ui.view.ListSchelduleView;
import com.alvenex.gangrong.ui.view.LoginView;
import com.alvenex.gangrong.ui.view.OrderDetailDataView;
import com.alvenex.gangrong.ui.view.PayAgainView;
import com.alvenex.gangrong.ui.view.PayMeaasgeView;
import com.alvenex.gangrong.ui.view.PendingNumberView;
import com.alvenex.gangrong.ui.view.PortSearchView;
import com.alvenex.gangrong.ui.view.RefundInfoView;
import com.alvenex.gangrong.ui.view.RefundView;
import com.alvenex.gangrong.ui.view.ShipInfoDataView;
import com.alvenex.gangrong.ui.view.ShipLocationView;
import com.alvenex.gangrong.ui.view.SingleMessageView;
import com.alvenex.gangrong.ui.view.SubscribeEditView;
import com.alvenex.gangrong.ui.view.TruckInspectionView;
import com.alvenex.gangrong.ui.view.UnLoadingView;
import com.alvenex.gangrong.ui.view.UpdateCntOwnerView;
import com.alvenex.gangrong.ui.view.VerifyCodeView;
import com.alvenex.gangrong.ui.view.WorkcarPortxMxView;
import com.alvenex.gangrong.ui.view.YKPayView;
import com.alvenex.gangrong.ui.view.ZyySearchView;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Presenter that sends login, verification and order-related requests to the
 * server and passes the results back to the attached views.
 */
public class BasePresenterImpl implements BasePresenter {

    /**
     * Tag for the Logger.e calls that pass TAG. Many later callbacks pass the literal class name
     * instead, which gives the same tag text.
     */
    private static final String TAG = "BasePresenterImpl";

    /**
     * Passed as the context argument to every xGet and xPostjson call in this class.
     * Every request passes this context to the HTTP layer except requestJXGroupData and
     * requestShipGroupData, which use their own context argument, and uploadBoxLoss, which
     * builds its own OkHttp call.
     */
    private Context mContext;
    /**
     * Supplies the token and id used by addRequestHeader and by requestShipGroupData's parameters.
     * requestJXGroupData reads the user id and token from this entry, so it must be set before
     * that call.
     */
    private NewUserEntity mUserEntry;

    /**
     * Set only by the BaseView constructor. Every method that reports through mView needs that
     * constructor, or its callbacks have no view to reach.
     *
     * Methods with no view argument report to mView, and requesMsgData(int) reports to listView.
     * The callbacks read these fields when the response arrives, not when the request is made, so
     * whatever view they hold at that moment gets the result.
     *
     * Read at response time by getMarkNo.
     *
     * Target for requests that take no view argument: printSmallTicket, getSignMsg and the ticket
     * saves. It must be set before any of those are called.
     *
     * Receives the results of ticketPay and getAssignSave.
     *
     * Receives the outcome of requestDeleteCargo.
     */
    private BaseView mView;
    /**
     * Set only by the BaseListView constructor. The three-argument getOrderSearchList reports
     * through it.
     *
     * Read when a response arrives, not when the request is sent, by getFeePayOrderDetailList,
     * getOrderNotBalanceDetailShow and getFeePayDetailShow. If it is replaced in between, the
     * newer view receives the older request's result.
     *
     * Target for the list requests. onLoadDataFail means the server answered with a non-success
     * code, while onFail means the request itself failed.
     *
     * Receives the results of the paged queries: checkInvoiceRecording, getBeNumberedList,
     * getWaitCheckTruckList, getBFSeach and requestYKTruckUnitData.
     */
    private BaseListView listView;


    /**
     * Leaves both mView and listView null. With this constructor, only the methods that take their
     * own view or callback argument, and the input checks that start activities, have somewhere to
     * report.
     */
    public BasePresenterImpl(Context context, NewUserEntity newUserEntity) {
        this.mContext = context;
        this.mUserEntry = newUserEntity;
    }

    /**
     * Sets mView but leaves listView null. Methods that report to listView, such as the fee detail
     * lists, requesMsgData(int) and the port list queries, need the BaseListView constructor
     * instead.
     */
    public BasePresenterImpl(Context context, NewUserEntity userEntry, BaseView baseView) {
        this.mContext = context;
        this.mUserEntry = userEntry;
        mView = baseView;
    }

    /**
     * Sets listView and leaves mView null, so methods that report to mView have no view to reach
     * from an instance built this way.
     */
    public BasePresenterImpl(Context context, NewUserEntity newUserEntity, BaseListView view) {
        this.mContext = context;
        this.mUserEntry = newUserEntity;
        listView = view;
    }

    /**
     * Reads mUserEntry on every call, so a null user entry fails here before any request is sent.
     * Callers run it after ParamsUtil has built the parameters, and the headers are attached to
     * that finished object. The JSON Content-Type is set even for requests sent through xGet.
     */
    protected void addRequestHeader(RequestParams params) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", mUserEntry.getToken());
        params.setHeader("userId", mUserEntry.getId());
    }

    /**
     * Posts phone, password and city to the account login endpoint and decodes the answer into a
     * LoginBean. On the success code the whole bean goes to onLoginSuccess. Every other code is
     * logged and sent to onLoginFail with the server's own code and message. Example: an answer
     * with code 201 and message M shows M as a long toast, logs "M,201", then calls
     * onLoginFail(201, M).
     */
    @Override
    public void setRequestLogin(final String phoneStr, String pwdStr, String city, final LoginView loginView) {
        RequestParams params = ParamsUtil.getInstances().appLogin1(phoneStr, pwdStr, city);
        BaseApplication.getInstance().
                httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/user/login", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = Constant.getPerson(result, LoginBean.class);
                if (loginBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    loginView.onLoginSuccess(loginBean);
                } else {
                    // The two branches differ only in the toast. Both log message and code, and
                    // both fall through to the single onLoginFail call below.
                    if (loginBean.getCode() == 201) {
                        Toast.makeText(mContext, loginBean.getMessage(), Toast.LENGTH_LONG).show();
                        Logger.e(TAG, loginBean.getMessage() + "," + loginBean.getCode());
                    } else {
                        Logger.e(TAG, loginBean.getMessage() + "," + loginBean.getCode());
                    }
                    loginView.onLoginFail(loginBean.getCode(), loginBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                // A transport failure reaches the view with the HTTP layer's error code and shows
                // no toast, unlike the server-side 201 case.
                loginView.onLoginFail(errcode, errmsg);
            }
        });

    }

    /**
     * Driver login with phone, verification code and city. Unlike setRequestLogin, the body goes
     * to driverLoginSuccess without being decoded, so any server code in it is left for the view
     * to check.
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
     * Asks the server to send a verification code. The telephone, type and send values go straight
     * into the parameters. The answer is read with org.json rather than a bean, so the callback
     * can pull out code and message itself.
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
                    // getInt throws JSONException when "code" is missing or not a number, so the
                    // catch below handles that case.
                    int code = obj.getInt("code");
                    if (code == Constant.RETURN_SUCCESS__STATE_CODE) {
                        verifyCodeView.getVerifyCodeSuccess(result);
                    } else {
                        // The message is read only on this failure branch. If "message" is
                        // missing, getString throws and the catch reports -1 with the exception
                        // text instead of the server's code.
                        verifyCodeView.getVerifyCodeFail(code,obj.getString("message"));
                        Logger.e(TAG, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -1 marks a body that could not be read as JSON or lacked a field. This keeps
                    // it apart from server codes and from transport error codes.
                    verifyCodeView.getVerifyCodeFail(-1, e.getMessage());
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
     * baseView rather than mView. It also puts the user id and token into the parameters as well
     * as the headers.
     */
    @Override
    public void requestShipGroupData(String group, Context context, final BaseView baseView) {
        // The dictionary group is sent with the user id and token from mUserEntry inside the
        // parameters, and addRequestHeader sends the same two values again as headers. This is the
        // sdxg dictionary endpoint, while requestJXGroupData and getBoxTypeList use the jxnh and
        // shzwy ones.
        RequestParams params = ParamsUtil.getInstances().getAppointCarData(mUserEntry.getId(), mUserEntry.getToken(), group);
        addRequestHeader(params);// 添加请求头
        BaseApplication.getInstance().httpRequest
                .xPostjson(context, params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/common/dictList", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "onSucess:拖车列表 ----" + result);//使用客户端日志封装管理
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);// 基类JSON解析
                        if (baseEntity.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            baseView.onSuccess(result);
                        } else {
                            baseView.onFail(baseEntity.getCode(), baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        baseView.onFail(errcode, errmsg);
                        Logger.e(TAG, "onFailure: ---" + errmsg);//使用客户端日志封装管理
                    }


                });
    }

    /**
     * Fetches one page of the truck company's container orders through xGet, filtered by container
     * number, owner, bill number and order type. getSearchAllBillNo uses the same endpoint with a
     * builder that takes no container number. Any code other than success, and any transport
     * failure, both reach mView.onFail, so the view tells them apart only by the code value.
     */
    @Override
    public void requestBDServiceData(String cntNo, String owner, String billNo, String orderType, String pageNo) {
        RequestParams param = ParamsUtil.getInstances().getBDSuitcaseData(cntNo, owner, billNo, orderType, pageNo);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest.xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "requestBDServiceData:" + result);
                NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Fetches one page of order history filtered by owner, bill number, order type and truck
     * number. getSearchHistoryBillNo uses the same endpoint through a different ParamsUtil
     * builder. Transport failures are logged under TAG before reaching mView.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Sends twelve order fields to orderUpdate through xGet, in the order
     * ParamsUtil.getOrderUpdate expects. All are Strings, so a swapped pair compiles and goes out
     * under the wrong names. The success code sends the raw JSON to mView.onSuccess; anything else
     * goes to mView.onFail.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Searches the container-order list by bill number on the endpoint requestBDServiceData also
     * uses. Its callbacks are the same, including the log label, so mView cannot tell which of the
     * two answered.
     */
    @Override
    public void getSearchAllBillNo(String owner, String billNo, String orderType, String pageNo) {
        RequestParams param = ParamsUtil.getInstances().getBDSuitcaseDataBill(owner, billNo, orderType, pageNo);
        addRequestHeader(param);
        BaseApplication.getInstance().httpRequest.xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/truckCompany/orderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "requestBDServiceData:" + result);
                NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * History search by bill number on the orderHistoryList endpoint. Its parameters come from
     * getOrderHistoryListBillNo, while getOrderHistoryList uses getOrderHistoryList with the same
     * five arguments.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Builds an empty RequestParams and never calls addRequestHeader. It therefore reads nothing
     * from mUserEntry and sends no token, so it still works when the user entry is null. The
     * result still goes to mView, so mView must be set.
     */
    @Override
    public void getBaseSetting() {
        RequestParams param = new RequestParams();
        BaseApplication.getInstance().httpRequest
                .xGet(mContext, param, Constant.BASE_HTTP + "/api/m1/user/appBaseSetting/baseSetting", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, "requestBDServiceData:" + result);
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Loads the app menu for the given port code. On the success code the raw JSON goes to
     * mView.onSuccess, which then has to decode the menu itself.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Looks up a booking by delivery number on the shzwy mobile API and reports to mView,
     * splitting the result into success code versus everything else.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Pages through shzwy container orders and reports to listView. A success code goes to
     * onSuccess, any other server code to onLoadDataFail, and a transport failure to onFail, so
     * the list screen can handle the three cases differently.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Same request and endpoint as the three-argument overload, but the result goes to the
     * ZyySearchView passed in, through onLoadDataSuccess, onLoadDataFail and onRequestFail.
     * Because the view is captured here, it does not depend on listView.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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
     * Reads a dictionary group from the shzwy dictList endpoint and reports to mView. The group
     * string is the only filter.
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
                        NewBaseBean baseEntity = Constant.getPerson(result, NewBaseBean.class);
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

    /*
     * Presenter methods that build HTTP requests for account forms, messages, banners,
     * orders, registration and payment, and pass the results to the matching views.
     */

    @Override
    public void getAccountFromsList(String pageNo, String cntCode, String deliveryNo, String startTime, String endTime, final AccountFormsView view) {
        // Builds the report query from page, container code, delivery number and a start and end
        // time. It uses the same builder and endpoint as the BaseListView overload below.
        // AccountFormsView receives accountFormsSuccess, onLoadDataFail for server codes, and
        // onFormsFail for transport failures.
        RequestParams params = ParamsUtil.getInstances().getAccountFromsList(pageNo,cntCode,deliveryNo, startTime, endTime);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    view.accountFormsSuccess(result);
                }else {
                    view.onLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.onFormsFail(errorCode,errorMsg);
            }
        });
    }

    /**
     * Creates a payment for a delivery through xGet. The total and container count are passed as
     * the strings given, with no parsing or checks here, so the caller is responsible for
     * formatting the amount. The result goes to mView.
     */
    @Override
    public void getOneKeyPay(String deliveryNo, String truckCode, String total, String cntNum) {
        RequestParams params = ParamsUtil.getInstances().getOneKeyPay(deliveryNo, truckCode, total, cntNum);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/shzwy/yybd/mobileApi/truckCompPaymentMobile/create", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOneKeyPay:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                }else {
                    mView.onFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

    /**
     * The same account report request as the AccountFormsView overload. This one reports to a
     * BaseListView argument through onSuccess, onLoadDataFail and onFail rather than the
     * form-specific methods.
     */
    @Override
    public void getAccountFromsList(String pageNo, String cntCode, String deliveryNo, String startTime, String endTime, final BaseListView view) {
        RequestParams params = ParamsUtil.getInstances().getAccountFromsList(pageNo,cntCode,deliveryNo, startTime, endTime);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    view.onSuccess(result);
                }else {
                    view.onLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requesMsgData(int pageCurrent) {
        // Puts the token from mUserEntry into the parameters as well as the headers. It posts to
        // the message list and reports to listView with the usual three-way split. The
        // two-argument overload takes its token from the caller and reports to mView instead.
        RequestParams fetchParams = ParamsUtil.getInstances().getMsgList(pageCurrent, mUserEntry.getToken());
        addRequestHeader(fetchParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, fetchParams, Constant.BASE_HTTP+"/api/m1/user/message/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl",result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listView.onSuccess(result);
                }else {
                    listView.onLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requestHomeBanner(String homeBannerCode, final HomeBannerView bannerView) {
        // Posts the banner code and the stored token to the carousel endpoint. Every answer that
        // reaches onSuccess, whatever code it carries, goes to onHomeBannerSuccess, so the banner
        // view must check the code itself.
        RequestParams params = ParamsUtil.getInstances().getHomeBanner(homeBannerCode,mUserEntry.getToken());
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/user/imageCarousel/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl",result);
                bannerView.onHomeBannerSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                bannerView.onHomeBannerFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requestPersonInfo() {
        // Sends no parameters beyond the three headers, so the server identifies the user only by
        // the token and user id from mUserEntry. The raw body goes to mView.onSuccess without a
        // code check.
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/user/getPersonMsg", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requestPortAllData(String uid, String token, String key, String type) {
        // The uid and token come from the caller and go into the parameters, while the headers
        // carry mUserEntry's values. If the two differ, the server receives both pairs. The answer
        // goes to mView unchecked.
        RequestParams fetchParams = ParamsUtil.getInstances().portList(uid,token,key,type);
        addRequestHeader(fetchParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext,fetchParams, Constant.BASE_HTTP+"/api/m1/user/common/portList", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                mView.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requesMsgData(int pageNo, String token) {
        // Same endpoint as requesMsgData(int), but the token comes from the caller and the raw
        // answer goes to mView with no code check. Server-side errors therefore arrive through
        // mView.onSuccess.
        RequestParams fetchParams = ParamsUtil.getInstances().getMsgListAll(pageNo, token);
        addRequestHeader(fetchParams);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, fetchParams, Constant.BASE_HTTP+"/api/m1/user/message/list", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                mView.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requestDeleteCheckMsg(String id,String token, final DeleteCheckMsgView msgView) {
        // Deletes a message by id with the caller's token in the parameters. Every answer that
        // reaches onSuccess goes to onDeleteMsgSuccess unexamined, and only transport failures
        // reach onDeleteMsgFail.
        RequestParams params = ParamsUtil.getInstances().getDeteleMsg(id,token);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/user/message/delete", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                msgView.onDeleteMsgSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                msgView.onDeleteMsgFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void requestAppVersion() {
        // Asks for the app version with headers only and passes the raw answer to mView. Comparing
        // versions is left to the view.
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/user/appBaseSetting/version", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getPhoneMsg(String truckNo, String companyId, final GetPhoneView phoneView) {
        // Looks up a truck by plate and company id and hands the raw answer to GetPhoneView. Only
        // transport failures use onGetPhoneFail.
        RequestParams params = ParamsUtil.getInstances().getPhoneMsg(truckNo,companyId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/truck/getTruck", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                phoneView.onGetPhoneSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                phoneView.onGetPhoneFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getDriverOrderList(String owner, String cntNo, String vesselName, String voyage, String billNo, String truckNo, String eirId, String mobile, String orderType, String pageNo, String truckComp, String startTime, String endTime,String tagFlag, final BaseListView baseListView) {
        // Posts fourteen driver-order filters plus the page in the order getDriverOrderList
        // expects. The result goes to the BaseListView passed in, not to the listView field, so it
        // works with any constructor.
        RequestParams params = ParamsUtil.getInstances().getDriverOrderList(owner, cntNo, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, pageNo, truckComp, startTime, endTime,tagFlag);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/truckCompany/driverOrderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    baseListView.onSuccess(result);
                }else {
                    baseListView.onLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                baseListView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getDriverSerachList(String owner, String cntNoList, String vesselName, String voyage, String billNo, String truckNo, String eirId, String mobile, String orderType, String pageNo, String truckComp, String startTime, String endTime,String tagFlag, final BaseListView baseListView) {
        // Same endpoint as getDriverOrderList. The only difference is that the container filter is
        // cntNoList, built by getDriverSearchList, which lets one query cover several containers
        // if the builder packs them together.
        RequestParams params = ParamsUtil.getInstances().getDriverSearchList(owner, cntNoList, vesselName, voyage, billNo, truckNo, eirId, mobile, orderType, pageNo, truckComp, startTime, endTime,tagFlag);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/truckCompany/driverOrderList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    baseListView.onSuccess(result);
                }else {
                    baseListView.onLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                baseListView.onFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void singleOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage, final SingleMessageView messageView) {
        // Fetches one container order by truck, eir id, mobile, business type, vessel and voyage.
        // SingleMessageView gets onSingleSuccess, onSingleLoadDataFail for server codes and
        // onSingleFail for transport errors.
        RequestParams params = ParamsUtil.getInstances().singleOrder(truckNo,eirId,mobile,busiType,vesselName,voyage);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/orderCnt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    messageView.onSingleSuccess(result);
                }else {
                    messageView.onSingleLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                messageView.onSingleFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void deleteOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage, String tagFlag, String orderType, final DeleteOrderBackView deleteOrderBackView) {
        // Posts eight order fields to driverDisplayOrderCnt. Every answer that reaches onSuccess
        // goes to onDeleteSuccess whatever code it carries, so the view must inspect the result;
        // only transport failures reach onDeleteFail.
        RequestParams params = ParamsUtil.getInstances().deleteOrder(truckNo,eirId,mobile,busiType,vesselName,voyage,tagFlag,orderType);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/driverDisplayOrderCnt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                deleteOrderBackView.onDeleteSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                deleteOrderBackView.onDeleteFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void checkRegistration(CheckRegistrationBackView backView) {
        // Checks status through xGet and passes the body unexamined. It shares onCheckSuccess and
        // onCheckFail with submitRegistration, and onCheckFail carries no marker, so a failure
        // does not say which of the two requests failed.
        RequestParams params = ParamsUtil.getInstances().checkRegistration();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/healthCode/isOrders", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","防疫状态:" + result);
                // 0 marks the result of the status check
                backView.onCheckSuccess(0,result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backView.onCheckFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void submitRegistration(int inoculateCovid, int temperature, int greenCode, int highRisk, String phoneNumber, String truckNumber, CheckRegistrationBackView backView) {
        // inoculateCovid, temperature, greenCode and highRisk go in as ints alongside the phone
        // and truck numbers. Like checkRegistration, the answer is passed on without a code check.
        RequestParams params = ParamsUtil.getInstances().submitRegistration(inoculateCovid,temperature,greenCode,highRisk,phoneNumber,truckNumber);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/healthCode/create", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","防疫提交:" + result);
                // 1 marks the result of the submission
                backView.onCheckSuccess(1,result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backView.onCheckFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void payment(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage, String feeBillNo, final PayMeaasgeView payMeaasgeView) {
        // Pays a container fee identified by the six order fields plus feeBillNo. PayMeaasgeView
        // gets onPaySuccess, onPayLoadDataFail or onPayFail.
        RequestParams params = ParamsUtil.getInstances().paymentOrder(truckNo,eirId,mobile,busiType,vesselName,voyage,feeBillNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/payForErpCntFee", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    payMeaasgeView.onPaySuccess(result);
                }else {
                    payMeaasgeView.onPayLoadDataFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                payMeaasgeView.onPayFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void seeReceipt(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage, final BaseMessageView baseMessageView) {
        // Reuses the singleOrder parameter builder with the same six fields, so the customs
        // receipt is requested by exactly the identifiers used to fetch the order. Results go to
        // BaseMessageView's three message callbacks.
        RequestParams params = ParamsUtil.getInstances().singleOrder(truckNo,eirId,mobile,busiType,vesselName,voyage);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/getCustomsReceipt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    baseMessageView.onSuccessMessage(result);
                }else {
                    baseMessageView.onLoadDataFailMessage(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                baseMessageView.onFailMessage(errorCode,errorMsg);
            }
        });
    }


    @Override
    public void cancelOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName,String
            voyage,
                            String feeBillNo, final CancelOrderMessageView cancelOrderMessageView) {
        // feeBillNo is the last argument to the cancel builder. The success code goes to
        // onCancelOrderSuccess, any other code to onCancelOrderDataFail, and a transport failure
        // to onCancelOrderFail.
        RequestParams params = ParamsUtil.getInstances().cancelOrder(truckNo,eirId,
                mobile,busiType,  vesselName, voyage,feeBillNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant
                .BASE_HTTP +
                "/api/m1/sdxg/yybd/driver/cancelOrderCnt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "cancelOrder:" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    cancelOrderMessageView.onCancelOrderSuccess(result);
                } else {
                    cancelOrderMessageView.onCancelOrderDataFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                cancelOrderMessageView.onCancelOrderFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getPaymentRecords(String billNo,String pageSize,String mobile,String pageNo, final BaseListView baseListView) {
        // Pages through a driver's payment history by bill number and mobile. pageSize and pageNo
        // are strings passed through untouched. The result goes to the BaseListView argument.
        RequestParams params = ParamsUtil.getInstances().paymentRecords(billNo,pageSize,mobile,pageNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/driver/payListHistory", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getPaymentRecords:" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    baseListView.onSuccess(result);
                } else {
                    baseListView.onLoadDataFail(person.getCode(), person.getMessage());
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                baseListView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getCntOwnerList(String owner, final CntOwnerListView cntOwnerListView) {
        // Looks up outside-system container owner codes. A server-side failure and a transport
        // failure both go to onCntOwnerListFail, told apart only by the code value.
        RequestParams params = ParamsUtil.getInstances().getCntOwnerList(owner);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/getOutSysCntOwnerCode", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getCntOwnerList-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    cntOwnerListView.onCntOwnerListSuccess(result);
                } else {
                    cntOwnerListView.onCntOwnerListFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                cntOwnerListView.onCntOwnerListFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void updateOutSysCntOwner(String cntOwner, String eirId, final UpdateCntOwnerView updateCntOwnerView) {
        // Changes the container owner on the order identified by eirId. As with getCntOwnerList,
        // both kinds of failure share onUpdateCntOwnerFail.
        RequestParams params = ParamsUtil.getInstances().updateOutSysCntOwner(cntOwner,eirId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/updateOutSysCntOwner", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "updateOutSysCntOwner-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    updateCntOwnerView.onUpdateCntOwnerSuccess(result);
                } else {
                    updateCntOwnerView.onUpdateCntOwnerFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                updateCntOwnerView.onUpdateCntOwnerFail(errorCode, errorMsg);
            }
        });
    }




    @Override
    public void getOrderDetailByEirId(String eirId, final OrderDetailDataView orderDetailDataView) {
        // Fetches order details by eir id. The success code passes the raw JSON to
        // onOrderDetailDataViewSuccess; every failure shares one fail method.
        RequestParams params = ParamsUtil.getInstances().getOrderDetailByEirId(eirId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/getOrderDetailByEirId", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderDetailByEirId-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    orderDetailDataView.onOrderDetailDataViewSuccess(result);
                } else {
                    orderDetailDataView.onOrderDetailDataViewFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                orderDetailDataView.onOrderDetailDataViewFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getVoyageData(String vesselName, String voyage,String outInFlag, final GetVoyageView getVoyageView) {
        // Searches vessels by name and voyage, with outInFlag passed through as given. Results go
        // to GetVoyageView.
        RequestParams params = ParamsUtil.getInstances().getVesselList( vesselName, voyage,
                outInFlag);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/vessel/vesselList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getVoyageData-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                   getVoyageView.onGetVoyageSuccess(result);
                } else {
                    getVoyageView.onGetVoyageFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getVoyageView.onGetVoyageFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void SubscribeEditSubmit(String bkSign, String bl, String cntAgent, String cntOwner, String eirId,
                                    String gradeId, String isDamage, String isOut, String isoCode, String jxEndTime,
                                    String orderNo, String outVoyage, String pageNo, String pageSize,
                                    String pod, String truckComp, String txEndTime, String vesselName,
                                    final SubscribeEditView subscribeEditView) {
        // Sends eighteen order fields to updateOrderDetail/tx. All are Strings in the same order
        // as the builder's parameters, so a reordering compiles silently and sends values under
        // the wrong names.
        RequestParams params = ParamsUtil.getInstances().SubscribeEditSubmit(bkSign,
                bl, cntAgent, cntOwner, eirId,
                gradeId,isDamage,  isOut, isoCode,
                jxEndTime, orderNo, outVoyage, pageNo,
                pageSize,  pod, truckComp,
                txEndTime, vesselName);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/updateOrderDetail/tx", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "SubscribeEditSubmit-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    subscribeEditView.onSubscribeEditSuccess(result);
                } else {
                    subscribeEditView.onSubscribeEditFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                subscribeEditView.onSubscribeEditFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getMarkNo(String tapeNo) {
        // Looks up information by tape number and reports to mView: the success code to onSuccess,
        // anything else to onFail with the server's code.
        RequestParams params = ParamsUtil.getInstances().getMarkNo(tapeNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/shipBillInformation/getFormationByTapeNo", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderDetailByEirId-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if(person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                }else{
                    mView.onFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }
        });
    }



    @Override
    public void getFeePayOrderDetailList(String isBalance, String batchNo, String orderNo, String cntNo, String truckNo,String  status, String  balanceType, String pageNo, String pageSize) {
        // Posts nine filters, all as strings, to the fee payment order detail list. The result
        // goes to listView, which must therefore be set.
        RequestParams params = ParamsUtil.getInstances().getFeePayOrderDetailList(isBalance, batchNo, orderNo, cntNo,  truckNo, status,  balanceType, pageNo, pageSize);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/list", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayOrderDetailList:" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getPayOrderDelete(String batchNo) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getPayOrderDelete(batchNo);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/payOrderDelete", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getVoyageData-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                } else {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void getDeleteNotBalancePayOrder(String orderNo, final DeletetBalancePayOrderView deleteView) {
        // Deletes an unbalanced payment order by order number. The success code goes to
        // deletetBalancePayOrderSuccess; other codes and transport errors go to
        // deletetBalancePayOrderFail.
        RequestParams payOrderDelete = ParamsUtil.getInstances().getDeleteNotBalancePayOrder(orderNo);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/deleteNotBalancePayOrder", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getDeleteNotBalancePayOrder-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    deleteView.deletetBalancePayOrderSuccess(result);
                } else {
                    deleteView.deletetBalancePayOrderFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                deleteView.deletetBalancePayOrderFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getOrderNotBalanceDetailShow(String pOrderNo,String busiType,String pageNo, String pageSize) {
        // Pages the detail lines of an unbalanced order by pOrderNo and busiType, with the result
        // going to listView.
        RequestParams params = ParamsUtil.getInstances().getOrderNotBalanceDetailShow( pOrderNo, busiType,pageNo, pageSize);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/orderNotBalanceDetailShow", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderNotBalanceDetailShow-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getFeePayDetailShow(String batchNo,String busiType,String pageNo, String pageSize) {
        // Pages the fee payment details of a batch. Unlike getOrderNotBalanceDetailShow it is
        // keyed by batchNo, but it uses the same listView split.
        RequestParams params = ParamsUtil.getInstances().getFeePayDetailShow( batchNo, busiType,pageNo, pageSize);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/feePayDetailShow", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayDetailShow-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getFeePayOrderDetailPay(String orderList, final FmPayView fmPayView) {
        // Pays the orders listed in the single orderList string. Whatever format the string uses
        // is passed to getFeePayOrderDetailPay unchanged.
        RequestParams params = ParamsUtil.getInstances().getFeePayOrderDetailPay( orderList);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/pay", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayOrderDetailPay-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    fmPayView.onFmPayViewSuccess(result);
                } else {
                    fmPayView.onFmPayViewFail(person.getCode(), person.getMessage());

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                fmPayView.onFmPayViewFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getFeePayOrderDetailPayAGain(String busiType,String batchNo,final PayAgainView payAgainView) {
        // Repeats payment for a batch by busiType and batchNo. PayAgainView gets the raw JSON on
        // the success code, and the code and message otherwise.
        RequestParams params = ParamsUtil.getInstances().getFeePayOrderDetailPayAGain( busiType,batchNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/payAgain", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getVoyageData-----" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    payAgainView.onPayAgainViewSuccess(result);
                } else {
                    payAgainView.onPayAgainViewFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                payAgainView.onPayAgainViewFail(errorCode, errorMsg);
            }
        });
    }


        /**
         * Create a refund application
         *
         * @param pOrderNo
         * @param refundRemark
         * @param refundView
         */
        @Override
        public void getReateRefund(String pOrderNo, String refundRemark, final RefundView refundView) {
                 // Posts the order number and remark to createRefund. A server-side failure and a
                 // transport failure both go to onRefundViewFail with their respective codes.
                 RequestParams params = ParamsUtil.getInstances().getReateRefund(pOrderNo,refundRemark);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/refundCheckOrder/createRefund", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getReateRefund"+ "-----" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        refundView.onRefundViewSuccess(result);
                                } else {
                                        refundView.onRefundViewFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                refundView.onRefundViewFail(errorCode,errorMsg);
                        }
                });
        }


        /**
         * Get refund information
         * @param pOrderNo
         * @param refundInfoView
         */
        @Override
        public void getFindRefundInfo(String pOrderNo,final RefundInfoView refundInfoView){
                // Fetches the refund record for pOrderNo. The raw JSON goes to onRefundInfoSuccess
                // only on the success code.
                RequestParams params = ParamsUtil.getInstances().getFindRefundInfo(pOrderNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/refundCheckOrder/findRefundInfo", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getFindRefundInfo"+ "-----" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        refundInfoView.onRefundInfoSuccess(result);
                                } else {
                                        refundInfoView.onRefundInfoFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                          refundInfoView.onRefundInfoFail(errorCode,errorMsg);
                        }
                });
        }


        /**
         * Balance orders in batches
         *
         * @param orderList
         * @param orderType
         * @param batchbalanceorderview
         */
        @Override
        public void getBatchBalanceOrder(String orderList, String orderType, final BatchBalanceOrderView batchbalanceorderview) {
                // Balances several orders at once. orderList and orderType pass to the builder as
                // given, and the result goes to BatchBalanceOrderView.
                RequestParams params = ParamsUtil.getInstances().getBatchBalanceOrder(orderList,orderType);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/feePayOrderDetail/batchBalanceOrder", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getBatchBalanceOrder"+ "-----" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                                batchbalanceorderview.onBatchBalanceOrderSuccess(result);
                                } else {
                                        batchbalanceorderview.onBatchBalanceOrderFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                batchbalanceorderview.onBatchBalanceOrderFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * Get fee order detail list data
         * @param fmType
         * @param feeMoreType
         * @param busType
         * @param cntNo
         * @param balanceType
         * @param payStatus
         * @param pageNo
         */
        @Override
        public void getFeeOrderDetailList(String fmType, String feeMoreType,String busType,String cntNo, String balanceType,String payStatus,String pageNo){
                // Posts seven filters to the fee order detail list and reports to listView with
                // the three-way split.
                RequestParams params = ParamsUtil.getInstances().getFeeOrderDetailList(fmType,feeMoreType,busType,cntNo,balanceType,payStatus,pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/feeOrderDetail/list", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getFeeOrderDetailList"+ ":" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                listView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 验证查询输入框
         *
         * @param vesselEName
         * @param mInput_ship_name
         * @param mInput_bill_no
         * @param mInput_cnt_no
         * @param fragment
         */
        @Override
        public void checkJXInputValue(String vesselEName, TextView mInput_ship_name, EditText mInput_bill_no, EditText mInput_cnt_no, String fragment) {
                // Trims all three fields first, so input made only of spaces counts as empty.
                String shipName = mInput_ship_name.getText().toString().trim();
                String billNo = mInput_bill_no.getText().toString().trim();
                String cntNo = mInput_cnt_no.getText().toString().trim();
                // Stops with a toast when all three fields are blank. One filled field is enough
                // to continue.
                if (TextUtils.isEmpty(shipName) && TextUtils.isEmpty(billNo) && TextUtils.isEmpty(cntNo)) {
                        ToastUtil.show(mContext, "请输入至少一个查询条件!");
                        return;
                }
                // An empty container number skips this check. A filled one must be exactly 11
                // characters after trimming: "ABCU1234567" passes, while a 10-character value
                // shows the toast and stops.
                if (!TextUtils.isEmpty(cntNo) && cntNo.length() != 11) {
                        ToastUtil.show(mContext, "请输入正确的11位集装箱号码!");
                        return;
                }
                // Finishes any JXPortActivity already open before starting a new one, so the new
                // result screen replaces the old one instead of stacking on it.
                BaseApplication.getInstance().manager.finishActivity(JXPortActivity.class);
                Intent intent = new Intent(mContext, JXPortActivity.class);
                intent.putExtra("title", "查询结果");
                intent.putExtra("billNo", billNo);
                intent.putExtra("cntNo", cntNo);
                // The vessel name sent on is the vesselEName argument, not the ship name
                // field's text. That text only counts toward the at-least-one-condition check.
                intent.putExtra("vesselEName", vesselEName);
                intent.putExtra("fragment", fragment);
                // No FLAG_ACTIVITY_NEW_TASK is added here, unlike checkImportSearch. Android
                // rejects this call from a non-Activity context, so mContext must be an Activity.
                mContext.startActivity(intent);
                // The search screen is finished after the start call, so the back stack goes from
                // results straight past the search screen.
                BaseApplication.getInstance().manager.finishActivity(JXPortSearchActivity.class);
        }


        /**
         * 检查输入框
         *
         * @param checkedShipKey
         * @param mInput_shipcompany_no
         * @param mInput_bill_no
         * @param mInput_plate_no
         */
        @Override
        public void checkLiftHeavyCntReacordInput(String checkedShipKey, TextView mInput_shipcompany_no, EditText mInput_bill_no, EditText mInput_plate_no) {
                // Trims the three fields so blank input counts as empty. Unlike checkJXInputValue
                // there is no container-length check here.
                String shipCompany = mInput_shipcompany_no.getText().toString().trim();
                String billNo = mInput_bill_no.getText().toString().trim();
                String plateNo = mInput_plate_no.getText().toString().trim();
                if (TextUtils.isEmpty(shipCompany) && TextUtils.isEmpty(billNo) && TextUtils.isEmpty(plateNo)) {
                        ToastUtil.show(mContext, "请至少输入一个查询条件!");

                        return;
                }
                Intent intent = new Intent(mContext, LiftHeavyCntRecordActivity.class);
                // The shipCompany extra is the checkedShipKey argument. The field's text is used
                // only by the emptiness check above.
                intent.putExtra("shipCompany", checkedShipKey);
                intent.putExtra("title", "查询结果");
                intent.putExtra("billNo", billNo);
                // The plate number is put under the key "cntNo".
                intent.putExtra("cntNo", plateNo);
                mContext.startActivity(intent);
        }

        /**
         * 检查进口页面的输入框
         *
         * @param startTimeValue
         * @param endTimeValue
         * @param checkedCarKey
         * @param currentCompanyId
         * @param checkTruckCompany
         * @param checkTruckNo
         * @param inputCntNo
         * @param startTime
         * @param endTime
         */
        @Override
        public void checkImportSearch(String startTimeValue,String endTimeValue,String checkedCarKey,String currentCompanyId, TextView checkTruckCompany, TextView checkTruckNo,EditText inputCntNo,TextView startTime,TextView endTime) {
                // Reads and trims five fields, but only cntNo is forwarded from them. The other
                // extras come from the method's arguments.
                String truckCompany = checkTruckCompany.getText().toString().trim();
                String truckNo = checkTruckNo.getText().toString().trim();
                String cntNo = inputCntNo.getText().toString().trim();
                String startTimeText = startTime.getText().toString().trim();
                String endTimeText = endTime.getText().toString().trim();
                // Stops with a toast only when all five fields are blank.
                if (TextUtils.isEmpty(truckCompany) && TextUtils.isEmpty(truckNo) && TextUtils.isEmpty(cntNo)&& TextUtils.isEmpty(startTimeText) && TextUtils.isEmpty(endTimeText)) {
                        ToastUtil.show(mContext, "请至少输入一个查询条件!");
                        return;
                }
                // The same rule as in checkJXInputValue: a non-empty container number must be
                // exactly 11 characters.
                if (!TextUtils.isEmpty(cntNo) && cntNo.length() != 11) {
                        ToastUtil.show(mContext, "请输入正确的11位集装箱号码!");
                        return;
                }
                Intent intent = new Intent(mContext, JXDriverImportActivity.class);
                // The company code, truck key and dispatch times sent on are the argument values,
                // not the TextView texts read above.
                intent.putExtra("truckCompanyCode", currentCompanyId);
                intent.putExtra("truckNo", checkedCarKey);
                intent.putExtra("cntNo", cntNo);
                intent.putExtra("dispatchStartTime",startTimeValue );
                intent.putExtra("dispatchEndTime", endTimeValue);
                intent.putExtra("title", "查询结果");
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context, so it is added only in that case.
                if (!(mContext instanceof Activity)){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
        }

        /**
         * 搜索支付的订单
         *
         * @param filterType
         * @param cntOwnerCode
         * @param billNo
         * @param cntNo
         * @param pageNo
         */
        @Override
        public void appintPayOrderSearch(final String filterType, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
                // Searches undispatched orders by filterType and reports to mView.
                // appintPayOrderSearch_ZC sends the same request to the same endpoint but reports
                // to listView.
                RequestParams params = ParamsUtil.getInstances().appintPayOrderSearch(filterType, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                // filterType is final so the callback can put it in the log line
                                // and show which filter an answer belongs to.
                                Logger.e("BasePresenterImpl", filterType+"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                  mView.onSuccess(result);
                                } else {
                                  mView.onFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                mView.onFail(errorCode,errorMsg);
                        }
                });
        }

        @Override
        public void appintPayOrderSearch_ZC(final String filterType, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
                // Same parameters and endpoint as appintPayOrderSearch, but the answer goes to
                // listView, so a paged list can tell a server failure (onLoadDataFail) from a
                // transport failure (onFail).
                RequestParams params = ParamsUtil.getInstances().appintPayOrderSearch(filterType, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", filterType+"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                listView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 搜索‘未支付’数据
         *
         * @param filterType
         * @param cntOwnerCode
         * @param billNo
         * @param cntNo
         * @param pageNo
         */
        @Override
        public void appintPayOrderSearch_ZCWZF(final String filterType, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
                RequestParams params = ParamsUtil.getInstances().appintPayOrderSearch(filterType, cntOwnerCode, billNo, cntNo, pageNo);
                // Only this variant marks the parameters as JSON content. It does so before the
                // headers are added, and otherwise matches appintPayOrderSearch_ZC.
                params.setAsJsonContent(true);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl",  filterType +"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                listView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 预约车司机
         *
         * @param ids
         * @param truckLIP
         * @param mobile
         */
        @Override
        public void appintTruckDriver(String ids, String truckLIP, String mobile) {
                // Dispatches the orders in ids to a truck plate and driver mobile. The result goes
                // to mView, split on the server code.
                RequestParams params = ParamsUtil.getInstances().appintTruckDriver(ids, truckLIP, mobile);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/dispatch/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "appintTruckDriver:" + result);
                                NewBaseBean mAppintDriver = Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        mView.onSuccess(result);
                                } else {
                                      mView.onFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                mView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 预约车支付
         *
         * @param ids
         * @param totalPrice
         * @param type
         */
        @Override
        public void appPayOrder(String ids, String totalPrice, String type, final AppPayOrderView appPayOrderView) {
                // Pays for the orders in ids with the totalPrice string and type given.
                // AppPayOrderView receives onPayOrderSuccess or onPayOrderFail.
                RequestParams params = ParamsUtil.getInstances().appPayOrder(ids, totalPrice, type);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/payment/pay", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "appPayOrder:" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        appPayOrderView.onPayOrderSuccess(result);
                                } else {
                                        appPayOrderView.onPayOrderFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                appPayOrderView.onPayOrderFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 获取调度的历史记录
         *
         * @param vesselEName
         * @param voyageNo
         * @param cntOwnerCode
         * @param billNo
         * @param cntNo
         * @param pageNo
         */
        @Override
        public void getDispatchHistoryRecprd(String vesselEName, String voyageNo, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
                // Pages dispatch history filtered by vessel, voyage, owner, bill and container.
                // The result goes to listView.
                RequestParams params = ParamsUtil.getInstances().getDispatchHistoryRecprd(vesselEName, voyageNo, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listDispatchHistory/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                listView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 修改预约车司机
         *
         * @param id
         * @param truckLIP
         * @param mobile
         */
        @Override
        public void getModifyDispatchRecprd(String id, String truckLIP, String mobile) {
                // Changes the plate and mobile on the dispatch record with this id and reports to
                // mView.
                RequestParams params = ParamsUtil.getInstances().getModifyDispatchRecprd(id, truckLIP, mobile);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/updateDispatchData/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getModifyDispatchRecprd:" + result);
                                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        mView.onSuccess(result);
                                } else {
                                        mView.onFail(baseBean.getCode(),baseBean.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                mView.onFail(errorCode,errorMsg);
                        }
                });
        }

    // Presenter requests: each builds the request params, attaches headers, posts the request
    // and reports the result to a view.

    @Override
    public void deleteDispatchData(String id, final CommonView commonView) {
        // Deletes the dispatch record with this id. CommonView gets onCommonSuccess, or
        // onCommonFail for both server and transport failures.
        RequestParams params = ParamsUtil.getInstances().deleteDispatchData(id);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/deleteDispatchData/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "deleteDispatchData:" + result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    commonView.onCommonSuccess(result);
                } else {
                    commonView.onCommonFail(newBaseBean.getCode(), newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                commonView.onCommonFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void listDispatchOrderData(String truckCompanyCode, String truckNo, String cntNo, String dispatchStartTime, String dispatchEndTime, String pageNo) {
        // Its parameters carry the same names as the extras checkImportSearch sends to
        // JXDriverImportActivity. The page of dispatch orders goes to listView.
        RequestParams params = ParamsUtil.getInstances().listDispatchOrderData(truckCompanyCode,truckNo,cntNo,dispatchStartTime,dispatchEndTime,pageNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listDispatchOrderData/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "listDispatchOrderData:" + result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(newBaseBean.getCode(), newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void printSmallTicket(String ids) {
        // Requests printing for the order ids in the single ids string. The result goes to mView,
        // which must be set before calling.
        RequestParams params = ParamsUtil.getInstances().printSmallTicket(ids);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/print/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "printSmallTicket:" + result);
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
    }

    @Override
    public void requestJXGroupData(String group, Context context, final BaseView view) {
        // Same shape as requestShipGroupData but on the jxnh dictList. It uses the Context
        // argument rather than mContext for the HTTP call.
        RequestParams params = ParamsUtil.getInstances().getJXAppointCarData(mUserEntry.getId(), mUserEntry.getToken(), group);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(context, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/common/dictList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:拖车列表 ----" + result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    view.onSuccess(result);
                } else {
                    view.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });

    }

    @Override
    public void getSignMsg(String accessKey, String app_key) {
        // Sends a GET to the Yingkou base address with no path appended. The answer is decoded as
        // a NewBaseBean and checked by numeric code, not by rspCod as most other port calls are.
        RequestParams params = ParamsUtil.getInstances().getSignMsg(accessKey, app_key);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, "" + Constant.BASE_YINGKOU_HTTP, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:getSignMsg ----" + result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });

    }

    @Override
    public void getWorkOrderList(String unloadId, String assignFlg, String unitCod, String assignHydm, String hydm, String consignCod, String pageNo, String pageSize, String billNo, String checkNo, String yardNam,
                                 String consignNam, String doType, int portType, String workType) throws IOException, NoSuchAlgorithmException {
        // Fourteen query values go to the builder; portType is used only to choose the server
        // below.
        RequestParams params = ParamsUtil.getInstances().getWorkOrderList(unloadId,assignFlg,unitCod,assignHydm,hydm,consignCod,pageNo,pageSize,billNo,checkNo,yardNam,
                consignNam,doType,workType);
        // addRequestYingkouHeader adds nothing in this class, so unless a subclass overrides it
        // this request carries none of the headers addRequestHeader sets.
        addRequestYingkouHeader(params);
        String url = "";
        // Chooses the port server. Example: portType 2 gives BASE_SUIZHONG_HTTP +
        // "getWorkBaseList.do".
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"getWorkBaseList.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"getWorkBaseList.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"getWorkBaseList.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:作业指令清单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                // The literal comes first in the comparison, so a missing rspCod counts as failure
                // instead of throwing.
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    // Port failures carry no numeric code, so -1 stands in for it and the port's
                    // rspMsg is the message.
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getTransportUnitCheckList(String etCheckSeq, String hydm, String pageNo, String pageSize, int portType) throws IOException {
        // Pages the transport units for etCheckSeq and hydm on the port chosen by portType. "0000"
        // goes to listView.onSuccess; anything else to onLoadDataFail(-1, rspMsg).
        RequestParams params = ParamsUtil.getInstances().getTransportUnitCheckList(etCheckSeq, hydm, pageNo, pageSize);
        addRequestHeader(params);
        String url = "";
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"getWorkAssignMx.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"getWorkAssignMx.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"getWorkAssignMx.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:运输单位选择清单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void appointUnitSave(String etCheckSeq, String assignhydm, String status, String hydm, int portType,final AppointUnitSaveView saveView) throws IOException {
        // Saves the assigned unit with its status for etCheckSeq. On the port named by portType,
        // the call decides between onAppointUnitSaveSuccess and onUnitSaveFail.
        RequestParams params = ParamsUtil.getInstances().appointUnitSave(etCheckSeq, assignhydm, status, hydm);
        addRequestHeader(params);
        String url = "";
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"assignStatus.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"assignStatus.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"assignStatus.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:指派运输单位保存|禁用|启用单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    saveView.onAppointUnitSaveSuccess(result);
                } else {
                    // The port's rspCod is replaced by -1 here. appointTradeGoods passes its
                    // rspCod to the view as is.
                    saveView.onUnitSaveFail(-1, baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                saveView.onUnitSaveFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void appointTradeGoods(String etCheckSeq, int portType, final AppointGoodsView goodsView) throws IOException {
        // Marks trade goods for etCheckSeq. AppointGoodsView takes a String code, so the port's
        // rspCod is forwarded unchanged on failure.
        RequestParams params = ParamsUtil.getInstances().appointTradeGoods( etCheckSeq);
        addRequestHeader(params);
        String url = "";
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"signAssignType.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"signAssignType.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"signAssignType.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:指定贸易货物 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    goodsView.onAppointSuccess(result);
                } else {
                    goodsView.onAppointFail(baseBean.getRspCod(), baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Turns the numeric transport error into text so both failure paths share
                // onAppointFail's String code. Example: 500 becomes "500".
                goodsView.onAppointFail(String.valueOf(errorCode),errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void subscribeOpenTicketSave(String trkTrkno, String eta, String weightWgtMz, String weightWgtCz,
                                        String weightWgtYf, String cntSize1, String containerNo1, String cntSealno1,
                                        String cntWgt, String containerNo2, String cntSealno2, String cntWgt2, String piecesNum,String driverNam,
                                        String driverPhone,String etCheckSeq,String etCheckNo,String etSeq,String hydm,String userName,
                                        String userId,int portType) throws IOException {
        // Saves a work ticket without goods, from twenty-one text fields. Example: portType 3
        // posts to BASE_PANJIN_HTTP + "saveWorkCarPortx.do", and "0000" sends the raw body to
        // mView.onSuccess.
        RequestParams params = ParamsUtil.getInstances().subscribeOpenTicketSave(trkTrkno,
                eta, weightWgtMz,weightWgtCz, weightWgtYf, cntSize1, containerNo1, cntSealno1,cntWgt,containerNo2,cntSealno2,cntWgt2,piecesNum,driverNam,driverPhone,
                etCheckSeq,etCheckNo,etSeq,hydm,userName,userId);
        addRequestHeader(params);
        String url = "";
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"saveWorkCarPortx.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"saveWorkCarPortx.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"saveWorkCarPortx.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:预约开票保存 无货物时 ----" + result);
                YKBaseBean newBaseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(newBaseBean.getRspCod())) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(-1, newBaseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * The car-type variant of the ticket save. It adds vehicle, region and four data fields to the
     * same saveWorkCarPortx.do request, and reports to mView exactly like the shorter overload.
     */
    @Override
    public void subscribeOpenTicketSaveCarType(String trkTrkno, String eta, String weightWgtMz, String weightWgtCz,
                                               String weightWgtYf, String cntSize1, String containerNo1, String cntSealno1,
                                               String cntWgt, String containerNo2, String cntSealno2, String cntWgt2, String piecesNum,String driverNam,
                                               String driverPhone, String etCheckSeq, String etCheckNo, String etSeq, String hydm,
                                               String userName, String userId, String mbName, String carType,
                                               String provinceCode, String province, String cityCode, String city,
                                               String districtCode, String district, String healthData, String natData,
                                               String idCodeData, String goCodeData, int portType) throws IOException {
        // spaces are stripped from the driver name
        RequestParams params = ParamsUtil.getInstances().subscribeOpenTicketSaveCarType(trkTrkno,
                eta, weightWgtMz,weightWgtCz, weightWgtYf, cntSize1, containerNo1, cntSealno1,cntWgt,containerNo2,cntSealno2,cntWgt2,piecesNum,
                driverNam != null ? driverNam.replaceAll(" ", "") : driverNam,driverPhone,etCheckSeq,etCheckNo,etSeq,hydm,userName,userId,mbName,carType,provinceCode,
                province,cityCode,city,districtCode,district,healthData,natData,idCodeData,goCodeData);
        addRequestHeader(params);
        String url = "";
        switch (portType){
            case 1:
                url = Constant.BASE_YINGKOU_HTTP+"saveWorkCarPortx.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP+"saveWorkCarPortx.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP+"saveWorkCarPortx.do";
                break;
            default:
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:预约开票保存 无货物时 ----" + result);
                YKBaseBean newBaseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(newBaseBean.getRspCod())) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(-1, newBaseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * The goods variant of the ticket save. It posts to the Yingkou server only and checks the
     * numeric code of a NewBaseBean, where the other two overloads check rspCod. rowId is the one
     * int among its twenty-seven arguments.
     */
    @Override
    public void subscribeOpenTicketSave(String id, String carNo, String pcs, String weight,
                                        String orderContNo, String format, String consignCod, String consignNam, String seqNo,
                                        String high, String wide, String long1, int rowId, String refmatchid,
                                        String matchid, String validflagd, String customername, String consigneename,
                                        String storename, String materialname, String trademark, String lotnumber, String transitway,
                                        String loadingPortDisp, String dischargePortDisp, String updateTime, String etCheckSeq) throws IOException {
        RequestParams params = ParamsUtil.getInstances().subscribeOpenTicketSave(id,
                carNo, pcs,weight,orderContNo, format, consignCod, consignNam,seqNo,high,wide,long1,rowId,refmatchid,
                matchid,validflagd,customername,consigneename,storename,materialname,trademark,lotnumber,transitway,loadingPortDisp,
                dischargePortDisp,updateTime,etCheckSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "saveWorkCarPortx.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:预约开票保存 有货物时 ----" + result);
                NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    // Request methods that build a parameter set, attach the shared request header, pick a server
    // address by port type (1 Yingkou, 2 Suizhong, 3 Panjin, anything else an empty address), and post
    // the request with callbacks that route the result to a view or list view.

    @Override
    public void checkInvoiceRecording(String hydm, String trkTrkno, String billno,
                                      String status, String unitCod, String userId, String efflag,
                                      String role, String pageNo, String pageSize,
                                      int portType)
            throws IOException {
        // Pages supplementary ticket records on the port chosen by portType. role and efflag pass
        // through as given, and the result goes to listView.
        RequestParams params = ParamsUtil.getInstances().
                checkInvoiceRecording(hydm, trkTrkno, billno, status, unitCod, userId, efflag, role, pageNo, pageSize);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "getWorkDownloadBillingList.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "getWorkDownloadBillingList.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "getWorkDownloadBillingList.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:查看补录开票清单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void ticketPay(String etseq) throws IOException {
        RequestParams params = ParamsUtil.getInstances().ticketPay(etseq);
        addRequestHeader(params);
        // Takes no portType, so the request goes to the Yingkou base address. "0000" goes to
        // mView.onSuccess; any other rspCod goes to mView.onFail(-1, rspMsg).
        String url = "" + Constant.BASE_YINGKOU_HTTP;
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:小票支付 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void ticketDelete(String etseq, int portType, final DeletOrderView orderView) throws IOException {
        // Cancels the ticket etseq on the port chosen by portType. DeletOrderView gets
        // onDeleteOrderSuccess, or onDeleteOrderFail with -1 and the port's message.
        RequestParams params = ParamsUtil.getInstances().ticketDelete(etseq);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "toCannel.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "toCannel.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "toCannel.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:小票作废 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    orderView.onDeleteOrderSuccess(result);
                } else {
                    orderView.onDeleteOrderFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                orderView.onDeleteOrderFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getBeNumberedList(String billno, String trktrkNo, String hydm, String pageNo, String pageSize) throws IOException {
        // Always uses the Yingkou server, because no portType is taken. It pages the queue list by
        // bill, plate and hydm into listView.
        RequestParams params = ParamsUtil.getInstances().getBeNumberedList(billno, trktrkNo,
                hydm, pageNo, pageSize);
        addRequestHeader(params);
        String url = Constant.BASE_YINGKOU_HTTP;
        url = url + "getQueueInformationList.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:待排号清单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getWaitCheckTruckList(String unloadId, String trkTrkno,
                                      String billno, String subunitNam,
                                      String timeS, String timeE, String status, String hydm,
                                      String userId,
                                      String pageNo, String pageSize, int portType) throws IOException {
        // Pages the trucks awaiting inspection, filtered by unit, time range, status and user, on
        // the port chosen by portType. Results go to listView.
        RequestParams params = ParamsUtil.getInstances().getWaitCheckTruckList(unloadId, trkTrkno, billno, subunitNam,
                timeS, timeE, status, hydm, userId,
                pageNo,
                pageSize);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "carDetectionList.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "carDetectionList.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "carDetectionList.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:待检车清单 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getTruckLineUpNumber(String etSeq, final PendingNumberView numberView) throws IOException {
        // Posts to the same doArowNumber.do as getDriverComfirmArrive, but only on Yingkou and
        // with etSeq alone. PendingNumberView receives the port's rspCod as text on failure.
        RequestParams params = ParamsUtil.getInstances().getTruckLineUpNumber(etSeq);
        addRequestHeader(params);
        String url = Constant.BASE_YINGKOU_HTTP;
        url = url + "doArowNumber.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:车辆排号 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    numberView.onPendingNumberSuccess(result);
                } else {
                    numberView.onPendingNumberFail(baseBean.getRspCod(), baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                numberView.onPendingNumberFail(String.valueOf(errorCode), errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getDriverComfirmArrive(String etseq, String Lng, String lat, String positionAddr,
                                       int portType, final DriverComfirmView driverComfirmView) throws IOException {
        // Sends the ticket with longitude, latitude and address text to doArowNumber.do on the
        // chosen port. The coordinates are strings and are not checked here.
        RequestParams params = ParamsUtil.getInstances().getDriverComfirmArrive(etseq, Lng,
                lat, positionAddr);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "doArowNumber.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "doArowNumber.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "doArowNumber.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:司机确认到达 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    driverComfirmView.onDriverComfirmSuccess(result);
                } else {
                    driverComfirmView.onDriverComfirmFail(baseBean.getRspCod(), baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                driverComfirmView.onDriverComfirmFail(String.valueOf(errorCode), errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getBFSeach(String trkTrkno, String etCheckNo, String timeS, String timeE,
                           String pageNo, String pageSize, int portType) throws IOException {
        RequestParams params = ParamsUtil.getInstances().getBFSeach(trkTrkno, etCheckNo, timeS, timeE, pageNo,
                pageSize);
        // Both timeouts are 30 * 1000 = 30000 ms, so this query waits longer than requests that
        // keep the defaults.
        params.setConnectTimeout(30 * 1000);
        params.setReadTimeout(30 * 1000);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "getWorkDownloadList.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "getWorkDownloadList.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "getWorkDownloadList.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:磅房查询 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getTruckInspection(String etSeq, String userName, String userId, String cntSize1,
                                   String containerNo1, String containerNo2, int portType, final TruckInspectionView inspectionView) throws IOException {
        // Records an inspection for etSeq with the user and up to two container numbers. On
        // failure, TruckInspectionView gets the rspCod text, or the transport code turned into
        // text.
        RequestParams params = ParamsUtil.getInstances().getTruckInspection(etSeq, userName, userId, cntSize1, containerNo1, containerNo2);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "carDetection.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "carDetection.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "carDetection.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:车辆检车 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    inspectionView.onTruckInspectionSuccess(result);
                } else {
                    inspectionView.onTruckInspectionFail(baseBean.getRspCod(), baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                inspectionView.onTruckInspectionFail(String.valueOf(errorCode), errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void requestYKTruckUnitData(String mbname, String pageSize, String pageNo, int portType) throws IOException {
        RequestParams params = ParamsUtil.getInstances().requestYKTruckUnitData(mbname, pageSize, pageNo);
        addRequestHeader(params);
        // Posts to the final server under /grapi rather than to a port base chosen by portType.
        // The page of transport companies matching mbname goes to listView.
        String url = Constant.BASE_FINAL_HTTP;
        url = url + "/grapi/User/User!getMenberList.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:选择运输公司 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getAssignSave(String etCheckSeq, String assignHydm, String status, String assignMbname, String userName,
                              String hydm, int portType) throws IOException {
        // Sends the same assignment as appointUnitSave plus assignMbname and userName, posting to
        // assignSave.do. It reports to mView rather than to a view passed in.
        RequestParams params = ParamsUtil.getInstances().getAssignSave(etCheckSeq, assignHydm, status, assignMbname, userName, hydm);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "assignSave.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "assignSave.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "assignSave.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:指派运输单位保存 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void getWorkcarPortxMx(String etSeq, String hydm, int portType, final WorkcarPortxMxView portxMxView) throws IOException {
        // Fetches the ticket detail for etSeq and hydm from the chosen port. WorkcarPortxMxView
        // gets onWorkcarPortSuccess or onWorkcarPortFail.
        RequestParams params = ParamsUtil.getInstances().getWorkcarPortxMx(etSeq, hydm);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "getWorkcarPortxMx.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "getWorkcarPortxMx.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "getWorkcarPortxMx.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:返回车票的详细 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    portxMxView.onWorkcarPortSuccess(result);
                } else {
                    portxMxView.onWorkcarPortFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                portxMxView.onWorkcarPortFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    @Override
    public void appPayYKOrder(String etSeq, String hydm,
                              int portType, final YKPayView ykPayView) throws IOException {
        // Starts payment for ticket etSeq on toPay.do of the chosen port. "0000" goes to
        // onPaySuccess; otherwise onPayFail(-1, rspMsg) is called.
        RequestParams params = ParamsUtil.getInstances().appPayYKOrder(etSeq, hydm);
        addRequestHeader(params);
        String url = "";
        switch (portType) {
            case 1:
                url = Constant.BASE_YINGKOU_HTTP + "toPay.do";
                break;
            case 2:
                url = Constant.BASE_SUIZHONG_HTTP + "toPay.do";
                break;
            case 3:
                url = Constant.BASE_PANJIN_HTTP + "toPay.do";
                break;
        }
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:H5支付接口 ----" + result);
                YKBaseBean baseBean = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    ykPayView.onPaySuccess(result);
                } else {
                    ykPayView.onPayFail(-1, baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ykPayView.onPayFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }


    @Override
    public void judgmentIdentity(String hydm, final BaseView baseView) throws IOException {
        // Checks the hydm against Constant.JUDGMENTIDENTITY. judgmentIdentitySz and
        // judgmentIdentityPj send the same parameters to checkCompany.do on Suizhong and Panjin.
        // All three pass the raw answer to baseView without a code check.
        RequestParams params = ParamsUtil.getInstances().getJudgmentIdentity(hydm);
        addRequestHeader(params);
        BaseApplication.getInstance()
                .httpRequest
                .xPostjson(mContext, params, Constant.JUDGMENTIDENTITY, new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        baseView.onSuccess(result);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        baseView.onFail(errorCode, errorMsg);

                    }
                });

    }

    @Override
    public void judgmentIdentitySz(String hydm, final BaseView baseView) throws IOException {

        // Same check as judgmentIdentity, sent to Suizhong's checkCompany.do.
        RequestParams params = ParamsUtil.getInstances().getJudgmentIdentity(hydm);
        addRequestHeader(params);
        BaseApplication.getInstance()
                .httpRequest
                .xPostjson(mContext, params, Constant.BASE_SUIZHONG_HTTP + "checkCompany.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        baseView.onSuccess(result);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        baseView.onFail(errorCode, errorMsg);

                    }
                });

    }

    @Override
    public void judgmentIdentityPj(String hydm, final BaseView baseView) throws IOException {

        // Same check, sent to Panjin's checkCompany.do.
        RequestParams params = ParamsUtil.getInstances().getJudgmentIdentity(hydm);
        addRequestHeader(params);
        BaseApplication.getInstance()
                .httpRequest
                .xPostjson(mContext, params, Constant.BASE_PANJIN_HTTP + "checkCompany.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        baseView.onSuccess(result);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        baseView.onFail(errorCode, errorMsg);

                    }
                });

    }

    @Override
    public void getGoodsSupplyData(String messageType, String hydm, String startPlace, String endPlace, String createTimStart, String createTimEnd, String pageNo, String pageSize, String pkid, final BackDataTool backDataTool) throws IOException {
        // Queries posted cargo or car offers by message type, places, creation time range and
        // pkid, then passes the raw answer to BackDataTool.
        RequestParams params = ParamsUtil.getInstances().getGoodsSupplyData(messageType, hydm, startPlace, endPlace, createTimStart, createTimEnd, pageNo, pageSize, pkid);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        backDataTool.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getAllSupplyData(String hydm, final BackDataTool backDataTool) throws IOException {
        // Fetches all offers for hydm from the final server's /grapi path. The answer goes to
        // backDataTool without a code check.
        RequestParams params = ParamsUtil.getInstances().getAllSupplyData(hydm);

        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.BASE_FINAL_HTTP + "/grapi/queryCarToCargo/queryCarToCargo!gqmsgData.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        backDataTool.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void deleteGoodsSupply(String pkid, String hydm, final BackOperationTool backOperationTool) throws IOException {

        // Removes a cargo offer by pkid and hydm. deleteTransport builds the same parameters but
        // posts to deleteCar.do.
        RequestParams params = ParamsUtil.getInstances().deleteGoodsSupply(pkid, hydm);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "deleteCargo.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        backOperationTool.onOperationSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });

    }

    @Override
    public void deleteTransport(String pkid, String hydm, final BackOperationTool backOperationTool) throws IOException {
        // Reuses the deleteGoodsSupply builder, so car and cargo deletions differ only by
        // endpoint. requestDeleteCargo makes the same choice with its type argument.
        RequestParams params = ParamsUtil.getInstances().deleteGoodsSupply(pkid, hydm);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "deleteCar.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        backOperationTool.onOperationSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void guessYouLike(String hydm, String messageType, String pageNo, final BackDataTool backDataTool) throws IOException {

        // Asks Constant.GEUSSYOULIKE for suggestions by hydm, message type and page. The answer
        // goes to backDataTool unchecked.
        RequestParams params = ParamsUtil.getInstances().guessYouLike(hydm, messageType, pageNo);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.GEUSSYOULIKE, new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        backDataTool.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void cbybJk(String pageNo, String pageSize, String userId, String token, BackOperationTool backOperationTool) throws IOException {

        RequestParams params = ParamsUtil.getInstances().cbybJJK();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, "https://www.forecast-host.example/api/m1/sdxg/yybd/shipForecast/list?", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("cccbbbyyybbb", result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("cccbbbyyybbb", errorMsg);
            }
        });
    }

    @Override
    public void refreshData(String etSeq, BackOperationTool backOperationTool) throws IOException {
        // Refreshes work data for etSeq at Constant.REFRESH_WORK_DATA. "0000" leads to
        // onOperationSuccess; any other rspCod leads to onOperationFail(-1, rspMsg).
        RequestParams params = ParamsUtil.getInstances().refreshWorkData(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.REFRESH_WORK_DATA, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = Constant.getPerson(result, YKBaseBean.class);
                        if (person.getRspCod().equals("0000")) {
                            backOperationTool.onOperationSuccess(result);
                        } else {
                            backOperationTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void confirmJob(String etSeq, BackOperationTool backOperationTool) throws IOException {
        // Confirms the job for etSeq at Constant.CONFIRM_JOB, with the same rspCod handling as
        // refreshData.
        RequestParams params = ParamsUtil.getInstances().confirmJob(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.CONFIRM_JOB, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = Constant.getPerson(result, YKBaseBean.class);
                        if (person.getRspCod().equals("0000")) {
                            backOperationTool.onOperationSuccess(result);
                        } else {
                            backOperationTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void returnWork(String etSeq, BackOperationTool backOperationTool) throws IOException {

        // Sends the job for etSeq back at Constant.RETURN_JOB. Success and failure go to the same
        // BackOperationTool methods as confirmJob.
        RequestParams params = ParamsUtil.getInstances().returnWork(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.RETURN_JOB, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = Constant.getPerson(result, YKBaseBean.class);
                        if (person.getRspCod().equals("0000")) {
                            backOperationTool.onOperationSuccess(result);
                        } else {
                            backOperationTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void shipperData(String etSeq, BackOperationTool backOperationTool) throws IOException {

        // Fetches shipper data for etSeq. The literal-first comparison treats a missing rspCod as
        // failure.
        RequestParams params = ParamsUtil.getInstances().shipper(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.SHIPPER, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = Constant.getPerson(result, YKBaseBean.class);
                        if ("0000".equals(person.getRspCod())) {
                            backOperationTool.onOperationSuccess(result);
                        } else {
                            backOperationTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backOperationTool.onOperationFail(errorCode, errorMsg);
                    }
                });

    }

    @Override
    public void newConsultancy(BackOperationTool backOperationTool) throws IOException {
        // Reads the latest news entry through xGet with headers only, and passes the raw answer to
        // backOperationTool.
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/user/wlzxMessage/getLastOne", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                backOperationTool.onOperationSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backOperationTool.onOperationFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void newConsultancyList(final BaseView view) throws IOException {
        // Reads all news entries and hands the raw body to the BaseView argument, not to mView.
        RequestParams params = new RequestParams();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/user/wlzxMessage/getAll?", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                view.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void copyTicketUpload(String ticketNo, String userId, final BackOperationTool backOperationTool) throws IOException {

        // Copies ticket ticketNo for userId on the Yingkou server. Both results are logged with
        // android.util.Log under the tag "TAG" before reaching backOperationTool.
        RequestParams params = ParamsUtil.getInstances().copyTicket(ticketNo, userId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "copyWorkCarPortx.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "RESULT=>" + result);
                backOperationTool.onOperationSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg=>" + errorMsg);
                backOperationTool.onOperationFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void chickInUpload(String shipNo, String name, String mobile, String company, String job, String userId, String Id, String note, String temperature, String IOShip, final BackOperationTool backOperationTool) throws IOException {

        // Posts ten check-in fields to a fixed boarding address. The raw answer goes to
        // backOperationTool without a code check.
        RequestParams params = ParamsUtil.getInstances().chickIn(shipNo, name, mobile, company, job, userId, Id, note, temperature, IOShip);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, "https://www.boarding-host.example/yqplatform/ship/boardUserSave.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "RESULT=>" + result);
                backOperationTool.onOperationSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg=>" + errorMsg);
                backOperationTool.onOperationFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getQrCodeData(String etSeq, final QrCodeBackView qrCodeBackView) throws IOException {
        // Requests the QR code data for etSeq from Yingkou's fyQrCode.do and hands the raw body to
        // QrCodeBackView.
        RequestParams params = ParamsUtil.getInstances().getQrCode(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "fyQrCode.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "RESULT=>" + result);
                qrCodeBackView.onQrCodeSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg=>" + errorMsg);
                qrCodeBackView.onQrCodeFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void uploadBoxLoss(String cntNo, String discoveryAddress, String discoveryDate, String damagedPosition, String description,
                              String reason, String unloadPort, String jobStation, String cargoName, String carfgowgt,
                              int repairFlag, String remarks, String completionTime, String img, String createMan,
                              final BackOperationTool backOperationTool) throws IOException {

        // The only method that skips RequestParams and httpRequest: ParamsUtil returns a plain
        // Map, which is sent as a JSON body through OkHttp.
        Map params = ParamsUtil.getInstances().uploadBoxLoss(cntNo, discoveryAddress, discoveryDate, damagedPosition, description, reason,
                unloadPort, jobStation, cargoName, carfgowgt, repairFlag, remarks, completionTime, img, createMan);

        // A new client is built on each call, with 20-second connect and read timeouts that apply
        // to this request alone.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String url = "";
        // Constant.isDebug decides which address receives the report.
        if (Constant.isDebug) {
            url = "https://debug-share.example/";
        } else {
            url = "https://damage-share.example/platform/mobileApi/damagedCnt/create";
        }

        // Gson turns the Map into the JSON body, and the body's media type gives the request its
        // JSON Content-Type.
        RequestBody body = RequestBody.create(json, new Gson().toJson(params));
        Log.e("TAG", "提交的json=>" + new Gson().toJson(params));
        // Authorization and userId are set directly on the OkHttp request, read from mUserEntry as
        // addRequestHeader does, so a null entry fails here too.
        client.newCall(new Request.Builder().addHeader("Authorization", mUserEntry.getToken())
                .addHeader("userId", mUserEntry.getId())
                .url(url).post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        String error = e.toString();
                        // Network and timeout failures carry no status, so -1 is passed with the
                        // exception text.
                        backOperationTool.onOperationFail(-1, error);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once per response.
                        String res = response.body().string();
                        Log.e("TAG", "BOX LOSS =>" + res);
                        NewBaseBean person = Constant.getPerson(res, NewBaseBean.class);
                        if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            backOperationTool.onOperationSuccess(res);
                        } else {
                            backOperationTool.onOperationFail(person.getCode(), person.getMessage());
                        }
                    }
                });


    }

    @Override
    public void appPaySDOrder(String edSeq, String hydm, final YKPayView ykPayView) throws IOException {

        // Reuses the appPayYKOrder parameter builder with edSeq and hydm, but always posts to
        // Yingkou's toPay.do, since it takes no portType.
        RequestParams params = ParamsUtil.getInstances().appPayYKOrder(edSeq, hydm);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "toPay.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSucess:H5支付接口 ----" + result);
                YKBaseBean person = Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(person.getRspCod())) {
                    ykPayView.onPaySuccess(result);
                } else {
                    ykPayView.onPayFail(-1, person.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ykPayView.onPayFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });


    }

    @Override
    public void getSingleRouteInfo(String lineNo) {
        // Fetches one route by lineNo through xGet and reports to mView: the success code goes to
        // onSuccess, others to onFail.
        RequestParams params = ParamsUtil.getInstances().getSingleRouteInfo(lineNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/get", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getSingleRouteInfo:" + result);
                NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                } else {
                    mView.onFail(person.getCode(), person.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }
        });
    }

    /*
     * Base presenter: list queries, ship information and location, port search, and car, cargo
     * and order operations.
     */

    @Override
    public void getListBooking(String lineNo, String status, String startPortCode, String shipCode, final ListBookingView listBookingView) {
        // Decodes the answer straight into a ListBookingBean, and the view receives that bean
        // rather than the JSON string, so it does not parse again.
        RequestParams params = ParamsUtil.getInstances().getListBooking(lineNo, status, startPortCode, shipCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/ggwl/home/listBooking", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListBooking:" + result);
                ListBookingBean bean = Constant.getPerson(result, ListBookingBean.class);
                if (bean.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                    listBookingView.onListBookingSuccess(bean);
                }else{
                    listBookingView.onListBookingFail(bean.getCode(),bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listBookingView.onListBookingFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getListAssembl(String shipNo, String status, String startPortCode, String shipCode, final ListAssemblView listAssemblView) {
                // Like getListBooking, but keyed by shipNo and decoded into ListAssemblBean before
                // reaching the view.
                RequestParams params = ParamsUtil.getInstances().getListAssembl(shipNo, status, startPortCode, shipCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/ggwl/home/listAssembl", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListAssembl:" + result);
                ListAssemblBean bean = Constant.getPerson(result, ListAssemblBean.class);
                if (bean.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                    listAssemblView.onListAssemblSuccess(bean);
                }else{
                    listAssemblView.onListAssemblFail(bean.getCode(),bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listAssemblView.onListAssemblFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getListLoading(String shipNo, final ListLoadingView listLoadingView) {
        // Lists loading for shipNo. The decoded ListLoadingBean goes to onListLoadingSuccess.
        RequestParams params = ParamsUtil.getInstances().getListLoading(shipNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listLoading", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListLoading:" + result);
                ListLoadingBean bean = Constant.getPerson(result, ListLoadingBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    listLoadingView.onListLoadingSuccess(bean);
                } else {
                    listLoadingView.onListLoadingFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listLoadingView.onListLoadingFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getListUnLoading(String shipNo, final UnLoadingView unLoadingView) {
        // Lists unloading for shipNo. The ListUnLoadingBean goes to onUnLoadingSuccess, and every
        // failure goes to onUnLoadingFail.
        RequestParams params = ParamsUtil.getInstances().getListUnLoading(shipNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listUnLoading", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListUnLoading:" + result);
                ListUnLoadingBean bean = Constant.getPerson(result, ListUnLoadingBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    unLoadingView.onUnLoadingSuccess(bean);
                } else {
                    unLoadingView.onUnLoadingFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                unLoadingView.onUnLoadingFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getListEvacuate(String shipNo, String status, String startPortCode, String shipCode, final ListEvacuateView evacuateView) {
        // Same filters as getListAssembl. The result is decoded as ListEvacuateBean for the
        // evacuate view.
        RequestParams params = ParamsUtil.getInstances().getListEvacuate(shipNo, status, startPortCode, shipCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listEvacuate", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListEvacuate:" + result);
                ListEvacuateBean bean = Constant.getPerson(result, ListEvacuateBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    evacuateView.onListEvacuateSuccess(bean);
                } else {
                    evacuateView.onListEvacuateFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                evacuateView.onListEvacuateFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getListScheldule(String contractNo, String shipNo, final ListSchelduleView schelduleView) {
        // Reads the schedule for a contract and ship from shipOperations and passes the decoded
        // ListSchelduleBean on.
        RequestParams params = ParamsUtil.getInstances().getListScheldule(contractNo, shipNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/shipOperations/listScheldule", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListScheldule:" + result);
                ListSchelduleBean bean = Constant.getPerson(result, ListSchelduleBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    schelduleView.onListSchelduleSuccess(bean);
                } else {
                    schelduleView.onListSchelduleFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                schelduleView.onListSchelduleFail(errorCode, errorMsg);

            }
        });
    }

    @Override
    public void getShipInfoData(String shipName,String pageNo, final ShipInfoDataView shipInfoDataView) {
        // Searches ships by name and page. Unlike the list calls above, the view receives the raw
        // JSON string.
        RequestParams params = ParamsUtil.getInstances().getShipInfoData(shipName,pageNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getShipInfoData:" + result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    shipInfoDataView.onShipInfoDataSuccess(result);
                } else {
                    shipInfoDataView.onShipInfoDataFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                shipInfoDataView.onShipInfoDataFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getShipLocation(String k,String kw,String tip,String track, final ShipLocationView locationView) {
        // Calls an outside ship-location service through xGet. The answer is checked against the
        // same success code as the app's own server, decoded as a NewBaseBean.
        RequestParams params = ParamsUtil.getInstances().getShipLocation(k,kw,tip,track);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, "https://api.shipxy.com/api/call/location", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getShipInfoData:" + result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    locationView.onShipLocationSuccess(result);
                } else {
                    locationView.onShipLocationFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                locationView.onShipLocationFail(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void requestPortSearch(String pol, String pod, final PortSearchView portSearchView) {
        // Looks up route ports by pol and pod. The raw JSON goes to onSearchSuccess on the success
        // code, otherwise onSearchFail is called.
        RequestParams params = ParamsUtil.getInstances().requestPortSearch(pol, pod);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/common/listRoutePort", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "requestPortSearch:" + result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    portSearchView.onSearchSuccess(result);
                } else {
                    portSearchView.onSearchFail(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                portSearchView.onSearchFail(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void requestDeleteCargo(int pkid, String hydm, int type) {
        // type 0 picks deleteCargo.do; any other value picks deleteCar.do, both on
        // NEW_BASE_HTTP_GANGRONG.
        RequestParams params = ParamsUtil.getInstances().requestDeleteCargo(pkid, hydm);
        addRequestHeader(params);
        // type 0 deletes a cargo entry, anything else a car entry
        String url = type == 0 ? Constant.NEW_BASE_HTTP_GANGRONG + "deleteCargo.do" : Constant.NEW_BASE_HTTP_GANGRONG + "deleteCar.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:运输发布历史作废 ----" + result);
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                } else {
                    // The server's own code is replaced by -1; only its message reaches mView.
                    mView.onFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });

    }

    @Override
    public void requestSaveCar(int pkid, int carType, String startPlace, String endPlace, String contactPerson, String contactPhone, String hydm, String createOpt, String boxType, String boxAmount, String shipCompany, String validityPeriod, String cargoName, String cargoWeight, String carModel, String carLength, String cargoDetails, String transportPrices, String remarks) {
        ParamsUtil.getInstances().requestSaveCar(pkid, carType, startPlace, endPlace, contactPerson, contactPhone, hydm, createOpt, boxType, boxAmount, shipCompany, validityPeriod, cargoName, cargoWeight, carModel, carLength, cargoDetails, transportPrices, remarks);

    }

    @Override
    public void selectCarToCargo(int messageType, String hydm, String startPlace, String endPlace, String createTimStart, String createTimEnd, String pageNo) {
        ParamsUtil.getInstances().selectCarToCargo(messageType, hydm, startPlace, endPlace, createTimStart, createTimEnd, pageNo);

    }

    @Override
    public void saveCar(int carType, String startPlace, String endPlace, String contactPerson, String contactPhone, String validityPeriod, int hydm, String createOpt, String trkTrkno, String emptyBoxType, String tonnage, String transportPrices, String cargoType, String carModel, String carLength, String remarks) {
        ParamsUtil.getInstances().saveCar(carType, startPlace, endPlace, contactPerson, contactPhone, validityPeriod, hydm, createOpt, trkTrkno, emptyBoxType, tonnage, transportPrices, cargoType, carModel, carLength, remarks);

    }

    @Override
    public void deleteCar(int pkid, int hydm) {
        ParamsUtil.getInstances().deleteCar(pkid, hydm);

    }

    @Override
    public void modifyHistory(int pkid, int carType, String startPlace, String endPlace, String contactPerson, String contactPhone, String validityPeriod, String hydm, String createOpt, String trkTrkno, String emptyBoxType, String tonnage, String transportPrices, String cargoType, String carModel, String carLength, String remarks) {
        ParamsUtil.getInstances().modifyHistory(pkid, carType, startPlace, endPlace, contactPerson, contactPhone, validityPeriod, hydm, createOpt, trkTrkno, emptyBoxType, tonnage, transportPrices, cargoType, carModel, carLength, remarks);

    }

    public void seeRecepict(String truckNo,String eirId,String mobile ,String busiType,String vesselName ,String voyage, BaseMessageView baseMessageView) {

    }

    @Override
    public void getSearchData(String hydm, String businessNo, String status, String truckNumber, String goodsUnit, String pageNo, String pageSize, BackDataTool backDataTool) {
        // Posts seven search fields to the /search path under BASE_XINMINGZHOU_HTTP. The success
        // code passes the raw JSON to backDataTool; any other code becomes onFail(-1, message).
        RequestParams params = ParamsUtil.getInstances().xmzSearchData(hydm, businessNo, status, truckNumber, goodsUnit,pageNo,pageSize);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/search", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backDataTool.onSuccess(result);
                } else {
                    backDataTool.onFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backDataTool.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);

            }

        });

    }

    /**
     * getWorkOrderList calls this in place of addRequestHeader. A subclass that overrides it
     * decides which headers that request carries.
     */
    protected void addRequestYingkouHeader(RequestParams params) {

    }

    @Override
    public void singleOrderIn(String truckId, BackOperationTool backOperationTool) {
        // Confirms truckId as in on /confirm/in. The server's code is not forwarded: failures
        // reach backOperationTool as -1 with the message.
        RequestParams params = ParamsUtil.getInstances().xmzSingleIn(truckId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/confirm/in", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backOperationTool.onOperationSuccess(result);
                } else {
                    backOperationTool.onOperationFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backOperationTool.onOperationFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);

            }
        });

    }

    @Override
    public void singleOrderOut(String truckId, BackOperationTool backOperationTool) {
        // The outbound counterpart of singleOrderIn, posting truckId to /confirm/out with the same
        // result handling.
        RequestParams params = ParamsUtil.getInstances().xmzSingleOut(truckId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/confirm/out", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backOperationTool.onOperationSuccess(result);
                } else {
                    backOperationTool.onOperationFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backOperationTool.onOperationFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);

            }
        });

    }

    @Override
    public void invoiceOrder(String businessNo, String spec, String chop, String oneRow, String twoRow, String threeRow, String fourRow, String total, String tallyRemark, String tallyHydm, BackOperationTool backOperationTool) {
        // Posts the tally for businessNo to /truckTally, including four row values, the total and
        // remark. The total is sent as given and not computed from the rows here.
        RequestParams params = ParamsUtil.getInstances().xmzInvoice(businessNo, spec, chop ,oneRow, twoRow,threeRow,fourRow,total,tallyRemark,tallyHydm);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/truckTally", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backOperationTool.onOperationSuccess(result);
                } else {
                    backOperationTool.onOperationFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backOperationTool.onOperationFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);

            }
        });


    }
}
