/*
 * Holds a response shaped as data, then list, then items, as plain mutable objects with getters
 * and setters and no logic. Every reference starts as null and stays null until set, so a reader
 * must check data and list before iterating them.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 版本检查: {data:{list:[{name, url, description}]}}; name is the version ("1.8.0" means current).
 */
public class UpdataAppBean {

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

        /**
         * One entry of list: three independent Strings that are never checked. The class holds no
         * version comparison, so any ordering or comparison of name is done outside it.
         */
        public static class ListBean {

            private String url; // apk 下载地址
            private String name; // 版本号
            private String description;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
