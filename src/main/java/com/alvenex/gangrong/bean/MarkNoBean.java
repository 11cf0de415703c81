/*
 * Holds the seal-number lookup reply: a message plus data holding the stamp.
 */
package com.alvenex.gangrong.bean;

/**
 * 扫码查铅封号: {message, data:{stamp}}.
 */
public class MarkNoBean {

    private DataBean data;
    /**
     * Sits beside data rather than inside it, so it can be read even when data is null.
     */
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The seal number as text; null when the reply carries none.
         */
        private String stamp;

        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }
    }
}
