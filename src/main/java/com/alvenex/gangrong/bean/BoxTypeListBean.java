/*
 * Holds the container-type dictionary in the same three-level shape as AppointCarListBean. Each
 * inner entry here carries only a key, with no val beside it.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 箱型字典: {data:{list:[{data:[{key}]}]}}.
 */
public class BoxTypeListBean {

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
             * Null when a group has no data key.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * The only field an entry carries; it stays null when the entry has no key in the
                 * reply.
                 */
                private String key;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }
    }
}
