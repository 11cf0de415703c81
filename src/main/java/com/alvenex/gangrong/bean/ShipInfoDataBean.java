/*
 * Maps the ship and route query: data holds a list, and each ListBean is one ship on a voyage,
 * with its route between a start and an end port. It has no code or message field, so the outcome
 * is judged only from data and its list.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 船舶/航线查询: {data:{list:[{shipName, shipNo, lineNo, voyage, startPortName, endPortName}]}}.
 */
public class ShipInfoDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * list is null when the key is absent and empty when the server returns no ships, so check
         * both before reading rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All six fields are Strings, including voyage and lineNo. Sorting or matching on them is
         * therefore by text, where "10" sorts before "9".
         */
        public static class ListBean {

            private String shipName;
            private String lineNo;
            private String startPortName;
            private String endPortName;
            private String voyage;
            private String shipNo;

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getLineNo() {
                return lineNo;
            }

            public void setLineNo(String lineNo) {
                this.lineNo = lineNo;
            }

            public String getStartPortName() {
                return startPortName;
            }

            public void setStartPortName(String startPortName) {
                this.startPortName = startPortName;
            }

            public String getEndPortName() {
                return endPortName;
            }

            public void setEndPortName(String endPortName) {
                this.endPortName = endPortName;
            }

            public String getVoyage() {
                return voyage;
            }

            public void setVoyage(String voyage) {
                this.voyage = voyage;
            }

            public String getShipNo() {
                return shipNo;
            }

            public void setShipNo(String shipNo) {
                this.shipNo = shipNo;
            }
        }
    }
}
