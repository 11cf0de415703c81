package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.YKBaseBean;
import com.alvenex.gangrong.interfaces.QrCodeBackView;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.YKPayView;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.xutils.http.RequestParams;

/**
 * Implements BasePresenter with one HTTP request per method. Most requests go through the shared
 * httpRequest helper, with addRequestHeader applied to the params first. uploadBoxLoss alone
 * builds its own OkHttp call.
 */
public class BasePresenterImpl implements BasePresenter {

    private NewUserEntity mUserEntry;
    private Context mContext;

    @Override
    public void judgmentIdentity(String hydm, final BaseView baseView) throws IOException {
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

        // The request body is the same as in judgmentIdentity; only the base address differs.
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

        // The request body is the same as in judgmentIdentity; only the base address differs.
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
        RequestParams params = ParamsUtil.getInstances().getGoodsSupplyData(messageType, hydm, startPlace, endPlace, createTimStart, createTimEnd, pageNo, pageSize, pkid);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "selectCarToCargo.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        // The raw JSON is forwarded unparsed, so the caller has to check the
                        // response code itself.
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
        RequestParams params = ParamsUtil.getInstances().getAllSupplyData(hydm);

        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.BASE_FINAL_HTTP + "/grapi/queryCarToCargo/queryCarToCargo!gqmsgData.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        // The raw JSON is forwarded unparsed; no response code is checked here.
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

        RequestParams params = ParamsUtil.getInstances().deleteGoodsSupply(pkid, hydm);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "deleteCargo.do", new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        // Any response the request layer treats as successful is reported as a
                        // completed operation, without checking a response code.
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
        // Deleting a transport record reuses the goods-supply delete parameters (pkid and hydm);
        // only the endpoint differs.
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

        RequestParams params = ParamsUtil.getInstances().guessYouLike(hydm, messageType, pageNo);
        addRequestHeader(params);

        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.GEUSSYOULIKE, new RequestResultJsonCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        // The raw JSON is forwarded unparsed, and paging is driven by the pageNo
                        // string the caller passes.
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
    public void refreshData(String etSeq, BackOperationTool backDataTool) throws IOException {
        RequestParams params = ParamsUtil.getInstances().refreshWorkData(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.REFRESH_WORK_DATA, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                        // Only an rspCod of "0000" counts as success. Any other code is reported
                        // as -1 with the server's rspMsg, while network failures keep the code
                        // supplied by the request layer.
                        if (person.getRspCod().equals("0000")) {
                            backDataTool.onOperationSuccess(result);
                        } else {
                            backDataTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void confirmJob(String etSeq, BackOperationTool backDataTool) throws IOException {
        RequestParams params = ParamsUtil.getInstances().confirmJob(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.CONFIRM_JOB, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                        // Same rule as refreshData: "0000" is success, anything else goes out as
                        // -1 with rspMsg.
                        if (person.getRspCod().equals("0000")) {
                            backDataTool.onOperationSuccess(result);
                        } else {
                            backDataTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void returnWork(String etSeq, BackOperationTool backDataTool) throws IOException {

        RequestParams params = ParamsUtil.getInstances().returnWork(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.RETURN_JOB, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                        // Same "0000" success rule as refreshData and confirmJob.
                        if (person.getRspCod().equals("0000")) {
                            backDataTool.onOperationSuccess(result);
                        } else {
                            backDataTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onOperationFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void shipperData(String etSeq, BackOperationTool backDataTool) throws IOException {

        RequestParams params = ParamsUtil.getInstances().shipper(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().
                httpRequest.
                xPostjson(mContext, params, Constant.SHIPPER, new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        YKBaseBean person = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                        // The comparison starts from the constant, so a missing rspCod falls to
                        // the failure branch instead of throwing.
                        if ("0000".equals(person.getRspCod())) {
                            backDataTool.onOperationSuccess(result);
                        } else {
                            backDataTool.onOperationFail(-1, person.getRspMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                        backDataTool.onOperationFail(errorCode, errorMsg);
                    }
                });

    }

    @Override
    public void newConsultancy(BackOperationTool backOperationTool) throws IOException {
        // This request carries only the headers added below and no other parameters.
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
        // This request carries only headers; the caller's view receives the raw list response.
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
        RequestParams params = ParamsUtil.getInstances().getQrCode(etSeq);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "fyQrCode.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "RESULT=>" + result);
                // The QR code response is handed on without a response code check.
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

        // The parameters come back as a Map rather than RequestParams because they are posted
        // below as a raw JSON body through OkHttp.
        Map params = ParamsUtil.getInstances().uploadBoxLoss(cntNo, discoveryAddress, discoveryDate, damagedPosition, description, reason,
                unloadPort, jobStation, cargoName, carfgowgt, repairFlag, remarks, completionTime, img, createMan);

        // This request does not use the shared httpRequest helper. It builds its own client with
        // 20 second connect and read timeouts, and a new client is created on every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String url = "";
        // Constant.isDebug picks the target host. Both branches assign url, so the empty initial
        // value is never sent.
        if (Constant.isDebug) {
            url = "https://debug-share.example/";
        } else {
            url = "https://damage-share.example/platform/mobileApi/damagedCnt/create";
        }

        // The map is serialized with Gson as the request body. The log line serializes the same
        // map again, so it shows the same content that is sent.
        RequestBody body = RequestBody.create(json, new Gson().toJson(params));
        Log.e("TAG", "提交的json=>" + new Gson().toJson(params));
        // The callbacks below run on an OkHttp worker thread, not the main thread, so
        // backOperationTool implementations must switch threads before touching views. Both
        // headers are read from mUserEntry, which must hold a token and an id before this call.
        client.newCall(new Request.Builder().addHeader("Authorization", mUserEntry.getToken())
                .addHeader("userId", mUserEntry.getId())
                .url(url).post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        String error = e.toString();
                        backOperationTool.onOperationFail(-1, error);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A response body can be read only once, so it is kept in res and reused
                        // for the log, the parse and the success callback.
                        String res = response.body().string();
                        Log.e("TAG", "BOX LOSS =>" + res);
                        NewBaseBean person = (NewBaseBean) Constant.getPerson(res, NewBaseBean.class);
                        // Success means the parsed code equals
                        // Constant.RETURN_SUCCESS__STATE_CODE. Any other code is passed on with
                        // the server's own code and message, while a transport failure above
                        // reports -1 with the exception text.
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

        RequestParams params = ParamsUtil.getInstances().appPayYKOrder(edSeq, hydm);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_YINGKOU_HTTP + "toPay.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSucess:H5支付接口 ----" + result);
                YKBaseBean person = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // A payment order counts as created only when rspCod is "0000". Other codes reach
                // onPayFail as -1 with the server message, and a missing code also lands there.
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
        // The result is delivered to the mView field rather than to a parameter, so mView must be
        // set before the response arrives.
        RequestParams params = ParamsUtil.getInstances().getSingleRouteInfo(lineNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/get", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getSingleRouteInfo:" + result);
                NewBaseBean person = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // This response is judged by the NewBaseBean code against
                // Constant.RETURN_SUCCESS__STATE_CODE, not by the "0000" rspCod rule used for the
                // YKBaseBean responses.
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

    private BaseView mView;
}
