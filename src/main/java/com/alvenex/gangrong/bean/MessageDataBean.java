package com.alvenex.gangrong.bean;

/**
 * SD 司机订单操作的应答: {code:"200", message}; code is a String here.
 */
public class MessageDataBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
