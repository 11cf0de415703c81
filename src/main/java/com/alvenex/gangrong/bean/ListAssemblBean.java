/*
 * Holds the 集港 reply: data carries a total loaded weight with its unit, plus one detail row per
 * contract. All weights, units and dates are Strings, so nothing here parses or sums them; a
 * caller that totals loadedWgt must parse each value and handle null or non-numeric text. It
 * extends NewBaseBean for the shared reply envelope. The data object and its list stay null until
 * set.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 两港一航线 - 集港: {code, message, data:{loadedTotalWgt, unit, assemblDetailList:[{contractNo, shipper, goodsName, planWgt, loadedWgt, unit, validDate}]}}.
 */
public class ListAssemblBean extends NewBaseBean {

    /**
     * Null until set.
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
         * Null when unset; may also be empty.
         */
        private List<AssemblDetailListBean> assemblDetailList;
        /**
         * Text, not a number, and separate from the rows, so nothing keeps it equal to the sum of
         * their loadedWgt values.
         */
        private String loadedTotalWgt;
        /**
         * Unit for loadedTotalWgt; each row also carries its own unit, and nothing here checks
         * that they match.
         */
        private String unit;

        public List<AssemblDetailListBean> getAssemblDetailList() {
            return assemblDetailList;
        }

        public void setAssemblDetailList(List<AssemblDetailListBean> assemblDetailList) {
            this.assemblDetailList = assemblDetailList;
        }

        public String getLoadedTotalWgt() {
            return loadedTotalWgt;
        }

        public void setLoadedTotalWgt(String loadedTotalWgt) {
            this.loadedTotalWgt = loadedTotalWgt;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public static class AssemblDetailListBean {

            /**
             * Date as raw text; no format is enforced here.
             */
            private String validDate;
            private String goodsName;
            private String shipper;
            /**
             * Loaded weight as text; comparing it with planWgt needs both parsed first.
             */
            private String loadedWgt;
            private String unit;
            private String planWgt;
            private String contractNo;

            public String getValidDate() {
                return validDate;
            }

            public void setValidDate(String validDate) {
                this.validDate = validDate;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getShipper() {
                return shipper;
            }

            public void setShipper(String shipper) {
                this.shipper = shipper;
            }

            public String getLoadedWgt() {
                return loadedWgt;
            }

            public void setLoadedWgt(String loadedWgt) {
                this.loadedWgt = loadedWgt;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPlanWgt() {
                return planWgt;
            }

            public void setPlanWgt(String planWgt) {
                this.planWgt = planWgt;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }
        }
    }
}
