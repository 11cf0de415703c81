/*
 * Holds the 订舱 reply, where data is an array read straight into a list of flat rows, one per
 * booking entry. Each row keeps date, goods name, total, shipper and unit as Strings with plain
 * accessors, and the list stays null until set.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 两港一航线 - 订舱: {code, message, data:[{date, goodsName, total, shipper, unit}]}.
 */
public class ListBookingBean extends NewBaseBean {

    /**
     * Holds a list directly, unlike the beans whose data is an object wrapping a list.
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
        private String goodsName;
        /**
         * Amount kept as text and paired with unit; parse it before any arithmetic.
         */
        private String total;
        private String shipper;
        private String unit;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getShipper() {
            return shipper;
        }

        public void setShipper(String shipper) {
            this.shipper = shipper;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
