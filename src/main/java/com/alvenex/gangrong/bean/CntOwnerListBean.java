/*
 * Holds the container-owner list: DataBean wraps ListBean rows, and each row pairs an owner code
 * with an owner name. A row prints as its code alone, so any view that renders rows through
 * toString shows codes, not names.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 箱主列表: {data:{list:[{cntOwnerCode, owner}]}}.
 */
public class CntOwnerListBean {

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

            private String cntOwnerCode;
            private String owner;

            public String getCntOwnerCode() {
                return cntOwnerCode;
            }

            public void setCntOwnerCode(String cntOwnerCode) {
                this.cntOwnerCode = cntOwnerCode;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            /**
             * Returns the code only; for example code "C1" with owner "Owner One" prints as "C1".
             * When no code is set, it returns null.
             */
            @Override
            public String toString() {
                return cntOwnerCode;
            }
        }
    }
}
