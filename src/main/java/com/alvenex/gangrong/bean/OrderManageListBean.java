/*
 * Models a nested order-list response as mutable beans that a caller or deserializer fills through
 * setters. The top object holds one DataBean, DataBean holds a count and a list of ListBeanX
 * entries, each ListBeanX holds its own list of ListBean records, and each ListBean holds a list
 * of FeeOrderListBean lines. A value is reached by a chain such as
 * getData().getList().get(i).getList().get(j).getFeeOrderList(). Every nested class is static, so
 * each level can be built on its own, and every level implements Serializable, so the tree can go
 * through Java serialization as long as the lists it holds are serializable too. Apart from
 * ListBean.toString, the methods only store and return fields, and nothing checks that counts,
 * amounts or repeated identifiers agree across levels.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the data field is declared here; anything else the response carries comes from NewBaseBean.
 * Implementing Serializable here carries NewBaseBean's fields only if NewBaseBean is Serializable
 * itself; otherwise the nearest non-serializable superclass must have an accessible no-argument
 * constructor, which runs again on reading. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding, removing or retyping a member changes it and makes
 * earlier serialized instances fail with InvalidClassException.
 */
public class OrderManageListBean extends NewBaseBean implements Serializable {

    /**
     * Stays null until setData runs or a deserializer fills it, so getData().getList() throws
     * NullPointerException when the payload was absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so new OrderManageListBean.DataBean() needs no enclosing instance; it is the
     * only level that pairs a list with a separate count.
     */
    public static class DataBean implements Serializable{
        /**
         * Null, not empty, when nothing was set, so callers must check before iterating. The list
         * is never copied, so changes made through getList() or to the list passed to setList()
         * show up in this bean.
         */
        private List<ListBeanX> list;
        /**
         * Has a getter but no setter, so outside code can read it, and only field-level access
         * such as reflection can assign it; otherwise it stays 0. Nothing ties it to list.size(),
         * so a count of 50 beside a list of 10 entries is an allowed state.
         */
        private int totalCount;

        /**
         * Returns 0 both for a real zero and for a count that was never assigned.
         */
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the stored list itself, possibly null; removing an element through it removes it
         * from this bean.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One entry of the top-level list, carrying order-level values and its own nested list of
         * ListBean records. ListBeanX and ListBean share no common type, so code written for one
         * cannot take the other.
         */
        public static class ListBeanX implements Serializable {

            /**
             * Both status fields at this level are text, while settlementStatus in ListBean is an
             * int. Comparing the two therefore needs a conversion, for example
             * String.valueOf(record.getSettlementStatus()).equals(getSettlementStatus()); a direct
             * equals between a String and an Integer is always false.
             */
            private String checkStatus;
            private String settlementStatus;
            /**
             * Primitive, so an absent value reads as 0 and cannot be told apart from an explicit
             * 0.
             */
            private int status;
            /**
             * Held as long with no unit or time zone fixed here; an unset time reads as 0.
             */
            private long createTime;
            private long updateTime;
            private String batchNo;
            /**
             * FeeOrderListBean has its own balanceType as well; nothing copies one into the other,
             * so the two can differ.
             */
            private int balanceType;
            private String orderNo;
            /**
             * Money values at this level mix types: totalAmount and payMoney are double,
             * monthBalanceMoney is an int. Binary doubles cannot hold most decimal fractions
             * exactly, so 0.1 + 0.2 gives 0.30000000000000004, and an equality check between a
             * computed sum and a stored amount can miss by a tiny margin.
             */
            private double totalAmount;
            /**
             * Holds whole numbers only; storing a double here needs an explicit cast, which drops
             * the fraction, so (int) 12.9 gives 12.
             */
            private int monthBalanceMoney;
            private double payMoney;
            private String payerId;
            private String payer;
            private String busType;
            /**
             * cntNo, truckNo and busType also appear on each FeeOrderListBean, and orderNo on
             * every level below; each is a separate copy that no code here keeps in step.
             */
            private String cntNo;
            private String truckNo;
            /**
             * The getter is named isGroupByBatchNo, the JavaBeans form for a primitive boolean, so
             * bean tools see a property called groupByBatchNo. It defaults to false, and nothing
             * in this class reads it.
             */
            private boolean groupByBatchNo;
            /**
             * Same field name as DataBean.list but a different element type, ListBean; like the
             * outer list it is null when unset and is shared, not copied, through getList and
             * setList.
             */
            private List<ListBean> list;

            public String getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getSettlementStatus() {
                return settlementStatus;
            }

            public void setSettlementStatus(String settlementStatus) {
                this.settlementStatus = settlementStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public int getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(int balanceType) {
                this.balanceType = balanceType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getMonthBalanceMoney() {
                return monthBalanceMoney;
            }

            public void setMonthBalanceMoney(int monthBalanceMoney) {
                this.monthBalanceMoney = monthBalanceMoney;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getPayerId() {
                return payerId;
            }

            public void setPayerId(String payerId) {
                this.payerId = payerId;
            }

            public String getPayer() {
                return payer;
            }

            public void setPayer(String payer) {
                this.payer = payer;
            }

            public String getBusType() {
                return busType;
            }

            public void setBusType(String busType) {
                this.busType = busType;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            public boolean isGroupByBatchNo() {
                return groupByBatchNo;
            }

            public void setGroupByBatchNo(boolean groupByBatchNo) {
                this.groupByBatchNo = groupByBatchNo;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One record inside a ListBeanX, and the only class here with a method beyond plain
             * accessors, its toString.
             */
            public static class ListBean implements Serializable{

                private int status;
                private long createTime;
                /**
                 * Reached through two accessor pairs, getpOrderNo/setpOrderNo and
                 * getPOrderNo/setPOrderNo, which all touch this one field. Under the JavaBeans
                 * decapitalize rule, getPOrderNo maps to a property named POrderNo, because its
                 * first two letters are upper case, while getpOrderNo maps to pOrderNo. Tools that
                 * expect either spelling therefore reach the same value.
                 */
                private String pOrderNo;
                private String orderNo;
                private String paySerialNo;
                private String extBillNo;
                private String title;
                private double totalAmount;
                private String payer;
                private String payee;
                private String payerId;
                private String payeeId;
                /**
                 * An int here, but a String on ListBeanX, so values from the two levels need
                 * converting before they can be compared.
                 */
                private int settlementStatus;
                private String frontCallbackUrl;
                private String backCallbackUrl;
                private String refstr2;
                private String refstr3;
                private String payerAuthToken;
                private String payerUserid;
                private String payeeMerchantId;
                /**
                 * Null when unset and shared by reference through its accessors, like the other
                 * lists in this file.
                 */
                private List<FeeOrderListBean> feeOrderList;
                /**
                 * Left out of toString, so two records that differ only here print the same text.
                 */
                private long responseTime;

                public String getpOrderNo() {
                    return pOrderNo;
                }

                public void setpOrderNo(String pOrderNo) {
                    this.pOrderNo = pOrderNo;
                }

                public long getResponseTime() {
                    return responseTime;
                }

                public void setResponseTime(long responseTime) {
                    this.responseTime = responseTime;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                /**
                 * Second accessor pair for pOrderNo; removing either pair changes which property
                 * names reflective tools find.
                 */
                public String getPOrderNo() {
                    return pOrderNo;
                }

                public void setPOrderNo(String pOrderNo) {
                    this.pOrderNo = pOrderNo;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getPaySerialNo() {
                    return paySerialNo;
                }

                public void setPaySerialNo(String paySerialNo) {
                    this.paySerialNo = paySerialNo;
                }

                public String getExtBillNo() {
                    return extBillNo;
                }

                public void setExtBillNo(String extBillNo) {
                    this.extBillNo = extBillNo;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public String getPayer() {
                    return payer;
                }

                public void setPayer(String payer) {
                    this.payer = payer;
                }

                public String getPayee() {
                    return payee;
                }

                public void setPayee(String payee) {
                    this.payee = payee;
                }

                public String getPayerId() {
                    return payerId;
                }

                public void setPayerId(String payerId) {
                    this.payerId = payerId;
                }

                public String getPayeeId() {
                    return payeeId;
                }

                public void setPayeeId(String payeeId) {
                    this.payeeId = payeeId;
                }

                public int getSettlementStatus() {
                    return settlementStatus;
                }

                public void setSettlementStatus(int settlementStatus) {
                    this.settlementStatus = settlementStatus;
                }

                public String getFrontCallbackUrl() {
                    return frontCallbackUrl;
                }

                public void setFrontCallbackUrl(String frontCallbackUrl) {
                    this.frontCallbackUrl = frontCallbackUrl;
                }

                public String getBackCallbackUrl() {
                    return backCallbackUrl;
                }

                public void setBackCallbackUrl(String backCallbackUrl) {
                    this.backCallbackUrl = backCallbackUrl;
                }

                public String getRefstr2() {
                    return refstr2;
                }

                public void setRefstr2(String refstr2) {
                    this.refstr2 = refstr2;
                }

                public String getRefstr3() {
                    return refstr3;
                }

                public void setRefstr3(String refstr3) {
                    this.refstr3 = refstr3;
                }

                public String getPayerAuthToken() {
                    return payerAuthToken;
                }

                public void setPayerAuthToken(String payerAuthToken) {
                    this.payerAuthToken = payerAuthToken;
                }

                public String getPayerUserid() {
                    return payerUserid;
                }

                public void setPayerUserid(String payerUserid) {
                    this.payerUserid = payerUserid;
                }

                public String getPayeeMerchantId() {
                    return payeeMerchantId;
                }

                public void setPayeeMerchantId(String payeeMerchantId) {
                    this.payeeMerchantId = payeeMerchantId;
                }

                public List<FeeOrderListBean> getFeeOrderList() {
                    return feeOrderList;
                }

                public void setFeeOrderList(List<FeeOrderListBean> feeOrderList) {
                    this.feeOrderList = feeOrderList;
                }

                /**
                 * Builds one line from every field except responseTime, in declaration order.
                 * String fields are wrapped in single quotes and numbers are not, and a null
                 * string prints as 'null', which looks the same as the text null. For example,
                 * status 2, orderNo A1 and everything else unset starts as ListBean{status=2,
                 * createTime=0, pOrderNo='null', orderNo='A1'. Because payerAuthToken and both
                 * callback URLs are included as they are, anything that prints a ListBean prints
                 * them too.
                 */
                @Override
                public String toString() {
                    // feeOrderList is appended through List.toString, which prints [a, b] using
                    // each element's own toString. FeeOrderListBean does not override it, so each
                    // element shows as its class name, @ and a hex hash code rather than its
                    // fields; a null list prints as null.
                    return "ListBean{" +
                            "status=" + status +
                            ", createTime=" + createTime +
                            ", pOrderNo='" + pOrderNo + '\'' +
                            ", orderNo='" + orderNo + '\'' +
                            ", paySerialNo='" + paySerialNo + '\'' +
                            ", extBillNo='" + extBillNo + '\'' +
                            ", title='" + title + '\'' +
                            ", totalAmount=" + totalAmount +
                            ", payer='" + payer + '\'' +
                            ", payee='" + payee + '\'' +
                            ", payerId='" + payerId + '\'' +
                            ", payeeId='" + payeeId + '\'' +
                            ", settlementStatus=" + settlementStatus +
                            ", frontCallbackUrl='" + frontCallbackUrl + '\'' +
                            ", backCallbackUrl='" + backCallbackUrl + '\'' +
                            ", refstr2='" + refstr2 + '\'' +
                            ", refstr3='" + refstr3 + '\'' +
                            ", payerAuthToken='" + payerAuthToken + '\'' +
                            ", payerUserid='" + payerUserid + '\'' +
                            ", payeeMerchantId='" + payeeMerchantId + '\'' +
                            ", feeOrderList=" + feeOrderList +
                            '}';
                }

                /**
                 * One fee line under a ListBean, made of plain accessors only. It defines no
                 * toString, equals or hashCode, so two instances with equal fields are still
                 * unequal, and as HashMap keys they count as distinct.
                 */
                public static class FeeOrderListBean implements Serializable{

                    /**
                     * price, oldPrice and orderPrice are separate doubles and amt is an int; no
                     * method derives one from another, so changing price leaves orderPrice as it
                     * was.
                     */
                    private double price;
                    private String orderNo;
                    private String busType;
                    private String feeMoreType;
                    /**
                     * Whole numbers only; past 2147483647 an int wraps silently to negative
                     * values.
                     */
                    private int amt;
                    private String fmType;
                    private String eirId;
                    private String cntNo;
                    private String cntType;
                    private String cntSize;
                    private String createOperator;
                    private String jfbz;
                    private int payType;
                    /**
                     * createTime, updateTime, beginTime and newCreateTime are independent longs
                     * that each read 0 when absent; no code here derives newCreateTime from
                     * createTime.
                     */
                    private long createTime;
                    private long updateTime;
                    private String id;
                    private double oldPrice;
                    private String jfMode;
                    private String hsUnit;
                    private String fmName;
                    private double orderPrice;
                    /**
                     * fmObject, payObject and skCompany each have separate Type and Name strings;
                     * setting one leaves its partners unchanged.
                     */
                    private String fmObject;
                    private String payObject;
                    private String skCompany;
                    private String  fmObjectType;
                    private String  payObjectType;
                    private String  skCompanyType;
                    /**
                     * ispay, payStatus and isDel are separate ints, each 0 when unset; nothing
                     * here relates them, so reading one says nothing about the others.
                     */
                    private int     ispay;
                    private int     balanceType ;
                    private long    beginTime ;
                    private String  vesselName;
                    private String  shipName;
                    private String  voyage ;
                    private String  fmObjectName ;
                    private String  payObjectName ;
                    /**
                     * shipComp and truckComp each sit beside a separate Name string that no code
                     * here fills from them.
                     */
                    private String  shipComp;
                    private String  shipCompName ;
                    private String  truckComp ;
                    private String  truckCompName ;
                    private String   portCode;
                    /**
                     * truckNo, truckLIP, realTruckNo and realTruckLIP are four independent
                     * strings. No getter falls back from one to another, so a null realTruckNo
                     * stays null even when truckNo is set.
                     */
                    private String  truckNo ;
                    private int payStatus;
                    private String  truckLIP;
                    private String  skCompanyName;
                    private String realTruckNo;
                    private String realTruckLIP;
                    private long newCreateTime;
                    private String  eirState;
                    private String  truckAppNo ;
                    private int isDel;

                    public String getEirState() {
                        return eirState;
                    }

                    public void setEirState(String eirState) {
                        this.eirState = eirState;
                    }

                    public String getRealTruckNo() {
                        return realTruckNo;
                    }

                    public void setRealTruckNo(String realTruckNo) {
                        this.realTruckNo = realTruckNo;
                    }

                    public String getRealTruckLIP() {
                        return realTruckLIP;
                    }

                    public void setRealTruckLIP(String realTruckLIP) {
                        this.realTruckLIP = realTruckLIP;
                    }

                    public String getSkCompanyName() {
                        return skCompanyName;
                    }

                    public void setSkCompanyName(String skCompanyName) {
                        this.skCompanyName = skCompanyName;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public long getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(long createTime) {
                        this.createTime = createTime;
                    }

                    public long getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(long updateTime) {
                        this.updateTime = updateTime;
                    }

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public void setOrderNo(String orderNo) {
                        this.orderNo = orderNo;
                    }

                    public String getTruckAppNo() {
                        return truckAppNo;
                    }

                    public void setTruckAppNo(String truckAppNo) {
                        this.truckAppNo = truckAppNo;
                    }

                    public String getEirId() {
                        return eirId;
                    }

                    public void setEirId(String eirId) {
                        this.eirId = eirId;
                    }

                    public String getFmName() {
                        return fmName;
                    }

                    public void setFmName(String fmName) {
                        this.fmName = fmName;
                    }

                    public String getHsUnit() {
                        return hsUnit;
                    }

                    public void setHsUnit(String hsUnit) {
                        this.hsUnit = hsUnit;
                    }

                    public String getJfMode() {
                        return jfMode;
                    }

                    public void setJfMode(String jfMode) {
                        this.jfMode = jfMode;
                    }

                    public double getOldPrice() {
                        return oldPrice;
                    }

                    public void setOldPrice(double oldPrice) {
                        this.oldPrice = oldPrice;
                    }

                    public String getCntType() {
                        return cntType;
                    }

                    public void setCntType(String cntType) {
                        this.cntType = cntType;
                    }

                    public String getCntSize() {
                        return cntSize;
                    }

                    public void setCntSize(String cntSize) {
                        this.cntSize = cntSize;
                    }

                    public int getPayType() {
                        return payType;
                    }

                    public void setPayType(int payType) {
                        this.payType = payType;
                    }

                    public String getJfbz() {
                        return jfbz;
                    }

                    public void setJfbz(String jfbz) {
                        this.jfbz = jfbz;
                    }

                    public int getAmt() {
                        return amt;
                    }

                    public void setAmt(int amt) {
                        this.amt = amt;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getOrderPrice() {
                        return orderPrice;
                    }

                    public void setOrderPrice(double orderPrice) {
                        this.orderPrice = orderPrice;
                    }

                    public String getFmObject() {
                        return fmObject;
                    }

                    public void setFmObject(String fmObject) {
                        this.fmObject = fmObject;
                    }

                    public String getPayObject() {
                        return payObject;
                    }

                    public void setPayObject(String payObject) {
                        this.payObject = payObject;
                    }

                    public String getSkCompany() {
                        return skCompany;
                    }

                    public void setSkCompany(String skCompany) {
                        this.skCompany = skCompany;
                    }

                    public String getFmObjectType() {
                        return fmObjectType;
                    }

                    public void setFmObjectType(String fmObjectType) {
                        this.fmObjectType = fmObjectType;
                    }

                    public String getPayObjectType() {
                        return payObjectType;
                    }

                    public void setPayObjectType(String payObjectType) {
                        this.payObjectType = payObjectType;
                    }

                    public String getSkCompanyType() {
                        return skCompanyType;
                    }

                    public void setSkCompanyType(String skCompanyType) {
                        this.skCompanyType = skCompanyType;
                    }

                    /**
                     * Named getIspay and, further down, getIsDel rather than the is form, because
                     * the fields are ints; bean tools therefore see int properties called ispay
                     * and isDel.
                     */
                    public int getIspay() {
                        return ispay;
                    }

                    public void setIspay(int ispay) {
                        this.ispay = ispay;
                    }

                    public int getBalanceType() {
                        return balanceType;
                    }

                    public void setBalanceType(int balanceType) {
                        this.balanceType = balanceType;
                    }

                    public long getBeginTime() {
                        return beginTime;
                    }

                    public void setBeginTime(long beginTime) {
                        this.beginTime = beginTime;
                    }

                    public String getCreateOperator() {
                        return createOperator;
                    }

                    public void setCreateOperator(String createOperator) {
                        this.createOperator = createOperator;
                    }

                    public String getFmType() {
                        return fmType;
                    }

                    public void setFmType(String fmType) {
                        this.fmType = fmType;
                    }

                    public String getFeeMoreType() {
                        return feeMoreType;
                    }

                    public void setFeeMoreType(String feeMoreType) {
                        this.feeMoreType = feeMoreType;
                    }

                    public String getPortCode() {
                        return portCode;
                    }

                    public void setPortCode(String portCode) {
                        this.portCode = portCode;
                    }

                    public String getBusType() {
                        return busType;
                    }

                    public void setBusType(String busType) {
                        this.busType = busType;
                    }

                    public String getTruckNo() {
                        return truckNo;
                    }

                    public void setTruckNo(String truckNo) {
                        this.truckNo = truckNo;
                    }

                    public String getTruckLIP() {
                        return truckLIP;
                    }

                    public void setTruckLIP(String truckLIP) {
                        this.truckLIP = truckLIP;
                    }

                    public String getCntNo() {
                        return cntNo;
                    }

                    public void setCntNo(String cntNo) {
                        this.cntNo = cntNo;
                    }

                    public String getVesselName() {
                        return vesselName;
                    }

                    public void setVesselName(String vesselName) {
                        this.vesselName = vesselName;
                    }

                    public String getShipName() {
                        return shipName;
                    }

                    public void setShipName(String shipName) {
                        this.shipName = shipName;
                    }

                    public String getVoyage() {
                        return voyage;
                    }

                    public void setVoyage(String voyage) {
                        this.voyage = voyage;
                    }

                    public String getFmObjectName() {
                        return fmObjectName;
                    }

                    public void setFmObjectName(String fmObjectName) {
                        this.fmObjectName = fmObjectName;
                    }

                    public String getPayObjectName() {
                        return payObjectName;
                    }

                    public void setPayObjectName(String payObjectName) {
                        this.payObjectName = payObjectName;
                    }

                    public String getShipComp() {
                        return shipComp;
                    }

                    public void setShipComp(String shipComp) {
                        this.shipComp = shipComp;
                    }

                    public String getShipCompName() {
                        return shipCompName;
                    }

                    public void setShipCompName(String shipCompName) {
                        this.shipCompName = shipCompName;
                    }

                    public String getTruckComp() {
                        return truckComp;
                    }

                    public void setTruckComp(String truckComp) {
                        this.truckComp = truckComp;
                    }

                    public String getTruckCompName() {
                        return truckCompName;
                    }

                    public void setTruckCompName(String truckCompName) {
                        this.truckCompName = truckCompName;
                    }

                    public long getNewCreateTime() {
                        return newCreateTime;
                    }

                    public void setNewCreateTime(long newCreateTime) {
                        this.newCreateTime = newCreateTime;
                    }

                    public int getIsDel() {
                        return isDel;
                    }

                    public void setIsDel(int isDel) {
                        this.isDel = isDel;
                    }

                    public int getPayStatus() {
                        return payStatus;
                    }

                    public void setPayStatus(int payStatus) {
                        this.payStatus = payStatus;
                    }
                }
            }
        }
    }
}
