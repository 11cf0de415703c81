/*
 * Adds the list of uploaded image addresses to the reply header that NewBaseBean supplies; data is
 * null when the reply never sets it.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 箱损/图片上传的应答: {code, message, data:["url", ...]}.
 */
public class BoxLossUploadImageBean extends NewBaseBean {

    private List<String> data; // 上传后的图片地址

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
