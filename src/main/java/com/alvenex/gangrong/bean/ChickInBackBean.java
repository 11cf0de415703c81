/*
 * Holds rspMsg, date and rspCod as plain Strings, each null until set; these are
 * BackOperationBean's fields minus content, and likewise not Serializable.
 */
package com.alvenex.gangrong.bean;

public class ChickInBackBean {

    private String rspMsg;
    private String date;
    private String rspCod;
    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getDate() {
        return date;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }
}
