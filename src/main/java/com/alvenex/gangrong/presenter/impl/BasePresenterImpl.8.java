package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.ListAssemblBean;
import com.alvenex.gangrong.bean.ListBookingBean;
import com.alvenex.gangrong.bean.ListEvacuateBean;
import com.alvenex.gangrong.bean.ListLoadingBean;
import com.alvenex.gangrong.bean.ListSchelduleBean;
import com.alvenex.gangrong.bean.ListUnLoadingBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.BaseMessageView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.ListAssemblView;
import com.alvenex.gangrong.ui.view.ListBookingView;
import com.alvenex.gangrong.ui.view.ListEvacuateView;
import com.alvenex.gangrong.ui.view.ListLoadingView;
import com.alvenex.gangrong.ui.view.ListSchelduleView;
import com.alvenex.gangrong.ui.view.PortSearchView;
import com.alvenex.gangrong.ui.view.ShipInfoDataView;
import com.alvenex.gangrong.ui.view.ShipLocationView;
import com.alvenex.gangrong.ui.view.UnLoadingView;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import org.xutils.http.RequestParams;

/**
 * Base presenter: list queries, ship information and location, port search, and car, cargo
 * and order operations.
 */
public class BasePresenterImpl implements BasePresenter {

    /**
     * Receives the outcome of requestDeleteCargo. That is the only method here that reports
     * through a field rather than through a view or tool passed in by the caller.
     */
    private BaseView mView;


    /**
     * Passed as the context argument to every xGet and xPostjson call in this class.
     */
    private Context mContext;

    /**
     * Fetches the booking list. The reply is parsed into a ListBookingBean, and the typed bean
     * goes to the view on success.
     */
    @Override
    public void getListBooking(String lineNo, String status, String startPortCode, String shipCode, final ListBookingView listBookingView) {
        RequestParams params = ParamsUtil.getInstances().getListBooking(lineNo, status, startPortCode, shipCode);
        // Headers are attached to params before the request is sent, so they travel with it. Every
        // request in this class follows this order.
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/ggwl/home/listBooking", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListBooking:" + result);
                ListBookingBean bean = (ListBookingBean) Constant.getPerson(result, ListBookingBean.class);
                // Success means only that the reply's code equals RETURN_SUCCESS__STATE_CODE. Any
                // other code counts as a rejection, even if the reply carries data.
                if (bean.getCode()==Constant.RETURN_SUCCESS__STATE_CODE){
                    listBookingView.onListBookingSuccess(bean);
                }else{
                    // A server rejection passes the server's own code and message to the view.
                    // Callers can therefore tell it apart from a transport failure only by the
                    // code value.
                    listBookingView.onListBookingFail(bean.getCode(),bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A transport failure reaches the same fail callback as a server rejection,
                // carrying the error code and message from the HTTP layer.
                listBookingView.onListBookingFail(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getListAssembl(String shipNo, String status, String startPortCode, String shipCode, final ListAssemblView listAssemblView) {
                RequestParams params = ParamsUtil.getInstances().getListAssembl(shipNo, status, startPortCode, shipCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP+"/api/m1/ggwl/home/listAssembl", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListAssembl:" + result);
                ListAssemblBean bean = (ListAssemblBean) Constant.getPerson(result, ListAssemblBean.class);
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
        RequestParams params = ParamsUtil.getInstances().getListLoading(shipNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listLoading", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListLoading:" + result);
                ListLoadingBean bean = (ListLoadingBean) Constant.getPerson(result, ListLoadingBean.class);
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
        RequestParams params = ParamsUtil.getInstances().getListUnLoading(shipNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listUnLoading", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListUnLoading:" + result);
                ListUnLoadingBean bean = (ListUnLoadingBean) Constant.getPerson(result, ListUnLoadingBean.class);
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
        RequestParams params = ParamsUtil.getInstances().getListEvacuate(shipNo, status, startPortCode, shipCode);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/listEvacuate", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListEvacuate:" + result);
                ListEvacuateBean bean = (ListEvacuateBean) Constant.getPerson(result, ListEvacuateBean.class);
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
        RequestParams params = ParamsUtil.getInstances().getListScheldule(contractNo, shipNo);
        addRequestHeader(params);
        // This is the only list query under the shipOperations path. All the others here sit under
        // home or common.
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/shipOperations/listScheldule", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getListScheldule:" + result);
                ListSchelduleBean bean = (ListSchelduleBean) Constant.getPerson(result, ListSchelduleBean.class);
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

    /**
     * pageNo is passed through as a string, so any paging arithmetic belongs to the caller.
     */
    @Override
    public void getShipInfoData(String shipName,String pageNo, final ShipInfoDataView shipInfoDataView) {
        RequestParams params = ParamsUtil.getInstances().getShipInfoData(shipName,pageNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/home/list", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getShipInfoData:" + result);
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    // NewBaseBean is read here only for its code and message. The view receives
                    // the raw JSON string and parses the payload itself.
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

    /**
     * k, kw, tip and track are forwarded to ParamsUtil as they are, with no checks here.
     */
    @Override
    public void getShipLocation(String k,String kw,String tip,String track, final ShipLocationView locationView) {
        RequestParams params = ParamsUtil.getInstances().getShipLocation(k,kw,tip,track);
        addRequestHeader(params);
        // This absolute URL goes to the public shipxy service rather than BASE_HTTP, yet it still
        // gets the same request headers. Success depends on that service's code field matching
        // RETURN_SUCCESS__STATE_CODE.
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, "https://api.shipxy.com/api/call/location", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "getShipInfoData:" + result);
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    // As with getShipInfoData, the view gets the raw JSON rather than a parsed
                    // bean.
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
        RequestParams params = ParamsUtil.getInstances().requestPortSearch(pol, pod);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, Constant.BASE_HTTP + "/api/m1/ggwl/common/listRoutePort", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "requestPortSearch:" + result);
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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


    /**
     * Deletes one published entry, identified by pkid and hydm. The outcome goes to mView, not to
     * a callback argument.
     */
    @Override
    public void requestDeleteCargo(int pkid, String hydm, int type) {
        RequestParams params = ParamsUtil.getInstances().requestDeleteCargo(pkid, hydm);
        addRequestHeader(params);
        // type 0 deletes a cargo entry, anything else a car entry
        String url = type == 0 ? Constant.NEW_BASE_HTTP_GANGRONG + "deleteCargo.do" : Constant.NEW_BASE_HTTP_GANGRONG + "deleteCar.do";
        // Unlike the list queries, which use GET, this request is sent as a JSON POST.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, url, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:运输发布历史作废 ----" + result);
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                    mView.onSuccess(result);
                } else {
                    // A server rejection is reported as -1 rather than the server's code, so mView
                    // sees only the message. Transport failures in onFailure still carry their own
                    // code.
                    mView.onFail(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The fail callback runs before the log line. Anything thrown by mView.onFail
                // therefore skips the log.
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

    public void seeRecepict(String truckNo,String eirId,String mobile ,String busiType,String vesselName ,String voyage, BaseMessageView baseListView) {

    }

    /**
     * Search against the BASE_XINMINGZHOU_HTTP service. pageNo and pageSize are strings passed
     * straight into the request body.
     */
    @Override
    public void getSearchData(String hydm, String businessNo, String status, String truckNumber, String goodsUnit, String pageNo, String pageSize, BackDataTool backDataTool) {
        RequestParams params = ParamsUtil.getInstances().xmzSearchData(hydm, businessNo, status, truckNumber, goodsUnit,pageNo,pageSize);
        addRequestHeader(params);
        // The search is a JSON POST, not a GET, even though it only reads data.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/search", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backDataTool.onSuccess(result);
                } else {
                    // As in requestDeleteCargo, a server rejection reaches backDataTool as -1 with
                    // the server message. backDataTool receives the raw JSON on success.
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

    protected void addRequestYingkouHeader(RequestParams params) {

    }

    /**
     * Confirms entry for one truck. Rejections report -1, the same way as the other
     * BASE_XINMINGZHOU_HTTP calls.
     */
    @Override
    public void singleOrderIn(String truckId, BackOperationTool backOperationTool) {
        RequestParams params = ParamsUtil.getInstances().xmzSingleIn(truckId);
        addRequestHeader(params);
        // Entry and exit differ only in the ParamsUtil builder and in the /confirm/in or
        // /confirm/out path. Everything else is shared.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/confirm/in", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backOperationTool.onOperationSuccess(result);
                } else {
                    // backOperationTool gets -1 for any code other than
                    // RETURN_SUCCESS__STATE_CODE, so callers cannot branch on the server's reason
                    // code.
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
        RequestParams params = ParamsUtil.getInstances().xmzSingleOut(truckId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/confirm/out", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * All the tally fields, including the row and total values, are passed as strings. Nothing
     * here checks that total matches the rows.
     */
    @Override
    public void invoiceOrder(String businessNo, String spec, String chop, String oneRow, String twoRow, String threeRow, String fourRow, String total, String tallyRemark, String tallyHydm, BackOperationTool backOperationTool) {
        RequestParams params = ParamsUtil.getInstances().xmzInvoice(businessNo, spec, chop ,oneRow, twoRow,threeRow,fourRow,total,tallyRemark,tallyHydm);
        addRequestHeader(params);
        // The tally is posted to /truckTally on the BASE_XINMINGZHOU_HTTP service, even though the
        // method is named invoiceOrder.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_XINMINGZHOU_HTTP + "/truckTally", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (Constant.RETURN_SUCCESS__STATE_CODE == bean.getCode()) {
                    backOperationTool.onOperationSuccess(result);
                } else {
                    // A rejection is reported as -1 with the server message, as in the other
                    // operations on this service.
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
