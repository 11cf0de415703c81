/*
 * Models a paged payment-record response: a code string plus a data object holding paging values
 * and a list of ListData records, with every value stored as a String. Callers read
 * getData().getList() and must parse any numbers or times themselves, since nothing here converts
 * or checks them.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, although its nested data and ListData classes do, so an
 * instance of this class cannot be written with Java serialization while its data object can.
 */
public class PaymentRecordsBean {

    private String code;
    /**
     * The type is written as PaymentRecordsBean.data because it shares its name with the field;
     * Java keeps type names and variable names apart, so both compile.
     */
    private PaymentRecordsBean.data data;

    public String getCode() {
        return code;
    }

    public PaymentRecordsBean.data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(PaymentRecordsBean.data data) {
        this.data = data;
    }

    /**
     * Static nested, so new PaymentRecordsBean.data() works without an outer instance.
     */
    public static class data implements Serializable {

        /**
         * Counts and page values are Strings, so arithmetic needs Integer.parseInt first:
         * parseInt("20") gives 20, while null, an empty string or "20.0" throws
         * NumberFormatException. Compared as text, "10" sorts before "9".
         */
        private String totalCount;
        private String pageNo;
        private String pageSize;
        /**
         * Null when unset and shared by reference through getList and setList, so callers must
         * check for null before iterating.
         */
        private List<ListData> list;

        public String getTotalCount() {
            return totalCount;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public List<ListData> getList() {
            return list;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        /**
         * One payment record in which every field, the times and the amount included, is text; no
         * format is fixed here for any of them.
         */
        public static class ListData implements Serializable {

            private String owner;
            private String ownerName;
            private String tradeId;
            private String busiType;
            private String eirId;
            private String cntNo;
            private String isoCode;
            private String billNo;
            private String truckComp;
            private String truckCompName;
            private String vesselName;
            private String shipName;
            private String voyage;
            private String truckLIP;
            private String updateTime;
            private String txUpdateTime;
            /**
             * Text, so "100".compareTo("9") is negative. Numeric ordering or sums need parsing
             * first, and Double.parseDouble only gives a binary approximation, for example for
             * 0.1.
             */
            private String dcfAmount;

            public String getOwner() {
                return owner;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getTradeId() {
                return tradeId;
            }

            public String getBusiType() {
                return busiType;
            }

            public String getEirId() {
                return eirId;
            }

            public String getCntNo() {
                return cntNo;
            }

            public String getIsoCode() {
                return isoCode;
            }

            public String getBillNo() {
                return billNo;
            }

            public String getTruckComp() {
                return truckComp;
            }

            public String getTruckCompName() {
                return truckCompName;
            }

            public String getVesselName() {
                return vesselName;
            }

            public String getShipName() {
                return shipName;
            }

            public String getVoyage() {
                return voyage;
            }

            public String getTruckLIP() {
                return truckLIP;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getTxUpdateTime() {
                return txUpdateTime;
            }

            public String getDcfAmount() {
                return dcfAmount;
            }

            /**
             * Setters store values unchecked, so any string, null or empty included, is kept as
             * given.
             */
            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public void setTradeId(String tradeId) {
                this.tradeId = tradeId;
            }

            public void setBusiType(String busiType) {
                this.busiType = busiType;
            }

            public void setEirId(String eirId) {
                this.eirId = eirId;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public void setIsoCode(String isoCode) {
                this.isoCode = isoCode;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public void setTruckComp(String truckComp) {
                this.truckComp = truckComp;
            }

            public void setTruckCompName(String truckCompName) {
                this.truckCompName = truckCompName;
            }

            public void setVesselName(String vesselName) {
                this.vesselName = vesselName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }

            public void setTruckLIP(String truckLIP) {
                this.truckLIP = truckLIP;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setTxUpdateTime(String txUpdateTime) {
                this.txUpdateTime = txUpdateTime;
            }

            public void setDcfAmount(String dcfAmount) {
                this.dcfAmount = dcfAmount;
            }
        }
    }
}
