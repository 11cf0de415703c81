/*
 * Holds one page of the message list: data carries the rows, totalCount for the whole result, and
 * pageNo for the page returned. A pager can compare the rows loaded with totalCount to decide
 * whether to ask for pageNo + 1; for example, 10 loaded of 23 leaves two more pages at 10 per
 * page. Rows are flat, with plain accessors.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 消息列表 (分页): {data:{totalCount, pageNo, list:[{id, type, status, message, updateTime}]}}.
 */
public class MessageCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Rows of this page only; null when unset and possibly empty.
         */
        private List<ListBean> list;
        /**
         * Primitive, so it reads 0 when unset, which looks the same as an empty result.
         */
        private int totalCount;
        /**
         * The page this reply holds; 0 when unset.
         */
        private int pageNo;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public static class ListBean {

            private long updateTime; // 毫秒时间戳
            private String message;
            private int type; // 1 消息, 2 系统
            /**
             * Primitive, so an unset status reads as 0; which values mean read is not defined
             * here.
             */
            private int status; // 已读状态
            /**
             * Primitive id; reads 0 when unset.
             */
            private int id;

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
