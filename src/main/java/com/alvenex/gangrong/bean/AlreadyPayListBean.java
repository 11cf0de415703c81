/*
 * Holds one page of the paid-orders list. The outer bean wraps DataBean, which carries the
 * server's total row count and the rows of this page. Each row is a ListBean with bill, ship,
 * voyage, container and payment fields. Only the rows are Serializable; the two wrapper classes
 * are not. Nothing here checks or derives a value: every getter returns the field as stored, and
 * unset fields stay null for objects and 0 for numbers.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已支付列表 (分页): {data:{totalCount, list:[{...}]}}. A row is handed to APListDetailActivity, so ListBean is Serializable.
 */
public class AlreadyPayListBean {

    /**
     * Null until set, so a reader must check it before calling getList or getTotalCount on it.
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
         * Total row count reported by the server, kept apart from list.size(); it stays 0 when the
         * reply never sets it.
         */
        private int totalCount;
        /**
         * Holds the rows of this page only and is null when never set; getList returns this same
         * list object, so changes made by a caller show up in the bean.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String or a primitive, so default Java serialization covers the whole
         * row; a field of a non-serializable type would make serializing a row fail with
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String deliveryNo; // 提单号
            /**
             * Amounts, counts and prices in this row are ints, so a fractional value cannot be
             * held in them.
             */
            private int totalAmount;
            private String shipName;
            private String voyage;
            private int cntNum;
            private int payNum;
            private String cntCode;
            /**
             * Kept as a long because millisecond timestamps run into the trillions, far past the
             * int limit of about 2.1 billion.
             */
            private long responseTime; // 毫秒时间戳
            private int cntPrice;
            private String cntFlag;
            private String agentName;
            private String payWator; // 支付流水

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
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

            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
            }

            public int getPayNum() {
                return payNum;
            }

            public void setPayNum(int payNum) {
                this.payNum = payNum;
            }

            public String getCntCode() {
                return cntCode;
            }

            public void setCntCode(String cntCode) {
                this.cntCode = cntCode;
            }

            public long getResponseTime() {
                return responseTime;
            }

            public void setResponseTime(long responseTime) {
                this.responseTime = responseTime;
            }

            public int getCntPrice() {
                return cntPrice;
            }

            public void setCntPrice(int cntPrice) {
                this.cntPrice = cntPrice;
            }

            public String getCntFlag() {
                return cntFlag;
            }

            public void setCntFlag(String cntFlag) {
                this.cntFlag = cntFlag;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getPayWator() {
                return payWator;
            }

            public void setPayWator(String payWator) {
                this.payWator = payWator;
            }
        }
    }
}
