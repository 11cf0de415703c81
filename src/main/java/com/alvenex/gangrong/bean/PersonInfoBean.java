/*
 * Maps the personal-info response. NewBaseBean supplies code and message, and data wraps one
 * entity holding the name, head picture and verification status.
 */
package com.alvenex.gangrong.bean;

/**
 * 个人信息: {code, message, data:{entity:{name, headPic, status}}}.
 */
public class PersonInfoBean extends NewBaseBean {

    /**
     * data is null when the body has no data key, so check getCode() and null before reading
     * entity.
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
             * name arrives URL-encoded, so decode it before display. status is a String, so
             * compare it with equals.
             */
            private String name; // URL 编码的用户名
            private String headPic; // 头像
            private String status; // 实名认证状态

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
