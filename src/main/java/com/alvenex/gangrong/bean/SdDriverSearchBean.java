/*
 * Holds driver search criteria as six String fields with plain accessors and no validation, so any
 * value, including null, is stored as given.
 */
package com.alvenex.gangrong.bean;

public class SdDriverSearchBean {

    private String carData;//车辆信息
    private String carId;//车牌号
    private String caseId; //用户唯一标识-身份证/ 护照
    /**
     * The start and end times are plain Strings. Nothing here enforces a date format or that
     * startTime comes before endTime, so callers must format and order them.
     */
    private String startTime; //用户抢票开始时间，启运日期
    private String endTime;//用户抢票结束时间，迄运日期
    /**
     * Any string is accepted; no fixed set of order types is checked here.
     */
    private String orderType;//订单类型

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCarData() {
        return carData;
    }

    public String getCarId() {
        return carId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCarData(String carData) {
        this.carData = carData;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
