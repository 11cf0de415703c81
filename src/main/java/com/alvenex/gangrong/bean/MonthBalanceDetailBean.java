/*
 * Holds bill data as a three-level tree: the outer object wraps one DataBean, which holds a total
 * count and a list of ListBean entries, and each entry holds its own list of FeeOrderListBean line
 * items. Each class only stores and returns values through getters and setters. Nothing computes
 * totals, checks that line items match an entry's amount, or links entries to one another. The
 * outer class extends NewBaseBean, and every class in the tree implements Serializable so the
 * whole graph can be written out together.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 月结账单信息
 */
public class MonthBalanceDetailBean extends NewBaseBean implements Serializable {

    /**
     * Starts null, so on an object nobody has filled, getData returns null and a chained
     * getData().getList() throws NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so changes made through it are visible to every holder
     * of this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it needs no outer instance. It implements Serializable because writing the outer
     * object with a non-null field of a non-serializable type fails with NotSerializableException;
     * the List implementations placed in it must be serializable too.
     */
    public static class DataBean implements Serializable{
        private List<ListBean> list;
        /**
         * Kept apart from the list, and nothing ties it to list.size(): a list of 10 entries with
         * totalCount 57 is a valid state.
         */
        private int totalCount;

        /**
         * There is no matching setter, so no method here sets totalCount. It stays 0 unless the
         * field is written directly, which Java deserialization does, for instance.
         */
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the stored list itself, not a copy; it is null until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One bill entry. It declares no serialVersionUID, so Java derives one from the class's
         * shape. Adding, removing or retyping a field changes that value, and reading older
         * serialized copies then fails with InvalidClassException. The same holds for the other
         * classes here.
         */
        public static class ListBean implements Serializable{

            /**
             * status and settlementStatus are separate ints, both 0 by default; setting one never
             * changes the other.
             */
            private int status;
            /**
             * A primitive long, so it reads 0 rather than null when absent.
             */
            private long createTime;
            /**
             * Kept alongside orderNo as a separate string; nothing here relates the two values.
             */
            private String pOrderNo;
            private String orderNo;
            private String paySerialNo;
            private String extBillNo;
            private String payer;
            private String payee;
            private String payerId;
            private String payeeId;
            private int settlementStatus;
            /**
             * Both callback fields are plain strings and are never parsed or checked as URLs here.
             */
            private String frontCallbackUrl;
            private String backCallbackUrl;
            private String refstr2;
            private String refstr3;
            /**
             * A plain String that is not marked transient, so it is written along with every other
             * field whenever this entry is serialized.
             */
            private String payerAuthToken;
            private String payerUserid;
            private String payeeMerchantId;
            /**
             * Starts null, and no method sums its items into totalAmount: two items priced 30.0
             * and 20.0 leave totalAmount at whatever was set, 0.0 by default.
             */
            private List<FeeOrderListBean> feeOrderList;
            /**
             * 金额
             */
            private double totalAmount;
            /**
             * 标题
             */
            private String title;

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
             * The field is pOrderNo, but the accessors are getPOrderNo and setPOrderNo. Under
             * JavaBeans naming, a name whose first two letters are uppercase keeps its case, so
             * bean introspection reports the property as POrderNo, while tools that map by field
             * see pOrderNo.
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

            /**
             * Stores the amount exactly as given; no rounding, scale or sign check is applied
             * here.
             */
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

            /**
             * Returns the stored list itself, so edits to it change this entry's line items
             * directly.
             */
            public List<FeeOrderListBean> getFeeOrderList() {
                return feeOrderList;
            }

            /**
             * Stores the reference without copying; a null or empty list is accepted.
             */
            public void setFeeOrderList(List<FeeOrderListBean> feeOrderList) {
                this.feeOrderList = feeOrderList;
            }

            /**
             * One fee line item, static and Serializable like its parents. Times are primitive
             * longs, counts and flags are ints, amounts are doubles, and codes and names are
             * strings.
             */
            public static class FeeOrderListBean  implements Serializable{

                private String id;
                /**
                 * createTime, updateTime, beginTime, newCreateTime and ingateTime are all
                 * primitive longs, so each reads 0 rather than null when never set.
                 */
                private long createTime;
                private long updateTime;
                private String orderNo;
                private String truckAppNo;
                private String eirId;
                private String fmName;
                private String hsUnit;
                private String jfMode;
                /**
                 * oldPrice, price and orderPrice are three independent doubles, and no method
                 * derives one from another or from amt: with amt 3 and price 10.0, orderPrice
                 * stays at whatever was set, 0.0 by default.
                 */
                private double oldPrice;
                private String cntType;
                private String cntSize;
                /**
                 * payType, ispay, balanceType and isDel are plain ints, so any int value is
                 * stored, not only 0 and 1.
                 */
                private int payType;
                private String jfbz;
                private int amt;
                private double price;
                private double orderPrice;
                /**
                 * Each of fmObject, payObject and skCompany has matching Type and Name fields
                 * further down, and nothing keeps a code, its type and its name in step.
                 */
                private String fmObject;
                private String payObject;
                private String skCompany;
                private String skCompanyName;
                private String fmObjectType;
                private String payObjectType;
                private String skCompanyType;
                private int ispay;
                private int balanceType;
                private long beginTime;
                private String createOperator;
                private String fmType;
                private String feeMoreType;
                private String portCode;
                private String busType;
                /**
                 * Kept apart from realTruckNo and realTruckLIP below; each pair is returned as
                 * stored, with no fallback from one to the other.
                 */
                private String truckNo;
                private String truckLIP;
                private String cntNo;
                /**
                 * vesselName and shipName are both stored, and neither getter falls back to the
                 * other when one is null.
                 */
                private String vesselName;
                private String shipName;
                private String voyage;
                private String fmObjectName;
                private String payObjectName;
                private String shipComp;
                private String shipCompName;
                private String truckComp;
                private String truckCompName;
                private long newCreateTime;
                private String eirState;
                private long ingateTime;
                private int isDel;
                /**
                 * 实际车号
                 */
                private String realTruckNo;

                /**
                 * 实际车辆LIP
                 */
                private String realTruckLIP;

                /**
                 * Returns null when never set; it does not fall back to truckNo.
                 */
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

                /**
                 * Accepts any int, including zero and negatives.
                 */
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

                public String getSkCompanyName() {
                    return skCompanyName;
                }

                public void setSkCompanyName(String skCompanyName) {
                    this.skCompanyName = skCompanyName;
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

                public String getEirState() {
                    return eirState;
                }

                public void setEirState(String eirState) {
                    this.eirState = eirState;
                }

                public long getIngateTime() {
                    return ingateTime;
                }

                public void setIngateTime(long ingateTime) {
                    this.ingateTime = ingateTime;
                }

                public int getIsDel() {
                    return isDel;
                }

                public void setIsDel(int isDel) {
                    this.isDel = isDel;
                }

                /**
                 * The payStatus field is declared after these accessors. Java allows that, because
                 * a field's place in the class body does not limit which methods may use it. It is
                 * an int stored independently of ispay, and it reads 0 when never set.
                 */
                public int getPayStatus() {
                    return payStatus;
                }

                public void setPayStatus(int payStatus) {
                    this.payStatus = payStatus;
                }

                /**
                 * 支付状态
                 */
                private int payStatus;
            }
        }
    }
}
