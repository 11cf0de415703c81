/*
 * Holds a dictionary reply in three nested levels: DataBeanX wraps a list of ListBean groups, and
 * each group holds its key/val pairs as DataBean entries. The X suffix only keeps the outer
 * DataBeanX apart from the innermost DataBean.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 下拉字典 (船公司等): {data:{list:[{data:[{key, val}]}]}}; only list[0].data is read.
 */
public class AppointCarListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Null when a group has no data key, so code that reads list[0].data must check both
             * list and this field.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private String key;
                private String val;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }
    }
}
