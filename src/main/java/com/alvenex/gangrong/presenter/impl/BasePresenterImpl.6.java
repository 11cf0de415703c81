package com.alvenex.gangrong.presenter.impl;
import android.content.Context;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.YKBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.DeletOrderView;
import com.alvenex.gangrong.ui.view.DriverComfirmView;
import com.alvenex.gangrong.ui.view.PendingNumberView;
import com.alvenex.gangrong.ui.view.TruckInspectionView;
import com.alvenex.gangrong.ui.view.WorkcarPortxMxView;
import com.alvenex.gangrong.ui.view.YKPayView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import org.xutils.http.RequestParams;

// Request methods that build a parameter set, attach the shared request header, pick a server
// address by port type (1 Yingkou, 2 Suizhong, 3 Panjin, anything else an empty address), and post
// the request with callbacks that route the result to a view or list view.
public class BasePresenterImpl implements BasePresenter {
    /**
     * Receives the results of ticketPay and getAssignSave.
     */
    private BaseView mView;
    /**
     * Context handed to every post in this class.
     */
    private Context mContext;
    /**
     * Receives the results of the paged queries: checkInvoiceRecording, getBeNumberedList,
     * getWaitCheckTruckList, getBFSeach and requestYKTruckUnitData.
     */
    private BaseListView listView;

    /**
     * Fetches one page of supplementary invoice records for the chosen port. pageNo and pageSize
     * are sent as strings, as the caller gives them.
     */
    @Override
    public void checkInvoiceRecording(String hydm, String trkTrkno, String billno,
                                      String status, String unitCod, String userId, String efflag,
                                      String role, String pageNo, String pageSize,
                                      int portType)
            throws IOException {
        RequestParams params = ParamsUtil.getInstances().
                checkInvoiceRecording(hydm, trkTrkno, billno, status, unitCod, userId, efflag, role, pageNo, pageSize);
        // The header is attached after the parameters are built and before the post, so it goes
        // out with this request.
        addRequestHeader(params);
        String url = "";
        // A port type outside 1 to 3 leaves the address as the empty string, and the request is
        // still posted with it.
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
                // The raw body is logged before parsing, so it is recorded even when the response
                // code reports a failure.
                Logger.e("BasePresenterImpl", "onSuccess:查看补录开票清单 ----" + result);
                // Only the response code and message are read from the parsed bean; the view
                // receives the unparsed body on success.
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // Comparing from the literal sends a missing response code down the failure path
                // instead of throwing. Any code other than 0000 counts as a failure, even when the
                // HTTP call itself succeeded.
                if ("0000".equals(baseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    // Server-reported failures go to onLoadDataFail with -1. Transport failures go
                    // to onFail with the library's own code, so the list view can tell the two
                    // apart.
                    listView.onLoadDataFail(-1, baseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Transport failures on list screens go to onFail, not onLoadDataFail.
                listView.onFail(errorCode, errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * Sends a ticket payment for etseq. Success and failure both go to mView, with -1 for
     * server-reported failures.
     */
    @Override
    public void ticketPay(String etseq) throws IOException {
        RequestParams params = ParamsUtil.getInstances().ticketPay(etseq);
        addRequestHeader(params);
        // Posts to the Yingkou base address as it stands, with no endpoint name added. This method
        // takes no port type.
        String url = "" + Constant.BASE_YINGKOU_HTTP;
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:小票支付 ----" + result);
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Cancels the ticket etseq at the chosen port. The result goes to the passed orderView, which
     * is final so the anonymous callback can capture it.
     */
    @Override
    public void ticketDelete(String etseq, int portType, final DeletOrderView orderView) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    // Only a 0000 response reaches the success callback; the body is passed on as
                    // received.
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

    /**
     * Fetches one page of tickets waiting for a queue number, filtered by bill, truck and hydm.
     */
    @Override
    public void getBeNumberedList(String billno, String trktrkNo, String hydm, String pageNo, String pageSize) throws IOException {
        RequestParams params = ParamsUtil.getInstances().getBeNumberedList(billno, trktrkNo,
                hydm, pageNo, pageSize);
        addRequestHeader(params);
        // This list is always fetched from the Yingkou server; this method takes no port type.
        String url = Constant.BASE_YINGKOU_HTTP;
        url = url + "getQueueInformationList.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:待排号清单 ----" + result);
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Fetches one page of trucks waiting for inspection, filtered by the given fields and the
     * timeS to timeE range, from the chosen port.
     */
    @Override
    public void getWaitCheckTruckList(String unloadId, String trkTrkno,
                                      String billno, String subunitNam,
                                      String timeS, String timeE, String status, String hydm,
                                      String userId,
                                      String pageNo, String pageSize, int portType) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Requests a queue number for etSeq. The outcome goes to the passed numberView rather than the
     * stored views.
     */
    @Override
    public void getTruckLineUpNumber(String etSeq, final PendingNumberView numberView) throws IOException {
        RequestParams params = ParamsUtil.getInstances().getTruckLineUpNumber(etSeq);
        addRequestHeader(params);
        // This uses the same endpoint as getDriverComfirmArrive, but it is fixed to the Yingkou
        // server and sends only the ticket sequence.
        String url = Constant.BASE_YINGKOU_HTTP;
        url = url + "doArowNumber.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:车辆排号 ----" + result);
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    numberView.onPendingNumberSuccess(result);
                } else {
                    // This view takes string codes, so the server's own response code is passed
                    // through here instead of -1.
                    numberView.onPendingNumberFail(baseBean.getRspCod(), baseBean.getRspMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The int transport code is turned into text so it fits the same callback as
                // server codes; a code of 404 arrives as "404".
                numberView.onPendingNumberFail(String.valueOf(errorCode), errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * Sends the driver's arrival with longitude, latitude and address to the chosen port's
     * doArowNumber.do. The outcome goes to the passed view.
     */
    @Override
    public void getDriverComfirmArrive(String etseq, String Lng, String lat, String positionAddr,
                                       int portType, final DriverComfirmView driverComfirmView) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    driverComfirmView.onDriverComfirmSuccess(result);
                } else {
                    // As with the pending number view, the server's response code is passed
                    // through unchanged rather than replaced by -1.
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

    /**
     * Runs the weighbridge query for one page at the chosen port. Results go to listView like the
     * other paged queries.
     */
    @Override
    public void getBFSeach(String trkTrkno, String etCheckNo, String timeS, String timeE,
                           String pageNo, String pageSize, int portType) throws IOException {
        RequestParams params = ParamsUtil.getInstances().getBFSeach(trkTrkno, etCheckNo, timeS, timeE, pageNo,
                pageSize);
        // Only this query raises both timeouts, to 30 * 1000 = 30000 ms each. They are set before
        // posting because the post uses the parameter set as it stands.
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Sends inspection data for ticket etSeq with the size and two container numbers. The outcome
     * goes to the passed inspectionView.
     */
    @Override
    public void getTruckInspection(String etSeq, String userName, String userId, String cntSize1,
                                   String containerNo1, String containerNo2, int portType, final TruckInspectionView inspectionView) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    inspectionView.onTruckInspectionSuccess(result);
                } else {
                    // The inspection view also receives the server's string code, not -1.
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

    /**
     * Fetches one page of transport companies matching mbname. Note that the argument order here
     * is pageSize before pageNo.
     */
    @Override
    public void requestYKTruckUnitData(String mbname, String pageSize, String pageNo, int portType) throws IOException {
        RequestParams params = ParamsUtil.getInstances().requestYKTruckUnitData(mbname, pageSize, pageNo);
        addRequestHeader(params);
        // The address comes from BASE_FINAL_HTTP and does not depend on portType. The path starts
        // with a slash, so the base is joined as is.
        String url = Constant.BASE_FINAL_HTTP;
        url = url + "/grapi/User/User!getMenberList.do";
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:选择运输公司 ----" + result);
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Saves the transport unit assignment for etCheckSeq at the chosen port. The outcome goes to
     * mView, with -1 for server-reported failures.
     */
    @Override
    public void getAssignSave(String etCheckSeq, String assignHydm, String status, String assignMbname, String userName,
                              String hydm, int portType) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(baseBean.getRspCod())) {
                    // mView gets the raw body on success, the same as in ticketPay.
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

    /**
     * Fetches the detail of one ticket. On failure the passed view receives -1 or the transport
     * code.
     */
    @Override
    public void getWorkcarPortxMx(String etSeq, String hydm, int portType, final WorkcarPortxMxView portxMxView) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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

    /**
     * Starts payment for ticket etSeq at the chosen port. On success the passed ykPayView receives
     * the raw response body.
     */
    @Override
    public void appPayYKOrder(String etSeq, String hydm,
                              int portType, final YKPayView ykPayView) throws IOException {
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
                YKBaseBean baseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // Payment success is judged only by the 0000 code; the body is not parsed any
                // further here.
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
}
