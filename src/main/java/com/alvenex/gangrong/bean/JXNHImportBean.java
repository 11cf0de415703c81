/*
 * Holds one page of order rows: DataBean carries the server's totalCount and this page's list of
 * ListBean rows. Besides bill, vessel and container fields, each row has status, payPrice,
 * totalPrice and mobile, which the rows in JXDriverImportBean lack. Prices are doubles and times
 * are longs. Nothing here computes or checks a value, so payPrice and totalPrice are kept as two
 * separate figures.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JXNH 提箱/重箱订单列表 (分页): {data:{totalCount, list:[{...}]}}. Checked rows go to JXAppointCarActivity, so ListBean is Serializable.
 */
public class JXNHImportBean {

    /**
     * Null until set; readers must check it before reading list or totalCount.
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
         * Holds the rows of this page; getList returns this same list, not a copy.
         */
        private List<ListBean> list;
        /**
         * It is 0 when absent, so a reply without it reads the same as an empty result.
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
         * Every field is a String or a primitive, so default Java serialization covers the whole
         * row. No serialVersionUID is declared, so the JVM derives one from the class shape, and
         * changing a field alters it.
         */
        public static class ListBean implements Serializable {

            private String billNo;
            /**
             * A long like txEndTime; it is 0 when the reply omits it.
             */
            private long createTime;
            private String busiType;
            private String shipCompanyName;
            /**
             * A String, so comparisons such as "20".equals(cntSize) work on text, not numbers.
             */
            private String cntSize; // "20"/"40"
            private String cntType;
            private String cntOwnerCode;
            private String cntNo;
            private String vesselEName;
            private String voyageNo;
            private String truckCompanyName;
            private long txEndTime;
            /**
             * An int code with no named constants here; it is 0 when the reply omits it.
             */
            private int status;
            /**
             * A double, so sums are not exact in decimal; for example 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double payPrice;
            /**
             * Contact number as text; null when absent.
             */
            private String mobile;
            /**
             * An int id; it is 0 when absent.
             */
            private int id;
            /**
             * Kept apart from payPrice; the bean never derives one from the other, so both come
             * straight from the reply.
             */
            private double totalPrice;

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(double payPrice) {
                this.payPrice = payPrice;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
