/*
 * Holds a validation-failure reply: DataBean wraps a list of ListBean entries, each holding one
 * message string in val. It does not extend NewBaseBean, so it has no code or message field of its
 * own.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 校验失败 (code 400) 的应答: {data:{list:[{val}]}}; list[0].val is the message shown.
 */
public class ErrorBean {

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
