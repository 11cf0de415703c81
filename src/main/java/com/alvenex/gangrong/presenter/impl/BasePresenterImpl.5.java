package com.alvenex.gangrong.presenter.impl;
import android.content.Context;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.YKBaseBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.view.AppointGoodsView;
import com.alvenex.gangrong.ui.view.AppointUnitSaveView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CommonView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import org.xutils.http.RequestParams;

// Presenter requests: each builds the request params, attaches headers, posts the request
// and reports the result to a view.
public class BasePresenterImpl implements BasePresenter{

    /**
     * Target for requests that take no view argument: printSmallTicket, getSignMsg and the ticket
     * saves. It must be set before any of those are called.
     */
    private BaseView mView;
    /**
     * Target for the list requests. onLoadDataFail means the server answered with a non-success
     * code, while onFail means the request itself failed.
     */
    private BaseListView listView;
    /**
     * Every request passes this context to the HTTP layer except requestJXGroupData, which uses
     * its own context argument.
     */
    private Context mContext;
    /**
     * requestJXGroupData reads the user id and token from this entry, so it must be set before
     * that call.
     */
    private NewUserEntity mUserEntry;
    /**
     * Reports to the CommonView passed in rather than to a field, so it does not need mView or
     * listView to be set.
     */
    @Override
    public void deleteDispatchData(String id, final CommonView commonView) {
        RequestParams params = ParamsUtil.getInstances().deleteDispatchData(id);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/deleteDispatchData/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "deleteDispatchData:" + result);
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // Success means the parsed code equals Constant.RETURN_SUCCESS__STATE_CODE. Any
                // other code is forwarded with the server's message.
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
        RequestParams params = ParamsUtil.getInstances().listDispatchOrderData(truckCompanyCode,truckNo,cntNo,dispatchStartTime,dispatchEndTime,pageNo);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/listDispatchOrderData/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "listDispatchOrderData:" + result);
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // A parsed non-success code goes to onLoadDataFail and a transport failure goes to
                // onFail, so the list screen can tell the two apart.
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
        RequestParams params = ParamsUtil.getInstances().printSmallTicket(ids);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/truckCompOrder/print/ZC", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "printSmallTicket:" + result);
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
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

    /**
     * Sends with the context argument instead of mContext and reports to the view argument. Only
     * the user id and token come from fields.
     */
    @Override
    public void requestJXGroupData(String group, Context context, final BaseView view) {
        RequestParams params = ParamsUtil.getInstances().getJXAppointCarData(mUserEntry.getId(), mUserEntry.getToken(), group);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(context, params, Constant.BASE_HTTP + "/api/m1/jxnh/yybd/common/dictList", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:拖车列表 ----" + result);
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // Success here is checked against the literal 200, not against
                // Constant.RETURN_SUCCESS__STATE_CODE.
                if (newBaseBean.getCode() == 200) {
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
        RequestParams params = ParamsUtil.getInstances().getSignMsg(accessKey, app_key);
        addRequestHeader(params);
        // Unlike the other requests, this is a GET to the bare Yingkou base address with no path
        // appended.
        BaseApplication.getInstance().httpRequest.xGet(mContext, params, "" + Constant.BASE_YINGKOU_HTTP, new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e("BasePresenterImpl", "onSuccess:getSignMsg ----" + result);
                // The reply is read in the NewBaseBean format with numeric code 200, not in the
                // YKBaseBean format the port endpoints return.
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                if (newBaseBean.getCode() == 200) {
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

    /**
     * The filter arguments go into the params in the order shown. portType is not sent; it only
     * chooses the base address.
     */
    @Override
    public void getWorkOrderList(String unloadId, String assignFlg, String unitCod, String assignHydm, String hydm, String consignCod, String pageNo, String pageSize, String billNo, String checkNo, String yardNam,
                                 String consignNam, String doType, int portType, String workType) throws IOException, NoSuchAlgorithmException {
        RequestParams params = ParamsUtil.getInstances().getWorkOrderList(unloadId,assignFlg,unitCod,assignHydm,hydm,consignCod,pageNo,pageSize,billNo,checkNo,yardNam,
                consignNam,doType,workType);
        // Only this request uses addRequestYingkouHeader. The other port-routed requests,
        // whichever port they go to, use addRequestHeader.
        addRequestYingkouHeader(params);
        String url = "";
        // Port 1 maps to BASE_YINGKOU_HTTP, 2 to BASE_SUIZHONG_HTTP and 3 to BASE_PANJIN_HTTP. Any
        // other value leaves url as "" and the request is posted to it unchanged. The same mapping
        // is repeated in each port request below, so a new port has to be added to every switch.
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // Port endpoints answer in the YKBaseBean format, where success is the string code
                // "0000". Comparing with "0000".equals means a missing code counts as failure.
                // Failures report -1, so the server's string code is not forwarded; only its
                // message is.
                if ("0000".equals(newBaseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, newBaseBean.getRspMsg());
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // Same "0000" check as the work order list; a server failure reaches
                // onLoadDataFail with -1 and the server message.
                if ("0000".equals(newBaseBean.getRspCod())) {
                    listView.onSuccess(result);
                } else {
                    listView.onLoadDataFail(-1, newBaseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listView.onFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * The same call saves, disables or enables an assignment, as the log text says; status is
     * passed through unchanged. The result goes to the saveView argument.
     */
    @Override
    public void appointUnitSave(String etCheckSeq, String assignhydm, String status, String hydm, int portType,final AppointUnitSaveView saveView) throws IOException {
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // A server failure and a transport failure both arrive at onUnitSaveFail. Server
                // failures carry -1, transport failures carry the HTTP layer's code.
                if ("0000".equals(newBaseBean.getRspCod())) {
                    saveView.onAppointUnitSaveSuccess(result);
                } else {
                    saveView.onUnitSaveFail(-1, newBaseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                saveView.onUnitSaveFail(errorCode,errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * The result goes to the goodsView argument, whose failure callback takes the code as a
     * String.
     */
    @Override
    public void appointTradeGoods(String etCheckSeq, int portType, final AppointGoodsView goodsView) throws IOException {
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                if ("0000".equals(newBaseBean.getRspCod())) {
                    goodsView.onAppointSuccess(result);
                } else {
                    // Unlike the other port requests, the server's string code is forwarded as is.
                    goodsView.onAppointFail(newBaseBean.getRspCod(), newBaseBean.getRspMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Transport codes are converted to match, for example 404 becomes "404".
                goodsView.onAppointFail(String.valueOf(errorCode),errorMsg);
                Logger.e("BasePresenterImpl", "onFailure: ---" + errorMsg);
            }
        });
    }

    /**
     * Save without goods, routed by portType like the lists. The result goes to mView, and a
     * server failure reports -1 with the server message.
     */
    @Override
    public void subscribeOpenTicketSave(String trkTrkno, String eta, String weightWgtMz, String weightWgtCz,
                                        String weightWgtYf, String cntSize1, String containerNo1, String cntSealno1,
                                        String cntWgt, String containerNo2, String cntSealno2, String cntWgt2, String piecesNum,String driverNam,
                                        String driverPhone,String etCheckSeq,String etCheckNo,String etSeq,String hydm,String userName,
                                        String userId,int portType) throws IOException {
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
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
     * Same endpoint and port mapping as the save without goods, with extra vehicle, region and
     * data fields. Only the plain space character is removed from driverNam, so "A B C" becomes
     * "ABC". Tabs and other whitespace stay, and null is passed on unchanged.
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
                YKBaseBean newBaseBean = (YKBaseBean) Constant.getPerson(result, YKBaseBean.class);
                // Same "0000" check and -1 failure code as the save without goods.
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
     * This overload, the save with goods, is told apart from the first by its parameter list:
     * rowId is an int and there is no portType. It always posts to the Yingkou base address
     * whatever port is in use.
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
                NewBaseBean newBaseBean = (NewBaseBean) Constant.getPerson(result, NewBaseBean.class);
                // This save reads the reply as NewBaseBean and checks for code 200, not the "0000"
                // check the port-routed saves use, although it posts to the same
                // saveWorkCarPortx.do path.
                if (newBaseBean.getCode() == 200) {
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


}
