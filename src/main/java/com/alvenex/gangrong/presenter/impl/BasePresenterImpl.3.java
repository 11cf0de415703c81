package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CancelOrderMessageView;
import com.alvenex.gangrong.ui.view.CntOwnerListView;
import com.alvenex.gangrong.ui.view.DeletetBalancePayOrderView;
import com.alvenex.gangrong.ui.view.FmPayView;
import com.alvenex.gangrong.ui.view.GetVoyageView;
import com.alvenex.gangrong.ui.view.OrderDetailDataView;
import com.alvenex.gangrong.ui.view.PayAgainView;
import com.alvenex.gangrong.ui.view.SubscribeEditView;
import com.alvenex.gangrong.ui.view.UpdateCntOwnerView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import org.xutils.http.RequestParams;

/**
 * Presenter that turns each call into one JSON POST under Constant.BASE_HTTP and reports back
 * through a view callback. Every response body is first read as a NewBaseBean. Only a code equal
 * to Constant.RETURN_SUCCESS__STATE_CODE counts as success. On success the view gets the raw body
 * string, not the parsed bean, and reads its own payload fields from it.
 */
public class BasePresenterImpl implements BasePresenter {
    /**
     * Handed to every xPostjson call in this class.
     */
    private Context mContext;
    /**
     * Read when a response arrives, not when the request is sent, by getFeePayOrderDetailList,
     * getOrderNotBalanceDetailShow and getFeePayDetailShow. If it is replaced in between, the
     * newer view receives the older request's result.
     */
    private BaseListView listView;
    /**
     * Read at response time by getMarkNo, the only method here that reports to it.
     */
    private BaseView mView;

    /**
     * Arguments go to ParamsUtil.cancelOrder in the same order. All are Strings, so a swap still
     * compiles and sends values in the wrong fields. A server-side rejection goes to
     * onCancelOrderDataFail and a transport failure to onCancelOrderFail, so the view can tell the
     * two apart.
     */
    @Override
    public void cancelOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName,String
            voyage,
                            String feeBillNo, final CancelOrderMessageView cancelOrderMessageView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().cancelOrder(truckNo,eirId,
                mobile,busiType,  vesselName, voyage,feeBillNo);
        // Headers go on the params before they are handed to xPostjson so that they belong to this
        // request. Every method here keeps that order.
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant
                .BASE_HTTP +
                "/api/m1/sdxg/yybd/driver/cancelOrderCnt", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "cancelOrder:" + result);
                // The body is parsed here only to read code and message.
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * The parameter order is billNo, pageSize, mobile, pageNo, with pageSize ahead of pageNo. It
     * is passed on unchanged, so callers must follow the same order. A server rejection goes to
     * onLoadDataFail and a transport failure to onFail.
     */
    @Override
    public void getPaymentRecords(String billNo,String pageSize,String mobile,String pageNo, final BaseListView baseListView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().paymentRecords(billNo,pageSize,mobile,pageNo);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/driver/payListHistory", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getPaymentRecords:" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * A server rejection and a transport failure both reach onCntOwnerListFail. The view can only
     * tell them apart by the code value it is given.
     */
    @Override
    public void getCntOwnerList(String owner, final CntOwnerListView cntOwnerListView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().getCntOwnerList(owner);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/getOutSysCntOwnerCode", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getCntOwnerList-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Updates the CntOwner of the order identified by eirId. Failures of either kind share
     * onUpdateCntOwnerFail.
     */
    @Override
    public void updateOutSysCntOwner(String cntOwner, String eirId, final UpdateCntOwnerView updateCntOwnerView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().updateOutSysCntOwner(cntOwner,eirId);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/updateOutSysCntOwner", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "updateOutSysCntOwner-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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




    /**
     * Loads one order's detail by eirId. Both failure kinds share onOrderDetailDataViewFail.
     */
    @Override
    public void getOrderDetailByEirId(String eirId, final OrderDetailDataView orderDetailDataView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().getOrderDetailByEirId(eirId);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/getOrderDetailByEirId", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderDetailByEirId-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Builds its params through ParamsUtil.getVesselList with vesselName, voyage and outInFlag in
     * that order. Both failure kinds share onGetVoyageFail.
     */
    @Override
    public void getVoyageData(String vesselName, String voyage,String outInFlag, final GetVoyageView getVoyageView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().getVesselList( vesselName, voyage,
                outInFlag);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/vessel/vesselList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getVoyageData-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * The eighteen String fields are passed to ParamsUtil.SubscribeEditSubmit strictly by
     * position. Adding or reordering one here must be matched there, or values land in the wrong
     * fields with no compile error. Both failure kinds share onSubscribeEditFail.
     */
    @Override
    public void SubscribeEditSubmit(String bkSign, String bl, String cntAgent, String cntOwner, String eirId,
                                    String gradeId, String isDamage, String isOut, String isoCode, String jxEndTime,
                                    String orderNo, String outVoyage, String pageNo, String pageSize,
                                    String pod, String truckComp, String txEndTime, String vesselName,
                                    final SubscribeEditView subscribeEditView) {
        RequestParams drawBoundVoyage = ParamsUtil.getInstances().SubscribeEditSubmit(bkSign,
                bl, cntAgent, cntOwner, eirId,
                gradeId,isDamage,  isOut, isoCode,
                jxEndTime, orderNo, outVoyage, pageNo,
                pageSize,  pod, truckComp,
                txEndTime, vesselName);
        addRequestHeader(drawBoundVoyage);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, drawBoundVoyage, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/cntOrder/updateOrderDetail/tx", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "SubscribeEditSubmit-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Reports to the mView field rather than to a parameter. A server rejection and a transport
     * failure both reach mView.onFail.
     */
    @Override
    public void getMarkNo(String tapeNo) {
        RequestParams markNo = ParamsUtil.getInstances().getMarkNo(tapeNo);
        addRequestHeader(markNo);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, markNo, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/shipBillInformation/getFormationByTapeNo", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderDetailByEirId-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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



    /**
     * All nine filters are Strings passed on in the same order. Results go to the listView field:
     * a server rejection goes to onLoadDataFail and a transport failure to onFail.
     */
    @Override
    public void getFeePayOrderDetailList(String isBalance, String batchNo, String orderNo, String cntNo, String truckNo,String  status, String  balanceType, String pageNo, String pageSize) {
        RequestParams feePayOrderDetailList = ParamsUtil.getInstances().getFeePayOrderDetailList(isBalance, batchNo, orderNo, cntNo,  truckNo, status,  balanceType, pageNo, pageSize);
        addRequestHeader(feePayOrderDetailList);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, feePayOrderDetailList, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/list", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayOrderDetailList:" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                } else {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Both failure kinds share deletetBalancePayOrderFail.
     */
    @Override
    public void getDeleteNotBalancePayOrder(String orderNo, final DeletetBalancePayOrderView deleteView) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getDeleteNotBalancePayOrder(orderNo);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/deleteNotBalancePayOrder", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getDeleteNotBalancePayOrder-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Reports through the listView field in the same way as getFeePayOrderDetailList.
     */
    @Override
    public void getOrderNotBalanceDetailShow(String pOrderNo,String busiType,String pageNo, String pageSize) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getOrderNotBalanceDetailShow( pOrderNo, busiType,pageNo, pageSize);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/orderNotBalanceDetailShow", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getOrderNotBalanceDetailShow-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Reports through the listView field in the same way as getFeePayOrderDetailList.
     */
    @Override
    public void getFeePayDetailShow(String batchNo,String busiType,String pageNo, String pageSize) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getFeePayDetailShow( batchNo, busiType,pageNo, pageSize);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/feePayDetailShow", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayDetailShow-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * orderList is posted to the pay endpoint as a single String. Both failure kinds share
     * onFmPayViewFail.
     */
    @Override
    public void getFeePayOrderDetailPay(String orderList, final FmPayView fmPayView) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getFeePayOrderDetailPay( orderList);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/pay", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getFeePayOrderDetailPay-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * busiType comes before batchNo here, the reverse of the two paged batch queries above. Both
     * failure kinds share onPayAgainViewFail.
     */
    @Override
    public void getFeePayOrderDetailPayAGain(String busiType,String batchNo,final PayAgainView payAgainView) {
        RequestParams payOrderDelete = ParamsUtil.getInstances().getFeePayOrderDetailPayAGain( busiType,batchNo);
        addRequestHeader(payOrderDelete);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, payOrderDelete, Constant.BASE_HTTP +
                "/api/m1/sdxg/yybd/feePayOrderDetail/payAgain", new RequestResultJsonCallBack() {

            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getVoyageData-----" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

}
