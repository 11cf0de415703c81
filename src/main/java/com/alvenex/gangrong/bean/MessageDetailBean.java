/*
 * Holds one message's detail as data wrapping a single entity. Its type, text and time match the
 * fields of a message-list row, without id and status.
 */
package com.alvenex.gangrong.bean;

/**
 * 消息详情: {data:{entity:{type, message, updateTime}}}.
 */
public class MessageDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; reading entity fields needs both data and entity to be non-null.
         */
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        /**
         * A distinct type from MessageCenterBean's row, so neither can be used in place of the
         * other.
         */
        public static class EntityBean {

            private int type; // 1 消息, 2 系统
            /**
             * Primitive long, so a missing time reads as 0 rather than null.
             */
            private long updateTime; // 毫秒时间戳
            private String message;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
