/*
 * Carries the six payment parameters parsed from the rspData.OBJ string, each as a String,
 * including timeStamp. It has only getters and setters and no code or message field.
 */
package com.alvenex.gangrong.bean;

/**
 * 微信支付参数 (WXPayBean.rspData.OBJ 里的 JSON 串): {appId, partnerId, prepayId, nonceStr, timeStamp, paySign}.
 */
public class OBJBean {

    /**
     * Every field is text, so a value sent as a number in the JSON is held as its string form
     * rather than as a numeric type.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
