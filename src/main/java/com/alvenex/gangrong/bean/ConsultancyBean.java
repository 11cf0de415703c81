/*
 * Holds one pushed notice on top of the NewBaseBean reply header. data.entity carries the notice's
 * numeric id, title, body text, a business number and a type string. There is a single entity and
 * not a list, so each reply carries at most one notice.
 */
package com.alvenex.gangrong.bean;

/**
 * 司机推送资讯 (MainActivity 轮询): {code, message, data:{entity:{id, title, content, bizNo, type}}}.
 */
public class ConsultancyBean extends NewBaseBean {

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
             * An int, so it is 0 when the reply omits it; that cannot be told apart from a real id
             * of 0.
             */
            private int id;
            private String title;
            private String content;
            private String bizNo;
            /**
             * Kept as a String; nothing here checks it against a set of allowed values.
             */
            private String type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getBizNo() {
                return bizNo;
            }

            public void setBizNo(String bizNo) {
                this.bizNo = bizNo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
