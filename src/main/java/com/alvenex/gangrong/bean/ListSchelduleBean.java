/*
 * Holds the 作业进度 reply for one contract: data is an array of work records, each giving goods,
 * loaded weight with its unit, shipper, work date and shift. Every value is a String with a plain
 * getter and setter, so no weight is summed and no date is parsed here. The list stays null until
 * set.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 两港一航线 - 作业进度 (按合同号): {code, message, data:[{goodsName, loadedWgt, shipper, unit, workDate, workShift}]}.
 */
public class ListSchelduleBean extends NewBaseBean {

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

        private String goodsName;
        /**
         * Loaded weight for this record only, as text; a total over the list must parse each
         * entry.
         */
        private String loadedWgt;
        private String shipper;
        private String unit;
        /**
         * Date of the work as raw text; no format is enforced here.
         */
        private String workDate;
        /**
         * Shift label as text; no fixed values are defined here.
         */
        private String workShift;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLoadedWgt() {
            return loadedWgt;
        }

        public void setLoadedWgt(String loadedWgt) {
            this.loadedWgt = loadedWgt;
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

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getWorkShift() {
            return workShift;
        }

        public void setWorkShift(String workShift) {
            this.workShift = workShift;
        }
    }
}
