/*
 * Holds the 卸船 reply: data is an array of ship rows with date, ship name, status and expected
 * arrival and departure times, all Strings. Its field names match the 装船 bean but appear in a
 * different order, which is harmless because values bind by name. Accessors are plain, with no
 * parsing or defaults.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 两港一航线 - 卸船: {code, message, data:[{date, shipName, shipStatus, preArrivalTime, preDepartureTime}]}.
 */
public class ListUnLoadingBean extends NewBaseBean {

    /**
     * Null until set and possibly empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        /**
         * Time as text; parse it before comparing with preDepartureTime.
         */
        private String preArrivalTime;
        private String shipName;
        /**
         * Status as text; no set of values is defined here.
         */
        private String shipStatus;
        private String preDepartureTime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPreArrivalTime() {
            return preArrivalTime;
        }

        public void setPreArrivalTime(String preArrivalTime) {
            this.preArrivalTime = preArrivalTime;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipStatus() {
            return shipStatus;
        }

        public void setShipStatus(String shipStatus) {
            this.shipStatus = shipStatus;
        }

        public String getPreDepartureTime() {
            return preDepartureTime;
        }

        public void setPreDepartureTime(String preDepartureTime) {
            this.preDepartureTime = preDepartureTime;
        }
    }
}
