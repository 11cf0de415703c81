/*
 * Holds one truck-capacity listing as plain mutable fields, each with a getter and a setter and no
 * other logic, so whatever a setter receives is stored and returned unchanged. It implements
 * Serializable, and every field is a primitive or a String, so a whole instance can go through
 * Java serialization without needing any other class. The route, contact, validity, price and
 * remark fields match PublishGoodsBean, while the truck plate, empty box type and tonnage exist
 * only here.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

public class PublishCarsInfoBean implements Serializable {
    /**
     * Primitive id that stays 0 until setPkid is called, so an unset id cannot be told apart from
     * an explicit 0.
     */
    private long pkid;
    /**
     * Integer code accepted as given; no range or set of allowed values is checked here.
     */
    private int carType;
    private String hydm;//航运代码

    /**
     * Stored as a double with no currency, rounding or sign rule, so a negative or fractional
     * value is kept exactly as set.
     */
    private double transportPrices;
    private String startPlace; //出发地快递地址 eg:上海市浦东新区

    /**
     * These six region codes are kept apart from the free-text startPlace and endPlace; nothing in
     * this class checks that codes and text name the same place, so a caller that changes one side
     * should update the other too.
     */
    private String startProvinceCode;
    private String startCityCode;
    private String startDistrictCode;
    private String endProvinceCode;
    private String endCityCode;
    private String endDistrictCode;

    private String endPlace; //目的地快递地址 eg:上海市浦东新区
    private String contactPerson;
    private String contactPhone;
    /**
     * Kept as a raw long; no unit, default or check that it lies in the future is applied here,
     * and it reads 0 when never set.
     */
    private long validityPeriod;//时间戳
    /**
     * A plain String, so a value other than the three listed is stored without error.
     */
    private String createOpt;//outOpt:卡车货运外部用户 innerOpt:卡车货运内部用户 shipOpt:航运用户
    private String trkTrkno;   //卡车牌照号码
    private String emptyBoxType;//空柜型号
    /**
     * Reads 0.0 when never set.
     */
    private double tonnage;//吨位

    private String cargoType;//货物类型
    private String carModel;//车型
    /**
     * Typed as a String rather than a number, so any unit text or formatting passes through
     * untouched.
     */
    private String carLength;//车辆长度
    private String cargoDetails;//配货详情
    private String remarks;//备注

    /**
     * Accessors for the region codes come first, and the remaining fields follow. Each setter
     * writes only its own field, so the order of calls never matters.
     */
    public String getStartProvinceCode() {
        return startProvinceCode;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public String getStartDistrictCode() {
        return startDistrictCode;
    }

    public String getEndProvinceCode() {
        return endProvinceCode;
    }

    public String getEndCityCode() {
        return endCityCode;
    }

    public String getEndDistrictCode() {
        return endDistrictCode;
    }

    public void setStartProvinceCode(String startProvinceCode) {
        this.startProvinceCode = startProvinceCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public void setStartDistrictCode(String startDistrictCode) {
        this.startDistrictCode = startDistrictCode;
    }

    public void setEndProvinceCode(String endProvinceCode) {
        this.endProvinceCode = endProvinceCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public void setEndDistrictCode(String endDistrictCode) {
        this.endDistrictCode = endDistrictCode;
    }

    public long getPkid() {
        return pkid;
    }

    public void setPkid(long pkid) {
        this.pkid = pkid;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    /**
     * The parameter is named contacts, but the value is stored in contactPerson.
     */
    public void setContactPerson(String contacts) {
        this.contactPerson = contacts;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String phone) {
        this.contactPhone = phone;
    }

    public long getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(long validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getCreateOpt() {
        return createOpt;
    }

    public void setCreateOpt(String createOpt) {
        this.createOpt = createOpt;
    }

    public String getTrkTrkno() {
        return trkTrkno;
    }

    public void setTrkTrkno(String trkTrkno) {
        this.trkTrkno = trkTrkno;
    }

    public String getEmptyBoxType() {
        return emptyBoxType;
    }

    public void setEmptyBoxType(String emptyBoxType) {
        this.emptyBoxType = emptyBoxType;
    }

    public double getTonnage() {
        return tonnage;
    }

    public void setTonnage(double tonnage) {
        this.tonnage = tonnage;
    }

    public double getTransportPrices() {
        return transportPrices;
    }

    public void setTransportPrices(double transportPrices) {
        this.transportPrices = transportPrices;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCargoDetails() {
        return cargoDetails;
    }

    public void setCargoDetails(String cargoDetails) {
        this.cargoDetails = cargoDetails;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
