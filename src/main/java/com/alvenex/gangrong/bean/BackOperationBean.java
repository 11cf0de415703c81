/*
 * Holds four text values, content, rspMsg, date and rspCod, each null until its setter runs and
 * returned unchanged by its getter; unlike BaseBean it is not Serializable.
 */
package com.alvenex.gangrong.bean;

public class BackOperationBean {


    private String content;
    private String rspMsg;
    private String date;
    private String rspCod;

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
}
