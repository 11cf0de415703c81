/*
 * Holds one edit-detail record as three nested Serializable levels. The outer object adds a data
 * payload to NewBaseBean, the payload holds one entity, and the entity carries 37 scalar fields
 * describing a container, its order and related states. Every accessor just reads or writes its
 * field with no checks or conversions. Each nested level implements Serializable because
 * serializing the outer object also writes the payload and entity it reaches.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes it, and previously serialized copies
 * then fail to read with InvalidClassException.
 */
public class SubscibeEditDetailBean extends NewBaseBean implements Serializable{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has to stay Serializable: writing the outer object also writes this one, and a
     * non-serializable value in the object graph makes the write throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        /**
         * Flat record whose accessors hold no logic, so the meaning of each value is decided
         * entirely by whoever reads or fills it.
         */
        public static class EntityBean implements Serializable{

            private String bl;
            private String id;
            private String orderNo;
            private String busiType;
            private String eirId;
            private String opType;
            private String cntNo;
            private String cntType;
            private String billNo;
            private String truckComp;
            private String cntOwner;
            private String cntAgent;
            private String appunit;
            private String gradeId;
            /**
             * A String flag that is null when never set, so calling equals on the literal rather
             * than on this value avoids a NullPointerException.
             */
            private String isBkEmpty;
            private String isBkFull;
            /**
             * Primitive long, so an absent time reads as 0 rather than null; the same holds for
             * jxEndTime.
             */
            private long txEndTime;
            private String txEflag;
            private long jxEndTime;
            private String jxEflag;
            /**
             * The three dispatch values are ints that default to 0, so an unset value and an
             * explicit 0 look the same.
             */
            private int dispatch;
            private int fzDispatch;
            private int fkDispatch;
            private String isOut;
            private String vesselName;
            private String voyage;
            private String port;
            private String isDamage;
            /**
             * An int, unlike isBkEmpty, isOut and isDamage, which are Strings, so a check written
             * for one form does not carry over to the other.
             */
            private int isDelete;
            private String flag2;
            private String ref1;
            private String ref2;
            private String ref3;
            private String ref4;
            private String ref5;
            /**
             * Under the JavaBeans naming rule, the accessors getDEirState and getREirState yield
             * properties named DEirState and REirState, because a name whose first two letters are
             * upper case is not decapitalized; tools that match by field name see dEirState and
             * rEirState instead.
             */
            private String dEirState;
            private String rEirState;

            public String getBl() {
                return bl;
            }

            public void setBl(String bl) {
                this.bl = bl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getBusiType() {
                return busiType;
            }

            public void setBusiType(String busiType) {
                this.busiType = busiType;
            }

            public String getEirId() {
                return eirId;
            }

            public void setEirId(String eirId) {
                this.eirId = eirId;
            }

            public String getOpType() {
                return opType;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }

            public String getCntNo() {
                return cntNo;
            }

            public void setCntNo(String cntNo) {
                this.cntNo = cntNo;
            }

            public String getCntType() {
                return cntType;
            }

            public void setCntType(String cntType) {
                this.cntType = cntType;
            }

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getTruckComp() {
                return truckComp;
            }

            public void setTruckComp(String truckComp) {
                this.truckComp = truckComp;
            }

            public String getCntOwner() {
                return cntOwner;
            }

            public void setCntOwner(String cntOwner) {
                this.cntOwner = cntOwner;
            }

            public String getCntAgent() {
                return cntAgent;
            }

            public void setCntAgent(String cntAgent) {
                this.cntAgent = cntAgent;
            }

            public String getAppunit() {
                return appunit;
            }

            public void setAppunit(String appunit) {
                this.appunit = appunit;
            }

            public String getGradeId() {
                return gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public String getIsBkEmpty() {
                return isBkEmpty;
            }

            public void setIsBkEmpty(String isBkEmpty) {
                this.isBkEmpty = isBkEmpty;
            }

            public String getIsBkFull() {
                return isBkFull;
            }

            public void setIsBkFull(String isBkFull) {
                this.isBkFull = isBkFull;
            }

            public long getTxEndTime() {
                return txEndTime;
            }

            public void setTxEndTime(long txEndTime) {
                this.txEndTime = txEndTime;
            }

            public String getTxEflag() {
                return txEflag;
            }

            public void setTxEflag(String txEflag) {
                this.txEflag = txEflag;
            }

            public long getJxEndTime() {
                return jxEndTime;
            }

            public void setJxEndTime(long jxEndTime) {
                this.jxEndTime = jxEndTime;
            }

            public String getJxEflag() {
                return jxEflag;
            }

            public void setJxEflag(String jxEflag) {
                this.jxEflag = jxEflag;
            }

            public int getDispatch() {
                return dispatch;
            }

            public void setDispatch(int dispatch) {
                this.dispatch = dispatch;
            }

            public int getFzDispatch() {
                return fzDispatch;
            }

            public void setFzDispatch(int fzDispatch) {
                this.fzDispatch = fzDispatch;
            }

            public int getFkDispatch() {
                return fkDispatch;
            }

            public void setFkDispatch(int fkDispatch) {
                this.fkDispatch = fkDispatch;
            }

            public String getIsOut() {
                return isOut;
            }

            public void setIsOut(String isOut) {
                this.isOut = isOut;
            }

            public String getVesselName() {
                return vesselName;
            }

            public void setVesselName(String vesselName) {
                this.vesselName = vesselName;
            }

            public String getVoyage() {
                return voyage;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }

            public String getIsDamage() {
                return isDamage;
            }

            public void setIsDamage(String isDamage) {
                this.isDamage = isDamage;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getFlag2() {
                return flag2;
            }

            public void setFlag2(String flag2) {
                this.flag2 = flag2;
            }

            public String getRef1() {
                return ref1;
            }

            public void setRef1(String ref1) {
                this.ref1 = ref1;
            }

            public String getRef2() {
                return ref2;
            }

            public void setRef2(String ref2) {
                this.ref2 = ref2;
            }

            public String getRef3() {
                return ref3;
            }

            public void setRef3(String ref3) {
                this.ref3 = ref3;
            }

            public String getRef4() {
                return ref4;
            }

            public void setRef4(String ref4) {
                this.ref4 = ref4;
            }

            public String getRef5() {
                return ref5;
            }

            public void setRef5(String ref5) {
                this.ref5 = ref5;
            }

            public String getDEirState() {
                return dEirState;
            }

            public void setDEirState(String dEirState) {
                this.dEirState = dEirState;
            }

            public String getREirState() {
                return rEirState;
            }

            public void setREirState(String rEirState) {
                this.rEirState = rEirState;
            }

        }
    }
}
