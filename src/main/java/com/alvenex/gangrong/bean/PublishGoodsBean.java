/*
 * Holds one cargo listing as plain mutable fields with a getter and a setter each and no logic, so
 * values are stored and returned exactly as given. Its route, region-code, contact, validity,
 * creator, vehicle, price and remark fields match PublishCarsInfoBean, and it adds container and
 * cargo fields such as box type and amount, shipping company, cargo name and weight. Because it is
 * Serializable and holds only primitives and Strings, an instance can be serialized on its own.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

public class PublishGoodsBean implements Serializable {
    /**
     * Reads 0 until setPkid is called.
     */
    private long pkid;
    private int carType;
    private String hydm;//航运代码

    /**
     * The codes are independent of startPlace and endPlace below; no method here derives one from
     * the other or checks that they agree, so both should be set together.
     */
    private String startProvinceCode;
    private String startCityCode;
    private String startDistrictCode;
    private String endProvinceCode;
    private String endCityCode;
    private String endDistrictCode;


    private String startPlace; //出发地快递地址 eg:上海市浦东新区

    private String endPlace; //目的地快递地址 eg:上海市浦东新区
    private String contactPerson;
    private String contactPhone;
    /**
     * Raw long with no unit or validation here; 0 when unset.
     */
    private long validityPeriod;//时间戳
    private String createOpt;//outOpt:卡车货运外部用户 innerOpt:卡车货运内部用户 shipOpt:航运用户

    /**
     * The box type and box amount are not linked: any int, including 0 or a negative, is accepted
     * for the amount, whatever the type.
     */
    private String boxType;//箱型
    private int boxAmount;//箱量
    /**
     * Free text; no lookup against a fixed list of companies is done here.
     */
    private String shipCompany;//船公司
    private String cargoName;//货物名称
    /**
     * A double with no unit attached; it reads 0.0 if never set.
     */
    private double cargoWeight;//货物重量
    private String carModel;//车型
    private String carLength;//车辆长度
    private String cargoDetails;//配货详情
    /**
     * No currency or rounding rule is applied, and negative values are kept as given.
     */
    private double transportPrices;//运输价格
    private String remarks;//备注

    /**
     * Region-code accessors are grouped first. Every setter touches only its own field, so fields
     * can be filled in any order and may be left null.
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
     * The parameter name differs from the field, but the value lands in contactPerson.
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

    public String getCreateOpt() {
        return createOpt;
    }

    public void setCreateOpt(String createOpt) {
        this.createOpt = createOpt;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public int getBoxAmount() {
        return boxAmount;
    }

    public void setBoxAmount(int boxAmount) {
        this.boxAmount = boxAmount;
    }

    public String getShipCompany() {
        return shipCompany;
    }

    public void setShipCompany(String shipCompany) {
        this.shipCompany = shipCompany;
    }

    public long getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(long validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public double getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(double cargoWeight) {
        this.cargoWeight = cargoWeight;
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

    public double getTransportPrices() {
        return transportPrices;
    }

    public void setTransportPrices(double transportPrices) {
        this.transportPrices = transportPrices;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
