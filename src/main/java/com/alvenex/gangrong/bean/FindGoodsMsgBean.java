/*
 * Holds the reply of a goods-search query as plain data: a PageBean with paging numbers, a date
 * string, a response code string and a list of ContentBean records, each with company, contact,
 * route, region-code, cargo, box and price fields. Whatever parses the reply fills the beans
 * through their setters, and the nested toString methods let one call print the page and every
 * record. All three classes implement Serializable, so the whole object graph can pass through
 * Java object serialization as long as the content list is itself a serializable List. Nothing
 * here validates or relates fields, and unset values read as null or 0.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 找货信息
 */


public class FindGoodsMsgBean implements Serializable {


    /**
     * page : {"pageNo":1,"pageSize":2,"totalCount":6}
     * date : 20180920144353831
     * rspCod : ys_0000
     */

    private PageBean page;
    /**
     * Kept as the raw String from the reply; nothing here turns it into a date type.
     */
    private String date;
    /**
     * Response code as a String; compare it with equals, and expect null if it was never set.
     */
    private String rspCod;
    /**
     * Null until setContent runs; the list reference is stored and returned without copying.
     */
    private List<ContentBean> content;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    /**
     * Returns the live list, so changes made through it are seen by this bean.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Its position between getContent and setContent has no effect. content prints through
        // List.toString, which calls ContentBean.toString on each entry, and a null String field
        // prints as 'null' inside its quotes.
        return "FindGoodsMsgBean{" +
                "page=" + page +
                ", date='" + date + '\'' +
                ", rspCod='" + rspCod + '\'' +
                ", content=" + content +
                '}';
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Serializable like the outer class; no serialVersionUID is declared, so the runtime derives
     * one from the field layout.
     */
    public static class PageBean implements Serializable {
        /**
         * pageNo : 1
         * pageSize : 2
         * totalCount : 6
         */

        private int pageNo;
        /**
         * An unset value reads as 0, so a caller dividing by it must check first; with totalCount
         * 6 and pageSize 2, (6 + 2 - 1) / 2 = 3 pages.
         */
        private int pageSize;
        /**
         * Stored as given; nothing compares it with the size of the content list.
         */
        private int totalCount;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            return "PageBean{" +
                    "pageNo=" + pageNo +
                    ", pageSize=" + pageSize +
                    ", totalCount=" + totalCount +
                    '}';
        }
    }

    /**
     * One goods record. It implements Serializable, and every field is a String, a primitive or a
     * double, so serialization needs nothing further from its members.
     */
    public static class ContentBean implements Serializable {

        /**
         * A String; nothing here restricts it to a fixed set of values.
         */
        private String boxType;
        private int carType;
        private String companyName;
        private String contactPerson;
        private String contactPhone;
        private String createOpt;
        private long createTim;
        private String endPlace;
        private String hydm;
        /**
         * pkid is an int, so it compares with ==, unlike the String fields, which need equals.
         */
        private int pkid;
        private String startPlace;
        private String updateOpt;
        private long updateTim;
        /**
         * A whole-number count that reads as 0 when unset, so 0 cannot be told apart from a
         * missing value.
         */
        private int boxAmount;
        private String cargoName;
        private String remarks;
        private String carModel;
        private String shipCompany;
        /**
         * transportPrices is a double and keeps fractions in binary floating point; rounding for
         * display is left to the caller.
         */
        private double transportPrices;
        /**
         * validityPeriod, createTim and updateTim are raw longs that nothing here converts.
         */
        private long validityPeriod;
        private String carLength;
        private String cargoDetails;

        /**
         * The region-code fields are declared below these getters, which Java allows; they hold
         * Strings with no link to startPlace or endPlace.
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

        private String startProvinceCode;
        private String startCityCode;
        private String startDistrictCode;
        private String endProvinceCode;
        private String endCityCode;
        private String endDistrictCode;
        /**
         * Each region setter overwrites only its own code; setting a province code does not clear
         * the city or district codes.
         */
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

        /**
         * Declared between accessors; as a double it reads as 0.0 when unset.
         */
        private double cargoWeight;

        public double getCargoWeight() {
            return cargoWeight;
        }

        public void setCargoWeight(double cargoWeight) {
            this.cargoWeight = cargoWeight;
        }

        /**
         * cargoDetails and cargoName are separate Strings; setting one leaves the other unchanged.
         */
        public String getCargoDetails() {
            return cargoDetails;
        }

        public void setCargoDetails(String cargoDetails) {
            this.cargoDetails = cargoDetails;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getBoxType() {
            return boxType;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCreateOpt() {
            return createOpt;
        }

        public void setCreateOpt(String createOpt) {
            this.createOpt = createOpt;
        }

        public long getCreateTim() {
            return createTim;
        }

        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public String getHydm() {
            return hydm;
        }

        public void setHydm(String hydm) {
            this.hydm = hydm;
        }

        public int getPkid() {
            return pkid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public String getUpdateOpt() {
            return updateOpt;
        }

        public void setUpdateOpt(String updateOpt) {
            this.updateOpt = updateOpt;
        }

        public long getUpdateTim() {
            return updateTim;
        }

        public void setUpdateTim(long updateTim) {
            this.updateTim = updateTim;
        }

        public int getBoxAmount() {
            return boxAmount;
        }

        public void setBoxAmount(int boxAmount) {
            this.boxAmount = boxAmount;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getShipCompany() {
            return shipCompany;
        }

        public void setShipCompany(String shipCompany) {
            this.shipCompany = shipCompany;
        }

        public double getTransportPrices() {
            return transportPrices;
        }

        public void setTransportPrices(double transportPrices) {
            this.transportPrices = transportPrices;
        }

        public long getValidityPeriod() {
            return validityPeriod;
        }

        public void setValidityPeriod(long validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        @Override
        public String toString() {
            // Omits carLength, cargoDetails, cargoWeight and the six region codes, so those values
            // never appear in text built from this method.
            return "ContentBean{" +
                    "boxType='" + boxType + '\'' +
                    ", carType=" + carType +
                    ", companyName='" + companyName + '\'' +
                    ", contactPerson='" + contactPerson + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", createOpt='" + createOpt + '\'' +
                    ", createTim=" + createTim +
                    ", endPlace='" + endPlace + '\'' +
                    ", hydm='" + hydm + '\'' +
                    ", pkid=" + pkid +
                    ", startPlace='" + startPlace + '\'' +
                    ", updateOpt='" + updateOpt + '\'' +
                    ", updateTim=" + updateTim +
                    ", boxAmount=" + boxAmount +
                    ", cargoName='" + cargoName + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", carModel='" + carModel + '\'' +
                    ", shipCompany='" + shipCompany + '\'' +
                    ", transportPrices=" + transportPrices +
                    ", validityPeriod=" + validityPeriod +
                    '}';
        }
    }
}
