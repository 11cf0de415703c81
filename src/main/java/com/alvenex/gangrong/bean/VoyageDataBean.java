/*
 * Holds a response shaped as data, then list, then entries, where each entry carries a single
 * String. Both data and list are null until set, so callers must null-check them before reading
 * any entry.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 航次字典: {data:{list:[{outBoundVoy}]}}.
 */
public class VoyageDataBean {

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
         * An entry holds outBoundVoy and nothing else.
         */
        public static class ListBean {

            private String outBoundVoy; // 出口航次

            public String getOutBoundVoy() {
                return outBoundVoy;
            }

            public void setOutBoundVoy(String outBoundVoy) {
                this.outBoundVoy = outBoundVoy;
            }
        }
    }
}
