/*
 * Stores a list of records and hands it back unchanged, with each record a flat set of vehicle,
 * cargo, route, contact and timing values held in the nested content class. The outer class only
 * keeps the list reference, and each record only keeps its own values behind getters and setters.
 * No method checks, converts or derives anything, so callers read back exactly what was put in.
 * Records share no state with one another beyond sitting in the same list.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

public class LogisticsDetailsBean {
    /**
     * The field and the nested type are both called content; Java keeps type names and variable
     * names apart, so List<content> here means the nested class below. The field starts null, so
     * getContent returns null until setContent is called.
     */
    private List<content>content;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * what this object holds; LogisticsDetailsBean.content names the same nested type through its
     * outer class.
     */
    public List<LogisticsDetailsBean.content> getContent() {
        return content;
    }

    /**
     * Stores the given reference as it is: null and empty lists are both accepted, and later
     * changes to the caller's list show through getContent.
     */
    public void setContent(List<LogisticsDetailsBean.content> content) {
        this.content = content;
    }

    /**
     * One record, declared static so it can be created without an outer instance. Reference fields
     * start null and primitive fields start at 0 or 0.0, so for the int and double fields an unset
     * value and a stored zero look the same.
     */
    public static class content{

        /**
         * Length, model, type and price are kept as text, so any arithmetic on them means parsing
         * by the caller, and nothing here makes sure the text is numeric.
         */
        private String carLength;
        private String carModel;
        private String cargoType;
        private String transportPrices;
        private String remarks;
        /**
         * An int, so it reads 0 when never set, and any value, negatives included, is stored.
         */
        private int carType;
        private String contactPerson;
        private String contactPhone;
        private String createOpt;
        /**
         * Weight is a double while transportPrices is a String; no method here combines them.
         */
        private double cargoWeight;
        private String cargoDetails;
        /**
         * The start and end sides each carry province, city and district codes plus a free-text
         * place, and nothing keeps a code set consistent with its place text.
         */
        private String startProvinceCode;
        private String startCityCode;
        private String startDistrictCode;
        private String endProvinceCode;
        private String endCityCode;
        private String endDistrictCode;
        private String hydm;
        private String startPlace;
        private String endPlace;
        private int pkid;
        private String updateOpt;
        /**
         * These Long fields are boxed, so unlike the int fields they read null when never set;
         * unboxing a null one into a long throws NullPointerException.
         */
        private Long validityPeriod;
        private Long createTim;
        private Long updateTim;
        private String context;
        private String mobile;
        private Long rq;
        private String type;
        private String zt;
        private int zx;
        private String cargoName;
        private String boxType;
        /**
         * Kept apart from cargoWeight; neither setter touches the other value.
         */
        private double tonnage;
        private String trkTrkno;
        private String emptyBoxType;
        /**
         * Defaults to 0; setBoxAmount accepts any int, negatives included.
         */
        private int boxAmount;
        private String shipCompany;

        public double getCargoWeight() {
            return cargoWeight;
        }
        public void setCargoWeight(double cargoWeight) {
            this.cargoWeight = cargoWeight;
        }

        public String getCargoDetails() {
            return cargoDetails;
        }

        public void setCargoDetails(String cargoDetails) {
            this.cargoDetails = cargoDetails;
        }

        public int getBoxAmount() {
            return boxAmount;
        }

        public String getCargoName() {
            return cargoName;
        }

        public String getShipCompany() {
            return shipCompany;
        }

        public void setBoxAmount(int boxAmount) {
            this.boxAmount = boxAmount;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public void setShipCompany(String shipCompany) {
            this.shipCompany = shipCompany;
        }

        public String getBoxType() {
            return boxType;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public String getTrkTrkno() {
            return trkTrkno;
        }

        public String getEmptyBoxType() {
            return emptyBoxType;
        }

        public void setTrkTrkno(String trkTrkno) {
            this.trkTrkno = trkTrkno;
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

        public String getCarLength() {
            return carLength;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getCargoType() {
            return cargoType;
        }

        public String getTransportPrices() {
            return transportPrices;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public void setTransportPrices(String transportPrices) {
            this.transportPrices = transportPrices;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getCarType() {
            return carType;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCreateOpt() {
            return createOpt;
        }

        public Long getCreateTim() {
            return createTim;
        }

        public String getEndCityCode() {
            return endCityCode;
        }

        public String getEndDistrictCode() {
            return endDistrictCode;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getEndProvinceCode() {
            return endProvinceCode;
        }

        public String getHydm() {
            return hydm;
        }

        /**
         * Returns 0 for a record whose key was never set, and setPkid does not stop two records in
         * the list from holding the same value.
         */
        public int getPkid() {
            return pkid;
        }

        public String getStartCityCode() {
            return startCityCode;
        }

        public String getStartDistrictCode() {
            return startDistrictCode;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public String getStartProvinceCode() {
            return startProvinceCode;
        }

        public String getUpdateOpt() {
            return updateOpt;
        }

        public Long getUpdateTim() {
            return updateTim;
        }

        public Long getValidityPeriod() {
            return validityPeriod;
        }

        public String getContext() {
            return context;
        }

        public String getMobile() {
            return mobile;
        }

        public Long getRq() {
            return rq;
        }

        public String getType() {
            return type;
        }

        public String getZt() {
            return zt;
        }

        public int getZx() {
            return zx;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateOpt(String createOpt) {
            this.createOpt = createOpt;
        }

        public void setCreateTim(Long createTim) {
            this.createTim = createTim;
        }

        public void setEndCityCode(String endCityCode) {
            this.endCityCode = endCityCode;
        }

        public void setEndDistrictCode(String endDistrictCode) {
            this.endDistrictCode = endDistrictCode;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public void setEndProvinceCode(String endProvinceCode) {
            this.endProvinceCode = endProvinceCode;
        }

        public void setHydm(String hydm) {
            this.hydm = hydm;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public void setStartCityCode(String startCityCode) {
            this.startCityCode = startCityCode;
        }

        public void setStartDistrictCode(String startDistrictCode) {
            this.startDistrictCode = startDistrictCode;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setStartProvinceCode(String startProvinceCode) {
            this.startProvinceCode = startProvinceCode;
        }

        public void setUpdateOpt(String updateOpt) {
            this.updateOpt = updateOpt;
        }

        public void setUpdateTim(Long updateTim) {
            this.updateTim = updateTim;
        }

        public void setValidityPeriod(Long validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRq(Long rq) {
            this.rq = rq;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public void setZx(int zx) {
            this.zx = zx;
        }

    }
}
