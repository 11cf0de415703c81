/*
 * Holds three String values and a reference to a nested data record, with nothing but getters and
 * setters, so it checks, converts and computes nothing. Values go in through the setters in any
 * order and come back out unchanged. A getter called before its setter returns the Java default:
 * null for references and 0.0 for the one double field. The content reference links the outer
 * object to one data instance, and neither class copies what it is given or returns.
 */
package com.alvenex.gangrong.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its default
 * until a setter runs.
 */
public class ConfirmBean {
    /**
     * Stays null until setContent is called, so callers that chain getContent().getX() must check
     * for null first.
     */
    private data content;
    private String rspMsg;
    /**
     * Kept as raw text; no date parsing or format check happens here, so any format the setter
     * receives is stored as is.
     */
    private String date;
    private String rspCod;

    /**
     * Returns the stored instance itself, so changes made through it change what this bean holds.
     */
    public data getContent() {
        return content;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getDate() {
        return date;
    }

    public String getRspCod() {
        return rspCod;
    }

    /**
     * Accepts null and replaces any earlier record without merging fields from it.
     */
    public void setContent(data content) {
        this.content = content;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    /**
     * Declared static, so an instance can be built on its own without an enclosing ConfirmBean,
     * and it keeps no link back to one.
     */
    public static class data {
        /**
         * All 40 fields in this class are String except WEIGHT_WGT, which is a double.
         */
        private String AGENT_COD;
        private String AGENT_NAM;
        /**
         * Held as a String even though other weights here use double, so arithmetic needs a parse
         * by the caller, e.g. "12.5" must be converted before it can be added to WEIGHT_WGT.
         */
        private String ALL_WGT;
        private String AUDI_ID;
        private String BILL_NO;
        private String CARGO_NAM;
        private String CARGO_NAM_COD;
        private String CAR_NO;
        private String CAR_PHONE;
        /**
         * Text like ALL_WGT, not a number; an empty or non-numeric value is stored without
         * complaint.
         */
        private String CAR_WGT;
        private String CHECK_NO;
        private String FULL_TIM;
        private String INOUT_YARD_NO;
        private String JLH;
        private String OPER_NAM;
        private String OPRAD;
        private String OUTPORT_NO;
        private String PAND_TIM;
        /**
         * Also stored as text, so a value such as "007" keeps its leading zeros, which an int
         * field would drop.
         */
        private String PIECES_NUM;
        private String PORT_COLL_NO;
        private String PRINT_ID;
        private String PROCESSID;
        private String QFH1;
        private String QFH2;
        private String RECORD_DTE;
        private String RECORD_TIM;
        private String ROW_ID;
        private String SEQ_NO;
        private String SHIP_NAM;
        private String SHIP_NO;
        private String STATUS;
        private String SUBUNIT_COD;
        private String SUBUNIT_NAM;
        private String UNIT_COD;
        private String UNIT_NAM;
        private String UPDATE_TIM;
        /**
         * The only primitive field: it cannot be null, and an unset value reads as 0.0, which
         * cannot be told apart from an explicit zero.
         */
        private double WEIGHT_WGT;
        private String XH1;
        private String XH2;
        private String ZCCB;

        /**
         * Accessors are not in field order; each pair still reads and writes only its own field.
         */
        public String getPIECES_NUM() {
            return PIECES_NUM;
        }

        public void setPIECES_NUM(String PIECES_NUM) {
            this.PIECES_NUM = PIECES_NUM;
        }

        public String getXH1() {
            return XH1;
        }

        public String getXH2() {
            return XH2;
        }

        public String getQFH1() {
            return QFH1;
        }

        public String getQFH2() {
            return QFH2;
        }

        public void setXH1(String XH1) {
            this.XH1 = XH1;
        }

        public void setXH2(String XH2) {
            this.XH2 = XH2;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }

        public void setQFH2(String QFH2) {
            this.QFH2 = QFH2;
        }

        public String getUPDATE_TIM() {
            return UPDATE_TIM;
        }

        public void setUPDATE_TIM(String UPDATE_TIM) {
            this.UPDATE_TIM = UPDATE_TIM;
        }

        public String getINOUT_YARD_NO() {
            return INOUT_YARD_NO;
        }

        public void setINOUT_YARD_NO(String INOUT_YARD_NO) {
            this.INOUT_YARD_NO = INOUT_YARD_NO;
        }

        public String getAGENT_COD() {
            return AGENT_COD;
        }

        public String getAGENT_NAM() {
            return AGENT_NAM;
        }

        public String getALL_WGT() {
            return ALL_WGT;
        }

        public String getAUDI_ID() {
            return AUDI_ID;
        }

        public String getBILL_NO() {
            return BILL_NO;
        }

        public String getCARGO_NAM() {
            return CARGO_NAM;
        }

        public String getCARGO_NAM_COD() {
            return CARGO_NAM_COD;
        }

        public String getCAR_NO() {
            return CAR_NO;
        }

        public String getCAR_PHONE() {
            return CAR_PHONE;
        }

        public String getCAR_WGT() {
            return CAR_WGT;
        }

        public String getCHECK_NO() {
            return CHECK_NO;
        }

        public String getFULL_TIM() {
            return FULL_TIM;
        }

        public String getJLH() {
            return JLH;
        }

        public String getOPER_NAM() {
            return OPER_NAM;
        }

        public String getOPRAD() {
            return OPRAD;
        }

        public String getOUTPORT_NO() {
            return OUTPORT_NO;
        }

        public String getPAND_TIM() {
            return PAND_TIM;
        }

        public String getPORT_COLL_NO() {
            return PORT_COLL_NO;
        }

        public String getPRINT_ID() {
            return PRINT_ID;
        }

        public String getPROCESSID() {
            return PROCESSID;
        }

        public String getRECORD_DTE() {
            return RECORD_DTE;
        }

        public String getRECORD_TIM() {
            return RECORD_TIM;
        }

        public String getROW_ID() {
            return ROW_ID;
        }

        public String getSEQ_NO() {
            return SEQ_NO;
        }

        public String getSHIP_NAM() {
            return SHIP_NAM;
        }

        public String getSHIP_NO() {
            return SHIP_NO;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getSUBUNIT_COD() {
            return SUBUNIT_COD;
        }

        public String getSUBUNIT_NAM() {
            return SUBUNIT_NAM;
        }

        public String getUNIT_COD() {
            return UNIT_COD;
        }

        public String getUNIT_NAM() {
            return UNIT_NAM;
        }

        /**
         * Returns 0.0 if setWEIGHT_WGT was never called, because a primitive double defaults to
         * zero.
         */
        public double getWEIGHT_WGT() {
            return WEIGHT_WGT;
        }

        public String getZCCB() {
            return ZCCB;
        }

        public void setAGENT_COD(String AGENT_COD) {
            this.AGENT_COD = AGENT_COD;
        }

        public void setAGENT_NAM(String AGENT_NAM) {
            this.AGENT_NAM = AGENT_NAM;
        }

        /**
         * Stores the given text unchanged; no trimming or numeric check, so "abc" is kept as is.
         */
        public void setALL_WGT(String ALL_WGT) {
            this.ALL_WGT = ALL_WGT;
        }

        public void setAUDI_ID(String AUDI_ID) {
            this.AUDI_ID = AUDI_ID;
        }

        public void setBILL_NO(String BILL_NO) {
            this.BILL_NO = BILL_NO;
        }

        public void setCARGO_NAM(String CARGO_NAM) {
            this.CARGO_NAM = CARGO_NAM;
        }

        public void setCARGO_NAM_COD(String CARGO_NAM_COD) {
            this.CARGO_NAM_COD = CARGO_NAM_COD;
        }

        public void setCAR_NO(String CAR_NO) {
            this.CAR_NO = CAR_NO;
        }

        public void setCAR_PHONE(String CAR_PHONE) {
            this.CAR_PHONE = CAR_PHONE;
        }

        /**
         * Stores the argument as given; null clears any earlier value.
         */
        public void setCAR_WGT(String CAR_WGT) {
            this.CAR_WGT = CAR_WGT;
        }

        public void setCHECK_NO(String CHECK_NO) {
            this.CHECK_NO = CHECK_NO;
        }

        public void setFULL_TIM(String FULL_TIM) {
            this.FULL_TIM = FULL_TIM;
        }

        public void setJLH(String JLH) {
            this.JLH = JLH;
        }

        public void setOPER_NAM(String OPER_NAM) {
            this.OPER_NAM = OPER_NAM;
        }

        public void setOPRAD(String OPRAD) {
            this.OPRAD = OPRAD;
        }

        public void setOUTPORT_NO(String OUTPORT_NO) {
            this.OUTPORT_NO = OUTPORT_NO;
        }

        public void setPAND_TIM(String PAND_TIM) {
            this.PAND_TIM = PAND_TIM;
        }

        public void setPORT_COLL_NO(String PORT_COLL_NO) {
            this.PORT_COLL_NO = PORT_COLL_NO;
        }

        public void setPRINT_ID(String PRINT_ID) {
            this.PRINT_ID = PRINT_ID;
        }

        public void setPROCESSID(String PROCESSID) {
            this.PROCESSID = PROCESSID;
        }

        public void setRECORD_DTE(String RECORD_DTE) {
            this.RECORD_DTE = RECORD_DTE;
        }

        public void setRECORD_TIM(String RECORD_TIM) {
            this.RECORD_TIM = RECORD_TIM;
        }

        public void setROW_ID(String ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public void setSEQ_NO(String SEQ_NO) {
            this.SEQ_NO = SEQ_NO;
        }

        public void setSHIP_NAM(String SHIP_NAM) {
            this.SHIP_NAM = SHIP_NAM;
        }

        public void setSHIP_NO(String SHIP_NO) {
            this.SHIP_NO = SHIP_NO;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setSUBUNIT_COD(String SUBUNIT_COD) {
            this.SUBUNIT_COD = SUBUNIT_COD;
        }

        public void setSUBUNIT_NAM(String SUBUNIT_NAM) {
            this.SUBUNIT_NAM = SUBUNIT_NAM;
        }

        public void setUNIT_COD(String UNIT_COD) {
            this.UNIT_COD = UNIT_COD;
        }

        public void setUNIT_NAM(String UNIT_NAM) {
            this.UNIT_NAM = UNIT_NAM;
        }

        /**
         * Takes any double, including negative values and NaN, with no range check.
         */
        public void setWEIGHT_WGT(double WEIGHT_WGT) {
            this.WEIGHT_WGT = WEIGHT_WGT;
        }

        /**
         * Like every setter in this class, a plain assignment with no side effects on other
         * fields.
         */
        public void setZCCB(String ZCCB) {
            this.ZCCB = ZCCB;
        }
    }
}
