/*
 * Holds one list row in which every field is a String, read and written through accessors that
 * neither check nor convert. Weights and the piece count therefore arrive unparsed, and any field
 * the source left out reads as null.
 */
package com.alvenex.gangrong.bean;

/**
 * Does not implement Serializable, so it can't be written with Java serialization on its own or
 * held inside a serialized object graph.
 */
public class LBListItemBean {
    private String actNam;//作业码头码
    private String trkTrkno;//车牌号
    /**
     * etCheckSeq is kept as a plain string with no format or ordering enforced here.
     */
    private String etCheckSeq;
    private String dateCreDte;//过闸时间
    private String cargoNam;//货名
    private String consignNam;//收货人
    private String empcarPactWeight;//合同重量
    private String pullcarFactWeigt;//里表重量

    /**
     * cargoWgt is separate from the two weights above; nothing here derives one from another, so
     * they can disagree.
     */
    private String cargoWgt;
    private String piecesNum;//件数
    private String workPlace;//作业号码
    /**
     * rowId is a String, so an id such as "007" keeps its leading zeros.
     */
    private String rowId;

    public String getActNam() {
        return actNam;
    }

    public void setActNam(String actNam) {
        this.actNam = actNam;
    }

    public String getTrkTrkno() {
        return trkTrkno;
    }

    public void setTrkTrkno(String trkTrkno) {
        this.trkTrkno = trkTrkno;
    }

    public String getEtCheckSeq() {
        return etCheckSeq;
    }

    public void setEtCheckSeq(String etCheckSeq) {
        this.etCheckSeq = etCheckSeq;
    }

    public String getDateCreDte() {
        return dateCreDte;
    }

    public void setDateCreDte(String dateCreDte) {
        this.dateCreDte = dateCreDte;
    }

    public String getCargoNam() {
        return cargoNam;
    }

    public void setCargoNam(String cargoNam) {
        this.cargoNam = cargoNam;
    }

    public String getConsignNam() {
        return consignNam;
    }

    public void setConsignNam(String consignNam) {
        this.consignNam = consignNam;
    }

    public String getEmpcarPactWeight() {
        return empcarPactWeight;
    }

    public void setEmpcarPactWeight(String empcarPactWeight) {
        this.empcarPactWeight = empcarPactWeight;
    }

    /**
     * The getter keeps the field's spelling, Weigt, so callers must use getPullcarFactWeigt
     * exactly as written.
     */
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

    /**
     * Returns the raw string; a value such as "12" must be parsed to 12 before arithmetic, with
     * null or blank handled first.
     */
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
}
