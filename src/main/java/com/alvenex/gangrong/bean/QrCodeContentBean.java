/*
 * Carries a response code and a content string as two plain fields with accessors and no logic.
 */
package com.alvenex.gangrong.bean;

public class QrCodeContentBean {

    private String rspCod;
    private String content;

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
