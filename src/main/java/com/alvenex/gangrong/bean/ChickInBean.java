/*
 * Holds eight String values, type, shipNo, shipNam, inVoyage, outVoyage, unitNam, callNo and
 * berthCod, each null until its setter runs. The accessors only read or replace one field and
 * never validate, trim or convert it. Getters and setters are listed in one order and the fields
 * in another, which has no effect on behaviour. The class is not Serializable.
 */
package com.alvenex.gangrong.bean;

public class ChickInBean {


    private String type;
    private String shipNo;
    private String unitNam;
    private String berthCod;
    private String outVoyage;
    private String callNo;
    private String inVoyage;
    private String shipNam;

    public String getType() {
        return type;
    }

    public String getShipNo() {
        return shipNo;
    }

    public String getShipNam() {
        return shipNam;
    }

    public String getInVoyage() {
        return inVoyage;
    }

    public String getOutVoyage() {
        return outVoyage;
    }

    public String getUnitNam() {
        return unitNam;
    }

    public String getCallNo() {
        return callNo;
    }

    public String getBerthCod() {
        return berthCod;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public void setShipNam(String shipNam) {
        this.shipNam = shipNam;
    }

    public void setInVoyage(String inVoyage) {
        this.inVoyage = inVoyage;
    }

    public void setOutVoyage(String outVoyage) {
        this.outVoyage = outVoyage;
    }

    public void setUnitNam(String unitNam) {
        this.unitNam = unitNam;
    }

    public void setCallNo(String callNo) {
        this.callNo = callNo;
    }

    public void setBerthCod(String berthCod) {
        this.berthCod = berthCod;
    }
}
