package com.alvenex.gangrong.bean;

/**
 * SD 待缴费查询: {code:"200", data:{dcfAmount, feeBillNo}}; code is a String here.
 * A non-null dcfAmount means a fee is still owed.
 */
public class PayMessageBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String dcfAmount; // 待缴费金额
        private String feeBillNo; // 费用单号

        public String getDcfAmount() {
            return dcfAmount;
        }

        public void setDcfAmount(String dcfAmount) {
            this.dcfAmount = dcfAmount;
        }

        public String getFeeBillNo() {
            return feeBillNo;
        }

        public void setFeeBillNo(String feeBillNo) {
            this.feeBillNo = feeBillNo;
        }
    }
}
