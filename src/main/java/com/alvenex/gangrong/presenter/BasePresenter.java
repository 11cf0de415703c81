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

/**
 * Contract for the requests made on behalf of screens. Every method returns void, so a caller gets
 * results only through the view or tool object it passes, or through state outside the signature.
 */
public interface BasePresenter {
    void requesMsgData(int type);

    /**
     * Overload of the single-argument form, chosen by argument count. It adds requestType.
     */
    void requesMsgData(int type,String requestType);

    /**
     * Declares IOException, so every caller must catch it or rethrow it.
     */
    void getTruckLineUpNumber(String userId, PendingNumberView pendingNumberView)throws IOException;


    /**
     * Phone, password and token are all Strings, so passing them in the wrong order still
     * compiles. setRequestLogin below uses the same order.
     */
    void requestDriverLogin(String phone,String password,String token,final DriverLoginView driverLoginView);

    void setRequestLogin(String phone,String password,String token,final LoginView loginView);

    void requestPersonInfo();

    void requestAppVersion();

    void requestVerifyCode(String phone,int type,int sms,final VerifyCodeView verifyCodeView);

    void getAccountFromsList(String account, String page, String limit ,String startTime, String endTime,final AccountFormsView accountFormsView);

    /**
     * These two overloads differ only in the type of the last parameter. Passing a bare null there
     * is ambiguous and will not compile without a cast.
     */
    void getAccountFromsList(String account, String page, String limit ,String startTime, String endTime,final BaseListView baseListView);

    void getSingleRouteInfo(String account);

    /**
     * Twelve String parameters in a fixed order. The compiler cannot catch a swapped pair, so
     * callers must match this order exactly.
     */
    void getOrderUpdate(String account, String orderId,String userId,String userName,String company,String company_code,String truckNo,String phone,
                        String boxTypeId, String tonnage,String home,String homePhone);

    void getFeeOrderDetailList(String page, String limit, String mode,String startTime,String endTime,String boxNo,String billNo);


    void deleteCar(int id, int type);

    void deleteDispatchData(String startTime, final CommonView commonView);


    void getBaseSetting();

    void getMenu(String token);

    /**
     * Here page is an int, while most list calls in this contract take page as a String. Callers
     * must handle IOException.
     */
    void getBFSeach(String company,String name, String mark, String company_code,String token,String type,int page)throws IOException;

    void getBeNumberedList(String company,String mobile, String name, String status,String startTime)throws IOException;

    /**
     * deleteOrder takes refundNo between amount and type, and cancelOrder does not. An argument
     * list copied from one to the other still compiles, shifted by one.
     */
    void deleteOrder(String orderNo,String workNo,String explain,String amount,String refundNo,String type,String user,String phone,DeleteOrderBackView deleteOrderBackView);

    void cancelOrder(String orderNo,String workNo,String explain,String amount,String type,String user,String phone,CancelOrderMessageView cancelOrderMessageView);

    void payment(String orderNo,String workNo,String amount,String payType,String user,String phone,String remark,PayMeaasgeView payMeaasgeView);

    void singleOrder(String orderNo,String workNo,String boxNo,String billNo,String type,String userId,SingleMessageView singleMessageView);

    void getMarkNo(String token);

    void getDispatchHistoryRecprd(String firstDate, String endDate,String orderNo,String company,String typeWh,
                                  String unit);

    void getModifyDispatchRecprd(String id,String status,String token);

    void listDispatchOrderData(String page,String limit,String orderNo,String company,String startTime,String endTime);


    void getListScheldule(String date,String type,ListSchelduleView listSchelduleView);

    void getListAssembl(String shipName,String voyage,String billNo,String boxNo,ListAssemblView listAssemblView);

    void getListBooking(String shipName,String voyage,String billNo,String boxNo,ListBookingView listBookingView);

    void getListEvacuate(String shipName,String voyage,String billNo,String boxNo,ListEvacuateView listEvacuateView);

    void getListLoading(String boxNo,ListLoadingView listLoadingView);

    void getListUnLoading(String boxNo,UnLoadingView unLoadingView);

    void getVoyageData(String shipName,String voyage,String type,GetVoyageView getVoyageView);

    /**
     * Only id and status are ints. The remaining fifteen values are Strings in a fixed order, so a
     * misplaced one still compiles.
     */
    void modifyHistory(int id, int status,String orderId,String user,String company,String address,String username,
                       String phone,String schedule_start_time,String schedule_end_time,String trunk_number,
                       String driver_name,String driver_number,String goodsInfo,String underName,String schedule_address,
                       String modificationReason);


    void getDeleteNotBalancePayOrder(String payType,final DeletetBalancePayOrderView deletetBalancePayOrderView);

    void getBatchBalanceOrder(String orderNo,String userId,BatchBalanceOrderView batchBalanceOrderView);

    void getPaymentRecords(String time,String phone,String type,String page,BaseListView baseListView);


    void getNetWorkOrderSearch(String companyName);

    void getOrderDetailByEirId(String eirId,OrderDetailDataView orderDetailDataView);

    void updateOutSysCntOwner(String boxOwnerUid,String erpId, final UpdateCntOwnerView updateCntOwnerView);

    void getCntOwnerList(String keyword,final CntOwnerListView cntOwnerListView);

    void getFeePayDetailShow(String orderNo, String paymentId, String userId,String type);

    void getReateRefund(String orderUid,String uid,RefundView refundView);

    void getOrderNotBalanceDetailShow(String orderNo, String paymentId, String userId,String type);

    void getSearchAllBillNo(String orderNo, String paymentId, String userId,String type);

    void getOrderSearchList(String orderNo, String paymentId, String userId);

    /**
     * The three-argument overload has no view. This one returns results through ZyySearchView.
     */
    void getOrderSearchList(String orderNo, String paymentId, String userId, ZyySearchView zyySearchView);

    /**
     * This method receives Android widgets. Android allows them to be touched only on the main
     * thread, so any update made from a background callback must be posted there.
     */
    void checkImportSearch(String page, String limit,String billNo,String taskId,TextView findPicCountTv,TextView findPicSumCountTv,EditText thisInputTv,TextView wzCountTv,TextView wxCountTv);

    void judgmentIdentity(String userName, BaseView baseView)throws IOException;
    void judgmentIdentitySz(String userName, BaseView baseView)throws IOException;
    void judgmentIdentityPj(String userName, BaseView baseView)throws IOException;

    void getSearchHistoryBillNo(String page, String limit, String billNo, String startTime, String endTime);
    void seeReceipt(String type, String contractNo , String applyUnCode , String shouldTotalCapture
            , String payScene, String account, BaseMessageView baseMessageView);

   /**
    * This overload has 27 parameters, with the int num in thirteenth position. It does not clash
    * with the 22-parameter overload below.
    */
   void subscribeOpenTicketSave(String pageNo, String pageSize , String boxOwnerName
           , String boxkind, String boxType, String tradeType, String fromPlace
           , String toPlace, String customerAddress, String customerPhone, String przCustomerName
           , String receipterName, int num, String contactWay, String ktRemark, String remark
           , String billDate,String znvName, String znvCode, String nssbNo, String invoiceNo
           , String ysBankName, String ysNo, String cnType, String truckNo, String driverName, String driverPhone) throws IOException;

   /**
    * Unlike the overload above, there is no num here and an int type comes last. The two are told
    * apart by argument count.
    */
   void subscribeOpenTicketSave(String pageNo, String pageSize , String boxOwnerName
           , String boxkind, String boxType, String tradeType, String fromPlace
           , String toPlace, String customerAddress, String customerPhone, String przCustomerName
           , String receipterName, String contactWay, String ktRemark, String remark
           , String billDate,String znvName, String znvCode, String nssbNo, String invoiceNo
           , String ysBankName, int type) throws IOException;

   /**
    * Here num is a String, not an int. The trailing int type is the only non-String parameter
    * before the end.
    */
   void subscribeOpenTicketSaveCarType(String pageNo, String pageSize , String boxOwnerName
           , String boxkind, String boxType, String tradeType, String fromPlace
           , String toPlace, String customerAddress, String customerPhone, String przCustomerName
           , String receipterName, String contactWay, String ktRemark, String remark
           , String billDate,String znvName, String znvCode, String nssbNo, String invoiceNo
           , String ysBankName, String ysNo, String num, String truckColor, String truckType
           , String unladenWeight, String weight, String truckNo, String driverName
           , String driverPhone, String trailerNo, String cnType, String idCard, int type) throws IOException;

   /**
    * Ten Strings followed by an int num. Callers must handle IOException.
    */
   void checkInvoiceRecording(String apply_bill_no, String apply_un_code, String razgjzdsgjlx
           , String order_uid, String contract_no, String apply_guid
           , String znv_no, String ks_bank_name, String ks_bank_account, String task_id
           , int num) throws IOException;

   void invoiceOrder(String orderNo,String workNo,String billNo,String amount,String companyName,String taxNo,String bankName,String bankAccount,String address,String phone,BackOperationTool backOperationTool);

   void ticketPay(String fmOrderId) throws IOException;
   void ticketDelete(String fmOrderId,int num, DeletOrderView deletOrderView)throws IOException;


    /**
     * Ten String parameters come before the tool, and their order is not checked by type.
     */
    void chickInUpload(String workId, String no, String ext,String order_id,String remark,String unit,String date,String status, String type, String op, BackOperationTool backOperationTool) throws IOException;
    void refreshData(String flag, BackOperationTool backOperationTool) throws IOException;
    void newConsultancy(BackOperationTool backOperationTool) throws IOException;
    void singleOrderIn(String id, BackOperationTool backOperationTool);
    void singleOrderOut(String id, BackOperationTool backOperationTool);
    void confirmJob(String id, BackOperationTool backOperationTool) throws IOException;
    void returnWork(String id, BackOperationTool backOperationTool) throws IOException;
    void shipperData(String id, BackOperationTool backOperationTool) throws IOException;

    void cbybJk(String type, String id, String user,String owner, BackOperationTool backOperationTool) throws IOException;
    void copyTicketUpload(String oldId, String newId, BackOperationTool backOperationTool) throws IOException;

    void uploadBoxLoss(String orderNo,String boxNo,String billNo,String truckNo,String driverName,String driverPhone,String lossType,String lossDesc,String remark,String date,int num,String img1,String img2,String img3,String userId,BackOperationTool backOperationTool)throws IOException;


    /**
     * Both a String page and an int pageNo are taken, and they are separate values.
     */
    void getTruckInspection(String page,String unit,String color,String color_time,String userId,String owner,int pageNo, TruckInspectionView truckInspectionView) throws IOException;

    /**
     * Touches widgets, so it must run on the main thread.
     */
    void checkLiftHeavyCntReacordInput(String wz,TextView wzCountTv,EditText thisInputTv,EditText weightInputTv);

    void getShipLocation(String shipId, String filialeNo,String techNo,String type,ShipLocationView shipLocationView);

    /**
     * If an implementation keeps this Context after the request, a finished Activity can stay in
     * memory.
     */
    void requestJXGroupData(String page,Context context,BaseView baseView);
    void requestShipGroupData(String page,Context context,BaseView baseView);
    void getShipInfoData(String page,String page2,ShipInfoDataView shipInfoDataView);

    void requestPortAllData(String page,String limit,String keyword,String type);
    void requestPortSearch(String keyword,String type,PortSearchView portSearchView);
    void requestBDServiceData(String page,String limit,String keyword,String startTime,String endTime);

    void printSmallTicket(String printMsg);
    void appPayOrder(String user, String pay, String orderId,AppPayOrderView appPayOrderView);
    void getOneKeyPay(String user, String agentType, String pay, String payType);
    void getPayOrderDelete(String id);
    /**
     * Like the other widget-taking methods, this one may only change the views on the main thread.
     */
    void checkJXInputValue(String thisInputStr,TextView selfInputTv,EditText otherInputTv,EditText weightInputTv,String boxNo);

    void getQrCodeData(String landingNo,QrCodeBackView qrCodeBackView)throws IOException;

    void requestHomeBanner(String type,HomeBannerView homeBannerView);

    void getPhoneMsg(String phone,String type,GetPhoneView getPhoneView);
    void getSignMsg(String userId,String token);


    void getFeePayOrderDetailList(String page, String limit, String mode, String startTime, String endTime, String fmOrderState, String workNo,String billNo,String boxNo);
    void getFeePayOrderDetailPay(String uid,FmPayView fmPayView);
    void getFeePayOrderDetailPayAGain(String uid,String no,PayAgainView payAgainView);

    void appintPayOrderSearch(String page,String limit,String startTime,String endTime,String orderNo);
    void appintPayOrderSearch_ZC(String page,String limit,String startTime,String endTime,String orderNo);
    void appintPayOrderSearch_ZCWZF(String page,String limit,String startTime,String endTime,String orderNo);


    void appPaySDOrder(String uid,String orderNo,YKPayView ykPayView)throws IOException;
    void appPayYKOrder(String uid,String orderNo,int payType,YKPayView ykPayView)throws IOException;

    void getAllSupplyData(String userId,BackDataTool backDataTool)throws IOException;
    void deleteGoodsSupply(String id, String userId,BackOperationTool backOperationTool)throws IOException;
    void getGoodsSupplyData(String page,String fromType,String userId,String status,String type,String query,String serial,String pageSize2,String pagetype,BackDataTool backDataTool)throws IOException;
    void getSearchData(String page,String limit,String keyword,String type,String startTime,String endTime,String userId,BackDataTool backDataTool);
    void guessYouLike(String userId,String page,String pageSize,BackDataTool backDataTool)throws IOException;
    void getWaitCheckTruckList(String page2,String status,String query,String ebillno,String sendCorpCode,String vehicle,String truckno,String vehicleStatus,String driverName,String driverPhone,String unitCode,int page3)throws IOException;

    /**
     * Also declares NoSuchAlgorithmException from java.security. Callers must handle both checked
     * exceptions.
     */
    void getWorkOrderList(String page,String limit,String orderNo,String workNo,String billNo,String boxNo,String truckNo,String status,String startTime,String endTime,String unitCode,String userId,String type,int pageNo,String sign)throws IOException, NoSuchAlgorithmException;
    void getWorkcarPortxMx(String workNo,String type,int uid,WorkcarPortxMxView workcarPortxMxView)throws IOException;


    void requestYKTruckUnitData(String keyword,String unitId,String pageNo,int type)throws IOException;
    void appointUnitSave(String unitId, String userId, String namee,String remark,int uid, AppointUnitSaveView appointUnitSaveView)throws IOException;
    void appointTradeGoods(String goodsName,int uid,AppointGoodsView appointGoodsView)throws IOException;
    void getAssignSave(String unitId,String userId,String truckNo,String driverName,String driverPhone,String remark,int uid)throws IOException;
    void checkRegistration(CheckRegistrationBackView checkRegistrationBackView);
    void submitRegistration(int type,int uid,int deleteType,int needType,String truckNo,String driverPhone,CheckRegistrationBackView checkRegistrationBackView);
    void appintTruckDriver(String unitId,String userId,String truckNo);

    void getDriverOrderList(String page2,String status,String query,String ebillno,String page4,String unitCode,String orderno,String driverPhone,String truckno,String driverName,String page5,String page6,String startTime,String endTime,BaseListView baseListView);
    /**
     * Same parameter list as getDriverOrderList. The page2 to page6 values are positional, so
     * their order must match.
     */
    void getDriverSerachList(String page2,String status,String query,String ebillno,String page4,String unitCode,String orderno,String driverPhone,String truckno,String driverName,String page5,String page6,String startTime,String endTime,BaseListView baseListView);
    void getDriverComfirmArrive(String orderNo,String truckNo,String driverPhone,String status,int uid,DriverComfirmView driverComfirmView)throws IOException;

    void getTransportUnitCheckList(String page, String pageSize, String pageNo,String unitCode,int type)throws IOException;
    void deleteTransport(String flag,String id,BackOperationTool backOperationTool)throws IOException;

    void requestDeleteCargo(int uid,String carId,int num);
    void selectCarToCargo(int carId,String uid ,String truckNo,String driverName,String driverPhone,String users,String unitId);
    /**
     * Here type is the second parameter, an int. In saveCar it is seventh, after truckColor.
     * Because its neighbours are Strings, copying an argument list between the two fails to
     * compile rather than silently moving it.
     */
    void requestSaveCar(int id,int type,String truckNo,String driverName,String driverPhone,String idCard,String truckColor,String truckType,String unladenWeight,String weight,String company,String unitId,String unitName,String userId,String remark,String startTime,String endTime,String frontImg,String backImg);
    void saveCar(int id,String truckNo,String driverName,String driverPhone,String idCard,String truckColor,int type,String truckType,String unladenWeight,String weight,String company,String unitId,String unitName,String userId,String frontImg,String backImg);
    void requestDeleteCheckMsg(String unitCode,String id,DeleteCheckMsgView deleteCheckMsgView);

    void getOrderHistoryList(String uid,String name,String page,String pageSize,String userId);
    void getFindRefundInfo(String uid,RefundInfoView refundInfoView);
    /**
     * Eighteen Strings before the view, in a fixed order. A swap between any two of them still
     * compiles.
     */
    void SubscribeEditSubmit(String pageNo, String pageSize , String boxOwnerName
            , String boxkind, String startTime, String endTime, String customerPhone, String przCustomerName, String contactWay
            , String ktRemark, String remark, String truckNo,String oldContractNo,String status,String driverName,String driverPhone
            , String billDate, String type,SubscribeEditView subscribeEditView);
    void getBoxTypeList(String value);

    void newConsultancyList(BaseView baseView)throws IOException;
}
