/*
 * Declares one wide presenter contract of void operations, covering logins, verification codes,
 * order, fee, payment, dispatch and ship lists, uploads and deletions. Each call takes all its
 * inputs as parameters, mostly Strings in a fixed order. Many calls end with a view or tool
 * object, and since nothing is returned, that object is the implementation's way to report back.
 * Many methods declare IOException, and getWorkOrderList also declares NoSuchAlgorithmException,
 * so callers of those must catch or rethrow. The interface holds no state and declares no required
 * call order.
 */
package com.alvenex.gangrong.presenter;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.interfaces.QrCodeBackView;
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

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public interface BasePresenter {
    /**
     * The page is an int here, while most list calls in this contract take pageNo as a String.
     */
    void requesMsgData(int pageCurrent);

    /**
     * Overload of the single-argument form, chosen by argument count. It adds token.
     */
    void requesMsgData(int pageNo,String token);

    /**
     * Declares IOException, so a caller must catch or rethrow it. The view follows the single
     * String etSeq.
     */
    void getTruckLineUpNumber(String etSeq, PendingNumberView pendingNumberView)throws IOException;


    /**
     * Phone, verification code and city are all Strings, so passing them in the wrong order still
     * compiles. setRequestLogin below uses the same order, with a password in place of the code.
     */
    void requestDriverLogin(String phone,String vcStr,String city,final DriverLoginView driverLoginView);

    /**
     * Takes a LoginView where requestDriverLogin takes a DriverLoginView, so neither call accepts
     * the other's view.
     */
    void setRequestLogin(String phone,String pwdStr,String city,final LoginView loginView);

    /**
     * Neither this nor requestAppVersion takes an argument or returns a value, so an
     * implementation can only work with objects it already holds.
     */
    void requestPersonInfo();

    void requestAppVersion();

    /**
     * type and sms are both ints, so swapping them still compiles. ForgetPwdPresenter and
     * RegisterPresenter declare the same shape with a Context in place of the view.
     */
    void requestVerifyCode(String phone,int type,int sms,final VerifyCodeView verifyCodeView);

    /**
     * The two getAccountFromsList overloads share the same five Strings and differ only in the
     * view type, AccountFormsView here and BaseListView next. The compile-time type of the last
     * argument picks the overload.
     */
    void getAccountFromsList(String pageNo, String cntCode, String deliveryNo ,String startTime, String endTime,final AccountFormsView accountFormsView);

    void getAccountFromsList(String pageNo, String cntCode, String deliveryNo ,String startTime, String endTime,final BaseListView baseListView);

    void getSingleRouteInfo(String lineNo);

    /**
     * Twelve String parameters and no view, so any slip in their order still compiles.
     */
    void getOrderUpdate(String orderNo, String eirId,String appNo,String orderType,String cntNo,String cntNum,String truckNo,String pointNo,
                        String shipSeal, String customSeal,String owner,String mobile);

    /**
     * Seven Strings with pageNo last and no view argument.
     */
    void getFeeOrderDetailList(String fmType, String feeMoreType, String busType,String cntNo,String balanceType,String payStatus,String pageNo);


    /**
     * Both arguments are ints, so swapping id and hydm compiles. Elsewhere hydm is mostly a
     * String, though saveCar also takes it as an int.
     */
    void deleteCar(int id, int hydm);

    /**
     * id is a String here, while deleteCar takes an int id.
     */
    void deleteDispatchData(String id, final CommonView commonView);


    void getBaseSetting();

    void getMenu(String portCode);

    /**
     * Here portType is an int, while pageNo and pageSize are Strings, as in most list calls in
     * this contract. Callers must handle IOException.
     */
    void getBFSeach(String trkTrkno,String etCheckNo, String timeS, String timeE,String pageNo,String pageSize,int portType)throws IOException;

    /**
     * Five Strings with pageNo and pageSize after the filters. IOException must be handled.
     */
    void getBeNumberedList(String billno,String trktrkNo, String hydm, String pageNo,String pageSize)throws IOException;

    /**
     * deleteOrder and cancelOrder share their first six parameters. After them deleteOrder takes
     * tagFlag and orderType, while cancelOrder takes feeBillNo.
     */
    void deleteOrder(String truckNo,String eirId,String mobile,String busiType,String vesselName,String voyage,String tagFlag,String orderType,DeleteOrderBackView deleteOrderBackView);

    void cancelOrder(String truckNo,String eirId,String mobile,String busiType,String vesselName,String voyage,String feeBillNo,CancelOrderMessageView cancelOrderMessageView);

    /**
     * payment has the same parameter list as cancelOrder and differs only in its view type, so
     * both accept the same seven Strings.
     */
    void payment(String truckNo,String eirId,String mobile,String busiType,String vesselName,String voyage,String feeBillNo,PayMeaasgeView payMeaasgeView);

    /**
     * singleOrder and seeReceipt both take the six shared order fields and then a view, with no
     * extra value.
     */
    void singleOrder(String truckNo,String eirId,String mobile,String busiType,String vesselName,String voyage,SingleMessageView singleMessageView);

    void getMarkNo(String tapeNo);

    /**
     * pageNo comes last and no view is passed.
     */
    void getDispatchHistoryRecprd(String vesselEName, String voyageNo,String cntOwnerCode,String billNo,String cntNo,
                                  String pageNo);

    void getModifyDispatchRecprd(String id,String truckLIP,String mobile);

    /**
     * Six Strings ending in pageNo, with the dispatch start and end times just before it.
     */
    void listDispatchOrderData(String truckCompanyCode,String truckNo,String cntNo,String dispatchStartTime,String dispatchEndTime,String pageNo);


    void getListScheldule(String contractNo,String shipNo,ListSchelduleView listSchelduleView);

    /**
     * getListAssembl, getListBooking and getListEvacuate share a four-String shape plus their own
     * view. getListBooking takes lineNo where the other two take shipNo.
     */
    void getListAssembl(String shipNo,String status,String startPortCode,String shipCode,ListAssemblView listAssemblView);

    void getListBooking(String lineNo,String status,String startPortCode,String shipCode,ListBookingView listBookingView);

    void getListEvacuate(String shipNo,String status,String startPortCode,String shipCode,ListEvacuateView listEvacuateView);

    void getListLoading(String shipNo,ListLoadingView listLoadingView);

    void getListUnLoading(String shipNo,UnLoadingView unLoadingView);

    void getVoyageData(String shipName,String voyage,String outInFlag,GetVoyageView getVoyageView);

    /**
     * Only id and carType are ints. The remaining fifteen values are Strings in a fixed order, so a
     * misplaced one still compiles.
     */
    void modifyHistory(int id, int carType,String startPlace,String endPlace,String contactPerson,String contactPhone,String validityPeriod,
                       String hydm,String createOpt,String trkTrkno,String emptyBoxType,
                       String tonnage,String transportPrices,String cargoType,String carModel,String carLength,
                       String remarks);


    /**
     * Takes one order number and a view, whereas getBatchBalanceOrder takes orderList as a single
     * String.
     */
    void getDeleteNotBalancePayOrder(String orderNo,final DeletetBalancePayOrderView deletetBalancePayOrderView);

    void getBatchBalanceOrder(String orderList,String orderType,BatchBalanceOrderView batchBalanceOrderView);

    /**
     * pageSize comes before page here, with mobile between them, which is the reverse of most
     * paged calls.
     */
    void getPaymentRecords(String billNo,String pageSize,String mobile,String page,BaseListView baseListView);


    void getNetWorkOrderSearch(String deliveryNo);

    void getOrderDetailByEirId(String eirId,OrderDetailDataView orderDetailDataView);

    /**
     * cntOwner comes before eirId, and both are Strings.
     */
    void updateOutSysCntOwner(String cntOwner,String eirId, final UpdateCntOwnerView updateCntOwnerView);

    void getCntOwnerList(String owner,final CntOwnerListView cntOwnerListView);

    void getFeePayDetailShow(String batchNo, String busiType, String pageNo,String pageSize);

    void getReateRefund(String pOrderNo,String refundRemark,RefundView refundView);

    void getOrderNotBalanceDetailShow(String orderNo, String busiType, String pageNo,String pageSize);

    void getSearchAllBillNo(String owner, String billNo, String orderType,String pageNo);

    /**
     * The two getOrderSearchList overloads share three Strings. The four-argument form adds a
     * ZyySearchView and is chosen by argument count.
     */
    void getOrderSearchList(String pageNo, String deliveryNo, String cntCode);

    void getOrderSearchList(String pageNo, String deliveryNo, String cntCode, ZyySearchView zyySearchView);

    /**
     * This method, checkLiftHeavyCntReacordInput and checkJXInputValue are the only calls here
     * that take TextView or EditText widgets as parameters.
     */
    void checkImportSearch(String startTimeValue, String endTimeValue,String checkedCarKey,String currentCompanyId,TextView checkTruckCompany,TextView checkTruckNo,EditText inputCntNo,TextView startTime,TextView endTime);

    /**
     * The three judgmentIdentity variants share one signature, a String hydm plus a BaseView, and
     * each declares IOException.
     */
    void judgmentIdentity(String hydm, BaseView baseView)throws IOException;
    void judgmentIdentitySz(String hydm, BaseView baseView)throws IOException;
    void judgmentIdentityPj(String hydm, BaseView baseView)throws IOException;

    /**
     * getOrderHistoryList declares the same five Strings in the same order, ending in truckNo.
     * getSearchAllBillNo takes only the first four.
     */
    void getSearchHistoryBillNo(String owner, String billNo, String orderType, String pageNo, String truckNo);
    void seeReceipt(String truckNo, String eirId , String mobile , String busiType
            , String vesselName, String voyage, BaseMessageView baseMessageView);

   /**
    * This overload has 27 parameters, with the int rowId in thirteenth position. It does not clash
    * with the 22-parameter overload below.
    */
   void subscribeOpenTicketSave(String id, String carNo , String pcs
           , String weight, String orderContNo, String format, String consignCod
           , String consignNam, String seqNo, String high, String wide
           , String long1, int rowId, String refmatchid, String matchid, String validflagd
           , String customername,String consigneename, String storename, String materialname, String trademark
           , String lotnumber, String transitway, String loadingPortDisp, String dischargePortDisp, String updateTime, String etCheckSeq) throws IOException;

   /**
    * Unlike the overload above, there is no rowId here and an int type comes last. The two are told
    * apart by argument count.
    */
   void subscribeOpenTicketSave(String trkTrkno, String eta , String weightWgtMz
           , String weightWgtCz, String weightWgtYf, String cntSize1, String containerNo1
           , String cntSealno1, String cntWgt, String containerNo2, String cntSealno2
           , String cntWgt2, String piecesNum, String driverNam, String driverPhone
           , String etCheckSeq,String etCheckNo, String etSeq, String hydm, String userName
           , String userId, int type) throws IOException;

   /**
    * All parameters here are Strings except the trailing int type.
    */
   void subscribeOpenTicketSaveCarType(String trkTrkno, String eta , String weightWgtMz
           , String weightWgtCz, String weightWgtYf, String cntSize1, String containerNo1
           , String cntSealno1, String cntWgt, String containerNo2, String cntSealno2
           , String cntWgt2, String piecesNum, String driverNam, String driverPhone
           , String etCheckSeq,String etCheckNo, String etSeq, String hydm, String userName
           , String userId, String mbName, String carType, String provinceCode, String province
           , String cityCode, String city, String districtCode, String district
           , String healthData, String natData, String idCodeData, String goCodeData, int type) throws IOException;

   /**
    * Ten Strings followed by an int portType. Callers must handle IOException.
    */
   void checkInvoiceRecording(String hydm, String trkTrkno, String billno
           , String status, String unitCod, String userId
           , String efflag, String role, String pageNo, String pageSize
           , int portType) throws IOException;

   /**
    * Ten Strings, with the row values in order from oneRow to fourRow, then a BackOperationTool.
    * It declares no checked exception.
    */
   void invoiceOrder(String businessNo,String spec,String chop,String oneRow,String twoRow,String threeRow,String fourRow,String total,String tallyRemark,String tallyHydm,BackOperationTool backOperationTool);

   /**
    * ticketPay takes etseq alone, while ticketDelete adds an int portType and a DeletOrderView.
    * Both throw IOException.
    */
   void ticketPay(String etseq) throws IOException;
   void ticketDelete(String etseq,int portType, DeletOrderView deletOrderView)throws IOException;


    /**
     * Ten Strings, including separate parameters named userId and Id, then a BackOperationTool.
     * IOException must be handled.
     */
    void chickInUpload(String shipNo, String name, String mobile,String company,String job,String userId,String Id,String note, String temperature, String IOShip, BackOperationTool backOperationTool) throws IOException;
    /**
     * refreshData, confirmJob, returnWork and shipperData each take one etSeq plus a
     * BackOperationTool and declare IOException.
     */
    void refreshData(String etSeq, BackOperationTool backOperationTool) throws IOException;
    void newConsultancy(BackOperationTool backOperationTool) throws IOException;
    /**
     * singleOrderIn and singleOrderOut take a String id and a BackOperationTool. Unlike their
     * neighbours, they declare no checked exception.
     */
    void singleOrderIn(String id, BackOperationTool backOperationTool);
    void singleOrderOut(String id, BackOperationTool backOperationTool);
    void confirmJob(String etSeq, BackOperationTool backOperationTool) throws IOException;
    void returnWork(String etSeq, BackOperationTool backOperationTool) throws IOException;
    void shipperData(String etSeq, BackOperationTool backOperationTool) throws IOException;

    /**
     * The token is passed as an argument here, after the paging values and the user.
     */
    void cbybJk(String pageNo, String pageSize, String user,String token, BackOperationTool backOperationTool) throws IOException;
    void copyTicketUpload(String ticketNo, String userId, BackOperationTool backOperationTool) throws IOException;

    /**
     * Fifteen values before the tool. The int repairFlag is eleventh and the rest are Strings, so
     * moving a String compiles unnoticed.
     */
    void uploadBoxLoss(String cntNo,String discoveryAddress,String discoveryDate,String damagedPosition,String description,String reason,String unloadPort,String jobStation,String cargoName,String carfgowgt,int repairFlag,String remarks,String completionTime,String img3,String createMan,BackOperationTool backOperationTool)throws IOException;


    /**
     * Six Strings come first, then the int portType, then the view.
     */
    void getTruckInspection(String etSeq,String userName,String userId,String cntSize1,String containerNo1,String containerNo2,int portType, TruckInspectionView truckInspectionView) throws IOException;

    void checkLiftHeavyCntReacordInput(String checkedShipKey,TextView mInput_shipcompany_no,EditText mInput_bill_no,EditText mInput_plate_no);

    /**
     * Takes four Strings named k, kw, tip and track, then the view.
     */
    void getShipLocation(String k, String kw,String tip,String track,ShipLocationView shipLocationView);

    /**
     * Both group calls take a Context as well as a BaseView.
     */
    void requestJXGroupData(String group,Context context,BaseView baseView);
    void requestShipGroupData(String group,Context context,BaseView baseView);
    void getShipInfoData(String shipName,String pageNo,ShipInfoDataView shipInfoDataView);

    /**
     * Four Strings, uid, token, keyword and type, and no view.
     */
    void requestPortAllData(String uid,String token,String keyword,String type);
    void requestPortSearch(String pol,String pod,PortSearchView portSearchView);
    void requestBDServiceData(String cntNo,String owner,String billNo,String orderType,String pageNo);

    void printSmallTicket(String ids);
    /**
     * totalPrice is a String, like total in getOneKeyPay, not a numeric type.
     */
    void appPayOrder(String ids, String totalPrice, String type,AppPayOrderView appPayOrderView);
    void getOneKeyPay(String deliveryNo, String truckCode, String total, String cntNum);
    void getPayOrderDelete(String batchNo);
    void checkJXInputValue(String vesselEName,TextView mInput_ship_name,EditText mInput_bill_no,EditText mInput_cnt_no,String fragment);

    void getQrCodeData(String etSeq,QrCodeBackView qrCodeBackView)throws IOException;

    void requestHomeBanner(String homeBannerCode,HomeBannerView homeBannerView);

    void getPhoneMsg(String truckNo,String companyId,GetPhoneView getPhoneView);
    /**
     * Two Strings, with no view and no checked exception.
     */
    void getSignMsg(String accessKey,String app_key);


    /**
     * Nine Strings with pageNo and pageSize last and no view.
     */
    void getFeePayOrderDetailList(String isBalance, String batchNo, String orderNo, String cntNo, String truckNo, String status, String balanceType,String pageNo,String pageSize);
    void getFeePayOrderDetailPay(String orderList,FmPayView fmPayView);
    void getFeePayOrderDetailPayAGain(String busiType,String no,PayAgainView payAgainView);

    /**
     * The three appintPayOrderSearch variants share one parameter list and differ only by the
     * suffix on their names.
     */
    void appintPayOrderSearch(String filterType,String cntOwnerCode,String billNo,String cntNo,String pageNo);
    void appintPayOrderSearch_ZC(String filterType,String cntOwnerCode,String billNo,String cntNo,String pageNo);
    void appintPayOrderSearch_ZCWZF(String filterType,String cntOwnerCode,String billNo,String cntNo,String pageNo);


    /**
     * appPaySDOrder takes edSeq and hydm, while appPayYKOrder takes etSeq and adds an int
     * portType. Both take a YKPayView and throw IOException.
     */
    void appPaySDOrder(String edSeq,String hydm,YKPayView ykPayView)throws IOException;
    void appPayYKOrder(String etSeq,String hydm,int portType,YKPayView ykPayView)throws IOException;

    /**
     * getAllSupplyData, getGoodsSupplyData and guessYouLike declare IOException. getSearchData
     * also takes a BackDataTool but does not.
     */
    void getAllSupplyData(String hydm,BackDataTool backDataTool)throws IOException;
    void deleteGoodsSupply(String id, String hydm,BackOperationTool backOperationTool)throws IOException;
    /**
     * The page size parameter is named pageSize2 and follows pageNo, with pkid after both.
     */
    void getGoodsSupplyData(String messageType,String hydm,String startPlace,String endPlace,String createTimStart,String createTimEnd,String pageNo,String pageSize2,String pkid,BackDataTool backDataTool)throws IOException;
    void getSearchData(String hydm,String businessNo,String status,String truckNumber,String goodsUnit,String pageNo,String pageSize,BackDataTool backDataTool);
    void guessYouLike(String hydm,String messageType,String pageNo,BackDataTool backDataTool)throws IOException;
    /**
     * Eleven Strings and then an int portType last.
     */
    void getWaitCheckTruckList(String unloadId,String trkTrkno,String billno,String subunitNam,String timeS,String timeE,String status,String hydm,String userId,String pageNo,String pageSize,int portType)throws IOException;

    /**
     * This is the only method here that also declares NoSuchAlgorithmException, which callers must
     * handle alongside IOException. The int portType sits fourteenth, between type and workType.
     */
    void getWorkOrderList(String unloadId,String assignFlg,String unitCod,String assignHydm,String hydm,String consignCod,String pageNo,String pageSize,String billNo,String checkNo,String yardNam,String consignNam,String type,int portType,String workType)throws IOException, NoSuchAlgorithmException;
    void getWorkcarPortxMx(String etSeq,String hydm,int portType,WorkcarPortxMxView workcarPortxMxView)throws IOException;


    /**
     * type is an int here, and the String pageSize comes before pageNo.
     */
    void requestYKTruckUnitData(String mbname,String pageSize,String pageNo,int type)throws IOException;
    /**
     * Four Strings, then the int portType, then the view.
     */
    void appointUnitSave(String etCheckSeq, String assignhydm, String status,String hydm,int portType, AppointUnitSaveView appointUnitSaveView)throws IOException;
    void appointTradeGoods(String etCheckSeq,int portType,AppointGoodsView appointGoodsView)throws IOException;
    void getAssignSave(String etCheckSeq,String assignHydm,String status,String assignMbname,String userName,String hydm,int portType)throws IOException;
    void checkRegistration(CheckRegistrationBackView checkRegistrationBackView);
    /**
     * Four ints come first, so swapping any two of them compiles. The phone and truck numbers
     * follow as Strings.
     */
    void submitRegistration(int inoculateCovid,int temperature,int greenCode,int highRisk,String phoneNumber,String truckNumber,CheckRegistrationBackView checkRegistrationBackView);
    void appintTruckDriver(String ids,String truckLIP,String mobile);

    /**
     * Fourteen Strings and then a BaseListView. pageNo is tenth, not last.
     */
    void getDriverOrderList(String owner,String cntNo,String vesselName,String voyage,String billNo,String truckNo,String eirId,String mobile,String orderType,String pageNo,String truckComp,String startTime,String endTime,String tagFlag,BaseListView baseListView);
    /**
     * Same parameter list as getDriverOrderList, with cntNoList in place of cntNo. The values are
     * positional, so their order must match.
     */
    void getDriverSerachList(String owner,String cntNoList,String vesselName,String voyage,String billNo,String truckNo,String eirId,String mobile,String orderType,String pageNo,String truckComp,String startTime,String endTime,String tagFlag,BaseListView baseListView);
    /**
     * Coordinates are passed as Strings, Lng before lat, followed by the address and an int
     * portType.
     */
    void getDriverComfirmArrive(String etseq,String Lng,String lat,String positionAddr,int portType,DriverComfirmView driverComfirmView)throws IOException;

    /**
     * The trailing int is named type here, where most neighbours name it portType.
     */
    void getTransportUnitCheckList(String etCheckSeq, String hydm, String pageNo,String pageSize,int type)throws IOException;
    void deleteTransport(String pkid,String hydm,BackOperationTool backOperationTool)throws IOException;

    /**
     * pkid is an int here, while deleteTransport takes pkid as a String.
     */
    void requestDeleteCargo(int pkid,String hydm,int type);
    /**
     * messageType is an int here but a String in getGoodsSupplyData and guessYouLike.
     */
    void selectCarToCargo(int messageType,String hydm ,String startPlace,String endPlace,String createTimStart,String createTimEnd,String pageNo);
    /**
     * Here type is the second parameter, an int. In saveCar the int in seventh place is hydm,
     * after validityPeriod. Because its neighbours are Strings, copying an argument list between
     * the two fails to compile rather than silently moving it.
     */
    void requestSaveCar(int id,int type,String startPlace,String endPlace,String contactPerson,String contactPhone,String hydm,String createOpt,String boxType,String boxAmount,String company,String validityPeriod,String cargoName,String cargoWeight,String carModel,String carLength,String cargoDetails,String transportPrices,String remarks);
    /**
     * The parameter list matches modifyHistory minus its leading id, except that hydm is an int
     * here and a String there.
     */
    void saveCar(int carType,String startPlace,String endPlace,String contactPerson,String contactPhone,String validityPeriod,int hydm,String createOpt,String trkTrkno,String emptyBoxType,String tonnage,String transportPrices,String cargoType,String carModel,String carLength,String remarks);
    /**
     * The token is passed explicitly along with the id and the view.
     */
    void requestDeleteCheckMsg(String id,String token,DeleteCheckMsgView deleteCheckMsgView);

    void getOrderHistoryList(String owner,String billNo,String orderType,String pageNo,String truckNo);
    void getFindRefundInfo(String pOrderNo,RefundInfoView refundInfoView);
    /**
     * Eighteen Strings and then the view. pageNo and pageSize sit in the middle, between outVoyage
     * and pod.
     */
    void SubscribeEditSubmit(String bkSign, String bl , String cntAgent
            , String cntOwner, String eirId, String gradeId, String isDamage, String isOut, String isoCode
            , String jxEndTime, String orderNo, String outVoyage,String pageNo,String pageSize,String pod,String truckComp
            , String txEndTime, String vesselName,SubscribeEditView subscribeEditView);
    void getBoxTypeList(String group);

    /**
     * Takes only a BaseView and declares IOException, whereas newConsultancy takes a
     * BackOperationTool.
     */
    void newConsultancyList(BaseView baseView)throws IOException;
}
