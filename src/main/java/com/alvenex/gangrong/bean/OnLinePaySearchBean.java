/*
 * Maps the payment lookup by bill number. The outer bean holds data, DataBean holds a single
 * entity, and EntityBean carries the shipment, container and price details of that bill. Only
 * EntityBean implements Serializable, so it alone can be put in an Intent as a Serializable extra;
 * the two wrappers cannot. There is no code or message field, and when the body lacks a data or
 * entity key, the matching getter returns null.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * 在线支付查询 (按提单号): {data:{entity:{...}}}. The entity goes to OnLinePayActivity, so EntityBean is Serializable.
 */
public class OnLinePaySearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * entity is null when the response has no entity key, so check it before reading it or
         * passing it to another screen.
         */
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        /**
         * Every field here is a String or a primitive, so serializing the entity writes all of
         * them without other Serializable types. A new field of any other class type must also be
         * Serializable, or writing the extra fails with NotSerializableException.
         */
        public static class EntityBean implements Serializable {

            private String deliveryNo;
            /**
             * freeEndTime is a long and reads as 0 when absent, the same value a real 0 would
             * give.
             */
            private long freeEndTime;
            private String shipName;
            private String voyage;
            /**
             * usedCntNum and cntNum are separate counts taken from the response as sent. Nothing
             * in this bean checks one against the other.
             */
            private int usedCntNum;
            private int cntNum;
            /**
             * cntSize is an int while cntType and cntFlag are Strings. Matching on cntSize is a
             * numeric comparison, and matching on the other two uses equals.
             */
            private int cntSize; // 柜型
            private String cntType;
            private String cntFlag; // 柜类型标识
            private String txAddr; // 提箱地址
            private String discPortName; // 卸货港
            private String loadPortName;
            private String agentCode;
            private String cntCode;
            private String boxCarrierId;
            /**
             * dclassId, minTmp, maxTmp and tmpSet are ints. A missing key and a sent 0 both read
             * as 0, so the bean cannot tell them apart, and no fractional value can be held.
             */
            private int dclassId;
            private int minTmp;
            private int maxTmp;
            private int tmpSet;
            private String truckCode;
            /**
             * bigPrice and smallPrice are ints, so they hold whole amounts only. payMoney in
             * MonthBalanceBean, by contrast, is a double.
             */
            private int bigPrice;
            private int smallPrice;
            private String agentName;

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
            }

            public long getFreeEndTime() {
                return freeEndTime;
            }

            public void setFreeEndTime(long freeEndTime) {
                this.freeEndTime = freeEndTime;
            }

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getVoyage() {
                return voyage;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }

            public int getUsedCntNum() {
                return usedCntNum;
            }

            public void setUsedCntNum(int usedCntNum) {
                this.usedCntNum = usedCntNum;
            }

            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
            }

            public int getCntSize() {
                return cntSize;
            }

            public void setCntSize(int cntSize) {
                this.cntSize = cntSize;
            }

            public String getCntType() {
                return cntType;
            }

            public void setCntType(String cntType) {
                this.cntType = cntType;
            }

            public String getCntFlag() {
                return cntFlag;
            }

            public void setCntFlag(String cntFlag) {
                this.cntFlag = cntFlag;
            }

            public String getTxAddr() {
                return txAddr;
            }

            public void setTxAddr(String txAddr) {
                this.txAddr = txAddr;
            }

            public String getDiscPortName() {
                return discPortName;
            }

            public void setDiscPortName(String discPortName) {
                this.discPortName = discPortName;
            }

            public String getLoadPortName() {
                return loadPortName;
            }

            public void setLoadPortName(String loadPortName) {
                this.loadPortName = loadPortName;
            }

            public String getAgentCode() {
                return agentCode;
            }

            public void setAgentCode(String agentCode) {
                this.agentCode = agentCode;
            }

            public String getCntCode() {
                return cntCode;
            }

            public void setCntCode(String cntCode) {
                this.cntCode = cntCode;
            }

            public String getBoxCarrierId() {
                return boxCarrierId;
            }

            public void setBoxCarrierId(String boxCarrierId) {
                this.boxCarrierId = boxCarrierId;
            }

            public int getDclassId() {
                return dclassId;
            }

            public void setDclassId(int dclassId) {
                this.dclassId = dclassId;
            }

            public int getMinTmp() {
                return minTmp;
            }

            public void setMinTmp(int minTmp) {
                this.minTmp = minTmp;
            }

            public int getMaxTmp() {
                return maxTmp;
            }

            public void setMaxTmp(int maxTmp) {
                this.maxTmp = maxTmp;
            }

            public int getTmpSet() {
                return tmpSet;
            }

            public void setTmpSet(int tmpSet) {
                this.tmpSet = tmpSet;
            }

            public String getTruckCode() {
                return truckCode;
            }

            public void setTruckCode(String truckCode) {
                this.truckCode = truckCode;
            }

            public int getBigPrice() {
                return bigPrice;
            }

            public void setBigPrice(int bigPrice) {
                this.bigPrice = bigPrice;
            }

            public int getSmallPrice() {
                return smallPrice;
            }

            public void setSmallPrice(int smallPrice) {
                this.smallPrice = smallPrice;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }
        }
    }
}
