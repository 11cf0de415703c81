/*
 * Holds three independent, optional String filters with plain getters and setters and no
 * validation. Any field the sender never sets stays null, so a receiver must treat null as "no
 * filter".
 */
package com.alvenex.gangrong.bean;

/**
 * Xmz 港口查询条件, 经 LiveEventBus 发给各页签 (本地, 不来自接口).
 */
public class XmzSearchBean {

    private String orderCode;
    private String shipName;
    private String orderNumber;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
