/*
 * Maps the error details of a registration reply: data holds a list whose entries each carry one
 * val string. The list is null when the key is absent, so check it before iterating.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 注册应答的错误明细: {data:{list:[{val}]}}.
 */
public class RegisterInfoBean {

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

            private String val;

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
