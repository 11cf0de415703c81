/*
 * Holds the reply to a plate-number lookup: on top of the NewBaseBean header, data.entity.mobile
 * is the driver's phone. Each level is null when absent, so reading the number takes three null
 * checks.
 */
package com.alvenex.gangrong.bean;

/**
 * 车牌查司机电话: {code, message, data:{entity:{mobile}}}.
 */
public class DriverPhoneBean extends NewBaseBean {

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

            /**
             * Stored as text, so leading zeros and a leading plus sign survive.
             */
            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
