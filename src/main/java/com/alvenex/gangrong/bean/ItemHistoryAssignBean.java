/*
 * Holds a paged result under one data field: DataBean carries the total count, page number, page
 * size and a list of ListBean rows, and ListBean carries the fields of one row. Callers go from
 * outer to inner, getData, then getList, then each row, and any step can yield null because
 * nothing here sets defaults. The paging numbers and several row values are primitives, so unset
 * ones read as 0 rather than null. Each level implements Serializable so the nested graph can be
 * serialized as a unit.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the data field is declared here; anything else the object carries comes from NewBaseBean,
 * whose fields take part in Java serialization only if NewBaseBean is itself Serializable.
 */
public class ItemHistoryAssignBean extends NewBaseBean implements Serializable {

    /**
     * Null until setData runs, so check it before chaining into getData().getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The paging numbers are ints, so an unset block reads totalCount 0, pageNo 0 and pageSize 0,
     * which looks the same as a real empty page. Nothing here keeps totalCount in line with the
     * size of list.
     */
    public static class DataBean implements Serializable {

        private int totalCount;
        private int pageNo;
        private int pageSize;
        /**
         * Serializes only if the list instance stored here is itself serializable. setList keeps
         * the caller's reference, so edits the caller makes to that list after the call show
         * through getList.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row. String fields default to null and the int and long fields to 0 when unset, so
         * callers can't tell a missing dispatch or createTime from a real 0. Its accessors copy
         * nothing and check nothing.
         */
        public static class ListBean implements Serializable {

            /**
             * createTime and updateTime, like txEndTime and jxEndTime, are stored as long numbers.
             * This class does no conversion or formatting on them.
             */
            private long createTime;
            private long updateTime;
            private String orderNo;
            private String ownerName;
            private String gradeId;
            private String truckNo;
            private String truckLIP;
            private String appNo;
            private String pointNo;
            /**
             * cntNum is the only int among the container fields and reads 0 when unset; the other
             * container values stay strings.
             */
            private int cntNum;
            private String cntSize;
            private String shipSeal;
            private String customSeal;
            private String cntNo;
            private String isoCode;
            private String cntType;
            private String appunit;
            private String opType;

            private String busiType;
            private String eirId;
            private String refEirId;
            private String bl;
            private String bkPort;
            private String cntOwner;
            private String cntAgent;
            private String owner;
            private String isBkFull;
            private String isBkEmpty;

            private String mobile;
            private String truckComp;//运输公司
            /**
             * truckCompName is set independently of truckComp, so nothing keeps the name in step
             * with the code beside it.
             */
            private String truckCompName;

            private String isDamage;
            private String orderType;
            private String port;
            private String portName;
            private String vesselName;
            private String shipName;
            private String voyage;
            private String isOut;
            /**
             * dispatch, fzDispatch and fkDispatch are ints, each 0 when unset, stored and returned
             * as given with no range check.
             */
            private int dispatch;
            private int fzDispatch;
            private int fkDispatch;

            /**
             * tzfzVesselName and tzfzVoyage are separate from vesselName and voyage; setting one
             * pair leaves the other untouched.
             */
            private String tzfzVesselName;
            private String tzfzVoyage;

            /**
             * txEflag and jxEflag each pair with a long end value (txEndTime, jxEndTime). The flag
             * and its time are set separately, so one can be present while the other is still null
             * or 0.
             */
            private String txEflag;
            private long txEndTime;
            private String jxEflag;
            private long jxEndTime;
            private String billNo;

            /**
             * The accessors below all follow one pattern: a getter returns the stored value or its
             * default, and a setter overwrites it without checks.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTzfzVesselName() {
                return tzfzVesselName;
            }

            public void setTzfzVesselName(String tzfzVesselName) {
                this.tzfzVesselName = tzfzVesselName;
            }

            public String getTzfzVoyage() {
                return tzfzVoyage;
            }

            public void setTzfzVoyage(String tzfzVoyage) {
                this.tzfzVoyage = tzfzVoyage;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getBkPort() {
                return bkPort;
            }

            public void setBkPort(String bkPort) {
                this.bkPort = bkPort;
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

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getBusiType() {
                return busiType;
            }

            public void setBusiType(String busiType) {
                this.busiType = busiType;
            }

            public String getEirId() {
                return eirId;
            }

            public void setEirId(String eirId) {
                this.eirId = eirId;
            }

            public String getRefEirId() {
                return refEirId;
            }

            public void setRefEirId(String refEirId) {
                this.refEirId = refEirId;
            }

            public String getOpType() {
                return opType;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public String getIsoCode() {
                return isoCode;
            }

            public void setIsoCode(String isoCode) {
                this.isoCode = isoCode;
            }

            public String getCntType() {
                return cntType;
            }

            public void setCntType(String cntType) {
                this.cntType = cntType;
            }

            public String getBl() {
                return bl;
            }

            public void setBl(String bl) {
                this.bl = bl;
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

            public String getCntOwner() {
                return cntOwner;
            }

            public void setCntOwner(String cntOwner) {
                this.cntOwner = cntOwner;
            }

            public String getCntAgent() {
                return cntAgent;
            }

            public void setCntAgent(String cntAgent) {
                this.cntAgent = cntAgent;
            }

            public String getAppunit() {
                return appunit;
            }

            public void setAppunit(String appunit) {
                this.appunit = appunit;
            }

            public String getGradeId() {
                return gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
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

            /**
             * The end-time getters return primitives, so they never return null; an unset end time
             * reads as 0.
             */
            public long getTxEndTime() {
                return txEndTime;
            }

            public void setTxEndTime(long txEndTime) {
                this.txEndTime = txEndTime;
            }

            public String getTxEflag() {
                return txEflag;
            }

            public void setTxEflag(String txEflag) {
                this.txEflag = txEflag;
            }

            public long getJxEndTime() {
                return jxEndTime;
            }

            public void setJxEndTime(long jxEndTime) {
                this.jxEndTime = jxEndTime;
            }

            public String getJxEflag() {
                return jxEflag;
            }

            public void setJxEflag(String jxEflag) {
                this.jxEflag = jxEflag;
            }

            public int getDispatch() {
                return dispatch;
            }

            public void setDispatch(int dispatch) {
                this.dispatch = dispatch;
            }

            public int getFzDispatch() {
                return fzDispatch;
            }

            public void setFzDispatch(int fzDispatch) {
                this.fzDispatch = fzDispatch;
            }

            public int getFkDispatch() {
                return fkDispatch;
            }

            public void setFkDispatch(int fkDispatch) {
                this.fkDispatch = fkDispatch;
            }

            public String getIsOut() {
                return isOut;
            }

            public void setIsOut(String isOut) {
                this.isOut = isOut;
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

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }

            public String getPortName() {
                return portName;
            }

            public void setPortName(String portName) {
                this.portName = portName;
            }

            public String getIsDamage() {
                return isDamage;
            }

            public void setIsDamage(String isDamage) {
                this.isDamage = isDamage;
            }

            public String getAppNo() {
                return appNo;
            }

            public void setAppNo(String appNo) {
                this.appNo = appNo;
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

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            /**
             * Returns the raw int, so a zero or negative count passes through unchanged.
             */
            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
            }

            public String getCntSize() {
                return cntSize;
            }

            public void setCntSize(String cntSize) {
                this.cntSize = cntSize;
            }

            public String getShipSeal() {
                return shipSeal;
            }

            public void setShipSeal(String shipSeal) {
                this.shipSeal = shipSeal;
            }

            public String getCustomSeal() {
                return customSeal;
            }

            public void setCustomSeal(String customSeal) {
                this.customSeal = customSeal;
            }

            /**
             * createTime and updateTime are passed in and out as raw longs, with no unit handling.
             */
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

            public String getBillNo() {
                return billNo;
            }

            /**
             * billNo is stored apart from bl; neither is derived from the other, so both must be
             * set on their own.
             */
            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }
        }
    }
}
