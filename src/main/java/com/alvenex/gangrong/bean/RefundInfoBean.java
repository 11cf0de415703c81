/*
 * Maps the refund-info response: data wraps one entity holding the refund remark and its creation
 * time. It has no code or message field, and either wrapper is null when its key is absent.
 */
package com.alvenex.gangrong.bean;

/**
 * 退款信息: {data:{entity:{refundRemark, createTime}}}.
 */
public class RefundInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public static class EntityBean {

            private String refundRemark;
            /**
             * createTime is a String here, unlike the long createTime in MonthBalanceBean, so it
             * is shown or parsed as text.
             */
            private String createTime;

            public String getRefundRemark() {
                return refundRemark;
            }

            public void setRefundRemark(String refundRemark) {
                this.refundRemark = refundRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
