/*
 * Holds one traveller's entry as six nullable strings: name, phone and ID number, which the
 * adapter fills from typed text, and three image sources that the adapter passes to Glide. Every
 * field starts as null. The adapter shows null and empty the same way, as a blank field or the
 * placeholder image.
 */
package com.alvenex.gangrong.bean;

public class WithCarBean {
    //司机姓名
    private String driverNam;
    //司机电话号码
    private String driverPhone;
    //司机身份证号码
    private String idCardNo;
    //核算报告
    private String nucleicAcidReport;
    //行程卡
    private String travelCode;
    //健康码
    private String healthCod;

    public String getDriverNam() {
        return driverNam;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getNucleicAcidReport() {
        return nucleicAcidReport;
    }

    public String getTravelCode() {
        return travelCode;
    }

    public String getHealthCod() {
        return healthCod;
    }

    /**
     * Called by the adapter on every keystroke in the name field, so this can hold partial text.
     */
    public void setDriverNam(String driverNam) {
        this.driverNam = driverNam;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setNucleicAcidReport(String nucleicAcidReport) {
        this.nucleicAcidReport = nucleicAcidReport;
    }

    public void setTravelCode(String travelCode) {
        this.travelCode = travelCode;
    }

    public void setHealthCod(String healthCod) {
        this.healthCod = healthCod;
    }
}
