/*
 * Gathers the app's shared constants in one place: folders on external storage, built once from
 * the storage root and the AppFile name, plus endpoint paths for the server API and a set of page
 * paths prefixed with html_host. Nothing here makes a request or touches the disk. The fields are
 * plain strings and one int. Because the folder paths read Environment when the class is
 * initialized, their values stay fixed for the life of the process once the class is first used.
 */
package com.alvenex.gangrong.utils;

import android.os.Environment;

import java.io.File;

/**
 * Holds only static fields and declares no constructor, so its values are reached through the
 * class name rather than through an instance.
 */
public class ContantUrl {
    public static final String WETCHAT_APP_ID="";

    /**
     * As a static final int with a literal value, this is a compile-time constant that the
     * compiler copies into every class reading it, so changing it means recompiling those classes
     * too.
     */
    public final static int Img_width = 300;

    //文件目录
    public static final String AppFile = "GangGang";
    /**
     * Read once when the class is initialized, so a later change of the storage location is not
     * picked up. Unlike the literals, this is not a compile-time constant, so the paths built from
     * it are computed at run time rather than inlined.
     */
    public static final String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Static initializers run in textual order, so these path fields must stay below absolutePath.
     * With a storage root of /storage/emulated/0 this yields
     * /storage/emulated/0/GangGang/CropImg/, and the trailing slash lets callers append a file
     * name directly.
     */
    public static final String ImgCropImgPath = absolutePath + File.separator + AppFile + "/CropImg/";
    public static final String ImgSavePath = absolutePath + File.separator + AppFile + "/ImgSave/";
    /**
     * The class-qualified ContantUrl.AppFile reads the same constant as the bare AppFile used on
     * the lines above.
     */
    public static final String CACHE_DIR_IMAGE = absolutePath + File.separator + ContantUrl.AppFile + "/imgcache/";//缓存image路径
    /**
     * Unlike its neighbours this path has no trailing slash, giving for example
     * /storage/emulated/0/GangGang, so a separator is needed before appending a name.
     */
    public static final String AppFileDrc = absolutePath + File.separator + ContantUrl.AppFile;//文件夹目录
    public static final String PubImgPath = absolutePath + File.separator + AppFile + "/PubImgPath/";

    /**
     * 海星评
     */
    public static final String html_host = "";
    public final static String adOpen = "open";
    public static final String APP_TERMINAL = "android";//区分海星评API

    /**
     * Values ending in .do carry no leading slash, unlike the /api/ paths, which start with one.
     * This same value is repeated in gqmsgDataNew further down.
     */
    public static final String searCarsAndGoodsNew = "selectCarToCargo.do";                     // 车货匹配新的查询接口
    public static final String newGoodsPublish = "saveCargo.do";                             // 新货源保存(注意:此处包含老车源页面保存)
    public static final String newCarsInfoPublish = "";


    /**
     * The segment after /api/m1/ (user, sdxg, jxnh, shzwy, ggwl, portx) splits the paths in this
     * class into groups, and the user group starts here.
     */
    public static final String getVerify = "/api/m1/user/common/getVerify";//获取验证码

    public static final String reg = "/api/m1/user/reg";//注册


    public static final String appLogin = "/api/m1/user/login";//登录

    public static final String findBackPassword = "/api/m1/user/findBackPassword";//找回密码

    public static final String certification = "/api/m1/user/certification"; //提交实名认证

    public static final String getMenu = "/api/m1/user/appMenu/getMenu"; //获取菜单

    public static final String getBaseSetting = "/api/m1/user/appBaseSetting/baseSetting";              // 获取基本设置列表

    /**
     * The appLogin path with a /truckDriver segment added.
     */
    public static final String getTruckLogin = "/api/m1/user/login/truckDriver";           // 司机登录

    public static final String getVersionUpDate = "/api/m1/user/appBaseSetting/version";      // 检验软件是否需要升级
    public static final String getWaitCheckTruckList  = "carDetectionList.do";                     // 验车
    /**
     * Unlike the paths around it, this one has no /m1 segment.
     */
    public static final String uploadFile  = "/api/common/upload";                                 // 图片上传
    public static final String getTransportUnitCheckList  = "getWorkAssignMx.do";                  // 验车详情
    public static final String getTruckInspection  = "carDetection.do";                             // 验车 post方式
    public static final String getSignMsg = "";                                                   // 获取公司信息
    public static final String portList = "/api/m1/user/common/portList";            // 设置常用口岸
    /**
     * getAppintCarsList, getJXAppintCarsList and getBoxTypeList all end in /yybd/common/dictList
     * and differ only in the group segment: sdxg, jxnh or shzwy.
     */
    public static final String getAppintCarsList  = "/api/m1/sdxg/yybd/common/dictList";             // 派车码表
    public static final String getJXAppintCarsList  = "/api/m1/jxnh/yybd/common/dictList";             // 派车码表
    public static final String getTruckPhone = "/api/m1/sdxg/yybd/truck/getTruck";                   // 验证车牌
    /**
     * Holds the same value as getDriverComfirmArrive further down, so both names point to one
     * action.
     */
    public static final String getTruckLineUpNumber  = "doArowNumber.do";                            // 获取调度单
    public static final String getAssignSave  = "assignSave.do";                                     // 添加调度单内容 post方式
    public static final String appointTradeGoods = "signAssignType.do";
    public static final String getAppointCarSumit  = "/api/m1/sdxg/yybd/truckCompany/dispatch";                         // 派车提交 post方式
    public static final String getBFSeach  = "getWorkDownloadList.do";                                                // 验车对账单搜索 get方式
    public static final String checkInvoiceRecording  = "getWorkDownloadBillingList.do";                               // 验车对账单详情
    public static final String subscribeOpenTicketSave  = "saveWorkCarPortx.do";                                          // 申请开口审核
    public static final String getOrderSearch  = "/api/m1/shzwy/yybd/mobileApi/cntBookMessageMobile/find";             // 订舱搜索 get方式
    public static final String getSingleRouteInfo  = "/api/m1/ggwl/home/get";                                           // 根据航线号获取单个船舶信息 get方式
    public static final String getOrderSearchList  = "/api/m1/shzwy/yybd/mobileApi/cntOrderMobile/list";                            // 订舱搜索结果 post方式
    public static final String getTruckMenberList  = "";                                             // 查询跟车人员 post方式
    public static final String appPayOrder = "";
    public static final String getAccountFromsList  = "/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList";              // 获取对账单数据
    /**
     * The jxnh truckCompOrder paths end in a literal /ZC segment that is part of the string
     * itself, not a placeholder to fill in.
     */
    public static final String getDispatchHistoryRecprd = "/api/m1/jxnh/yybd/truckCompOrder/listDispatchHistory/ZC";
    public static final String listDispatchOrderData = "/api/m1/jxnh/yybd/truckCompOrder/listDispatchOrderData/ZC";
    public static final String getShipInfoData = "/api/m1/ggwl/home/list";
    public static final String getListScheldule = "/api/m1/ggwl/shipOperations/listScheldule";
    public static final String getListAssembl = "/api/m1/ggwl/home/listAssembl";
    public static final String getListEvacuate = "/api/m1/ggwl/home/listEvacuate";
    public static final String getListLoading = "/api/m1/ggwl/home/listLoading";
    public static final String getListBooking = "/api/m1/ggwl/home/listBooking";
    public static final String getListUnLoading = "/api/m1/ggwl/home/listUnLoading";

    public static final String requestPortSearch  = "/api/m1/ggwl/common/listRoutePort";                    // 口岸查询
    public static final String getSubscribeModifyCntOwner   = "/api/m1/sdxg/yybd/cntOrder/updateOrderDetail/tx";        // 提交订舱修改货代信息
    public static final String getFeeOrderDetailList = "/api/m1/sdxg/yybd/feeOrderDetail/list";
    /**
     * These feePayOrderDetail paths share one prefix and differ only in the last segment.
     * feeOrderDetail on the line above is a separate resource.
     */
    public static final String getFeePayOrderDetailList = "/api/m1/sdxg/yybd/feePayOrderDetail/list";
    public static final String getFeePayOrderDetailPay = "/api/m1/sdxg/yybd/feePayOrderDetail/pay";
    public static final String generateOrderDetail = "/api/m1/sdxg/yybd/feePayOrderDetail/generateOrderDetail";
    public static final String getPayOrderDelete = "/api/m1/sdxg/yybd/feePayOrderDetail/payOrderDelete";                            // 批量删除未支付成功的支付订单
    public static final String getDeleteNotBalancePayOrder = "/api/m1/sdxg/yybd/feePayOrderDetail/deleteNotBalancePayOrder";        // 批量删除未支付成功的支付订单(订单不平账)
    public static final String getFeePayOrderDetailPayAGain = "/api/m1/sdxg/yybd/feePayOrderDetail/payAgain";                      // 再次支付
    public static final String getMarkNo = "/api/m1/sdxg/yybd/shipBillInformation/getFormationByTapeNo";
    public static final String checkRegistration  = "/api/m1/sdxg/yybd/healthCode/isOrders";          // 红色预警检索 get方式
    /**
     * deleteOrder, cancelOrder, singleOrder, seeRecepict and paymentRecords all sit under
     * /api/m1/sdxg/yybd/driver/.
     */
    public static final String deleteOrder          = "/api/m1/sdxg/yybd/driver/driverDisplayOrderCnt";             // 不进场状态下强制删除订单
    public static final String cancelOrder          = "/api/m1/sdxg/yybd/driver/cancelOrderCnt";             // 不进场状态下取消订单
    public static final String uploadRegistration = "/api/m1/sdxg/yybd/healthCode/create";                          //上传健康码
    public static final String getVesselList = "/api/m1/sdxg/yybd/vessel/vesselList";                          //获取船舶列表
    public static final String singleOrder = "/api/m1/sdxg/yybd/driver/orderCnt";                          //扫描二维码获取订单信息
    public static final String seeRecepict = "/api/m1/sdxg/yybd/driver/getCustomsReceipt";                          //获取发票
    /**
     * orderDelete, the two order-list paths below, getDriverOrderList, getOrderUpdate and
     * getAppointCarSumit share the /api/m1/sdxg/yybd/truckCompany/ prefix.
     */
    public static final String orderDelete = "/api/m1/sdxg/yybd/truckCompany/orderDelete";   // 车队订单删除
    public static final String app_history_suitcase = "/api/m1/sdxg/yybd/truckCompany/orderHistoryList";  //历史订单列表
    public static final String app_bd_suitcase = "/api/m1/sdxg/yybd/truckCompany/orderList";   //待派车订单列表

    /**
     * getOwnerCode and getOutSysCntOwnerCode hold the same path, so either name reaches the same
     * endpoint.
     */
    public static final String getOwnerCode           = "/api/m1/sdxg/yybd/cntOrder/getOutSysCntOwnerCode";          // 邮件地址编辑
    public static final String getOutSysCntOwnerCode  = "/api/m1/sdxg/yybd/cntOrder/getOutSysCntOwnerCode";
    public static final String updateOutSysCntOwner   = "/api/m1/sdxg/yybd/cntOrder/updateOutSysCntOwner";// 邮件地址提交
    public static final String getOrderDetailByEirId = "/api/m1/sdxg/yybd/cntOrder/getOrderDetailByEirId";                     // 获取订单详情
    public static final String getDeteleMsg           = "/api/m1/user/message/delete";           // 新删除单个消息
    public static final String getDriverOrderList = "/api/m1/sdxg/yybd/truckCompany/driverOrderList";  //司机端获取运输订单详情列表
    public static final String getOrderUpdate = "/api/m1/sdxg/yybd/truckCompany/orderUpdate";  //更新订单状态
    public static final String getPersonMsg = "/api/m1/user/getPersonMsg";  //获取个人认证信息
    public static final String getHyCertificationMsg = "/api/m1/user/getHyCertificationMsg";  //获取航运认证信息
    public static final String updatePersonMsg = "/api/m1/user/updatePersonMsg";              // 更新个人认证信息接口
    public static final String updatePassword = "/api/m1/user/updatePassword";              // 修改登录密码接口
    public static final String getMsgList = "/api/m1/user/message/list";              // 获取消息列表
    public static final String getMsgDetail = "/api/m1/user/message/get";              // 获取消息详情
    public static final String getHomeList = "/api/m1/user/port/list";              // 获取首页列表
    public static final String getHomeBanner = "/api/m1/user/imageCarousel/list";              // 获取首页轮播图

    public static final String paymentRecords = "/api/m1/sdxg/yybd/driver/payListHistory";              // 获取缴费记录


    public static final String getWorkcarPortxMx = "getWorkcarPortxMx.do";                 // 获取我的审批数据:开口审核,放行审核,增加开口,增加放行
    public static final String getDriverComfirmArrive = "doArowNumber.do";                 // 根据联系司机信息获取队列信息
    public static final String deleteDispatchData  = "/api/m1/jxnh/yybd/truckCompOrder/deleteDispatchData/ZC";               // 删除调度 post方式
    public static final String getBoxTypeList   = "/api/m1/shzwy/yybd/common/dictList";                                            // *码表
    public static final String getOrderNotBalanceDetailShow  = "/api/m1/sdxg/yybd/feePayOrderDetail/orderNotBalanceDetailShow";      // 提交订舱未支付订单名称匹配
    public static final String getBeNumberedList       = "getQueueInformationList.do";                  // 获取待排队列表
    public static final String deleteGoodsHistory      = "deleteCargo.do";                                                      // 删除货源
    public static final String deleteCar               = "deleteCar.do";                                                        // 删除车源
    public static final String ticketDelete            = "toCannel.do";                                                         // 我是卖家删除租票单
    public static final String appintPayOrderSearch    = "/api/m1/jxnh/yybd/truckCompOrder/listNotDispatchByFilterType/ZC";                    // 派车订单搜索
    /**
     * GetListByName and GetHistoryInfo are the only paths in the portx group.
     */
    public static final String GetListByName           = "/api/m1/portx/ws/GetListByName";                              // 获取云中途港口数据
    public static final String  appintTruckDriver          = "/api/m1/jxnh/yybd/truckCompOrder/dispatch/ZC";
    public static final String appointUnitSave         = "assignStatus.do";
    public static final String GetHistoryInfo          = "/api/m1/portx/ws/GetHistoryInfo";                             // 云中途历史订单列表
    public static final String paymentOrder            = "";                                                                    // 缴费
    public static final String ticketPay               = "";                                                                    // 租票单支付获取签名
    /**
     * singleOrderIn and singleOrderOut differ only in the final in/out segment, and like
     * getXmzPortData they lack the /api/m1 prefix used by most entries above.
     */
    public static final String singleOrderIn           = "/confirm/in";                                                         // 直接进场接口
    public static final String singleOrderOut          = "/confirm/out";                                                        // 直接出场接口
    public static final String getXmzPortData          = "/search";                                                             // 查出厦门中是出口应该进口
    /**
     * Ends in .ashx rather than .do and begins with its own /APKServer/ directory.
     */
    public static final String search_containerbyname  = "/APKServer/ashx/search_containerbyname.ashx";

    public static final String getFeePayDetailShow = "/api/m1/sdxg/yybd/feePayOrderDetail/feePayDetailShow";           // ****新获取订单支付详情(包含查询驳回状态)
    public static final String getFindRefundInfo = "/api/m1/sdxg/yybd/refundCheckOrder/findRefundInfo";           // ****查询退款状态
    public static final String getReateRefund = "/api/m1/sdxg/yybd/refundCheckOrder/createRefund";           // ****申请退款
    public static final String getOnekeyPay = "/api/m1/shzwy/yybd/mobileApi/truckCompPaymentMobile/create";           // ****一键支付
    public static final String getBatchBalanceOrder = "/api/m1/sdxg/yybd/feePayOrderDetail/batchBalanceOrder";         // ****结算批量提交

    /**
     * Unlike the other .do entries, this one starts with a slash and includes the /tsplatform/
     * directory.
     */
    public static final String gqmsgData               = "/tsplatform/gqmsgData.do";          //* 货源信息保存
    public static final String gqmsgDataNew            = "selectCarToCargo.do";                                                 // 车货匹配新的查询接口
    public static final String getModifyDispatchRecprd            = "/api/m1/jxnh/yybd/truckCompOrder/updateDispatchData/ZC";// 修改调度单

    public static final String printSmallTicket         = "/api/m1/jxnh/yybd/truckCompOrder/print/ZC";// 打印小票接口

    public static final String getWorkOrderList        = "getWorkBaseList.do";                                                  // 获取工作分配:主界面里工作分配栏目里的工作列表
    public static final String nvoiceOrder             = "/truckTally";                    // 开票结算页中提交开票记录给后台

    /**
     * Besides LOCATION_BASE_URL, this is the only value here that carries a scheme and host. This
     * one also fixes a port and the full path, so it needs no base.
     */
    public static final String payUrl                  = "https://203.0.113.10:7900/ggwPay/h5Payment/toPay";                            // 缴费跳转
    public static final String getykmatouPay           = "toPay.do";                                            // 云客码头缴费获取签名信息
    public static final String comprehensive          = "saveOrUpdateGqMsg.do"; // 综合服务发布货源
    public static final String deleteComprehensive    = "deleteGqMsgByPkid.do"; // 综合服务删除货源信息

        /*提货管理*/
    public static final String carriage_collectBox = html_host + "";                                                   // 提柜
    public static final String carriage_collectBox_search = html_host + "/CollectBox/index.html";                    // 提柜搜索
    public static final String carriage_suitcase = html_host + "";                                                     // 提箱
    public static final String carriage_suitcase_search  = html_host + "/Suitcase/index.html";                        // 提箱搜索
    public static final String history_collectBox        = html_host + "";                                                   // 提柜历史
    public static final String history_collectBox_search = html_host + "/CollectBoxHistoryAssign/historicalSearch.html";                        // 提柜历史搜索
    public static final String history_suitcase          = html_host + "";                                                     // 提箱历史
    public static final String history_suitcase_search   = html_host + "/SuitcaseHistoryAssign/historicalSearch.html";                        // 提箱历史搜索


    /**
     * The base and the path are kept apart. Joined, they form the full location request URL, since
     * the base has no trailing slash and the path starts with one.
     */
    public static final String LOCATION_BASE_URL = "https://api.shipxy.com";
    public static final String LOCATION_PATH = "/api/call/location";

}
