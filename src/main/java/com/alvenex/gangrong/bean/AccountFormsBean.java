/*
 * Serializable data holder for one page of results, extending NewBaseBean. data carries the paging
 * counters, an attachment holding a list of fee-owner records, and the list of row records. Every
 * class holds plain fields behind getters and setters with no validation, so null, zero and
 * out-of-range values pass through unchanged. The nested classes implement Serializable because
 * Java serialization of the outer object writes each of them too.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

public class AccountFormsBean extends NewBaseBean implements Serializable{

    /**
     * Null until set; getData returns this same object, so changes through it are seen by every
     * holder.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the paging numbers, the attachment and the rows; it must stay Serializable because
     * AccountFormsBean stores it in a field.
     */
    public static class DataBean implements Serializable{

        /**
         * totalCount, pageNo and pageSize are ints that stay 0 when never set; no setter checks
         * their range or their relation to each other.
         */
        private int totalCount;
        private int pageNo;
        private int pageSize;
        /**
         * Null when the attachment was never set.
         */
        private AttachmentBean attachment;
        /**
         * The rows of this page; getList and setList hand over the same List reference, not a
         * copy.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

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

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }

        /**
         * Returns the stored list itself, so callers that change it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Wraps just the feeOwner list; it is null until setFeeOwner is called.
         */
        public static class AttachmentBean implements Serializable{
            private List<FeeOwnerBean> feeOwner;

            public List<FeeOwnerBean> getFeeOwner() {
                return feeOwner;
            }

            public void setFeeOwner(List<FeeOwnerBean> feeOwner) {
                this.feeOwner = feeOwner;
            }

            /**
             * One fee-owner record that mixes typed fields with fields declared as Object.
             */
            public static class FeeOwnerBean implements Serializable{
                private String owner;
                /**
                 * Declared Object, so any value is stored as it is. When the bean goes through
                 * Java serialization, that value must itself be Serializable or writeObject throws
                 * NotSerializableException; the same holds for the other Object fields.
                 */
                private Object description;
                /**
                 * updateTime, createTime and validTime are longs that stay 0 when never set.
                 */
                private long updateTime;
                private String cntType;
                private Object type;
                private String cntSize;
                private Object version;
                private Object parentId;
                private Object readonly;
                private long createTime;
                private String port;
                private String cntCode;
                /**
                 * A double, so values are binary floating point; adding 0.1 and 0.2 gives
                 * 0.30000000000000004, not exactly 0.3.
                 */
                private double price;
                private String feeName;
                private Object name;
                private Object action;
                private long validTime;
                /**
                 * An int that stays 0 when never set, which cannot be told apart from an id set to
                 * 0.
                 */
                private int id;
                private String ownerhydm;
                private String busType;
                private Object md5;
                /**
                 * An int status that stays 0 when never set; no setter restricts its values.
                 */
                private int status;

                public String getOwner() {
                    return owner;
                }

                public void setOwner(String owner) {
                    this.owner = owner;
                }

                /**
                 * Returns Object, so callers must check or cast the type before using the value.
                 */
                public Object getDescription() {
                    return description;
                }

                public void setDescription(Object description) {
                    this.description = description;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public String getCntType() {
                    return cntType;
                }

                public void setCntType(String cntType) {
                    this.cntType = cntType;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public String getCntSize() {
                    return cntSize;
                }

                public void setCntSize(String cntSize) {
                    this.cntSize = cntSize;
                }

                public Object getVersion() {
                    return version;
                }

                public void setVersion(Object version) {
                    this.version = version;
                }

                public Object getParentId() {
                    return parentId;
                }

                public void setParentId(Object parentId) {
                    this.parentId = parentId;
                }

                public Object getReadonly() {
                    return readonly;
                }

                public void setReadonly(Object readonly) {
                    this.readonly = readonly;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getPort() {
                    return port;
                }

                public void setPort(String port) {
                    this.port = port;
                }

                public String getCntCode() {
                    return cntCode;
                }

                public void setCntCode(String cntCode) {
                    this.cntCode = cntCode;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getFeeName() {
                    return feeName;
                }

                public void setFeeName(String feeName) {
                    this.feeName = feeName;
                }

                public Object getName() {
                    return name;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public Object getAction() {
                    return action;
                }

                public void setAction(Object action) {
                    this.action = action;
                }

                public long getValidTime() {
                    return validTime;
                }

                public void setValidTime(long validTime) {
                    this.validTime = validTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getOwnerhydm() {
                    return ownerhydm;
                }

                public void setOwnerhydm(String ownerhydm) {
                    this.ownerhydm = ownerhydm;
                }

                public String getBusType() {
                    return busType;
                }

                public void setBusType(String busType) {
                    this.busType = busType;
                }

                public Object getMd5() {
                    return md5;
                }

                public void setMd5(Object md5) {
                    this.md5 = md5;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * One row of the page; its fields are independent and nothing derives one from another.
         */
        public static class ListBean implements Serializable{

            private String shipName;
            private String agentName;
            private String cntCode;
            private String cntFlag;
            private String payWator;
            /**
             * A long that stays 0 when never set.
             */
            private long payTime;
            /**
             * An int, unlike FeeOwnerBean.price, so it holds no fractions and nothing above
             * 2147483647.
             */
            private int totalPrice;
            private String cntSize;
            private String cntType;
            private String voyage;
            private String deliveryNo;
            /**
             * cntNum and cntPrice are ints that stay 0 when never set.
             */
            private int cntNum;
            private int cntPrice;
            private String startPort;
            private String endPort;
            private String truckConpany;
            /**
             * The fee strings for this row; null when never set.
             */
            private List<String> fee;

            public String getCntFlag() {
                return cntFlag;
            }

            public void setCntFlag(String cntFlag) {
                this.cntFlag = cntFlag;
            }

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
            }

            public String getVoyage() {
                return voyage;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getTruckConpany() {
                return truckConpany;
            }

            public void setTruckConpany(String truckConpany) {
                this.truckConpany = truckConpany;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }


            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public String getPayWator() {
                return payWator;
            }

            public void setPayWator(String payWator) {
                this.payWator = payWator;
            }

            public String getCntType() {
                return cntType;
            }

            public void setCntType(String cntType) {
                this.cntType = cntType;
            }

            public String getCntSize() {
                return cntSize;
            }

            public void setCntSize(String cntSize) {
                this.cntSize = cntSize;
            }

            public String getCntCode() {
                return cntCode;
            }

            public void setCntCode(String cntCode) {
                this.cntCode = cntCode;
            }

            public int getCntNum() {
                return cntNum;
            }

            public void setCntNum(int cntNum) {
                this.cntNum = cntNum;
            }

            public int getCntPrice() {
                return cntPrice;
            }

            public void setCntPrice(int cntPrice) {
                this.cntPrice = cntPrice;
            }

            public String getStartPort() {
                return startPort;
            }

            public void setStartPort(String startPort) {
                this.startPort = startPort;
            }

            public String getEndPort() {
                return endPort;
            }

            public void setEndPort(String endPort) {
                this.endPort = endPort;
            }


            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getFee() {
                return fee;
            }

            public void setFee(List<String> fee) {
                this.fee = fee;
            }
        }
    }
}
