package com.alvenex.gangrong.bean;

/**
 * 营口/绥中/盘锦 (散货港) 接口的应答头: {rspCod, rspMsg}. rspCod "0000" means success; any other
 * code is a failure whose text is rspMsg. Both are Strings. Presenters parse every body of these
 * ports as this class first; JsonRootBean and the content/page list beans extend it.
 */
public class YKBaseBean {

    private String rspCod;
    private String rspMsg;

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }
}
