package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.AccountFormsView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseMessageView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CheckRegistrationBackView;
import com.alvenex.gangrong.ui.view.DeleteCheckMsgView;
import com.alvenex.gangrong.ui.view.DeleteOrderBackView;
import com.alvenex.gangrong.ui.view.GetPhoneView;
import com.alvenex.gangrong.ui.view.HomeBannerView;
import com.alvenex.gangrong.ui.view.PayMeaasgeView;
import com.alvenex.gangrong.ui.view.SingleMessageView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import org.xutils.http.RequestParams;

/**
 * Presenter methods that build HTTP requests for account forms, messages, banners,
 * orders, registration and payment, and pass the results to the matching views.
 */
public class BasePresenterImpl implements BasePresenter {
    private Context mContext;
    private NewUserEntity mUserEntry;
    /**
     * Methods with no view argument report to mView, and requesMsgData(int) reports to listView.
     * The callbacks read these fields when the response arrives, not when the request is made, so
     * whatever view they hold at that moment gets the result.
     */
    private BaseView mView;
    private BaseListView listView;
    @Override
    public void getAccountFromsList(String pageNo, String cntCode, String deliveryNo, String startTime, String endTime, final AccountFormsView view) {
        RequestParams params = ParamsUtil.getInstances().getAccountFromsList(pageNo,cntCode,deliveryNo, startTime, endTime);
        // addRequestHeader runs after the params are built and before they are handed to the HTTP
        // client, so the headers travel with this request. Every method keeps this order.
        addRequestHeader(params);
        // This call, getOneKeyPay and checkRegistration go through xGet. Every other method here
        // posts JSON with xPostjson.
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                // There are two failure paths. onFailure covers a request that did not complete. A
                // response whose code differs from RETURN_SUCCESS__STATE_CODE arrives here instead
                // and goes to onLoadDataFail with the server's own code and message, so views must
                // handle both.
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    // The raw JSON string goes to the view, not the parsed bean. Only code and
                    // message are read from the envelope here, so the view parses the payload into
                    // its own type.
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
                    // A server rejection and a failed request both reach mView.onFail, so the view
                    // cannot tell them apart by which callback ran.
                    mView.onFail(baseBean.getCode(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }
        });
    }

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
        // The token is read from mUserEntry when the request is built. Replacing the stored user
        // afterwards does not change a request already sent.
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
        RequestParams params = ParamsUtil.getInstances().getHomeBanner(homeBannerCode,mUserEntry.getToken());
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/user/imageCarousel/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl",result);
                // There is no code check here. Every response body reaches onHomeBannerSuccess,
                // including server-side rejections, so the view must read the code itself. The
                // same holds for requestPersonInfo, requestPortAllData, requesMsgData(int,
                // String), requestDeleteCheckMsg, requestAppVersion and getPhoneMsg.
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
        // The params start empty, so this request carries only what addRequestHeader adds.
        // requestAppVersion does the same.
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

    /**
     * Unlike requesMsgData(int), this overload takes the token from the caller and builds params
     * with getMsgListAll. It reports to mView and passes every body through without a code check.
     * Both overloads hit the same message list endpoint.
     */
    @Override
    public void requesMsgData(int pageNo, String token) {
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
        // This uses the same endpoint as getDriverOrderList. The only difference is the params
        // builder, getDriverSearchList, which takes cntNoList in place of cntNo.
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
        RequestParams params = ParamsUtil.getInstances().singleOrder(truckNo,eirId,mobile,busiType,vesselName,voyage);
        addRequestHeader(params);
        // singleOrder has its own callback set, onSingleSuccess, onSingleLoadDataFail and
        // onSingleFail, so a screen can use it alongside list callbacks without the results
        // mixing.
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
        // This sends the singleOrder fields plus tagFlag and orderType.
        RequestParams params = ParamsUtil.getInstances().deleteOrder(truckNo,eirId,mobile,busiType,vesselName,voyage,tagFlag,orderType);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/driverDisplayOrderCnt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                // onDeleteSuccess receives every response body, whatever code it carries. Only
                // onFailure leads to onDeleteFail.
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
        RequestParams params = ParamsUtil.getInstances().checkRegistration();
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/healthCode/isOrders", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The status check and the submission share one callback view, and the first
                // argument of onCheckSuccess tells the two results apart.
                Logger.e("BasePresenterImpl","防疫状态:" + result);
                // 0 marks the result of the status check
                backView.onCheckSuccess(0,result);
            }

            // Unlike the success path, failure passes no 0/1 tag. A view shared with
            // submitRegistration cannot tell from this call alone which of the two requests
            // failed.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                backView.onCheckFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void submitRegistration(int inoculateCovid, int temperature, int greenCode, int highRisk, String phoneNumber, String truckNumber, CheckRegistrationBackView backView) {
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
        RequestParams params = ParamsUtil.getInstances().paymentOrder(truckNo,eirId,mobile,busiType,vesselName,voyage,feeBillNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/payForErpCntFee", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    // Payment success depends on the server code. A non-success code goes to
                    // onPayLoadDataFail, and a failed request goes to onPayFail, so a payment is
                    // reported as done only on RETURN_SUCCESS__STATE_CODE.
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
        // This reuses the singleOrder params builder, so the fields sent match singleOrder
        // exactly. Only the endpoint and the view callbacks differ.
        RequestParams params = ParamsUtil.getInstances().singleOrder(truckNo,eirId,mobile,busiType,vesselName,voyage);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP+"/api/m1/sdxg/yybd/driver/getCustomsReceipt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl","getOrderSearchList:" + result);
                NewBaseBean baseBean = Constant.getPerson(result, NewBaseBean.class);
                if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    // The receipt body is forwarded only on RETURN_SUCCESS__STATE_CODE. Otherwise
                    // the server's code and message go to onLoadDataFailMessage.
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
}
