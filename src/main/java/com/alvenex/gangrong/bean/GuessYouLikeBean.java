/*
 * Holds one paged response: a status string, a date string, a page block and a list of content
 * records, each reached through plain getters and setters that neither check nor copy their
 * values. The nested content type carries one record: start and end place codes, vehicle and cargo
 * details, contact details, and create and update markers, all as strings. The nested page type
 * carries the paging numbers, also as strings, so callers must parse them before any arithmetic.
 * Every class here implements Serializable so the whole object graph can be written out as one
 * unit.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer holder whose own fields start null and stay null until a setter runs, so readers must
 * null-check getPage and getContent before walking into them. Fields inherited from BaseBean take
 * part in Java serialization only if BaseBean is itself Serializable.
 */
public class GuessYouLikeBean extends BaseBean implements Serializable{

    private String rspCod;

    private String date;

    /**
     * The field and its type share the name page; Java tells them apart by position, so renaming
     * the nested class does not rename this field, or the reverse.
     */
    private page page;
    /**
     * Serialization succeeds only if the list instance actually stored is serializable, because
     * the List interface does not promise it; a null list serializes without trouble.
     */
    private List<content> content;

    public page getPage() {
        return page;
    }

    public String getDate() {
        return date;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setPage(page page) {
        this.page = page;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show through getContent, and changes made through getContent show to the caller.
     */
    public void setContent(List<content> content) {
        this.content = content;
    }

    public List<content> getContent() {
        return content;
    }
    /**
     * One record of the content list. Each field is a String, so values such as tonnage, carLength
     * or transportPrices arrive unparsed and may be null or non-numeric; any arithmetic must parse
     * and guard first.
     */
    public static class content implements Serializable{

        /**
         * boxType and boxAmount are read and written together by the first accessors below, ahead
         * of the remaining fields.
         */
        private String boxType;
        private String boxAmount;
        private String carLength;
        private String carModel;
        private String carType;
        private String cargoType;
        private String companyName;
        private String contactPerson;
        private String contactPhone;
        private String createOpt;
        private String createTim;
        /**
         * The end fields mirror the start fields below one for one (province, city and district
         * codes plus a place string), so origin and destination can be compared pair by pair.
         */
        private String endCityCode;
        private String endDistrictCode;
        private String endPlace;
        private String endProvinceCode;
        private String hydm;
        private String pkid;
        private String remarks;
        private String startCityCode;
        private String startDistrictCode;
        private String startPlace;
        private String startProvinceCode;
        private String suitability;
        private String tonnage;
        private String transportPrices;
        private String updateOpt;
        private String updateTim;
        private String validityPeriod;

        /**
         * Every getter here returns the stored reference, which is null for any field the source
         * never filled.
         */
        public String getBoxType() {
            return boxType;
        }

        public String getBoxAmount() {
            return boxAmount;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public void setBoxAmount(String boxAmount) {
            this.boxAmount = boxAmount;
        }


        public String getCarLength() {
            return carLength;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getCarType() {
            return carType;
        }

        public String getCargoType() {
            return cargoType;
        }

        public String getCompanyName() {
            return companyName;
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

        public String getCreateTim() {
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


        /**
         * hydm and pkid are held as plain strings with no format check, so any value given to
         * their setters comes back unchanged.
         */
        public String getHydm() {
            return hydm;
        }

        public String getPkid() {
            return pkid;
        }

        public String getRemarks() {
            return remarks;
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

        public String getSuitability() {
            return suitability;
        }

        public String getTonnage() {
            return tonnage;
        }

        public String getTransportPrices() {
            return transportPrices;
        }

        public String getUpdateOpt() {
            return updateOpt;
        }

        public String getUpdateTim() {
            return updateTim;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        /**
         * Setters store the argument unchanged: no trimming, validation or null check, so whatever
         * string is passed is exactly what the matching getter returns.
         */
        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public void setCreateTim(String createTim) {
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

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public void setSuitability(String suitability) {
            this.suitability = suitability;
        }

        public void setTonnage(String tonnage) {
            this.tonnage = tonnage;
        }

        public void setTransportPrices(String transportPrices) {
            this.transportPrices = transportPrices;
        }

        public void setUpdateOpt(String updateOpt) {
            this.updateOpt = updateOpt;
        }

        public void setUpdateTim(String updateTim) {
            this.updateTim = updateTim;
        }

        public void setValidityPeriod(String validityPeriod) {
            this.validityPeriod = validityPeriod;
        }
    }

    /**
     * Paging block. pageNo, pageSize and totalCount are Strings, so a missing value reads as null
     * rather than 0, and a value such as "10" must be parsed before use in arithmetic.
     */
    public static class page implements Serializable{

        private String pageNo;
        private String pageSize;
        private String totalCount;

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Nothing ties totalCount to the size of the content list, so the two can differ, for
         * example totalCount "45" alongside a list of 10 records.
         */
        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }

}
