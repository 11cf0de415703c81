package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * 主接口的应答头: {code, message, detail}. code 200 (Constant.RETURN_SUCCESS__STATE_CODE) means
 * success, 401 an expired login; message is the text shown on failure, detail an optional longer
 * explanation (shown by the appointment screens when present).
 * Presenters parse every body as this class first; the GsonFormat beans that extend it add their
 * own data. It is Serializable so that the fields of Serializable subclasses are written too.
 */
public class NewBaseBean implements Serializable {

    private int code;
    private String message;
    private String detail;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
