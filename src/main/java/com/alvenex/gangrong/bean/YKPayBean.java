/*
 * Extends YKBaseBean with one String, content, so the header fields and the payload come from one
 * object.
 */
package com.alvenex.gangrong.bean;

/**
 * 营口 小票支付: {rspCod, rspMsg, content:"支付页面地址"}.
 */
public class YKPayBean extends YKBaseBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
