/*
 * Carries one flat record of truck, driver, container, cargo, weight, origin and inspection-status
 * values, filled through setters and read through getters. There is no declared constructor, no
 * validation and no derived value: each setter only assigns its argument to the matching private
 * field, and each getter returns it unchanged. Fields start at Java defaults until a setter runs:
 * null for the strings, 0 for the int fields, 0.0 for the double fields. Readers must therefore
 * handle unset values. No field depends on another, so setters can be called in any order.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so Java serialization of an instance needs no other
 * serializable type. No serialVersionUID is declared, so the runtime computes one from the class
 * structure. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change can then no longer be read back.
 */
public class ContentBean implements Serializable {
    /**
     * The tractor net weight is kept as text, while cargoFactWeight below is a double. Code that
     * does arithmetic with this value must parse it itself and cope with null or non-numeric text.
     */
    private String qdwgt;//牵引车净重
    /**
     * As a primitive double, an unset value reads as 0.0 and cannot be told apart from a real zero
     * weight.
     */
    private double cargoFactWeight;
    /**
     * Origin is stored as name and code pairs for province, city and district. The setters never
     * check that a name matches its code, so callers should set both halves of a pair together to
     * keep them consistent.
     */
    private String fyProvince;//发货地 省
    private String fyProvinceCod;//发货地 省code
    private String fyCity;//发货地 市
    private String fyCityCod;//发货地 市code
    private String fyDistrict;//发货地 区/县
    private String fyDistrictCod;//发货地 区/县 code
    private String healthCod;//健康码
    private String nucleicAcidReport;//核酸报告
    private String idCardUrl;//身份证URL
    private String travelCode;//车辆运温通行码
    private String directXh;// 直提接口
    /**
     * Whether the direct interface is used is held as text rather than a boolean. Callers compare
     * it against whatever string values the data's producer uses; nothing here restricts them.
     */
    private String ifDirectXh;// 是否走直提接口
    private String opcidPt;
    private String opcidStatus;
    private String carType;// 车类型
    /**
     * The field comment names the values 1 and 2. As a primitive int, though, it holds 0 until
     * setAssignType runs, and that setter accepts any int.
     */
    private int assignType;// 改派方式 1,2
    /**
     * No values are enforced here. An instance whose setPayFlag was never called reports 0.
     */
    private int payFlag; //是否支付
    private String s_Id;
    private String seqNo;//训道序号
    /**
     * The time values in this bean are all plain strings: these three, dateCreDte, updatetim,
     * updateTime and dataCreDate. Comparing or sorting them only works if callers agree on one
     * text format, since nothing is parsed here.
     */
    private String empcarPassWeightTime;//空车进港时间
    private String fullcarPassWeightTime;//重车出港时间
    private String eta;//进港时间
    /**
     * Gross, tare, prepaid and summary weights (this field and the next three) are independent
     * strings. For example, setting gross to "30000" and tare to "12000" stores no net of 18000
     * anywhere; a caller must compute and set such a value itself.
     */
    private String weightWgtMz;//毛重
    private String weightWgtCz;//皮重
    private String weightWgtYf;//预付
    private String weightWgtHz;//汇总
    private String cntSize1;//柜型
    private String cntSealno1;//铅封号
    private String containerNo2;//第二柜号
    private String cntSealno2;//第二柜号铅封号
    /**
     * cntWgt2 and cntWgt carry the same field comment but are separate fields. cntWgt2 is named
     * like the second-container fields containerNo2 and cntSealno2. Setting either weight never
     * changes the other.
     */
    private String cntWgt2;//柜重
    private String cntWgt;//柜重
    private String driverNam;// 司机姓名
    private String driverPhone;// 司机电话
    /**
     * The empty-vehicle actual weight, full-vehicle actual weight, empty-vehicle pre-recorded
     * weight and tractor weight are strings too. An empty-vehicle weight from one source and a
     * full-vehicle weight from another may differ in format, and nothing here reconciles them.
     */
    private String empcarFactWeight;// 空车重量
    private String fullcarFactWeight;// 重车重量
    private String dateCreDte;// 创建时间
    private String empcarPactWeight;// 空车预录重量
    /**
     * This field and its accessors getPullcarFactWeigt and setPullcarFactWeigt share one spelling.
     * Bean introspection therefore names the property pullcarFactWeigt, and any mapping that looks
     * the property up by name must use exactly that spelling.
     */
    private String pullcarFactWeigt;// 牵引车重量
    private String cargoWgt;//罐重
    private String piecesNum;//件数
    private String workPlace;//检查点
    private String rowId;//系统行号
    /**
     * assignHydm, hydm and ptHydm are three separate owner codes: assigned, current and
     * bill-of-lading owner, per the field comments. Setting one leaves the other two as they were.
     */
    private String assignHydm;//指派箱主
    private String updateopt;//操作人
    private String updatetim;//操作时间
    private String companyname;//箱主名称
    private String hydm;//箱主
    private String ptHydm;//提单箱主
    private String etSeq;//箱号
    /**
     * The comment lists the single-letter codes Y, N and D. setEfFlag stores whatever string it
     * receives, including null or other letters, so readers should not assume one of the three.
     */
    private String efFlag;//是否进场 Y->进场，N->未进场，D->已离场
    private String mbName;//箱型
    /**
     * The comment lists codes 1 to 4. A new instance holds 0, which matches none of them, until
     * setStatus runs.
     */
    private int status;//1:已完成，2:待查验，3:放行，4:已拒绝
    /**
     * The text form of the status is stored on its own: setStatus does not update it, and
     * setStatusStr does not update status. A caller that changes one must set the other to keep
     * them in step.
     */
    private String statusStr;
    private String trkTrkno;//车牌号
    /**
     * unloadCod and unloadId below both describe loading or unloading, per their comments, but
     * they are independent strings with separate accessors.
     */
    private String unloadCod;//装卸类型
    private String updateTime;//更新时间
    private String actNam;//单据类型
    private String containerNo1;//柜号
    private String carQueue1;//车排队号 1
    private String billNo;//提单号
    private String cargoNam;//货品名称
    /**
     * checkNo and etCheckNo carry the same field comment but are separate values. etCheckSeq is
     * text as well, so if it is sorted as a string, "10" comes before "9".
     */
    private String checkNo;//查验号
    private String consignNam;//发货人
    private String dataCreDate;//录入日期
    private String etCheckNo;//查验号
    private String etCheckSeq;//查验顺序
    private String subunitNam;//箱内件数
    private String unitCod;// 箱内单位
    private String unloadId;// 装卸方式
    /**
     * This is the one overall weight held as a number. As a primitive double it reads 0.0 when
     * never set, whereas the string weight fields read null.
     */
    private double weightWgt;// 重量
    private String workTypNam;// 作业类型
    private String workType;// 作业类型编码
    private String yardNam;// 场区
    private String shipNam;//船名

    public String getQdwgt() {
        return qdwgt;
    }

    public void setQdwgt(String qdwgt) {
        this.qdwgt = qdwgt;
    }

    public double getCargoFactWeight() {
        return cargoFactWeight;
    }

    public void setCargoFactWeight(double cargoFactWeight) {
        this.cargoFactWeight = cargoFactWeight;
    }

    public String getFyProvince() {
        return fyProvince;
    }

    public String getFyProvinceCod() {
        return fyProvinceCod;
    }

    public String getFyCity() {
        return fyCity;
    }

    public String getFyCityCod() {
        return fyCityCod;
    }

    public String getFyDistrict() {
        return fyDistrict;
    }

    public String getFyDistrictCod() {
        return fyDistrictCod;
    }

    public void setFyProvince(String fyProvince) {
        this.fyProvince = fyProvince;
    }

    public void setFyProvinceCod(String fyProvinceCod) {
        this.fyProvinceCod = fyProvinceCod;
    }

    public void setFyCity(String fyCity) {
        this.fyCity = fyCity;
    }

    public void setFyCityCod(String fyCityCod) {
        this.fyCityCod = fyCityCod;
    }

    public void setFyDistrict(String fyDistrict) {
        this.fyDistrict = fyDistrict;
    }

    public void setFyDistrictCod(String fyDistrictCod) {
        this.fyDistrictCod = fyDistrictCod;
    }

    public String getHealthCod() {
        return healthCod;
    }

    public String getNucleicAcidReport() {
        return nucleicAcidReport;
    }

    public void setHealthCod(String healthCod) {
        this.healthCod = healthCod;
    }

    public void setNucleicAcidReport(String nucleicAcidReport) {
        this.nucleicAcidReport = nucleicAcidReport;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public String getTravelCode() {
        return travelCode;
    }

    public void setTravelCode(String travelCode) {
        this.travelCode = travelCode;
    }

    public String getDirectXh() {
        return directXh;
    }

    public void setDirectXh(String directXh) {
        this.directXh = directXh;
    }

    public String getIfDirectXh() {
        return ifDirectXh;
    }

    public void setIfDirectXh(String ifDirectXh) {
        this.ifDirectXh = ifDirectXh;
    }

    public String getOpcidPt() {
        return opcidPt;
    }

    public String getOpcidStatus() {
        return opcidStatus;
    }

    public String getWeightWgtHz() {
        return weightWgtHz;
    }

    public void setWeightWgtHz(String weightWgtHz) {
        this.weightWgtHz = weightWgtHz;
    }

    public void setOpcidPt(String opcidPt) {
        this.opcidPt = opcidPt;
    }

    public void setOpcidStatus(String opcidStatus) {
        this.opcidStatus = opcidStatus;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarType() {
        return carType;
    }

    public int getAssignType() {
        return assignType;
    }

    public void setAssignType(int assignType) {
        this.assignType = assignType;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * A standard JavaBeans introspector maps the accessor name getS_Id to the property name s_Id,
     * because the character after the first is not upper case. The property therefore keeps the
     * field's spelling.
     */
    public String getS_Id() {
        return s_Id;
    }

    public void setS_Id(String s_Id) {
        this.s_Id = s_Id;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getEmpcarPassWeightTime() {
        return empcarPassWeightTime;
    }

    public void setEmpcarPassWeightTime(String empcarPassWeightTime) {
        this.empcarPassWeightTime = empcarPassWeightTime;
    }

    public String getFullcarPassWeightTime() {
        return fullcarPassWeightTime;
    }

    public void setFullcarPassWeightTime(String fullcarPassWeightTime) {
        this.fullcarPassWeightTime = fullcarPassWeightTime;
    }

    public String getEta() {
        return eta;
    }

    public String getWeightWgtMz() {
        return weightWgtMz;
    }

    public String getWeightWgtCz() {
        return weightWgtCz;
    }

    public String getWeightWgtYf() {
        return weightWgtYf;
    }

    public String getCntSize1() {
        return cntSize1;
    }

    public String getCntSealno1() {
        return cntSealno1;
    }

    public String getContainerNo2() {
        return containerNo2;
    }

    public String getCntSealno2() {
        return cntSealno2;
    }

    public String getCntWgt2() {
        return cntWgt2;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setWeightWgtMz(String weightWgtMz) {
        this.weightWgtMz = weightWgtMz;
    }

    public void setWeightWgtCz(String weightWgtCz) {
        this.weightWgtCz = weightWgtCz;
    }

    public void setWeightWgtYf(String weightWgtYf) {
        this.weightWgtYf = weightWgtYf;
    }

    public void setCntSize1(String cntSize1) {
        this.cntSize1 = cntSize1;
    }

    public void setCntSealno1(String cntSealno1) {
        this.cntSealno1 = cntSealno1;
    }

    public void setContainerNo2(String containerNo2) {
        this.containerNo2 = containerNo2;
    }

    public void setCntSealno2(String cntSealno2) {
        this.cntSealno2 = cntSealno2;
    }

    public void setCntWgt2(String cntWgt2) {
        this.cntWgt2 = cntWgt2;
    }

    public String getCntWgt() {
        return cntWgt;
    }

    public void setCntWgt(String cntWgt) {
        this.cntWgt = cntWgt;
    }

    public String getDriverNam() {
        return driverNam;
    }

    public void setDriverNam(String driverNam) {
        this.driverNam = driverNam;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getEmpcarFactWeight() {
        return empcarFactWeight;
    }

    public void setEmpcarFactWeight(String empcarFactWeight) {
        this.empcarFactWeight = empcarFactWeight;
    }

    public String getFullcarFactWeight() {
        return fullcarFactWeight;
    }

    public void setFullcarFactWeight(String fullcarFactWeight) {
        this.fullcarFactWeight = fullcarFactWeight;
    }

    public String getDateCreDte() {
        return dateCreDte;
    }

    public void setDateCreDte(String dateCreDte) {
        this.dateCreDte = dateCreDte;
    }

    public String getEmpcarPactWeight() {
        return empcarPactWeight;
    }

    public void setEmpcarPactWeight(String empcarPactWeight) {
        this.empcarPactWeight = empcarPactWeight;
    }

    public String getPullcarFactWeigt() {
        return pullcarFactWeigt;
    }

    public void setPullcarFactWeigt(String pullcarFactWeigt) {
        this.pullcarFactWeigt = pullcarFactWeigt;
    }

    public String getCargoWgt() {
        return cargoWgt;
    }

    public void setCargoWgt(String cargoWgt) {
        this.cargoWgt = cargoWgt;
    }

    public String getPiecesNum() {
        return piecesNum;
    }

    public void setPiecesNum(String piecesNum) {
        this.piecesNum = piecesNum;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getAssignHydm() {
        return assignHydm;
    }

    public void setAssignHydm(String assignHydm) {
        this.assignHydm = assignHydm;
    }

    public String getUpdateopt() {
        return updateopt;
    }

    public void setUpdateopt(String updateopt) {
        this.updateopt = updateopt;
    }

    public String getUpdatetim() {
        return updatetim;
    }

    public void setUpdatetim(String updatetim) {
        this.updatetim = updatetim;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getPtHydm() {
        return ptHydm;
    }

    public void setPtHydm(String ptHydm) {
        this.ptHydm = ptHydm;
    }

    public String getEtSeq() {
        return etSeq;
    }

    public void setEtSeq(String etSeq) {
        this.etSeq = etSeq;
    }

    public String getEfFlag() {
        return efFlag;
    }

    public void setEfFlag(String efFlag) {
        this.efFlag = efFlag;
    }

    public String getMbName() {
        return mbName;
    }

    public void setMbName(String mbName) {
        this.mbName = mbName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTrkTrkno() {
        return trkTrkno;
    }

    public void setTrkTrkno(String trkTrkno) {
        this.trkTrkno = trkTrkno;
    }

    public String getUnloadCod() {
        return unloadCod;
    }

    public void setUnloadCod(String unloadCod) {
        this.unloadCod = unloadCod;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActNam() {
        return actNam;
    }

    public void setActNam(String actNam) {
        this.actNam = actNam;
    }

    public String getContainerNo1() {
        return containerNo1;
    }

    public void setContainerNo1(String containerNo1) {
        this.containerNo1 = containerNo1;
    }

    public String getCarQueue1() {
        return carQueue1;
    }

    public void setCarQueue1(String carQueue1) {
        this.carQueue1 = carQueue1;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCargoNam() {
        return cargoNam;
    }

    public void setCargoNam(String cargoNam) {
        this.cargoNam = cargoNam;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getConsignNam() {
        return consignNam;
    }

    public void setConsignNam(String consignNam) {
        this.consignNam = consignNam;
    }

    public String getDataCreDate() {
        return dataCreDate;
    }

    public void setDataCreDate(String dataCreDate) {
        this.dataCreDate = dataCreDate;
    }

    public String getEtCheckNo() {
        return etCheckNo;
    }

    public void setEtCheckNo(String etCheckNo) {
        this.etCheckNo = etCheckNo;
    }

    public String getEtCheckSeq() {
        return etCheckSeq;
    }

    public void setEtCheckSeq(String etCheckSeq) {
        this.etCheckSeq = etCheckSeq;
    }

    public String getSubunitNam() {
        return subunitNam;
    }

    public void setSubunitNam(String subunitNam) {
        this.subunitNam = subunitNam;
    }

    public String getUnitCod() {
        return unitCod;
    }

    public void setUnitCod(String unitCod) {
        this.unitCod = unitCod;
    }

    public String getUnloadId() {
        return unloadId;
    }

    public void setUnloadId(String unloadId) {
        this.unloadId = unloadId;
    }

    public double getWeightWgt() {
        return weightWgt;
    }

    public void setWeightWgt(double weightWgt) {
        this.weightWgt = weightWgt;
    }

    public String getWorkTypNam() {
        return workTypNam;
    }

    public void setWorkTypNam(String workTypNam) {
        this.workTypNam = workTypNam;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getYardNam() {
        return yardNam;
    }

    public void setYardNam(String yardNam) {
        this.yardNam = yardNam;
    }

    public String getShipNam() {
        return shipNam;
    }

    /**
     * Like every setter in this class, it stores the reference it is given. String is immutable,
     * so sharing the caller's instance cannot let later changes show through this bean.
     */
    public void setShipNam(String shipNam) {
        this.shipNam = shipNam;
    }
}
