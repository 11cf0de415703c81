/*
 * Holds banner images on top of the NewBaseBean header: data.list gives each image's address and
 * an int status. The bean keeps every entry, so any filtering by status is left to the code that
 * reads it.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 首页/子门户轮播图: {code, message, data:{list:[{imageUrl, status}]}}; only status 1 is shown.
 */
public class HomeBannerBean extends NewBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Stored as received; null when the entry has no address.
             */
            private String imageUrl;
            private int status; // 1 = 显示

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
