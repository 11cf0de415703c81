/*
 * Maps the real-name verification response. NewBaseBean gives code and message, data wraps one
 * entity, and the entity holds the status, contact and ID-card details.
 */
package com.alvenex.gangrong.bean;

/**
 * 实名认证信息: {code, message, data:{entity:{status, name, phone, frSid, frSidEndTime, imageSfz1, imageSfz2}}}.
 */
public class RealAuthMsgBean extends NewBaseBean {

    /**
     * data is null when the body has no data key, and the same holds for entity one level down.
     * Both need a null check before any field is read.
     */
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
             * status is a String, so compare it with equals rather than ==.
             */
            private String status;
            private String name;
            private String phone;
            private String frSid; // 身份证号
            /**
             * frSidEndTime is a String, so any date text the server sends is kept as is. Parse it
             * before comparing it with the current date.
             */
            private String frSidEndTime; // 身份证有效期
            /**
             * imageSfz1 and imageSfz2 are null when their keys are absent, so check each one
             * before loading the image.
             */
            private String imageSfz1; // 身份证正面 URL
            private String imageSfz2; // 身份证反面 URL

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getFrSid() {
                return frSid;
            }

            public void setFrSid(String frSid) {
                this.frSid = frSid;
            }

            public String getFrSidEndTime() {
                return frSidEndTime;
            }

            public void setFrSidEndTime(String frSidEndTime) {
                this.frSidEndTime = frSidEndTime;
            }

            public String getImageSfz1() {
                return imageSfz1;
            }

            public void setImageSfz1(String imageSfz1) {
                this.imageSfz1 = imageSfz1;
            }

            public String getImageSfz2() {
                return imageSfz2;
            }

            public void setImageSfz2(String imageSfz2) {
                this.imageSfz2 = imageSfz2;
            }
        }
    }
}
