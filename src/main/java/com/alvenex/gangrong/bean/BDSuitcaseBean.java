/*
 * Holds a page of records: BDSuitcaseBean wraps a DataBean, which carries three paging numbers and
 * a list of ListBean rows, each a flat record of Strings, ints and longs. Code reaches a row
 * through getData().getList() and reads it through plain getters. Every setter only stores its
 * argument, so nothing is parsed, checked or copied on the way in. All three levels implement
 * java.io.Serializable, so a whole page, rows included, can be written out as one object graph.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * Adds only the data field on top of NewBaseBean; all paging values and rows live under it, so a
 * null data means there is no page at all, not an empty page.
 */
public class BDSuitcaseBean extends NewBaseBean implements java.io.Serializable{



    /**
     * Null until setData is called, so code that chains getData().getList() must check it first or
     * get a NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so changes made through the returned object show up in
     * this one.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's reference rather than a copy, so a later change to that DataBean is seen
     * here too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created without an outer BDSuitcaseBean; it keeps the three
     * paging counters together with the row list they describe.
     */
    public static class DataBean implements java.io.Serializable{

        /**
         * These ints default to 0 when never set, so a 0 can mean either an explicit zero or a
         * missing value; nothing in this class checks that pageNo, pageSize or totalCount agree
         * with the size of list.
         */
        private int pageNo;
        private int pageSize;
        private int totalCount;
        /**
         * Rows of this page; null until setList is called, which is not the same as an empty list
         * with zero rows.
         */
        private List<ListBean> list;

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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the live list, not a copy: adding or removing rows through it changes this
         * DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given list as is, null included; each ListBean in it was created through some
         * DataBean, because ListBean is an inner class.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Inner (non-static) class: a new row must be created as dataBean.new ListBean(), and each
         * row keeps a hidden reference to that DataBean, which is also written out when the row is
         * serialized. A row has no behaviour beyond its getters, setters and toString.
         */
        public class ListBean implements java.io.Serializable{

            /**
             * Fields named like flags, such as isBkEmpty, isBkFull, isDamage, isOut, jxEflag and
             * txEflag, are Strings, not booleans, so their values are compared as text; every
             * String field starts as null and keeps exactly the text it is given.
             */
            private String appunit;
            private String bl;
            private String busiType;
            private String cntAgent;
            private String cntOwner;
            private String cntSize;
            private String cntType;
            /**
             * createTime, jxEndTime, txEndTime and updateTime are primitive longs, so an unset
             * time reads as 0 rather than null; this class does no conversion between these
             * numbers and dates.
             */
            private long createTime;
            /**
             * dispatch, fkDispatch and fzDispatch are primitive ints and also read as 0 when never
             * set.
             */
            private int dispatch;
            private String eirId;
            private int fkDispatch;
            private int fzDispatch;
            private String gradeId;
            private String isBkEmpty;
            private String isBkFull;
            private String isDamage;
            private String isOut;
            private String isoCode;
            private String jxEflag;
            private long jxEndTime;
            private String opType;
            private String orderNo;
            private String owner;
            private String ownerName;
            private String port;
            private String portName;
            private String refEirId;
            private String shipName;
            private String truckComp;
            private String truckCompName;
            private String txEflag;
            private long txEndTime;
            private long updateTime;
            private String vesselName;
            private String voyage;
            private String billNo;
            private String cntNo;
            /**
             * truckLIP, tzfzVesselName, tzfzVoyage and orderType have accessors like the other
             * fields but are left out of toString, so printing a row never shows them.
             */
            private String truckLIP;

            private String  tzfzVesselName;
            private String tzfzVoyage;

            public String getTruckLIP() {
                return truckLIP;
            }

            public void setTruckLIP(String truckLIP) {
                this.truckLIP = truckLIP;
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

            /**
             * The orderType field is declared after its own accessors; Java allows this, so the
             * position has no effect on behaviour.
             */
            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            private String orderType;

            /**
             * Builds one line of text from the 37 fields before truckLIP, in declaration order,
             * wrapping String values in single quotes and printing numbers bare; an unset row
             * prints as appunit='null' for a String and createTime=0 for a long. Unlike BaseBean's
             * toString, the output has no class-name prefix.
             */
            @Override
            public String toString() {
                return "{" +
                        "appunit='" + appunit + '\'' +
                        ", bl='" + bl + '\'' +
                        ", busiType='" + busiType + '\'' +
                        ", cntAgent='" + cntAgent + '\'' +
                        ", cntOwner='" + cntOwner + '\'' +
                        ", cntSize='" + cntSize + '\'' +
                        ", cntType='" + cntType + '\'' +
                        ", createTime=" + createTime +
                        ", dispatch=" + dispatch +
                        ", eirId='" + eirId + '\'' +
                        ", fkDispatch=" + fkDispatch +
                        ", fzDispatch=" + fzDispatch +
                        ", gradeId='" + gradeId + '\'' +
                        ", isBkEmpty='" + isBkEmpty + '\'' +
                        ", isBkFull='" + isBkFull + '\'' +
                        ", isDamage='" + isDamage + '\'' +
                        ", isOut='" + isOut + '\'' +
                        ", isoCode='" + isoCode + '\'' +
                        ", jxEflag='" + jxEflag + '\'' +
                        ", jxEndTime=" + jxEndTime +
                        ", opType='" + opType + '\'' +
                        ", orderNo='" + orderNo + '\'' +
                        ", owner='" + owner + '\'' +
                        ", ownerName='" + ownerName + '\'' +
                        ", port='" + port + '\'' +
                        ", portName='" + portName + '\'' +
                        ", refEirId='" + refEirId + '\'' +
                        ", shipName='" + shipName + '\'' +
                        ", truckComp='" + truckComp + '\'' +
                        ", truckCompName='" + truckCompName + '\'' +
                        ", txEflag='" + txEflag + '\'' +
                        ", txEndTime=" + txEndTime +
                        ", updateTime=" + updateTime +
                        ", vesselName='" + vesselName + '\'' +
                        ", voyage='" + voyage + '\'' +
                        ", billNo='" + billNo + '\'' +
                        ", cntNo='" + cntNo + '\'' +
                        '}';
            }

            /**
             * The accessors from here down follow the field order; each only reads or replaces one
             * field and none validates, trims or converts it.
             */
            public String getAppunit() {
                return appunit;
            }

            public void setAppunit(String appunit) {
                this.appunit = appunit;
            }

            public String getBl() {
                return bl;
            }

            public void setBl(String bl) {
                this.bl = bl;
            }

            public String getBusiType() {
                return busiType;
            }

            public void setBusiType(String busiType) {
                this.busiType = busiType;
            }

            public String getCntAgent() {
                return cntAgent;
            }

            public void setCntAgent(String cntAgent) {
                this.cntAgent = cntAgent;
            }

            public String getCntOwner() {
                return cntOwner;
            }

            public void setCntOwner(String cntOwner) {
                this.cntOwner = cntOwner;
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

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getDispatch() {
                return dispatch;
            }

            public void setDispatch(int dispatch) {
                this.dispatch = dispatch;
            }

            public String getEirId() {
                return eirId;
            }

            public void setEirId(String eirId) {
                this.eirId = eirId;
            }

            public int getFkDispatch() {
                return fkDispatch;
            }

            public void setFkDispatch(int fkDispatch) {
                this.fkDispatch = fkDispatch;
            }

            public int getFzDispatch() {
                return fzDispatch;
            }

            public void setFzDispatch(int fzDispatch) {
                this.fzDispatch = fzDispatch;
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

            public String getIsDamage() {
                return isDamage;
            }

            public void setIsDamage(String isDamage) {
                this.isDamage = isDamage;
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

            public long getJxEndTime() {
                return jxEndTime;
            }

            public void setJxEndTime(long jxEndTime) {
                this.jxEndTime = jxEndTime;
            }

            public String getOpType() {
                return opType;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            public String getRefEirId() {
                return refEirId;
            }

            public void setRefEirId(String refEirId) {
                this.refEirId = refEirId;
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

            public long getTxEndTime() {
                return txEndTime;
            }

            public void setTxEndTime(long txEndTime) {
                this.txEndTime = txEndTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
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

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }
        }
    }
}
