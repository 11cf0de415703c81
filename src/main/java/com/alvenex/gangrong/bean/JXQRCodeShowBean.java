/*
 * Holds one QR-code lookup reply as three nested levels. The outer object wraps data, data wraps a
 * list, and each list entry carries the container, order, bill, vessel and voyage fields of one
 * record. Every member is a plain field with a getter and setter and no logic, so values arrive
 * only when class and field names match the reply's keys. Each level stays null until set, so
 * reading the first entry needs data, list and a non-zero list size checked first.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * JXNH 二维码信息: {data:{list:[{...}]}}; list[0] is shown.
 */
public class JXQRCodeShowBean {

    /**
     * Null until set; it is the only path to the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing JXQRCodeShowBean instance.
     */
    public static class DataBean {

        /**
         * Null when unset and possibly empty, so index 0 is valid only after both are checked.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Flat record with no logic; String fields stay null when the reply omits them.
         */
        public static class ListBean {

            private String consignNo;
            /**
             * Primitive int, so an unset sequence reads as 0 and cannot be told apart from a real
             * 0.
             */
            private int cntSeq;
            private String busiType;
            private String cntNo;
            private String orderNo;
            private String billNo;
            private String cntOwnerCode;
            private String cntOwnerName;
            private String cntSize;
            private String cntType;
            private String vesselEName;
            private String voyageNo;
            /**
             * Primitive long, so a missing end time reads as 0 rather than null.
             */
            private long txEndTime;
            private String cntrPlac;
            /**
             * Kept as plain text; nothing here creates or checks the code number.
             */
            private String qrCodeNo;

            public String getConsignNo() {
                return consignNo;
            }

            public void setConsignNo(String consignNo) {
                this.consignNo = consignNo;
            }

            public int getCntSeq() {
                return cntSeq;
            }

            public void setCntSeq(int cntSeq) {
                this.cntSeq = cntSeq;
            }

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

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getCntOwnerCode() {
                return cntOwnerCode;
            }

            public void setCntOwnerCode(String cntOwnerCode) {
                this.cntOwnerCode = cntOwnerCode;
            }

            public String getCntOwnerName() {
                return cntOwnerName;
            }

            public void setCntOwnerName(String cntOwnerName) {
                this.cntOwnerName = cntOwnerName;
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

            public long getTxEndTime() {
                return txEndTime;
            }

            public void setTxEndTime(long txEndTime) {
                this.txEndTime = txEndTime;
            }

            public String getCntrPlac() {
                return cntrPlac;
            }

            public void setCntrPlac(String cntrPlac) {
                this.cntrPlac = cntrPlac;
            }

            public String getQrCodeNo() {
                return qrCodeNo;
            }

            public void setQrCodeNo(String qrCodeNo) {
                this.qrCodeNo = qrCodeNo;
            }
        }
    }
}
