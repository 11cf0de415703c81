/*
 * Maps the paged 月结 list response onto plain getters and setters. The outer bean holds data,
 * DataBean holds one page of rows plus the overall row count, and each ListBean is one settlement
 * row. Field names match the JSON keys, so renaming a field stops that key from being read. Unlike
 * the NewBaseBean subclasses, it has no code or message field, so success cannot be read from this
 * bean.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 月结列表 (分页): {data:{totalCount, list:[{...}]}}.
 */
public class MonthBalanceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * list holds only the rows of the page just fetched, while totalCount counts rows across all
     * pages. For example, with 40 rows loaded and totalCount 45, one more page remains.
     */
    public static class DataBean {

        private List<ListBean> list;
        /**
         * A missing totalCount reads as 0, the int default. Any number of loaded rows already
         * reaches 0, so a check of loaded >= totalCount reports that nothing more remains.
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

        public static class ListBean {

            private String busType;
            private String orderNo;
            /**
             * payMoney is a double, so sums over several rows can pick up binary rounding: 0.1 +
             * 0.2 gives 0.30000000000000004. Round totals to two places before display.
             */
            private double payMoney;
            private String truckNo;
            private String cntNo;
            private String payer;
            /**
             * createTime and updateTime are longs, so they read numeric JSON values, unlike the
             * String createTime in RefundInfoBean. A missing key reads as 0.
             */
            private long createTime;
            private long updateTime;
            private int balanceType;
            private int status;
            private String batchNo;

            public String getBusType() {
                return busType;
            }

            public void setBusType(String busType) {
                this.busType = busType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public String getPayer() {
                return payer;
            }

            public void setPayer(String payer) {
                this.payer = payer;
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

            public int getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(int balanceType) {
                this.balanceType = balanceType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }
        }
    }
}
