/*
 * Turns each endpoint's arguments into request parameters through one pipeline. Every public
 * method lists name/value pairs, and map keeps the non-null pairs in the order given. json then
 * serialises that map with Gson into a JSON body, while query adds each entry as a query-string
 * parameter through String.valueOf. The pairs are positional, so a name must sit directly before
 * its value in every call. Apart from the lazily created shared instance the class keeps no state,
 * and each call returns a new RequestParams, so builders can be called in any order.
 */
package com.alvenex.gangrong.network;

import com.google.gson.Gson;

import org.xutils.http.RequestParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the request parameters of every endpoint. Each method only fills in the arguments; the
 * caller sets the URL (through HttpRequest) and its own headers (addRequestHeader).
 *
 * One rule for every method (the server reads every call the same way; stubs/server/README.md
 * lists the paths):
 * <ul>
 * <li>Each argument becomes one parameter named after it (camelCase, the name the caller's
 * variable stands for: phoneStr -> phone, pwdStr -> password, a token -> token, ...). The same
 * thing keeps the same name on every endpoint (pageNo, hydm, eirId, ...).</li>
 * <li>Requests the caller sends with xPostjson/xPost (and the ones built but not sent) carry the
 * parameters as one JSON object in the body (setAsJsonContent + setBodyContent). Strings stay
 * strings, int arguments are JSON numbers, null arguments are left out.</li>
 * <li>Requests the caller sends with xGet carry them as query-string parameters (null arguments
 * are left out).</li>
 * <li>No headers are set here: the callers add Content-Type, Authorization and userId
 * themselves. Token arguments are ordinary parameters named "token".</li>
 * </ul>
 * uploadBoxLoss is the exception in type only: it returns the same key/value map, which the
 * caller turns into JSON with Gson and posts with OkHttp.
 */
public class ParamsUtil {
    /**
     * Filled by getInstances. Because the field is public it can also be assigned directly, and
     * any instance behaves the same, since no method reads a field.
     */
    public static ParamsUtil instances;

    /**
     * The shared instance is created lazily on the first call.
     */
    public static ParamsUtil getInstances() {
        // The first call creates the object and later calls return that same one.
        if (instances == null)
            instances = new ParamsUtil();
        return instances;
    }

    /**
     * Names and values in pairs, in order; null values are left out.
     */
    private Map<String, Object> map(Object... namesAndValues) {
        // LinkedHashMap keeps insertion order, so the JSON body lists keys in argument order. A
        // repeated name overwrites the earlier value but keeps its first position.
        Map<String, Object> map = new LinkedHashMap<>();
        // Steps through pairs while i+1 < length. An odd-length array therefore drops its last,
        // unpaired element, and an empty array yields an empty map. For example, ("a", 1, "b")
        // gives {a=1}.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // Only the value is null-checked, and a null value drops the whole pair, so an absent
            // optional argument leaves its key out instead of sending null. Each name is cast to
            // String, so a name that is not a String throws ClassCastException.
            if (namesAndValues[i + 1] != null) {
                map.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * POST: the pairs as one JSON object in the body.
     */
    private RequestParams json(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        // Marks the body as JSON content before the body text is set.
        params.setAsJsonContent(true);
        // Gson writes String values as JSON strings and boxed ints as JSON numbers. For example,
        // pageNo 3 with token "t" becomes {"pageNo":3,"token":"t"}, and an empty map becomes {}. A
        // new Gson is built on every call.
        params.setBodyContent(new Gson().toJson(map(namesAndValues)));
        return params;
    }

    /**
     * GET: the pairs as query-string parameters.
     */
    private RequestParams query(Object... namesAndValues) {
        RequestParams params = new RequestParams();
        // Every value goes through String.valueOf, so the int 3 becomes "3". Null values never
        // reach this loop because map has already dropped them, and no pairs means no query
        // parameters at all.
        for (Map.Entry<String, Object> entry : map(namesAndValues).entrySet()) {
            params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    // ---------------------------------------------------------------- 账号 (user)

    /** 会员登录 user/login: phone (or user name) and password. */
    public RequestParams appLogin1(String phone, String password, String city) {
        // A null city is left out, so a call without a city sends only phone and password.
        return json("phone", phone, "password", password, "city", city);
    }

    /** 司机登录 user/login/truckDriver: phone and SMS code. */
    public RequestParams appDriverLogin(String phone, String verifyCode, String city) {
        // Same shape as appLogin1, with verifyCode in the second slot instead of password.
        return json("phone", phone, "verifyCode", verifyCode, "city", city);
    }

    /** 获取验证码 user/common/getVerify; type 0 register/login, 1 forgotten password. */
    public RequestParams getVerify(String phone, int type, int send) {
        // type and send are primitive ints, so they always go out as JSON numbers and can never be
        // dropped. For example, type 0 gives "type":0, not "0".
        return json("phone", phone, "type", type, "send", send);
    }

    /** 注册 user/reg. */
    public RequestParams requestRegister(String phone, String verifyCode, String password) {
        // Builds exactly the same body as findBackPassword for the same arguments: the same three
        // keys in the same order.
        return json("phone", phone, "verifyCode", verifyCode, "password", password);
    }

    /** 找回密码 user/findBackPassword. */
    public RequestParams findBackPassword(String phone, String verifyCode, String password) {
        // Identical keys to requestRegister. Nothing in the body distinguishes the two requests.
        return json("phone", phone, "verifyCode", verifyCode, "password", password);
    }

    /** 修改密码 user/updatePassword. */
    public RequestParams updatePassword(String phone, String oldPassword, String newPassword, String id) {
        // Four keys with id last. Any of them can be omitted by passing null.
        return json("phone", phone, "oldPassword", oldPassword, "newPassword", newPassword, "id", id);
    }

    /** 修改个人信息 user/updatePersonMsg: nickname and avatar url. */
    public RequestParams updatePersonMsg(String name, String headPic) {
        // Either value may be null to leave it out, so a nickname-only change sends just name.
        return json("name", name, "headPic", headPic);
    }

    /** 实名认证 user/certification. */
    public RequestParams certification(String phone, String positiveUrl, String reverseUrl, String card, String name, String frSidEndTime) {
        // frSidEndTime passes through as a String; no date formatting or validation happens here.
        return json("phone", phone, "positiveUrl", positiveUrl, "reverseUrl", reverseUrl, "card", card,
                "name", name, "frSidEndTime", frSidEndTime);
    }

    // ---------------------------------------------------------------- 首页 / 门户 / 消息

    /** 首页港口 user/port/list. */
    public RequestParams getHomeList(String userId) {
        // The only key is userId. With a null userId the body is {}.
        return json("userId", userId);
    }

    /** 轮播图 user/imageCarousel/list. */
    public RequestParams getHomeBanner(String homeBannerCode, String token) {
        // token travels as an ordinary JSON field in the body, next to homeBannerCode.
        return json("homeBannerCode", homeBannerCode, "token", token);
    }

    /** 门户列表 user/common/portList. */
    public RequestParams portList(String uid, String token, String key, String type) {
        // Four optional Strings. Each null one drops its key.
        return json("uid", uid, "token", token, "key", key, "type", type);
    }

    /** 菜单 user/appMenu/getMenu (GET). */
    public RequestParams getMenu(String portCode) {
        // Sent as a query string. A null portCode leaves the request with no parameters at all.
        return query("portCode", portCode);
    }

    /** 消息列表 user/message/list. */
    public RequestParams getMsgList(int pageNo, String token) {
        // pageNo is an int and so a JSON number. getMsgListAll builds an identical body from the
        // same arguments.
        return json("pageNo", pageNo, "token", token);
    }

    /** 消息列表 user/message/list (same keys as getMsgList). */
    public RequestParams getMsgListAll(int pageNo, String token) {
        // Same body as getMsgList for the same arguments.
        return json("pageNo", pageNo, "token", token);
    }

    /** 消息详情 user/message/get. */
    public RequestParams getMsgDetail(int messageId, String token) {
        // messageId is an int here, sent as a number, while getDeteleMsg takes its id as a String
        // and sends it quoted.
        return json("messageId", messageId, "token", token);
    }

    /** 删除消息 user/message/delete. */
    public RequestParams getDeteleMsg(String id, String token) {
        return json("id", id, "token", token);
    }

    /** 共享箱 portx/ws/GetListByName (GET). */
    public RequestParams GetListByName(String boxName) {
        // Single query parameter. A null boxName leaves the query empty.
        return query("boxName", boxName);
    }

    // ---------------------------------------------------------------- sdxg 办单 / 司机

    /** 字典 sdxg/yybd/common/dictList. */
    public RequestParams getAppointCarData(String userId, String token, String group) {
        // Same three keys as getJXAppointCarData, which builds an identical body.
        return json("userId", userId, "token", token, "group", group);
    }

    /** 办单列表 sdxg/yybd/truckCompany/orderList (GET). */
    public RequestParams getBDSuitcaseData(String cntNo, String owner, String billNo, String orderType, String pageNo) {
        // Every argument is a String, pageNo included, so each is added to the query verbatim.
        // Passing a null cntNo gives the same parameters as getBDSuitcaseDataBill.
        return query("cntNo", cntNo, "owner", owner, "billNo", billNo, "orderType", orderType, "pageNo", pageNo);
    }

    /** 办单列表 sdxg/yybd/truckCompany/orderList (GET), without a container number. */
    public RequestParams getBDSuitcaseDataBill(String owner, String billNo, String orderType, String pageNo) {
        // Equivalent to getBDSuitcaseData called with a null cntNo.
        return query("owner", owner, "billNo", billNo, "orderType", orderType, "pageNo", pageNo);
    }

    /** 指派记录 sdxg/yybd/truckCompany/orderHistoryList (GET). */
    public RequestParams getOrderHistoryList(String owner, String billNo, String orderType, String pageNo, String truckNo) {
        // truckNo is the last query parameter. Null filters are skipped rather than sent empty.
        return query("owner", owner, "billNo", billNo, "orderType", orderType, "pageNo", pageNo, "truckNo", truckNo);
    }

    /** 指派记录 sdxg/yybd/truckCompany/orderHistoryList (GET), same keys as getOrderHistoryList. */
    public RequestParams getOrderHistoryListBillNo(String owner, String billNo, String orderType, String pageNo, String truckNo) {
        // Builds the same query parameters as getOrderHistoryList for the same arguments.
        return query("owner", owner, "billNo", billNo, "orderType", orderType, "pageNo", pageNo, "truckNo", truckNo);
    }

    /** 修改指派 sdxg/yybd/truckCompany/orderUpdate (GET). */
    public RequestParams getOrderUpdate(String orderNo, String eirId, String appNo, String orderType, String cntNo, String cntNum,
                                        String truckNo, String pointNo, String shipSeal, String customSeal, String owner, String mobile) {
        // Twelve query parameters in argument order. Null ones are skipped, so only the fields the
        // caller has values for are sent.
        return query("orderNo", orderNo, "eirId", eirId, "appNo", appNo, "orderType", orderType, "cntNo", cntNo, "cntNum", cntNum,
                "truckNo", truckNo, "pointNo", pointNo, "shipSeal", shipSeal, "customSeal", customSeal, "owner", owner, "mobile", mobile);
    }

    /** 作废指派 sdxg/yybd/truckCompany/orderDelete. */
    public RequestParams getOrderDelete(String orderNo, String eirId, String appNo, String orderType) {
        // Uses the first four keys of getOrderUpdate, but puts them in a JSON body instead of the
        // query string.
        return json("orderNo", orderNo, "eirId", eirId, "appNo", appNo, "orderType", orderType);
    }

    /** 车辆电话 sdxg/yybd/truck/getTruck. */
    public RequestParams getPhoneMsg(String truckNo, String companyId) {
        // Two String keys in a JSON body.
        return json("truckNo", truckNo, "companyId", companyId);
    }

    /** 司机订单 sdxg/yybd/truckCompany/driverOrderList. */
    public RequestParams getDriverOrderList(String owner, String cntNo, String vesselName, String voyage, String billNo, String truckNo,
                                            String eirId, String mobile, String orderType, String pageNo, String truckComp,
                                            String startTime, String endTime, String tagFlag) {
        // Fourteen keys. pageNo, startTime and endTime are Strings and go out quoted, with no
        // format check.
        return json("owner", owner, "cntNo", cntNo, "vesselName", vesselName, "voyage", voyage, "billNo", billNo, "truckNo", truckNo,
                "eirId", eirId, "mobile", mobile, "orderType", orderType, "pageNo", pageNo, "truckComp", truckComp,
                "startTime", startTime, "endTime", endTime, "tagFlag", tagFlag);
    }

    /** 司机订单搜索 sdxg/yybd/truckCompany/driverOrderList, cntNoList in place of cntNo. */
    public RequestParams getDriverSearchList(String owner, String cntNoList, String vesselName, String voyage, String billNo, String truckNo,
                                             String eirId, String mobile, String orderType, String pageNo, String truckComp,
                                             String startTime, String endTime, String tagFlag) {
        // Identical to getDriverOrderList except that the second key is cntNoList. The string is
        // neither split nor joined here, so whatever list format the caller built is sent as one
        // value.
        return json("owner", owner, "cntNoList", cntNoList, "vesselName", vesselName, "voyage", voyage, "billNo", billNo, "truckNo", truckNo,
                "eirId", eirId, "mobile", mobile, "orderType", orderType, "pageNo", pageNo, "truckComp", truckComp,
                "startTime", startTime, "endTime", endTime, "tagFlag", tagFlag);
    }

    /** 单个订单 sdxg/yybd/driver/orderCnt and 回执 driver/getCustomsReceipt. */
    public RequestParams singleOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage) {
        // Six keys that deleteOrder, paymentOrder and cancelOrder also start with; each of those
        // appends its own keys after them.
        return json("truckNo", truckNo, "eirId", eirId, "mobile", mobile, "busiType", busiType, "vesselName", vesselName, "voyage", voyage);
    }

    /** 删除订单 sdxg/yybd/driver/driverDisplayOrderCnt. */
    public RequestParams deleteOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage,
                                     String tagFlag, String orderType) {
        // The six keys of singleOrder, then tagFlag and orderType at the end.
        return json("truckNo", truckNo, "eirId", eirId, "mobile", mobile, "busiType", busiType, "vesselName", vesselName, "voyage", voyage,
                "tagFlag", tagFlag, "orderType", orderType);
    }

    /** 支付 sdxg/yybd/driver/payForErpCntFee. */
    public RequestParams paymentOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage,
                                      String feeBillNo) {
        // The six keys of singleOrder plus feeBillNo. cancelOrder builds the same body from the
        // same arguments.
        return json("truckNo", truckNo, "eirId", eirId, "mobile", mobile, "busiType", busiType, "vesselName", vesselName, "voyage", voyage,
                "feeBillNo", feeBillNo);
    }

    /** 取消订单 sdxg/yybd/driver/cancelOrderCnt. */
    public RequestParams cancelOrder(String truckNo, String eirId, String mobile, String busiType, String vesselName, String voyage,
                                     String feeBillNo) {
        // Same body as paymentOrder for the same arguments.
        return json("truckNo", truckNo, "eirId", eirId, "mobile", mobile, "busiType", busiType, "vesselName", vesselName, "voyage", voyage,
                "feeBillNo", feeBillNo);
    }

    /** 防疫登记状态 sdxg/yybd/healthCode/isOrders (GET, no parameters). */
    public RequestParams checkRegistration() {
        // query with no pairs returns an empty RequestParams.
        return query();
    }

    /** 防疫登记 sdxg/yybd/healthCode/create. */
    public RequestParams submitRegistration(int inoculateCovid, int temperature, int greenCode, int highRisk, String phoneNumber, String truckNumber) {
        // The four ints are primitives, so they are always present as JSON numbers; for example,
        // temperature 1 gives "temperature":1. Only the two Strings can be left out.
        return json("inoculateCovid", inoculateCovid, "temperature", temperature, "greenCode", greenCode, "highRisk", highRisk,
                "phoneNumber", phoneNumber, "truckNumber", truckNumber);
    }

    /** 缴费记录 sdxg/yybd/driver/payListHistory. */
    public RequestParams paymentRecords(String billNo, String pageSize, String mobile, String pageNo) {
        // pageSize and pageNo are Strings here, unlike the int pageNo of getMsgList, so they
        // appear quoted in the body.
        return json("billNo", billNo, "pageSize", pageSize, "mobile", mobile, "pageNo", pageNo);
    }

    /** 箱主 sdxg/yybd/cntOrder/getOutSysCntOwnerCode. */
    public RequestParams getCntOwnerList(String owner) {
        // Same key as getCntOwnerListData, but sent in a JSON body, while that method uses the
        // query string.
        return json("owner", owner);
    }

    /** 箱主 sdxg/yybd/cntOrder/getOutSysCntOwnerCode (GET). */
    public RequestParams getCntOwnerListData(String owner) {
        // The query-string form of getCntOwnerList.
        return query("owner", owner);
    }

    /** 修改箱主 sdxg/yybd/cntOrder/updateOutSysCntOwner. */
    public RequestParams updateOutSysCntOwner(String cntOwner, String eirId) {
        return json("cntOwner", cntOwner, "eirId", eirId);
    }

    /** 预约详情 sdxg/yybd/cntOrder/getOrderDetailByEirId. */
    public RequestParams getOrderDetailByEirId(String eirId) {
        return json("eirId", eirId);
    }

    /** 船名航次 sdxg/yybd/vessel/vesselList. */
    public RequestParams getVesselList(String vesselName, String voyage, String outInFlag) {
        // outInFlag is passed through as given. Any of the three may be null to omit it.
        return json("vesselName", vesselName, "voyage", voyage, "outInFlag", outInFlag);
    }

    /** 预约编辑 sdxg/yybd/cntOrder/updateOrderDetail/tx. */
    public RequestParams SubscribeEditSubmit(String bkSign, String bl, String cntAgent, String cntOwner, String eirId, String gradeId,
                                             String isDamage, String isOut, String isoCode, String jxEndTime, String orderNo,
                                             String outVoyage, String pageNo, String pageSize, String pod, String truckComp,
                                             String txEndTime, String vesselName) {
        // Eighteen keys whose order follows the argument list, which is alphabetical here. pageNo
        // and pageSize are part of this body as plain Strings.
        return json("bkSign", bkSign, "bl", bl, "cntAgent", cntAgent, "cntOwner", cntOwner, "eirId", eirId, "gradeId", gradeId,
                "isDamage", isDamage, "isOut", isOut, "isoCode", isoCode, "jxEndTime", jxEndTime, "orderNo", orderNo,
                "outVoyage", outVoyage, "pageNo", pageNo, "pageSize", pageSize, "pod", pod, "truckComp", truckComp,
                "txEndTime", txEndTime, "vesselName", vesselName);
    }

    /** 唛头 sdxg/yybd/shipBillInformation/getFormationByTapeNo. */
    public RequestParams getMarkNo(String tapeNo) {
        return json("tapeNo", tapeNo);
    }

    /** 待结算 sdxg/yybd/feePayOrderDetail/list. */
    public RequestParams getFeePayOrderDetailList(String isBalance, String batchNo, String orderNo, String cntNo, String truckNo,
                                                  String status, String balanceType, String pageNo, String pageSize) {
        // Nine String keys. A flag such as isBalance passed as "0" is sent as the string "0", not
        // the number 0.
        return json("isBalance", isBalance, "batchNo", batchNo, "orderNo", orderNo, "cntNo", cntNo, "truckNo", truckNo,
                "status", status, "balanceType", balanceType, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** sdxg/yybd/feePayOrderDetail/payOrderDelete. */
    public RequestParams getPayOrderDelete(String batchNo) {
        return json("batchNo", batchNo);
    }

    /** sdxg/yybd/feePayOrderDetail/deleteNotBalancePayOrder. */
    public RequestParams getDeleteNotBalancePayOrder(String orderNo) {
        return json("orderNo", orderNo);
    }

    /** sdxg/yybd/feePayOrderDetail/orderNotBalanceDetailShow. */
    public RequestParams getOrderNotBalanceDetailShow(String pOrderNo, String busiType, String pageNo, String pageSize) {
        // Key names are sent exactly as written, including the lower-case p of pOrderNo.
        return json("pOrderNo", pOrderNo, "busiType", busiType, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** sdxg/yybd/feePayOrderDetail/feePayDetailShow. */
    public RequestParams getFeePayDetailShow(String batchNo, String busiType, String pageNo, String pageSize) {
        return json("batchNo", batchNo, "busiType", busiType, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** sdxg/yybd/feePayOrderDetail/pay. */
    public RequestParams getFeePayOrderDetailPay(String orderList) {
        // orderList is one String value. Any list encoding is done by the caller, and it is sent
        // here as a single JSON string field.
        return json("orderList", orderList);
    }

    /** sdxg/yybd/feePayOrderDetail/payAgain. */
    public RequestParams getFeePayOrderDetailPayAGain(String busiType, String batchNo) {
        // busiType comes before batchNo in the body.
        return json("busiType", busiType, "batchNo", batchNo);
    }

    /** 退款 sdxg/yybd/refundCheckOrder/createRefund. */
    public RequestParams getReateRefund(String pOrderNo, String refundRemark) {
        return json("pOrderNo", pOrderNo, "refundRemark", refundRemark);
    }

    /** 退款信息 sdxg/yybd/refundCheckOrder/findRefundInfo. */
    public RequestParams getFindRefundInfo(String pOrderNo) {
        return json("pOrderNo", pOrderNo);
    }

    /** 批量结算 sdxg/yybd/feePayOrderDetail/batchBalanceOrder. */
    public RequestParams getBatchBalanceOrder(String orderList, String orderType) {
        // orderList is again a single String, followed by orderType.
        return json("orderList", orderList, "orderType", orderType);
    }

    /** 费目明细 sdxg/yybd/feeOrderDetail/list. */
    public RequestParams getFeeOrderDetailList(String fmType, String feeMoreType, String busType, String cntNo, String balanceType,
                                               String payStatus, String pageNo) {
        // Seven String keys. pageNo is quoted like the rest.
        return json("fmType", fmType, "feeMoreType", feeMoreType, "busType", busType, "cntNo", cntNo, "balanceType", balanceType,
                "payStatus", payStatus, "pageNo", pageNo);
    }

    // ---------------------------------------------------------------- shzwy (GET)

    /** 在线缴费查询 shzwy/yybd/mobileApi/cntBookMessageMobile/find (GET). */
    public RequestParams getNetWorkOrderSearch(String deliveryNo) {
        // Every shzwy builder uses query, so each value is sent as text.
        return query("deliveryNo", deliveryNo);
    }

    /** 缴费清单 shzwy/yybd/mobileApi/cntOrderMobile/list (GET). */
    public RequestParams getOrderSearchList(String pageNo, String deliveryNo, String cntCode) {
        return query("pageNo", pageNo, "deliveryNo", deliveryNo, "cntCode", cntCode);
    }

    /** 字典 shzwy/yybd/common/dictList (GET). */
    public RequestParams getBoxTypeList(String group) {
        return query("group", group);
    }

    /** 对账报表 shzwy/yybd/mobileApi/orderReportMobile/orderReportList (GET). */
    public RequestParams getAccountFromsList(String pageNo, String cntCode, String deliveryNo, String startTime, String endTime) {
        // startTime and endTime pass through as Strings with no range check. A null one is simply
        // absent from the query.
        return query("pageNo", pageNo, "cntCode", cntCode, "deliveryNo", deliveryNo, "startTime", startTime, "endTime", endTime);
    }

    /** 一键支付 shzwy/yybd/mobileApi/truckCompPaymentMobile/create (GET). */
    public RequestParams getOneKeyPay(String deliveryNo, String truckCode, String total, String cntNum) {
        // total and cntNum are Strings, so amounts are sent exactly as the caller formatted them.
        return query("deliveryNo", deliveryNo, "truckCode", truckCode, "total", total, "cntNum", cntNum);
    }

    // ---------------------------------------------------------------- jxnh ZC

    /** 字典 jxnh/yybd/common/dictList. */
    public RequestParams getJXAppointCarData(String userId, String token, String group) {
        // Same body as getAppointCarData for the same arguments.
        return json("userId", userId, "token", token, "group", group);
    }

    /** jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC. */
    public RequestParams appintPayOrderSearch(String filterType, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
        // Five String keys. filterType is sent unchanged.
        return json("filterType", filterType, "cntOwnerCode", cntOwnerCode, "billNo", billNo, "cntNo", cntNo, "pageNo", pageNo);
    }

    /** 派车 jxnh/yybd/truckCompOrder/dispatch/ZC. */
    public RequestParams appintTruckDriver(String ids, String truckLIP, String mobile) {
        // ids is one String. appPayOrder and printSmallTicket also send their ids as a single
        // field.
        return json("ids", ids, "truckLIP", truckLIP, "mobile", mobile);
    }

    /** 预约车支付 jxnh/yybd/payment/pay. */
    public RequestParams appPayOrder(String ids, String totalPrice, String type) {
        // totalPrice is a String, so its formatting is kept exactly as given.
        return json("ids", ids, "totalPrice", totalPrice, "type", type);
    }

    /** jxnh/yybd/truckCompOrder/listDispatchHistory/ZC. */
    public RequestParams getDispatchHistoryRecprd(String vesselEName, String voyageNo, String cntOwnerCode, String billNo, String cntNo, String pageNo) {
        // In this group the ship and voyage keys are vesselEName and voyageNo, not the vesselName
        // and voyage used by the sdxg builders.
        return json("vesselEName", vesselEName, "voyageNo", voyageNo, "cntOwnerCode", cntOwnerCode, "billNo", billNo, "cntNo", cntNo,
                "pageNo", pageNo);
    }

    /** jxnh/yybd/truckCompOrder/updateDispatchData/ZC. */
    public RequestParams getModifyDispatchRecprd(String id, String truckLIP, String mobile) {
        return json("id", id, "truckLIP", truckLIP, "mobile", mobile);
    }

    /** jxnh/yybd/truckCompOrder/deleteDispatchData/ZC. */
    public RequestParams deleteDispatchData(String id) {
        return json("id", id);
    }

    /** jxnh/yybd/truckCompOrder/listDispatchOrderData/ZC. */
    public RequestParams listDispatchOrderData(String truckCompanyCode, String truckNo, String cntNo, String dispatchStartTime,
                                               String dispatchEndTime, String pageNo) {
        // Six String keys. The dispatch time bounds are passed unchanged.
        return json("truckCompanyCode", truckCompanyCode, "truckNo", truckNo, "cntNo", cntNo, "dispatchStartTime", dispatchStartTime,
                "dispatchEndTime", dispatchEndTime, "pageNo", pageNo);
    }

    /** 提箱小票 jxnh/yybd/truckCompOrder/print/ZC. */
    public RequestParams printSmallTicket(String ids) {
        return json("ids", ids);
    }

    // ---------------------------------------------------------------- 营口 / 绥中 / 盘锦

    /** BASE_YINGKOU_HTTP itself (GET). */
    public RequestParams getSignMsg(String accessKey, String appKey) {
        // accessKey and appKey go into the query string, so both values become part of the request
        // URL.
        return query("accessKey", accessKey, "appKey", appKey);
    }

    /** getWorkBaseList.do. */
    public RequestParams getWorkOrderList(String unloadId, String assignFlg, String unitCod, String assignHydm, String hydm, String consignCod,
                                          String pageNo, String pageSize, String billNo, String checkNo, String yardNam, String consignNam,
                                          String doType, String workType) {
        // Fourteen String keys in argument order. Null filters are skipped.
        return json("unloadId", unloadId, "assignFlg", assignFlg, "unitCod", unitCod, "assignHydm", assignHydm, "hydm", hydm,
                "consignCod", consignCod, "pageNo", pageNo, "pageSize", pageSize, "billNo", billNo, "checkNo", checkNo,
                "yardNam", yardNam, "consignNam", consignNam, "doType", doType, "workType", workType);
    }

    /** getWorkAssignMx.do. */
    public RequestParams getTransportUnitCheckList(String etCheckSeq, String hydm, String pageNo, String pageSize) {
        // Four keys, led by etCheckSeq.
        return json("etCheckSeq", etCheckSeq, "hydm", hydm, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** assignStatus.do. */
    public RequestParams appointUnitSave(String etCheckSeq, String assignHydm, String status, String hydm) {
        // status is a String and is sent as given.
        return json("etCheckSeq", etCheckSeq, "assignHydm", assignHydm, "status", status, "hydm", hydm);
    }

    /** signAssignType.do. */
    public RequestParams appointTradeGoods(String etCheckSeq) {
        return json("etCheckSeq", etCheckSeq);
    }

    /** 开票 saveWorkCarPortx.do. */
    public RequestParams subscribeOpenTicketSave(String trkTrkno, String eta, String weightWgtMz, String weightWgtCz, String weightWgtYf,
                                                 String cntSize1, String containerNo1, String cntSealno1, String cntWgt, String containerNo2,
                                                 String cntSealno2, String cntWgt2, String piecesNum, String driverNam, String driverPhone,
                                                 String etCheckSeq, String etCheckNo, String etSeq, String hydm, String userName, String userId) {
        // Twenty-one String keys. Weights and counts such as weightWgtMz and piecesNum are sent
        // exactly as the caller formatted them.
        return json("trkTrkno", trkTrkno, "eta", eta, "weightWgtMz", weightWgtMz, "weightWgtCz", weightWgtCz, "weightWgtYf", weightWgtYf,
                "cntSize1", cntSize1, "containerNo1", containerNo1, "cntSealno1", cntSealno1, "cntWgt", cntWgt, "containerNo2", containerNo2,
                "cntSealno2", cntSealno2, "cntWgt2", cntWgt2, "piecesNum", piecesNum, "driverNam", driverNam, "driverPhone", driverPhone,
                "etCheckSeq", etCheckSeq, "etCheckNo", etCheckNo, "etSeq", etSeq, "hydm", hydm, "userName", userName, "userId", userId);
    }

    /** 开票 (with car type, area and health codes) saveWorkCarPortx.do. */
    public RequestParams subscribeOpenTicketSaveCarType(String trkTrkno, String eta, String weightWgtMz, String weightWgtCz, String weightWgtYf,
                                                        String cntSize1, String containerNo1, String cntSealno1, String cntWgt, String containerNo2,
                                                        String cntSealno2, String cntWgt2, String piecesNum, String driverNam, String driverPhone,
                                                        String etCheckSeq, String etCheckNo, String etSeq, String hydm, String userName, String userId,
                                                        String mbName, String carType, String provinceCode, String province, String cityCode,
                                                        String city, String districtCode, String district, String healthData, String natData,
                                                        String idCodeData, String goCodeData) {
        // Begins with the same twenty-one keys as the shorter subscribeOpenTicketSave and appends
        // twelve more, so the two bodies differ only in that tail.
        return json("trkTrkno", trkTrkno, "eta", eta, "weightWgtMz", weightWgtMz, "weightWgtCz", weightWgtCz, "weightWgtYf", weightWgtYf,
                "cntSize1", cntSize1, "containerNo1", containerNo1, "cntSealno1", cntSealno1, "cntWgt", cntWgt, "containerNo2", containerNo2,
                "cntSealno2", cntSealno2, "cntWgt2", cntWgt2, "piecesNum", piecesNum, "driverNam", driverNam, "driverPhone", driverPhone,
                "etCheckSeq", etCheckSeq, "etCheckNo", etCheckNo, "etSeq", etSeq, "hydm", hydm, "userName", userName, "userId", userId,
                "mbName", mbName, "carType", carType, "provinceCode", provinceCode, "province", province, "cityCode", cityCode,
                "city", city, "districtCode", districtCode, "district", district, "healthData", healthData, "natData", natData,
                "idCodeData", idCodeData, "goCodeData", goCodeData);
    }

    /** 开票 (goods rows) BASE_YINGKOU_HTTP saveWorkCarPortx.do. */
    public RequestParams subscribeOpenTicketSave(String id, String carNo, String pcs, String weight, String orderContNo, String format,
                                                 String consignCod, String consignNam, String seqNo, String high, String wide, String long1,
                                                 int rowId, String refmatchid, String matchid, String validflagd, String customername,
                                                 String consigneename, String storename, String materialname, String trademark,
                                                 String lotnumber, String transitway, String loadingPortDisp, String dischargePortDisp,
                                                 String updateTime, String etCheckSeq) {
        // This overload is chosen by its int rowId, the only int and so the only JSON number in
        // the body. For example, rowId 2 gives "rowId":2, and that key is never left out.
        return json("id", id, "carNo", carNo, "pcs", pcs, "weight", weight, "orderContNo", orderContNo, "format", format,
                "consignCod", consignCod, "consignNam", consignNam, "seqNo", seqNo, "high", high, "wide", wide, "long1", long1,
                "rowId", rowId, "refmatchid", refmatchid, "matchid", matchid, "validflagd", validflagd, "customername", customername,
                "consigneename", consigneename, "storename", storename, "materialname", materialname, "trademark", trademark,
                "lotnumber", lotnumber, "transitway", transitway, "loadingPortDisp", loadingPortDisp, "dischargePortDisp", dischargePortDisp,
                "updateTime", updateTime, "etCheckSeq", etCheckSeq);
    }

    /** 开票清单 getWorkDownloadBillingList.do. */
    public RequestParams checkInvoiceRecording(String hydm, String trkTrkno, String billno, String status, String unitCod, String userId,
                                               String efflag, String role, String pageNo, String pageSize) {
        // Ten String keys. role and efflag are sent unchanged.
        return json("hydm", hydm, "trkTrkno", trkTrkno, "billno", billno, "status", status, "unitCod", unitCod, "userId", userId,
                "efflag", efflag, "role", role, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** 支付; its caller posts it to BASE_YINGKOU_HTTP itself. */
    public RequestParams ticketPay(String etseq) {
        // Same body as ticketDelete, with the key spelled etseq in lower case.
        return json("etseq", etseq);
    }

    /** 作废 toCannel.do. */
    public RequestParams ticketDelete(String etseq) {
        // Identical to ticketPay for the same argument.
        return json("etseq", etseq);
    }

    /** 待排号清单 getQueueInformationList.do. */
    public RequestParams getBeNumberedList(String billno, String trktrkNo, String hydm, String pageNo, String pageSize) {
        // The key is trktrkNo with this mixed case, while other builders use trkTrkno. Each key is
        // sent exactly as written.
        return json("billno", billno, "trktrkNo", trktrkNo, "hydm", hydm, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** 检车清单 carDetectionList.do. */
    public RequestParams getWaitCheckTruckList(String unloadId, String trkTrkno, String billno, String subunitNam, String timeS, String timeE,
                                               String status, String hydm, String userId, String pageNo, String pageSize) {
        // Eleven keys. timeS and timeE pass through as Strings.
        return json("unloadId", unloadId, "trkTrkno", trkTrkno, "billno", billno, "subunitNam", subunitNam, "timeS", timeS,
                "timeE", timeE, "status", status, "hydm", hydm, "userId", userId, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** 排号 doArowNumber.do. */
    public RequestParams getTruckLineUpNumber(String etSeq) {
        // The key is etSeq, while getDriverComfirmArrive, listed with the same path, uses etseq.
        return json("etSeq", etSeq);
    }

    /** 到场确认 doArowNumber.do. */
    public RequestParams getDriverComfirmArrive(String etseq, String lng, String lat, String positionAddr) {
        // lng and lat are Strings, so coordinates keep whatever precision the caller formatted.
        return json("etseq", etseq, "lng", lng, "lat", lat, "positionAddr", positionAddr);
    }

    /** 磅单查询 getWorkDownloadList.do. */
    public RequestParams getBFSeach(String trkTrkno, String etCheckNo, String timeS, String timeE, String pageNo, String pageSize) {
        // Six String keys, with the time bounds in the middle.
        return json("trkTrkno", trkTrkno, "etCheckNo", etCheckNo, "timeS", timeS, "timeE", timeE, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** 检车 carDetection.do. */
    public RequestParams getTruckInspection(String etSeq, String userName, String userId, String cntSize1, String containerNo1, String containerNo2) {
        // Six keys. containerNo2 may be null to leave it out.
        return json("etSeq", etSeq, "userName", userName, "userId", userId, "cntSize1", cntSize1, "containerNo1", containerNo1,
                "containerNo2", containerNo2);
    }

    /** 运输单位 BASE_FINAL_HTTP /grapi/User/User!getMenberList.do. */
    public RequestParams requestYKTruckUnitData(String mbname, String pageSize, String pageNo) {
        // mbname is all lower case here, while getAssignSave uses assignMbname.
        return json("mbname", mbname, "pageSize", pageSize, "pageNo", pageNo);
    }

    /** 指派 assignSave.do. */
    public RequestParams getAssignSave(String etCheckSeq, String assignHydm, String status, String assignMbname, String userName, String hydm) {
        return json("etCheckSeq", etCheckSeq, "assignHydm", assignHydm, "status", status, "assignMbname", assignMbname,
                "userName", userName, "hydm", hydm);
    }

    /** getWorkcarPortxMx.do. */
    public RequestParams getWorkcarPortxMx(String etSeq, String hydm) {
        // Same keys and order as appPayYKOrder.
        return json("etSeq", etSeq, "hydm", hydm);
    }

    /** 支付 toPay.do. */
    public RequestParams appPayYKOrder(String etSeq, String hydm) {
        // Identical body to getWorkcarPortxMx for the same arguments.
        return json("etSeq", etSeq, "hydm", hydm);
    }

    /** 身份判断 JUDGMENTIDENTITY, BASE_SUIZHONG_HTTP/BASE_PANJIN_HTTP checkCompany.do. */
    public RequestParams getJudgmentIdentity(String hydm) {
        // A single key, hydm.
        return json("hydm", hydm);
    }

    /** REFRESH_WORK_DATA. */
    public RequestParams refreshWorkData(String etSeq) {
        // refreshWorkData, confirmJob, returnWork, shipper and getQrCode all build the same
        // one-key etSeq body from the same argument.
        return json("etSeq", etSeq);
    }

    /** CONFIRM_JOB. */
    public RequestParams confirmJob(String etSeq) {
        return json("etSeq", etSeq);
    }

    /** RETURN_JOB. */
    public RequestParams returnWork(String etSeq) {
        return json("etSeq", etSeq);
    }

    /** SHIPPER. */
    public RequestParams shipper(String etSeq) {
        return json("etSeq", etSeq);
    }

    /** 复制开票 BASE_YINGKOU_HTTP copyWorkCarPortx.do. */
    public RequestParams copyTicket(String ticketNo, String userId) {
        // ticketNo and userId, in that order.
        return json("ticketNo", ticketNo, "userId", userId);
    }

    /** 二维码 BASE_YINGKOU_HTTP fyQrCode.do. */
    public RequestParams getQrCode(String etSeq) {
        return json("etSeq", etSeq);
    }

    // ---------------------------------------------------------------- 物流资讯 / 找车找货

    /** NEW_BASE_HTTP_GANGRONG selectCarToCargo.do. */
    public RequestParams gqmsgData(String start, String length, String type, String companyId) {
        // With a null companyId this gives the same body as the three-argument overload.
        return json("start", start, "length", length, "type", type, "companyId", companyId);
    }

    /** NEW_BASE_HTTP_GANGRONG selectCarToCargo.do, without a company. */
    public RequestParams gqmsgData(String start, String length, String type) {
        // Equivalent to the four-argument gqmsgData with companyId null.
        return json("start", start, "length", length, "type", type);
    }

    /** 搜索 NEW_BASE_HTTP_GANGRONG selectCarToCargo.do. */
    public RequestParams findCarAndGoodsSearch(String currentPage, String pageSize, String beginTime, String endTime, String shipmentPortId,
                                               String receivePortId, String cargoPlanTypeId, String type) {
        // Paging uses currentPage and pageSize here, not pageNo, and the keys are sent as written.
        return json("currentPage", currentPage, "pageSize", pageSize, "beginTime", beginTime, "endTime", endTime,
                "shipmentPortId", shipmentPortId, "receivePortId", receivePortId, "cargoPlanTypeId", cargoPlanTypeId, "type", type);
    }

    /** 货源/车源 NEW_BASE_HTTP_GANGRONG selectCarToCargo.do. */
    public RequestParams getGoodsSupplyData(String messageType, String hydm, String startPlace, String endPlace, String createTimStart,
                                            String createTimEnd, String pageNo, String pageSize, String pkid) {
        // Nine String keys, ending with pkid.
        return json("messageType", messageType, "hydm", hydm, "startPlace", startPlace, "endPlace", endPlace,
                "createTimStart", createTimStart, "createTimEnd", createTimEnd, "pageNo", pageNo, "pageSize", pageSize, "pkid", pkid);
    }

    /** 综合信息 BASE_FINAL_HTTP /grapi/queryCarToCargo/queryCarToCargo!gqmsgData.do. */
    public RequestParams getAllSupplyData(String hydm) {
        return json("hydm", hydm);
    }

    /** NEW_BASE_HTTP_GANGRONG deleteCargo.do / deleteCar.do. */
    public RequestParams deleteGoodsSupply(String pkid, String hydm) {
        // pkid is a String, so it is sent quoted, for example "pkid":"5". requestDeleteCargo sends
        // the same key as a number.
        return json("pkid", pkid, "hydm", hydm);
    }

    /** NEW_BASE_HTTP_GANGRONG deleteCargo.do / deleteCar.do. */
    public RequestParams requestDeleteCargo(int pkid, String hydm) {
        // int pkid: 5 goes out as "pkid":5 and is never dropped, unlike the String overload, where
        // a null pkid omits the key.
        return json("pkid", pkid, "hydm", hydm);
    }

    /** 猜你喜欢 GEUSSYOULIKE. */
    public RequestParams guessYouLike(String hydm, String messageType, String pageNo) {
        return json("hydm", hydm, "messageType", messageType, "pageNo", pageNo);
    }

    /** 综合信息发布 NEW_BASE_HTTP_GANGRONG saveOrUpdateGqMsg.do; status "2" publish, "3" save. */
    public RequestParams submitComprehensive(String pkId, String hydm, String title, String content, String status, String nickName, String phone) {
        // status is sent as given; nothing here restricts its value.
        return json("pkId", pkId, "hydm", hydm, "title", title, "content", content, "status", status, "nickName", nickName, "phone", phone);
    }

    /** 综合信息作废 NEW_BASE_HTTP_GANGRONG deleteGqMsgByPkid.do. */
    public RequestParams deleteComprehensive(String pkId) {
        return json("pkId", pkId);
    }

    /** 车源保存 (its caller does not send it). */
    public RequestParams requestSaveCar(int pkid, int carType, String startPlace, String endPlace, String contactPerson, String contactPhone,
                                        String hydm, String createOpt, String boxType, String boxAmount, String shipCompany,
                                        String validityPeriod, String cargoName, String cargoWeight, String carModel, String carLength,
                                        String cargoDetails, String transportPrices, String remarks) {
        // pkid and carType are ints and always present as JSON numbers. The other seventeen
        // arguments may be left out.
        return json("pkid", pkid, "carType", carType, "startPlace", startPlace, "endPlace", endPlace, "contactPerson", contactPerson,
                "contactPhone", contactPhone, "hydm", hydm, "createOpt", createOpt, "boxType", boxType, "boxAmount", boxAmount,
                "shipCompany", shipCompany, "validityPeriod", validityPeriod, "cargoName", cargoName, "cargoWeight", cargoWeight,
                "carModel", carModel, "carLength", carLength, "cargoDetails", cargoDetails, "transportPrices", transportPrices,
                "remarks", remarks);
    }

    /** 车货查询 (its caller does not send it). */
    public RequestParams selectCarToCargo(int messageType, String hydm, String startPlace, String endPlace, String createTimStart,
                                          String createTimEnd, String pageNo) {
        // messageType is an int here, a JSON number, while getGoodsSupplyData and guessYouLike
        // send it as a String.
        return json("messageType", messageType, "hydm", hydm, "startPlace", startPlace, "endPlace", endPlace,
                "createTimStart", createTimStart, "createTimEnd", createTimEnd, "pageNo", pageNo);
    }

    /** 车源发布 (its caller does not send it). */
    public RequestParams saveCar(int carType, String startPlace, String endPlace, String contactPerson, String contactPhone,
                                 String validityPeriod, int hydm, String createOpt, String trkTrkno, String emptyBoxType, String tonnage,
                                 String transportPrices, String cargoType, String carModel, String carLength, String remarks) {
        // hydm is an int in this method, so it goes out as a number, unlike the String hydm of
        // modifyHistory.
        return json("carType", carType, "startPlace", startPlace, "endPlace", endPlace, "contactPerson", contactPerson,
                "contactPhone", contactPhone, "validityPeriod", validityPeriod, "hydm", hydm, "createOpt", createOpt,
                "trkTrkno", trkTrkno, "emptyBoxType", emptyBoxType, "tonnage", tonnage, "transportPrices", transportPrices,
                "cargoType", cargoType, "carModel", carModel, "carLength", carLength, "remarks", remarks);
    }

    /** 车源删除 (its caller does not send it). */
    public RequestParams deleteCar(int pkid, int hydm) {
        // Both values are ints, so the body always has exactly these two keys.
        return json("pkid", pkid, "hydm", hydm);
    }

    /** 车源修改 (its caller does not send it). */
    public RequestParams modifyHistory(int pkid, int carType, String startPlace, String endPlace, String contactPerson, String contactPhone,
                                       String validityPeriod, String hydm, String createOpt, String trkTrkno, String emptyBoxType,
                                       String tonnage, String transportPrices, String cargoType, String carModel, String carLength,
                                       String remarks) {
        // The keys of saveCar in the same order, with pkid added first. Here hydm is a String.
        return json("pkid", pkid, "carType", carType, "startPlace", startPlace, "endPlace", endPlace, "contactPerson", contactPerson,
                "contactPhone", contactPhone, "validityPeriod", validityPeriod, "hydm", hydm, "createOpt", createOpt,
                "trkTrkno", trkTrkno, "emptyBoxType", emptyBoxType, "tonnage", tonnage, "transportPrices", transportPrices,
                "cargoType", cargoType, "carModel", carModel, "carLength", carLength, "remarks", remarks);
    }

    // ---------------------------------------------------------------- 码头办单 BASE_XINMINGZHOU_HTTP

    /** /search. */
    public RequestParams xmzSearchData(String hydm, String businessNo, String status, String truckNumber, String goodsUnit, String pageNo, String pageSize) {
        // pageNo and pageSize are Strings. Null filters are omitted.
        return json("hydm", hydm, "businessNo", businessNo, "status", status, "truckNumber", truckNumber, "goodsUnit", goodsUnit,
                "pageNo", pageNo, "pageSize", pageSize);
    }

    /** /confirm/in. */
    public RequestParams xmzSingleIn(String truckId) {
        // xmzSingleIn and xmzSingleOut build identical bodies for the same truckId.
        return json("truckId", truckId);
    }

    /** /confirm/out. */
    public RequestParams xmzSingleOut(String truckId) {
        return json("truckId", truckId);
    }

    /** /truckTally. */
    public RequestParams xmzInvoice(String businessNo, String spec, String chop, String oneRow, String twoRow, String threeRow, String fourRow,
                                    String total, String tallyRemark, String tallyHydm) {
        // oneRow to fourRow and total are separate String fields. total is not computed from the
        // rows here.
        return json("businessNo", businessNo, "spec", spec, "chop", chop, "oneRow", oneRow, "twoRow", twoRow, "threeRow", threeRow,
                "fourRow", fourRow, "total", total, "tallyRemark", tallyRemark, "tallyHydm", tallyHydm);
    }

    // ---------------------------------------------------------------- 其它

    /** 船舶登记 boardUserSave.do. */
    public RequestParams chickIn(String shipNo, String name, String mobile, String company, String job, String userId, String id,
                                 String note, String temperature, String ioShip) {
        // temperature is a String here, unlike the int temperature of submitRegistration.
        return json("shipNo", shipNo, "name", name, "mobile", mobile, "company", company, "job", job, "userId", userId, "id", id,
                "note", note, "temperature", temperature, "ioShip", ioShip);
    }

    /** 船舶预报 (posted with no parameters). */
    public RequestParams cbybJJK() {
        // No pairs, so the body is the JSON text {}.
        return json();
    }

    /** 箱损上报 damagedCnt/create: the key/value map the caller posts as JSON with OkHttp. */
    public Map<String, Object> uploadBoxLoss(String cntNo, String discoveryAddress, String discoveryDate, String damagedPosition,
                                             String description, String reason, String unloadPort, String jobStation, String cargoName,
                                             String carfgowgt, int repairFlag, String remarks, String completionTime, String img,
                                             String createMan) {
        // Returns the filtered LinkedHashMap itself rather than a RequestParams. repairFlag is
        // boxed to an Integer and always kept, while null Strings are absent from the map.
        return map("cntNo", cntNo, "discoveryAddress", discoveryAddress, "discoveryDate", discoveryDate, "damagedPosition", damagedPosition,
                "description", description, "reason", reason, "unloadPort", unloadPort, "jobStation", jobStation, "cargoName", cargoName,
                "carfgowgt", carfgowgt, "repairFlag", repairFlag, "remarks", remarks, "completionTime", completionTime, "img", img,
                "createMan", createMan);
    }

    /** 航线 ggwl/home/get (GET). */
    public RequestParams getSingleRouteInfo(String lineNo) {
        // lineNo in the query string.
        return query("lineNo", lineNo);
    }

    /** ggwl/home/listBooking (GET). */
    public RequestParams getListBooking(String lineNo, String status, String startPortCode, String shipCode) {
        // status and both codes are Strings. Each null one is left out of the query.
        return query("lineNo", lineNo, "status", status, "startPortCode", startPortCode, "shipCode", shipCode);
    }

    /** ggwl/home/listAssembl (GET). */
    public RequestParams getListAssembl(String shipNo, String status, String startPortCode, String shipCode) {
        // Same keys as getListEvacuate, with shipNo first.
        return query("shipNo", shipNo, "status", status, "startPortCode", startPortCode, "shipCode", shipCode);
    }

    /** ggwl/home/listLoading (GET). */
    public RequestParams getListLoading(String shipNo) {
        // getListLoading and getListUnLoading build the same single shipNo parameter.
        return query("shipNo", shipNo);
    }

    /** ggwl/home/listUnLoading (GET). */
    public RequestParams getListUnLoading(String shipNo) {
        return query("shipNo", shipNo);
    }

    /** ggwl/home/listEvacuate (GET). */
    public RequestParams getListEvacuate(String shipNo, String status, String startPortCode, String shipCode) {
        return query("shipNo", shipNo, "status", status, "startPortCode", startPortCode, "shipCode", shipCode);
    }

    /** ggwl/shipOperations/listScheldule (GET). */
    public RequestParams getListScheldule(String contractNo, String shipNo) {
        // contractNo then shipNo, both optional.
        return query("contractNo", contractNo, "shipNo", shipNo);
    }

    /** 船舶动态 ggwl/home/list (GET). */
    public RequestParams getShipInfoData(String shipName, String pageNo) {
        // pageNo is a String here and is added to the query as is.
        return query("shipName", shipName, "pageNo", pageNo);
    }

    /** 船位 (outside map service, GET). */
    public RequestParams getShipLocation(String k, String kw, String tip, String track) {
        // The keys k, kw, tip and track are sent exactly as named. Each null one is left out.
        return query("k", k, "kw", kw, "tip", tip, "track", track);
    }

    /** 航线港口 ggwl/common/listRoutePort (GET). */
    public RequestParams requestPortSearch(String pol, String pod) {
        // pol and pod are added in that order. Either may be null to omit it.
        return query("pol", pol, "pod", pod);
    }
}
