/*
 * Holds an int code and a nested data object that wraps a list of entity records, with plain
 * accessors only. An unset code reads 0, and an unset list reads null.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

public class ConsultancyListBean {

    /**
     * A primitive, so a missing value reads as 0 rather than null.
     */
    private int code;
    /**
     * The field shares the name of its type; Java keeps type and variable names apart, so this
     * compiles.
     */
    private data data;

    public int getCode() {
        return code;
    }

    public data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(data data) {
        this.data = data;
    }

    public static class data {
        /**
         * Stays null until setEntity runs; the getter hands back this same list, so edits to it
         * change this bean.
         */
        private List<entity> entity;

        public List<entity> getEntity() {
            return entity;
        }

        public void setEntity(List<entity> entity) {
            this.entity = entity;
        }

        public static class entity {
            private int id;
            private int status;
            private String content;
            private String bizNo;
            private String type;
            /**
             * Boxed Long, unlike the int fields, so it can be null; unboxing a null return from
             * getDate throws NullPointerException.
             */
            private Long date;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getContent() {
                return content;
            }

            public String getBizNo() {
                return bizNo;
            }

            public String getType() {
                return type;
            }

            public Long getDate() {
                return date;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setBizNo(String bizNo) {
                this.bizNo = bizNo;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDate(Long date) {
                this.date = date;
            }
        }
    }
}
