package com.alvenex.gangrong.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.activity.JXDriverImportActivity;
import com.alvenex.gangrong.ui.activity.JXPortActivity;
import com.alvenex.gangrong.ui.activity.JXPortSearchActivity;
import com.alvenex.gangrong.ui.activity.LiftHeavyCntRecordActivity;
import com.alvenex.gangrong.ui.view.AppPayOrderView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.BatchBalanceOrderView;
import com.alvenex.gangrong.ui.view.RefundInfoView;
import com.alvenex.gangrong.ui.view.RefundView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import org.xutils.http.RequestParams;

/**
 * Presenter that turns screen input into requests. Each request method builds its parameters with
 * ParamsUtil, adds the request header and posts to one endpoint under Constant.BASE_HTTP. It then
 * routes the outcome to a view, either the view passed in or one of the held view fields.
 */
public class BasePresenterImpl implements BasePresenter {
        private BaseListView listView;
        private Context mContext;
        private BaseView mView;

        /**
         * Create a refund application
         *
         * @param pOrderNo
         * @param refundRemark
         * @param refundView
         */
        @Override
        public void getReateRefund(String pOrderNo, String refundRemark, final RefundView refundView) {
                 RequestParams params = ParamsUtil.getInstances().getReateRefund(pOrderNo,refundRemark);
                // The header is added after the parameters are built and before the post, so it
                // goes with this request.
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/refundCheckOrder/createRefund", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getReateRefund"+ "-----" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                // The HTTP call has succeeded here, but the body carries its own
                                // code. Only RETURN_SUCCESS__STATE_CODE counts as success; any
                                // other code goes to the fail callback with the server's message.
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // The raw JSON string is passed on unchanged, so the view
                                        // parses it again for its own fields.
                                        refundView.onRefundViewSuccess(result);
                                } else {
                                        refundView.onRefundViewFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                // Transport failures reach the same callback with the network
                                // layer's code, so onRefundViewFail receives both server codes and
                                // transport codes.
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
                RequestParams params = ParamsUtil.getInstances().getFindRefundInfo(pOrderNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/refundCheckOrder/findRefundInfo", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getFindRefundInfo"+ "-----" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        refundInfoView.onRefundInfoSuccess(result);
                                } else {
                                        // A non-success body code reaches onRefundInfoFail with
                                        // the server's code and message. Transport failures below
                                        // use the same method.
                                        refundInfoView.onRefundInfoFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                RequestParams params = ParamsUtil.getInstances().getBatchBalanceOrder(orderList,orderType);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/refundCheckOrder/findRefundInfo", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getBatchBalanceOrder"+ "-----" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                                // A success code hands the raw result string to the
                                                // batch view; any other code and message go to
                                                // onBatchBalanceOrderFail.
                                                batchbalanceorderview.onBatchBalanceOrderSuccess(result);
                                } else {
                                        batchbalanceorderview.onBatchBalanceOrderFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                RequestParams params = ParamsUtil.getInstances().getFeeOrderDetailList(fmType,feeMoreType,busType,cntNo,balanceType,payStatus,pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/sdxg/yybd/feeOrderDetail/list", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getFeeOrderDetailList"+ ":" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // listView has three outcomes: onSuccess, onLoadDataFail
                                        // for a non-success code in the body, and onFail for
                                        // transport failure. This lets a view tell a rejected
                                        // request from one that never got an answer.
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                                // Transport failure goes to onFail, not onLoadDataFail, unlike the
                                // server-code branch above.
                                listView.onFail(errorCode,errorMsg);
                        }
                });
        }

        /**
         * 验证查询输入框
         *
         * @param checkJXInputValue
         * @param mInput_ship_name
         * @param mInput_bill_no
         * @param mInput_cnt_no
         * @param fragment
         */
        @Override
        public void checkJXInputValue(String checkJXInputValue, TextView mInput_ship_name, EditText mInput_bill_no, EditText mInput_cnt_no, String fragment) {
                String shipName = mInput_ship_name.getText().toString().trim();
                String billNo = mInput_bill_no.getText().toString().trim();
                String cntNo = mInput_cnt_no.getText().toString().trim();
                // At least one field must be non-empty after trimming, so a field holding only
                // spaces counts as empty. When all are empty nothing is started.
                if (TextUtils.isEmpty(shipName) && TextUtils.isEmpty(billNo) && TextUtils.isEmpty(cntNo)) {
                        ToastUtil.show(mContext, "请输入至少一个查询条件!");
                        return;
                }
                // A container number is optional, but when given it must be exactly 11 characters
                // after trimming. Ten or twelve characters stop the search with a toast; an empty
                // value skips this check.
                if (!TextUtils.isEmpty(cntNo) && cntNo.length() != 11) {
                        ToastUtil.show(mContext, "请输入正确的11位集装箱号码!");
                        return;
                }
                // Any JXPortActivity already open is finished before the new one is started. This
                // keeps the results page from stacking, and the finish call runs before the page
                // started below exists.
                BaseApplication.getInstance().manager.finishActivity(JXPortActivity.class);
                Intent intent = new Intent(mContext, JXPortActivity.class);
                intent.putExtra("title", "查询结果");
                intent.putExtra("billNo", billNo);
                intent.putExtra("cntNo", cntNo);
                // The vessel name sent on is the checkJXInputValue argument, not the ship name
                // field's text. That text only counts toward the at-least-one-condition check.
                intent.putExtra("vesselEName", checkJXInputValue);
                intent.putExtra("fragment", fragment);
                mContext.startActivity(intent);
                // The search page is finished only after the results page has been started. Back
                // from the results then skips the search form.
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
                String shipCompany = mInput_shipcompany_no.getText().toString().trim();
                String billNo = mInput_bill_no.getText().toString().trim();
                String plateNo = mInput_plate_no.getText().toString().trim();
                // No length rule applies to the bill or plate number here; any non-empty field is
                // enough.
                if (TextUtils.isEmpty(shipCompany) && TextUtils.isEmpty(billNo) && TextUtils.isEmpty(plateNo)) {
                        ToastUtil.show(mContext, "请至少输入一个查询条件!");

                        return;
                }
                Intent intent = new Intent(mContext, LiftHeavyCntRecordActivity.class);
                // The ship company sent on is checkedShipKey, not the text of
                // mInput_shipcompany_no, which only gates the empty check.
                intent.putExtra("shipCompany", checkedShipKey);
                intent.putExtra("title", "查询结果");
                intent.putExtra("billNo", billNo);
                // The plate number travels under the extra key "cntNo", so the results page reads
                // it by that name.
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
                String truckCompany = checkTruckCompany.getText().toString().trim();
                String truckNo = checkTruckNo.getText().toString().trim();
                String cntNo = inputCntNo.getText().toString().trim();
                String startTimeText = startTime.getText().toString().trim();
                String endTimeText = endTime.getText().toString().trim();
                // All five fields count, so a search with only a start or end time passes this
                // check.
                if (TextUtils.isEmpty(truckCompany) && TextUtils.isEmpty(truckNo) && TextUtils.isEmpty(cntNo)&& TextUtils.isEmpty(startTimeText) && TextUtils.isEmpty(endTimeText)) {
                        ToastUtil.show(mContext, "请至少输入一个查询条件!");
                        return;
                }
                // Same rule as the port search: a container number, if given, must be exactly 11
                // characters after trimming.
                if (!TextUtils.isEmpty(cntNo) && cntNo.length() != 11) {
                        ToastUtil.show(mContext, "请输入正确的11位集装箱号码!");
                        return;
                }
                Intent intent = new Intent(mContext, JXDriverImportActivity.class);
                // Company and truck are sent as the keys passed in, not as the text in
                // checkTruckCompany and checkTruckNo. That text only gates the empty check.
                intent.putExtra("truckCompanyCode", currentCompanyId);
                intent.putExtra("truckNo", checkedCarKey);
                intent.putExtra("cntNo", cntNo);
                // The dispatch times sent on are the value arguments. The startTime and endTime
                // texts only take part in the empty check.
                intent.putExtra("dispatchStartTime",startTimeValue );
                intent.putExtra("dispatchEndTime", endTimeValue);
                intent.putExtra("title", "查询结果");
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity, and startActivity throws without it.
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
                // filterType is final because the anonymous callback reads it to tag the log line.
                RequestParams params = ParamsUtil.getInstances().appintPayOrderSearch(filterType, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                // The log line starts with filterType, so runs with different
                                // filter types can be told apart in the log.
                                Logger.e("BasePresenterImpl", filterType+"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                  // Results of this search go to mView, which has only onSuccess
                                  // and onFail, so server codes and transport codes share onFail.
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
         * Same parameters and endpoint as appintPayOrderSearch. Only the receiver differs: results
         * go to listView with its three outcomes instead of mView.
         */
        @Override
        public void appintPayOrderSearch_ZC(final String filterType, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
                RequestParams params = ParamsUtil.getInstances().appintPayOrderSearch(filterType, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", filterType+"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                // setAsJsonContent(true) makes xUtils send these parameters as a JSON body. It is
                // set before the header is added and affects only this request's params.
                params.setAsJsonContent(true);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl",  filterType +"-----" +"appintPayOrderSearch:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                RequestParams params = ParamsUtil.getInstances().appintTruckDriver(ids, truckLIP, mobile);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/dispatch/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "appintTruckDriver:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // A success code passes the raw result to mView; server
                                        // and transport failures both end in mView.onFail.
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
                RequestParams params = ParamsUtil.getInstances().appintTruckDriver(ids, totalPrice, type);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/payment/pay", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "appPayOrder:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // Only a body code equal to RETURN_SUCCESS__STATE_CODE
                                        // reaches onPayOrderSuccess. Every other code, and every
                                        // transport failure, goes to onPayOrderFail.
                                        appPayOrderView.onPayOrderSuccess(result);
                                } else {
                                        appPayOrderView.onPayOrderFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                RequestParams params = ParamsUtil.getInstances().getDispatchHistoryRecprd(vesselEName, voyageNo, cntOwnerCode, billNo, cntNo, pageNo);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listDispatchHistory/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                // The log line carries only the result, with no method name in
                                // front of it.
                                Logger.e("BasePresenterImpl", result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // History pages go to listView under the same
                                        // three-outcome rule as the other list searches.
                                        listView.onSuccess(result);
                                } else {
                                        listView.onLoadDataFail(mAppintDriver.getCode(),mAppintDriver.getMessage());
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
                RequestParams params = ParamsUtil.getInstances().getModifyDispatchRecprd(id, truckLIP, mobile);
                addRequestHeader(params);
                BaseApplication.getInstance().httpRequest.xPostjson(mContext,params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/updateDispatchData/ZC", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                                Logger.e("BasePresenterImpl", "getModifyDispatchRecprd:" + result);
                                NewBaseBean mAppintDriver = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                                if (mAppintDriver.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                        // A success code passes the raw result to mView; a
                                        // server-side code and its message go to mView.onFail, as
                                        // do transport failures below.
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


}
