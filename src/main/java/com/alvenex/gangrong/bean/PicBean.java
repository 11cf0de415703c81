/*
 * Maps the image upload response. NewBaseBean gives code and message, and data.url holds the
 * address of the uploaded picture; data is null when the key is absent.
 */
package com.alvenex.gangrong.bean;

/**
 * 图片上传应答: {code, message, data:{url}}.
 */
public class PicBean extends NewBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
