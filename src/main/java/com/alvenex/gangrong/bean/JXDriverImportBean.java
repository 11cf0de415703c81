/*
 * Holds one page of driver import pickup rows. DataBean carries the server's totalCount and this
 * page's list. Each ListBean row has bill, vessel, container, truck and timing fields. Times are
 * longs and id is an int. Every field is plain storage with no derived values.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * JXNH 司机进口提箱列表 (分页): {data:{totalCount, list:[{...}]}}.
 */
public class JXDriverImportBean {

    /**
     * Null until set; check it before reading list or totalCount.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Holds this page's rows only; getList hands back this same list, so changes made by a
         * caller show up here.
         */
        private List<ListBean> list;
        /**
         * Total row count from the server, kept apart from list.size(); it is 0 when never set.
         */
        private int totalCount;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Unlike the rows of AlreadyPayListBean and JXNHImportBean, this row is not Serializable,
         * so default Java serialization of a row throws NotSerializableException.
         */
        public static class ListBean {

            private String billNo;
            /**
             * A long, which holds millisecond-sized values far past the int limit of about 2.1
             * billion; it is 0 when absent.
             */
            private long dispatchTime;
            /**
             * busiType, cntSize and cntType are Strings, not enums, so nothing here limits their
             * values.
             */
            private String busiType;
            private String shipCompanyName;
            private String cntSize;
            private String cntType;
            /**
             * Truck plate as text; rows in JXNHImportBean have no such field.
             */
            private String truckNo;
            private String cntOwnerCode;
            private String cntNo;
            private String vesselEName;
            private String voyageNo;
            private String cntrPlac;
            private String truckCompanyName;
            /**
             * Same long type as dispatchTime; it is 0 when the reply omits it, which a reader
             * cannot tell apart from a real zero.
             */
            private long txEndTime;
            /**
             * An int id that is 0 when absent; 0 is also a valid int, so 0 alone does not prove
             * the row has no id.
             */
            private int id;

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public long getDispatchTime() {
                return dispatchTime;
            }

            public void setDispatchTime(long dispatchTime) {
                this.dispatchTime = dispatchTime;
            }

            public String getBusiType() {
                return busiType;
            }

            public void setBusiType(String busiType) {
                this.busiType = busiType;
            }

            public String getShipCompanyName() {
                return shipCompanyName;
            }

            public void setShipCompanyName(String shipCompanyName) {
                this.shipCompanyName = shipCompanyName;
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

            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            public String getCntOwnerCode() {
                return cntOwnerCode;
            }

            public void setCntOwnerCode(String cntOwnerCode) {
                this.cntOwnerCode = cntOwnerCode;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public String getVesselEName() {
                return vesselEName;
            }

            public void setVesselEName(String vesselEName) {
                this.vesselEName = vesselEName;
            }

            public String getVoyageNo() {
                return voyageNo;
            }

            public void setVoyageNo(String voyageNo) {
                this.voyageNo = voyageNo;
            }

            public String getCntrPlac() {
                return cntrPlac;
            }

            public void setCntrPlac(String cntrPlac) {
                this.cntrPlac = cntrPlac;
            }

            public String getTruckCompanyName() {
                return truckCompanyName;
            }

            public void setTruckCompanyName(String truckCompanyName) {
                this.truckCompanyName = truckCompanyName;
            }

            public long getTxEndTime() {
                return txEndTime;
            }

            public void setTxEndTime(long txEndTime) {
                this.txEndTime = txEndTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
