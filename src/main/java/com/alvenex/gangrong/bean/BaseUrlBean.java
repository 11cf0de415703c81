/*
 * Holds the service-address reply: DataBean wraps a list of ListBean entries, each with one url
 * String. Getters return the stored objects, so a missing or empty list reaches callers unchanged.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 服务地址: {data:{list:[{url}]}}; LoginActivity makes list[0].url the base url (Constant.BASE_HTTP, NewUserEntity.baseUrl).
 */
public class BaseUrlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept exactly as received; nothing here adds or checks a trailing slash or a scheme.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
