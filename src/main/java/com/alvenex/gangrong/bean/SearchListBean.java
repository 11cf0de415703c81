/*
 * Wraps a search response made of an int code, a message and a list of ship voyage entries. The
 * list elements are typed from ShipInfoDataBean, not from the nested DataBean declared here. The
 * nested DataBean is a plain holder with one field per key of the sample entry, and neither class
 * contains any logic beyond getters and setters.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

public class SearchListBean {
    /**
     * code : 200
     * data : [{"callNo":"28","endPortCode":"CNSHA","endPortName":"SHANGHAI","lineNo":"YZPP33","planLoad":"3200","shipCode":"CN0001037","shipCopName":"示例航运公司","shipName":"JIA HE","shipNo":"4207022078372","startPortCode":"CNWGQ","startPortName":"WUHANWTC","status":1,"voyage":"012E","eta":6875475978}]
     * message : 成功
     */

    private int code;
    private String message;
    /**
     * Elements are ShipInfoDataBean.DataBean.ListBean instances. The list is null until set and
     * may be empty.
     */
    private List<ShipInfoDataBean.DataBean.ListBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ShipInfoDataBean.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<ShipInfoDataBean.DataBean.ListBean> data) {
        this.data = data;
    }

    /**
     * One field per key in the sample entry, typed as the sample shows: quoted values become
     * Strings, status is an int and eta is a long. The data field above does not refer to this
     * class.
     */
    public static class DataBean {
        /**
         * callNo : 28
         * endPortCode : CNSHA
         * endPortName : SHANGHAI
         * lineNo : YZPP33
         * planLoad : 3200
         * shipCode : CN0001037
         * shipCopName : 示例航运公司
         * shipName : JIA HE
         * shipNo : 4207022078372
         * startPortCode : CNWGQ
         * startPortName : WUHANWTC
         * status : 1
         * voyage : 012E
         * eta : 6875475978
         */

        private String callNo;
        private String endPortCode;

        private String endPortName;
        private String lineNo;
        /**
         * Kept as a String, as in the sample, so it must be parsed before any arithmetic.
         */
        private String planLoad;
        private String shipCode;
        private String shipCopName;
        private String shipName;
        private String shipNo;
        private String startPortCode;
        private String startPortName;
        /**
         * An int with no set of meanings defined in this class.
         */
        private int status;
        private String voyage;
        /**
         * A long is needed because the sample value 6875475978 exceeds the int maximum of
         * 2147483647.
         */
        private long eta;

        public String getCallNo() {
            return callNo;
        }

        public void setCallNo(String callNo) {
            this.callNo = callNo;
        }

        public String getEndPortCode() {
            return endPortCode;
        }

        public void setEndPortCode(String endPortCode) {
            this.endPortCode = endPortCode;
        }

        public String getEndPortName() {
            return endPortName;
        }

        public void setEndPortName(String endPortName) {
            this.endPortName = endPortName;
        }

        public String getLineNo() {
            return lineNo;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public String getPlanLoad() {
            return planLoad;
        }

        public void setPlanLoad(String planLoad) {
            this.planLoad = planLoad;
        }

        public String getShipCode() {
            return shipCode;
        }

        public void setShipCode(String shipCode) {
            this.shipCode = shipCode;
        }

        public String getShipCopName() {
            return shipCopName;
        }

        public void setShipCopName(String shipCopName) {
            this.shipCopName = shipCopName;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipNo() {
            return shipNo;
        }

        public void setShipNo(String shipNo) {
            this.shipNo = shipNo;
        }

        public String getStartPortCode() {
            return startPortCode;
        }

        public void setStartPortCode(String startPortCode) {
            this.startPortCode = startPortCode;
        }

        public String getStartPortName() {
            return startPortName;
        }

        public void setStartPortName(String startPortName) {
            this.startPortName = startPortName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVoyage() {
            return voyage;
        }

        public void setVoyage(String voyage) {
            this.voyage = voyage;
        }

        public long getEta() {
            return eta;
        }

        public void setEta(long eta) {
            this.eta = eta;
        }
    }
}
