/*
 * Holds one paged expense-list result as plain data: the outer object carries a DataBean, the
 * DataBean carries page totals and a list of ListBean rows, and each row carries the fields of one
 * charge record. All three levels are mutable beans whose values arrive only through setters, and
 * nothing here validates, converts or cross-checks them. The classes share no state. A row belongs
 * only to the list that holds it, and a reader walks down from getData() to getList() to each row.
 * Until a setter runs, object fields read as null and numeric fields as 0.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable for Java object serialization, which succeeds only if every object it
 * reaches is serializable too. That is why both nested classes implement it, and why the list
 * stored in DataBean must be a serializable List implementation such as ArrayList. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class ExpenseListBean extends NewBaseBean implements Serializable{

    /**
     * The only payload; it stays null until setData runs, so callers must check it before reaching
     * into the totals or rows.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through it are seen
     * by every other holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference without copying; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an outer ExpenseListBean instance. It
     * groups the page numbers and totals with the rows of the current page.
     */
    public static class DataBean implements Serializable{
        /**
         * totalMoney : 0
         * totalCount : 6
         * pageNo : 1
         * pageSize : 10
         */

        private double totalMoney;
        /**
         * Stored apart from list; nothing here ties it to list.size(). Read as a total over pages,
         * six rows at pageSize 2 span (6 + 2 - 1) / 2 = 3 pages.
         */
        private int totalCount;
        /**
         * Kept as given; the bean never checks it against totalCount or pageSize, and 0 is what an
         * unset value reads as.
         */
        private int pageNo;
        /**
         * An unset value reads as 0, so any division by it, such as a page count, has to be
         * guarded by the caller.
         */
        private int pageSize;
        /**
         * Null when never set rather than empty, so loops over getList() need a null check first.
         */
        private List<ListBean> list;

        /**
         * totalMoney is a double, so it holds binary floating point: a sum such as 0.1 + 0.2 reads
         * back as 0.30000000000000004, and display code has to round to the wanted number of
         * decimal places.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Returns the stored count as is; it is never recomputed from the list.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Hands back the live list, so adding or removing rows through it changes this DataBean
         * directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list as is, without copying; later changes the caller makes to that
         * list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One expense row. Every field is independent and no setter updates any other field, so
         * pairs such as shipComp and shipCompName, or truckNo and realTruckNo, can disagree if
         * only one side is written.
         */
        public static class ListBean implements Serializable{

            /**
             * Identifiers are Strings, so they must be compared with equals rather than ==, and
             * leading zeros or letters are kept exactly as received.
             */
            private String id;
            private String orderNo;
            private String truckAppNo;
            private String eirId;
            private String fmName;
            private String hsUnit;
            private String jfMode;
            /**
             * price, oldPrice and orderPrice are three separate doubles; the class never computes
             * one from another, and like totalMoney they are binary floating point.
             */
            private double price;
            private double oldPrice;
            private String cntType;
            private String cntSize;
            private String feeMoreType;
            private double orderPrice;
            /**
             * payType, ispay, balanceType, isDel and payStatus are plain ints. The class gives no
             * meaning to any value, and an unset one reads as 0, so 0 cannot be told apart from a
             * missing value.
             */
            private int payType;
            private String jfbz;
            /**
             * An int holds whole numbers only, in the range -2147483648 to 2147483647; this class
             * does not multiply it by any price.
             */
            private int amt;
            private String fmObject;
            private String payObject;
            private String skCompany;
            private String skCompanyName;
            private  String fmObjectType;
            private String payObjectType;
            private String skCompanyType;
            /**
             * Time fields such as createTime, updateTime, beginTime, newCreateTime and ingateTime
             * are raw longs; nothing here converts or formats them, and unset ones read as 0.
             */
            private long createTime;
            private long updateTime;
            private int ispay;
            /**
             * realTruckNo and realTruckLIP sit beside truckNo and truckLIP as separate values;
             * writing one pair leaves the other untouched.
             */
            private String realTruckNo;
            private String realTruckLIP;
            private  int  balanceType;
            private long  beginTime;
            private String  createOperator;
            private String  fmType;
            private String  portCode;
            private String  busType;
            private String   truckNo;
            private String   truckLIP;
            private String   cntNo;
            private String   vesselName;
            private String   voyage;
            private String   fmObjectName;
            private String   payObjectName;
            private String  shipComp;
            private String  shipCompName;
            private String  truckComp;
            private String  truckCompName;
            private String  shipName;
            private long  newCreateTime;
            private String  eirState;
            private long ingateTime;
            private int isDel;
            private  int payStatus;

            /**
             * Accessors are not in field order; each getter simply returns its own field and each
             * setter overwrites only its own field.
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

            /**
             * Returns the String reference itself; Strings are immutable, so a caller cannot alter
             * the row through the returned value.
             */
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

            /**
             * Returns the last stored value; nothing keeps oldPrice in any relation to price or
             * orderPrice.
             */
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

            /**
             * Returns the raw int as stored; interpreting its values is left to the caller.
             */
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

            public String getSkCompanyName() {
                return skCompanyName;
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
             * ispay and payStatus are separate ints; setting one leaves the other as it was.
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

            /**
             * newCreateTime is stored separately from createTime; neither setter touches the other
             * field.
             */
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

            /**
             * A row stays in the DataBean list whatever isDel holds; nothing in these classes
             * filters rows on it.
             */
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

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }
        }
    }
}
