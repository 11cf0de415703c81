/*
 * Holds a paged result as plain mutable data: an outer object with code, message, detail and reqId
 * strings plus one nested data page, which in turn holds paging values and a list of record
 * objects. Values go in through setters and come out through getters; no method computes, checks
 * or converts anything, and every field is null until set. All three classes implement
 * Serializable, so an instance and everything it references can go through Java serialization.
 * Every value, page numbers and counts included, is kept as a String.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves all five fields null, and a
 * reader must check data for null before calling into it.
 */
public class XmzPortBean implements Serializable {

    private String code;

    private String message;

    private String detail;

    /**
     * Stored exactly as set; nothing in this class generates or checks it.
     */
    private String reqId;

    /**
     * The field and its type share the name data; Java keeps type names and variable names apart,
     * so this declares a field named data of the nested class data.
     */
    private data data;

    /**
     * Returns the stored reference itself, not a copy, so edits made through the result change
     * this bean; it is null when no page was set.
     */
    public data getData() {
        return data;
    }

    public void setData(data data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReqId() {
        return reqId;
    }

    public String getDetail() {
        return detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Static nested class, so it needs no outer instance and can be built with new
     * XmzPortBean.data(); it must stay Serializable for the outer object to serialize while it
     * holds a page.
     */
    public static class data implements Serializable{

        /**
         * Paging values are Strings, so callers must parse them before any arithmetic, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String pageNo;

        private String pageSize;

        /**
         * totalCount and calcTotalCount have separate setters; nothing keeps them equal or ties
         * either one to the size of list.
         */
        private String totalCount;

        private String calcTotalCount;

        private String pageable;

        /**
         * In a type position inside data, the simple name list means the nested record class, so
         * this is a List of those records, distinct from the field that is also called list.
         */
        private List<list> list;

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getCalcTotalCount() {
            return calcTotalCount;
        }

        public String getPageable() {
            return pageable;
        }

        /**
         * The qualified type XmzPortBean.data.list is the same type as list in the field
         * declaration; the stored List itself is returned, so adding or removing items through it
         * changes this page.
         */
        public List<XmzPortBean.data.list> getList() {
            return list;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public void setCalcTotalCount(String calcTotalCount) {
            this.calcTotalCount = calcTotalCount;
        }

        public void setPageable(String pageable) {
            this.pageable = pageable;
        }

        /**
         * Keeps the caller's List object rather than a copy, so later changes the caller makes to
         * it show up here; for Java serialization its runtime class must itself be serializable.
         */
        public void setList(List<XmzPortBean.data.list> list) {
            this.list = list;
        }

        /**
         * One record of the page: twenty-seven String fields, each only stored and returned, with
         * no link enforced between any two of them.
         */
        public static class list implements Serializable{
            private String id;  //id

            private String hydm;    //品名代码

            private String hydmName; //品名

            private String businessNo;   // 提单号

            private String status;   // 状态

            /**
             * createTime and workDate are never parsed, so they hold whatever format was set, and
             * comparing them as strings orders them character by character, not by time.
             */
            private String createTime;   //创建时间

            private String issuingCompany;   //承运商

            private String shipName; //船名

            private String goodsUnit;    //起始码头

            private String truckId;  //交货司机id

            private String userId;   //车牌id

            private String truckNumber;  //车牌名称

            private String truckName;    //司机姓名

            private String truckStatus;  //交货状态

            private String workDate; //交货时间

            private String deliveryName; //交货码头

            private String tallyId;  //卸车id

            private String spec; //规格

            private String chop; //刻印

            /**
             * The four row values and total are stored independently; nothing checks that total
             * equals their sum or that any of them is numeric, so rows "10", "12", "0", "0" with
             * total "30" are kept exactly as given.
             */
            private String oneRow;   //一排

            private String twoRow;   //二排

            private String threeRow; //三排

            private String fourRow;  //四排

            private String total;    //总支数

            private String tallyRemark;  //卸车备注

            /**
             * tallyHydm is a separate field from hydm; the two may hold different values, and
             * nothing compares them.
             */
            private String tallyHydm;    //卸货品名代码

            private String tallyStatus;  //是否卸车

            public String getId() {
                return id;
            }

            public String getHydm() {
                return hydm;
            }

            public String getHydmName() {
                return hydmName;
            }

            public String getBusinessNo() {
                return businessNo;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIssuingCompany() {
                return issuingCompany;
            }

            public String getShipName() {
                return shipName;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getTruckId() {
                return truckId;
            }

            public String getUserId() {
                return userId;
            }

            public String getTruckNumber() {
                return truckNumber;
            }

            public String getTruckName() {
                return truckName;
            }

            public String getTruckStatus() {
                return truckStatus;
            }

            public String getWorkDate() {
                return workDate;
            }

            public String getDeliveryName() {
                return deliveryName;
            }

            public String getTallyId() {
                return tallyId;
            }

            public String getSpec() {
                return spec;
            }

            public String getChop() {
                return chop;
            }

            public String getOneRow() {
                return oneRow;
            }

            public String getTwoRow() {
                return twoRow;
            }

            public String getThreeRow() {
                return threeRow;
            }

            public String getFourRow() {
                return fourRow;
            }

            public String getTotal() {
                return total;
            }

            public String getTallyRemark() {
                return tallyRemark;
            }

            public String getTallyHydm() {
                return tallyHydm;
            }

            public String getTallyStatus() {
                return tallyStatus;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setHydm(String hydm) {
                this.hydm = hydm;
            }

            public void setHydmName(String hydmName) {
                this.hydmName = hydmName;
            }

            public void setBusinessNo(String businessNo) {
                this.businessNo = businessNo;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIssuingCompany(String issuingCompany) {
                this.issuingCompany = issuingCompany;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public void setTruckId(String truckId) {
                this.truckId = truckId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTruckNumber(String truckNumber) {
                this.truckNumber = truckNumber;
            }

            public void setTruckName(String truckName) {
                this.truckName = truckName;
            }

            public void setTruckStatus(String truckStatus) {
                this.truckStatus = truckStatus;
            }

            public void setWorkDate(String workDate) {
                this.workDate = workDate;
            }

            public void setDeliveryName(String deliveryName) {
                this.deliveryName = deliveryName;
            }

            public void setTallyId(String tallyId) {
                this.tallyId = tallyId;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setChop(String chop) {
                this.chop = chop;
            }

            public void setOneRow(String oneRow) {
                this.oneRow = oneRow;
            }

            public void setTwoRow(String twoRow) {
                this.twoRow = twoRow;
            }

            public void setThreeRow(String threeRow) {
                this.threeRow = threeRow;
            }

            public void setFourRow(String fourRow) {
                this.fourRow = fourRow;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setTallyRemark(String tallyRemark) {
                this.tallyRemark = tallyRemark;
            }

            public void setTallyHydm(String tallyHydm) {
                this.tallyHydm = tallyHydm;
            }

            public void setTallyStatus(String tallyStatus) {
                this.tallyStatus = tallyStatus;
            }
        }
    }


}
