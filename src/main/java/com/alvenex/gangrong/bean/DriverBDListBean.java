/*
 * Holds one page of a list result as plain data: the top object wraps a DataBean with pageNo,
 * pageSize, totalCount and a list of ListBean rows, each a flat record of text fields, int
 * counters, long timestamps and a display flag. Every getter returns its field and every setter
 * overwrites it, with no checks, conversions or copies, so lists and values pass through exactly
 * as set. Unset numbers read 0, the flag reads false and references read null, so readers check
 * data and list before iterating.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only data to NewBaseBean, and its nested types implement Serializable, as Java
 * serialization requires of each object it reaches through that field.
 */
public class DriverBDListBean extends NewBaseBean implements Serializable {

    /**
     * Null until setData runs; getData().getList() on such an instance throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static and serializable, so it can be built without an outer instance. It carries no totals
     * beyond totalCount, and nothing here derives a page count from it.
     */
    public static class DataBean implements Serializable{
        /**
         * The three paging ints are stored without cross-checks. A pageSize of 10 with a list of
         * 12 rows, or a totalCount smaller than the list size, is kept as given, and an unset
         * field reads 0.
         */
        private int pageNo;
        private int pageSize;
        private int totalCount;
        /**
         * Null and empty are different here, so code that loops over rows checks for null first.
         * The list implementation handed in must be serializable for the bean to serialize.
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
         * Hands back the stored list itself, so appending or removing rows through it changes this
         * bean's list directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested row type with no reference to an enclosing DataBean, so a row can be
         * created, kept or serialized apart from its page.
         */
        public static class ListBean implements Serializable{

            private String appNo;
            private String appunit;
            /**
             * bl, billNo and feeBillNo are separate text fields; none is derived from another.
             */
            private String bl;//提单号
            private String busiType;//业务类型
            private String cntAgent;
            private String cntNo;
            /**
             * cntNum, dispatch, fkDispatch and fzDispatch are plain ints. An unset value and an
             * explicit 0 both read 0, and nothing here limits their range.
             */
            private int cntNum;
            private String cntOwner;
            private String cntSize;
            private String cntType;
            /**
             * createTime, updateTime and the later txEndTime, jxEndTime and txUpdateTime are longs
             * defaulting to 0; this class never converts them or compares them with the current
             * time.
             */
            private long createTime;
            private String customSeal;
            private int dispatch;
            private String eirId;
            private int fkDispatch;
            private int fzDispatch;
            private String gradeId;//超限信息
            /**
             * isBkEmpty, isBkFull, isDamage and isOut are Strings, not booleans. They hold
             * whatever text was set, read null when absent, and need text comparison.
             */
            private String isBkEmpty;
            private String isBkFull;
            private String isDamage;
            private String isOut;
            private String isoCode;
            private String mobile;
            private String opType;
            /**
             * orderNo, appNo, eirId and refEirId are separate strings with no link or lookup
             * between them in this class.
             */
            private String orderNo;//委托号
            private String owner;
            private String ownerName;
            private String pointNo;
            private String port;//港区
            private String portName;
            private String refEirId;
            /**
             * shipName, vesselName and tzfzVesselName are three independent fields; setting one
             * never fills the others.
             */
            private String shipName;
            private String shipSeal;
            /**
             * truckComp and truckCompName are set independently, so one may be null while the
             * other holds text.
             */
            private String truckComp;
            private String truckCompName;
            private String truckLIP;
            private String truckNo;//车号
            private String txEflag;
            private long txEndTime;
            private long updateTime;
            private String vesselName;//code船名
            private String voyage;//航次
            private String billNo;//舱单号
            /**
             * Held as text, not a number. Code that turns it into a number must handle null, which
             * Double.parseDouble rejects with NullPointerException, and non-numeric text, which it
             * rejects with NumberFormatException.
             */
            private String dcfAmount;//堆存费
            private String feeBillNo;//费用账单号

            /**
             * driverTruckStatus and message are free text with no accessor logic; both read null
             * until set.
             */
            private String driverTruckStatus;
            private String message;
            private String tzfzVesselName;//铁水联运 船名
            private String tzfzVoyage;//本航次
            private String tradeId;

            /**
             * The limit is only stored; nothing in this class checks it against the current time,
             * so nothing here marks a row expired.
             */
            private long jxEndTime;//验封手续的有效时间
            private long txUpdateTime;//闸口放行的更新时间

            private String jxEflag;//验封手续

            public long getTxUpdateTime() {
                return txUpdateTime;
            }

            public void setTxUpdateTime(long txUpdateTime) {
                this.txUpdateTime = txUpdateTime;
            }

            public String getDcfAmount() {
                return dcfAmount;
            }

            public void setDcfAmount(String dcfAmount) {
                this.dcfAmount = dcfAmount;
            }

            public String getFeeBillNo() {
                return feeBillNo;
            }

            public void setFeeBillNo(String feeBillNo) {
                this.feeBillNo = feeBillNo;
            }

            /**
             * The setter precedes its getter here; member order has no effect in Java, so
             * accessors can sit anywhere in the class body.
             */
            public void setDriverTruckStatus(String driverTruckStatus) {
                this.driverTruckStatus = driverTruckStatus;
            }

            public String getDriverTruckStatus() {
                return driverTruckStatus;
            }

            /**
             * Public as well as having accessors, so code can change it directly without
             * setDisplay. It is declared between methods, which changes nothing, and reads false
             * until set.
             */
            public boolean display;//是否可以点击

            /**
             * Uses the is prefix that JavaBeans tools expect for a boolean property, so such tools
             * see this as the property display.
             */
            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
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

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getAppNo() {
                return appNo;
            }

            public void setAppNo(String appNo) {
                this.appNo = appNo;
            }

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

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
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

            public String getCustomSeal() {
                return customSeal;
            }

            public void setCustomSeal(String customSeal) {
                this.customSeal = customSeal;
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

            /**
             * Returns 0 when the field was never set, the same as any unset long here.
             */
            public long getJxEndTime() {
                return jxEndTime;
            }

            public void setJxEndTime(long jxEndTime) {
                this.jxEndTime = jxEndTime;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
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

            /**
             * Returns refEirId exactly as stored; it is not checked against this row's eirId.
             */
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

            public String getShipSeal() {
                return shipSeal;
            }

            public void setShipSeal(String shipSeal) {
                this.shipSeal = shipSeal;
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

            public String getTruckLIP() {
                return truckLIP;
            }

            public void setTruckLIP(String truckLIP) {
                this.truckLIP = truckLIP;
            }

            /**
             * truckNo and truckLIP are separate fields; neither accessor reads the other.
             */
            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            public String getTxEflag() {
                return txEflag;
            }

            public void setTxEflag(String txEflag) {
                this.txEflag = txEflag;
            }

            /**
             * Returns the stored value unchanged; it is not recomputed from updateTime or
             * txUpdateTime.
             */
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

            /**
             * tradeId is the last accessor pair; like every pair above it, it copies nothing and
             * accepts null.
             */
            public String getTradeId() {
                return tradeId;
            }

            public void setTradeId(String tradeId) {
                this.tradeId = tradeId;
            }
        }
    }
}
