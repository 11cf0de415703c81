/*
 * Carries one cost-detail result as plain data: the top object wraps a DataBean holding summary
 * amounts, a balance type, one DispatchFormBean and a list of FeeOrderDetailListBean fee rows, and
 * the dispatch form in turn holds a list of TransactListBean rows. No method computes anything;
 * each getter returns its field and each setter overwrites it, so lists are shared by reference
 * with whoever set or read them. Unset numbers read as zero and unset references as null, so a
 * reader walks data, then dispatchForm or feeOrderDetailList, checking each level for null before
 * going deeper.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to NewBaseBean, and each nested type below implements Serializable, as
 * Java serialization requires of every object it reaches through data.
 */
public class CostDetailListBean extends NewBaseBean implements Serializable {

    /**
     * Stays null until setData is called, so a chained call such as getData().getTotalMoney()
     * throws NullPointerException on an instance whose data was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it holds no hidden reference to an outer CostDetailListBean and can be created
     * and serialized on its own.
     */
    public static class DataBean implements Serializable{
        /**
         * The four amounts are independent doubles that default to 0.0. Nothing here keeps
         * totalMoney equal to payTotalMoney plus mBalanceTotalMoney or to the sum of the row
         * prices, so each reads back exactly what was last set, and 0.0 cannot be told apart from
         * a value never set.
         */
        private double mBalanceTotalMoney;
        /**
         * Separate from the balanceType on each fee row; setting one never changes the other, and
         * both read 0 when unset.
         */
        private int balanceType;
        private double payTotalMoney;
        private double totalMoney;
        /**
         * A single nested object rather than a list; null when the result carries no dispatch
         * form, so callers check it before reading truckNo or transactList.
         */
        private DispatchFormBean dispatchForm;
        /**
         * Null and an empty list are distinct states here, so a caller iterating the rows checks
         * for null first. Any list implementation passed in must be serializable for the whole
         * bean to serialize.
         */
        private List<FeeOrderDetailListBean> feeOrderDetailList;

        public int getBalanceType() {
            return balanceType;
        }

        public void setBalanceType(int balanceType) {
            this.balanceType = balanceType;
        }

        public DispatchFormBean getDispatchForm() {
            return dispatchForm;
        }

        public void setDispatchForm(DispatchFormBean dispatchForm) {
            this.dispatchForm = dispatchForm;
        }

        /**
         * The accessor names spell the property with a capital M while the field starts with a
         * lowercase m, so a mapper that binds by field name and one that binds by accessor name
         * see different spellings.
         */
        public double getMBalanceTotalMoney() {
            return mBalanceTotalMoney;
        }

        public void setMBalanceTotalMoney(double mBalanceTotalMoney) {
            this.mBalanceTotalMoney = mBalanceTotalMoney;
        }

        public double getPayTotalMoney() {
            return payTotalMoney;
        }

        public void setPayTotalMoney(double payTotalMoney) {
            this.payTotalMoney = payTotalMoney;
        }

        /**
         * Returns only the stored value; it is not recomputed from the rows, so it no longer
         * matches them if rows change after it was set.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean's contents directly.
         */
        public List<FeeOrderDetailListBean> getFeeOrderDetailList() {
            return feeOrderDetailList;
        }

        /**
         * Keeps the caller's list reference; later edits the caller makes to that list show up
         * through getFeeOrderDetailList, and passing null clears the rows.
         */
        public void setFeeOrderDetailList(List<FeeOrderDetailListBean> feeOrderDetailList) {
            this.feeOrderDetailList = feeOrderDetailList;
        }

        /**
         * One fee row: a flat record of strings, ints, longs and doubles with no nested objects,
         * so it serializes with no further requirements on its fields.
         */
        public static class FeeOrderDetailListBean implements Serializable{

            /**
             * amt is an int while the three price fields are doubles; no method here multiplies or
             * compares them, so this class derives no total from amt and price.
             */
            private int amt;
            private int balanceType;
            /**
             * beginTime, createTime, newCreateTime and updateTime are plain longs defaulting to 0;
             * nothing here converts them, orders rows by them or checks that one precedes another.
             */
            private long beginTime;
            private String busType;
            private String cntNo;
            private String cntSize;
            private String cntType;
            private String createOperator;
            private long createTime;
            private String feeMoreType;
            private String fmName;
            private String fmObject;
            private String fmObjectType;
            private String fmType;
            private String hsUnit;
            /**
             * Nothing enforces that id is unique across feeOrderDetailList; a list holding two
             * rows with the same id keeps both.
             */
            private String id;
            /**
             * ispay, payType and status are raw int codes. With no validation here any int is
             * accepted, and an absent value reads as 0, the same as an explicit 0.
             */
            private int ispay;
            private String jfMode;
            private String jfbz;
            private long newCreateTime;
            /**
             * oldPrice, orderPrice and price are three separate stored doubles; none is derived
             * from another, so setting price leaves oldPrice and orderPrice unchanged.
             */
            private double oldPrice;
            private double orderPrice;
            /**
             * The payObject, skCompany and truckComp groups each pair a code field with a separate
             * name field. The pairs are set independently, so a code can be present while its name
             * is null.
             */
            private String payObject;
            private String payObjectName;
            private String payObjectType;
            private int payType;
            private String portCode;
            private double price;
            private String shipComp;
            private String shipCompName;
            private String shipName;
            private String skCompany;
            private String skCompanyName;
            private String skCompanyType;
            private int status;
            private String truckComp;
            private String truckCompName;
            private long updateTime;
            private String voyage;

            public int getAmt() {
                return amt;
            }

            public void setAmt(int amt) {
                this.amt = amt;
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

            public String getCntSize() {
                return cntSize;
            }

            public void setCntSize(String cntSize) {
                this.cntSize = cntSize;
            }

            public String getCntType() {
                return cntType;
            }

            public void setCntType(String cntType) {
                this.cntType = cntType;
            }

            public String getCreateOperator() {
                return createOperator;
            }

            public void setCreateOperator(String createOperator) {
                this.createOperator = createOperator;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getFeeMoreType() {
                return feeMoreType;
            }

            public void setFeeMoreType(String feeMoreType) {
                this.feeMoreType = feeMoreType;
            }

            public String getFmName() {
                return fmName;
            }

            public void setFmName(String fmName) {
                this.fmName = fmName;
            }

            public String getFmObject() {
                return fmObject;
            }

            public void setFmObject(String fmObject) {
                this.fmObject = fmObject;
            }

            public String getFmObjectType() {
                return fmObjectType;
            }

            public void setFmObjectType(String fmObjectType) {
                this.fmObjectType = fmObjectType;
            }

            public String getFmType() {
                return fmType;
            }

            public void setFmType(String fmType) {
                this.fmType = fmType;
            }

            public String getHsUnit() {
                return hsUnit;
            }

            public void setHsUnit(String hsUnit) {
                this.hsUnit = hsUnit;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIspay() {
                return ispay;
            }

            public void setIspay(int ispay) {
                this.ispay = ispay;
            }

            public String getJfMode() {
                return jfMode;
            }

            public void setJfMode(String jfMode) {
                this.jfMode = jfMode;
            }

            public String getJfbz() {
                return jfbz;
            }

            public void setJfbz(String jfbz) {
                this.jfbz = jfbz;
            }

            public long getNewCreateTime() {
                return newCreateTime;
            }

            public void setNewCreateTime(long newCreateTime) {
                this.newCreateTime = newCreateTime;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            public double getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(double orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getPayObject() {
                return payObject;
            }

            public void setPayObject(String payObject) {
                this.payObject = payObject;
            }

            public String getPayObjectName() {
                return payObjectName;
            }

            public void setPayObjectName(String payObjectName) {
                this.payObjectName = payObjectName;
            }

            public String getPayObjectType() {
                return payObjectType;
            }

            public void setPayObjectType(String payObjectType) {
                this.payObjectType = payObjectType;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getPortCode() {
                return portCode;
            }

            public void setPortCode(String portCode) {
                this.portCode = portCode;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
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

            public String getSkCompanyType() {
                return skCompanyType;
            }

            public void setSkCompanyType(String skCompanyType) {
                this.skCompanyType = skCompanyType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getVoyage() {
                return voyage;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }
        }

        /**
         * Static nested type owned by DataBean through dispatchForm; it carries one dispatch's
         * header fields plus its own list of transaction rows.
         */
        public static class DispatchFormBean implements Serializable{
            /**
             * cntNum is stored as given and is not tied to transactList. For example, cntNum 2
             * with a one-element transactList is kept as is, so code needing the actual row count
             * uses the list size.
             */
            private int cntNum;
            private String mobile;
            private String orderType;
            private String pointNo;
            private String truckNo;
            /**
             * Null when never set; like the fee list, it is stored and returned by reference
             * without copying.
             */
            private List<TransactListBean> transactList;

            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            /**
             * Returns the live list; for a form whose transactList was never set this is null
             * rather than an empty list.
             */
            public List<TransactListBean> getTransactList() {
                return transactList;
            }

            public void setTransactList(List<TransactListBean> transactList) {
                this.transactList = transactList;
            }

            /**
             * Every field is a String, including the is-prefixed flags and the two Eflag fields.
             * They compare as text, read null when absent, and are never converted to booleans or
             * numbers here.
             */
            public static class TransactListBean implements Serializable{

                private String busiType;
                /**
                 * cntNo, cntSize, cntType, shipName and voyage also appear on
                 * FeeOrderDetailListBean. The two row types hold independent copies, and nothing
                 * here links a transaction row to a fee row.
                 */
                private String cntNo;
                private String cntSize;
                private String cntType;
                private String eirId;
                private String isBkEmpty;
                private String isBkFull;
                private String isOut;
                private String isoCode;
                private String jxEflag;
                private String orderNo;
                /**
                 * Separate from DispatchFormBean's orderType; a row may carry a different value
                 * from its form, since neither setter touches the other.
                 */
                private String orderType;
                private String owner;
                private String ownerName;
                private String shipName;
                /**
                 * truckComp and truckCompName are set independently on each transaction row and
                 * are not copied from the fee rows' fields of the same names.
                 */
                private String truckComp;
                private String truckCompName;
                private String txEflag;
                private String voyage;

                public String getBusiType() {
                    return busiType;
                }

                public void setBusiType(String busiType) {
                    this.busiType = busiType;
                }

                public String getCntNo() {
                    return cntNo;
                }

                public void setCntNo(String cntNo) {
                    this.cntNo = cntNo;
                }

                public String getCntSize() {
                    return cntSize;
                }

                public void setCntSize(String cntSize) {
                    this.cntSize = cntSize;
                }

                public String getCntType() {
                    return cntType;
                }

                public void setCntType(String cntType) {
                    this.cntType = cntType;
                }

                public String getEirId() {
                    return eirId;
                }

                public void setEirId(String eirId) {
                    this.eirId = eirId;
                }

                public String getIsBkEmpty() {
                    return isBkEmpty;
                }

                public void setIsBkEmpty(String isBkEmpty) {
                    this.isBkEmpty = isBkEmpty;
                }

                public String getIsBkFull() {
                    return isBkFull;
                }

                public void setIsBkFull(String isBkFull) {
                    this.isBkFull = isBkFull;
                }

                public String getIsOut() {
                    return isOut;
                }

                public void setIsOut(String isOut) {
                    this.isOut = isOut;
                }

                public String getIsoCode() {
                    return isoCode;
                }

                public void setIsoCode(String isoCode) {
                    this.isoCode = isoCode;
                }

                public String getJxEflag() {
                    return jxEflag;
                }

                public void setJxEflag(String jxEflag) {
                    this.jxEflag = jxEflag;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOrderType() {
                    return orderType;
                }

                public void setOrderType(String orderType) {
                    this.orderType = orderType;
                }

                public String getOwner() {
                    return owner;
                }

                public void setOwner(String owner) {
                    this.owner = owner;
                }

                public String getOwnerName() {
                    return ownerName;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                public String getShipName() {
                    return shipName;
                }

                public void setShipName(String shipName) {
                    this.shipName = shipName;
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

                public String getTxEflag() {
                    return txEflag;
                }

                public void setTxEflag(String txEflag) {
                    this.txEflag = txEflag;
                }

                public String getVoyage() {
                    return voyage;
                }

                public void setVoyage(String voyage) {
                    this.voyage = voyage;
                }
            }
        }
    }
}
