/*
 * Holds a reply made of a message and a code as top-level Strings, plus a nested payload of six
 * String fields such as an order number, a batch number and a URL. Every accessor reads or writes
 * its field with no checks, and each field stays null until it is set.
 */
package com.alvenex.gangrong.bean;

public class WXPayBean {

    private String rspMsg;
    private RspDataBean rspData;
    private String rspCod;

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public RspDataBean getRspData() {
        return rspData;
    }

    public void setRspData(RspDataBean rspData) {
        this.rspData = rspData;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public static class RspDataBean {

        private String orderNo;
        /**
         * Upper-case field names such as OBJ and URL_SYNC keep their case in the accessor names,
         * so the derived bean properties are OBJ and URL_SYNC.
         */
        private String OBJ;
        private String payChnLog;
        private String paytype;
        private String URL_SYNC;
        private String payBatno;
        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayBatno() {
            return payBatno;
        }

        public void setPayBatno(String payBatno) {
            this.payBatno = payBatno;
        }

        public String getOBJ() {
            return OBJ;
        }

        public void setOBJ(String OBJ) {
            this.OBJ = OBJ;
        }

        public String getPayChnLog() {
            return payChnLog;
        }

        public void setPayChnLog(String payChnLog) {
            this.payChnLog = payChnLog;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getURL_SYNC() {
            return URL_SYNC;
        }

        public void setURL_SYNC(String URL_SYNC) {
            this.URL_SYNC = URL_SYNC;
        }


    }
}
