/*
 * Holds the 疏港 reply: data wraps a single list of per-contract rows, each with planned and
 * unloaded weights, a unit and a validity date, all as Strings. Unlike the 集港 bean it has no total
 * field, so any total must be built from the rows. Every member is a plain field with a getter and
 * setter and is null until set.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 两港一航线 - 疏港: {code, message, data:{evacuateDetailVOList:[{contractNo, shipper, planWgt, unloadedWgt, unit, validDate}]}}.
 */
public class ListEvacuateBean extends NewBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when unset; the key, including its VOList suffix, must match the reply for values
         * to arrive.
         */
        private List<EvacuateDetailVOListBean> evacuateDetailVOList;

        public List<EvacuateDetailVOListBean> getEvacuateDetailVOList() {
            return evacuateDetailVOList;
        }

        public void setEvacuateDetailVOList(List<EvacuateDetailVOListBean> evacuateDetailVOList) {
            this.evacuateDetailVOList = evacuateDetailVOList;
        }

        /**
         * Same contract, shipper and weight columns as the 集港 row, but with unloadedWgt in place
         * of loadedWgt and no goodsName.
         */
        public static class EvacuateDetailVOListBean {

            private String contractNo;
            /**
             * Planned weight as text, in the same unit as unloadedWgt.
             */
            private String planWgt;
            private String shipper;
            private String unit;
            /**
             * Unloaded weight as text; a caller comparing it with planWgt must parse both and
             * handle null.
             */
            private String unloadedWgt;
            private String validDate;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getPlanWgt() {
                return planWgt;
            }

            public void setPlanWgt(String planWgt) {
                this.planWgt = planWgt;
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

            public String getUnloadedWgt() {
                return unloadedWgt;
            }

            public void setUnloadedWgt(String unloadedWgt) {
                this.unloadedWgt = unloadedWgt;
            }

            public String getValidDate() {
                return validDate;
            }

            public void setValidDate(String validDate) {
                this.validDate = validDate;
            }
        }
    }
}
