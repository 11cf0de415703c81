/*
 * Holds the reply of a vehicle-search query as plain data: a PageBean with paging numbers, a date
 * string, a response code string and a list of ContentBean records, each with company, contact,
 * route, region-code, vehicle and price fields. Whatever parses the reply fills the beans through
 * their setters. The toString methods nest, so printing the outer object also prints the page and
 * then every content entry. Nothing here validates, converts or relates one field to another, and
 * unset object fields read as null and numeric ones as 0. None of the three classes implements
 * Serializable, so Java object serialization of them fails with NotSerializableException.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 查找车辆信息
 */

public class FindCarsMsgBean {

    /**
     * page : {"pageNo":1,"pageSize":2,"totalCount":1}
     * date : 20181009140207259
     * rspCod : ys_0000
     */

    private PageBean page;
    /**
     * Kept as the raw String from the reply; nothing here parses it into a date type, so ordering
     * or arithmetic on it needs conversion by the caller.
     */
    private String date;
    /**
     * Response code as a String; callers must compare it with equals, and null means it was never
     * set.
     */
    private String rspCod;
    /**
     * Null until setContent runs, not an empty list.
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
     * Returns the stored list itself rather than a copy, so edits through it change this bean.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation: a null String field comes out as 'null' inside its
        // quotes, and content prints through List.toString, which calls ContentBean.toString on
        // each entry, so one string holds every record.
        return "FindCarsMsgBean{" +
                "page=" + page +
                ", date='" + date + '\'' +
                ", rspCod='" + rspCod + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance; like the outer class it does
     * not implement Serializable.
     */
    public static class PageBean {
        /**
         * pageNo : 1
         * pageSize : 2
         * totalCount : 1
         */

        private int pageNo;
        /**
         * An unset pageSize reads as 0, so a caller deriving a page count must guard the division;
         * with totalCount 1 and pageSize 2, (1 + 2 - 1) / 2 gives one page.
         */
        private int pageSize;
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
            // Produces the text that appears after page= in the outer toString, or page=null if no
            // PageBean was set.
            return "PageBean{" +
                    "pageNo=" + pageNo +
                    ", pageSize=" + pageSize +
                    ", totalCount=" + totalCount +
                    '}';
        }
    }

    /**
     * One search-result record. Its region-code fields are declared partway down the class, which
     * Java allows, so the getters placed above them still compile and read those fields.
     */
    public static class ContentBean {

        /**
         * An int whose values are not defined here; unset it reads as 0.
         */
        private int carType;
        private String companyName;
        private String contactPerson;
        /**
         * Held as a String, so leading zeros and plus signs survive; it is also printed by
         * toString.
         */
        private String contactPhone;
        private String createOpt;
        /**
         * createTim, updateTim and validityPeriod are raw longs, never converted here, and 0 when
         * unset.
         */
        private long createTim;
        private String endPlace;
        private String hydm;
        private int pkid;
        private String startPlace;
        private String trkTrkno;
        private String updateOpt;
        private long updateTim;
        private long validityPeriod;
        private String emptyBoxType;
        /**
         * tonnage and transportPrices are doubles, so fractional values are kept, but in binary
         * floating point.
         */
        private double tonnage;
        private double transportPrices;
        /**
         * A String, not a number, so comparing or sorting lengths needs parsing first.
         */
        private String carLength;
        private String carModel;
        private String cargoType;
        private String remarks;

        /**
         * The six region codes are Strings with no link to startPlace or endPlace; writing a place
         * name does not update a code or the reverse.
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

        /**
         * Start and end codes are kept at three levels; setting a province code neither clears nor
         * checks the city or district codes.
         */
        private String startProvinceCode;
        private String startCityCode;
        private String startDistrictCode;
        private String endProvinceCode;
        private String endCityCode;
        private String endDistrictCode;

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

        public String getTrkTrkno() {
            return trkTrkno;
        }

        public void setTrkTrkno(String trkTrkno) {
            this.trkTrkno = trkTrkno;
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

        public long getValidityPeriod() {
            return validityPeriod;
        }

        public void setValidityPeriod(long validityPeriod) {
            this.validityPeriod = validityPeriod;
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

        public String getCargoType() {
            return cargoType;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        @Override
        public String toString() {
            // Lists every field except the six region codes, so log output built from it cannot be
            // used to check those codes.
            return "ContentBean{" +
                    "carType=" + carType +
                    ", companyName='" + companyName + '\'' +
                    ", contactPerson='" + contactPerson + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", createOpt='" + createOpt + '\'' +
                    ", createTim=" + createTim +
                    ", endPlace='" + endPlace + '\'' +
                    ", hydm='" + hydm + '\'' +
                    ", pkid=" + pkid +
                    ", startPlace='" + startPlace + '\'' +
                    ", trkTrkno='" + trkTrkno + '\'' +
                    ", updateOpt='" + updateOpt + '\'' +
                    ", updateTim=" + updateTim +
                    ", validityPeriod=" + validityPeriod +
                    ", emptyBoxType='" + emptyBoxType + '\'' +
                    ", tonnage=" + tonnage +
                    ", transportPrices=" + transportPrices +
                    ", carLength='" + carLength + '\'' +
                    ", carModel='" + carModel + '\'' +
                    ", cargoType='" + cargoType + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }
}
