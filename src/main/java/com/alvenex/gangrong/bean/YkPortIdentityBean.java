/*
 * Carries four strings, date, rspCod, rspMsg and content, in a mutable holder with paired getters
 * and setters; nothing parses the date or checks the code, so each value is whatever was last set,
 * and null by default.
 */
package com.alvenex.gangrong.bean;

public class YkPortIdentityBean {

    private String date;
    private String rspCod;
    private String rspMsg;
    private String content;

    public String getContent() {
        return content;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getDate() {
        return date;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }
}
