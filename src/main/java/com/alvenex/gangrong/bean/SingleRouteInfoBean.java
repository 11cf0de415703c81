/*
 * Holds one route record as a tree of plain value objects. The outer object adds a single data
 * payload to NewBaseBean. That payload carries ship and port text fields, an integer status, one
 * assembly summary, one evacuation summary, and lists of booking, loading and unloading entries.
 * Nothing is computed or checked anywhere: every getter returns the stored reference or value, and
 * every setter overwrites it. Object fields and lists stay null until a setter runs, and numeric
 * fields read as zero, so callers must test for null before walking into any nested level.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * The wrapper's only own state is the data payload, so an instance whose payload was never set
 * returns null from getData.
 */
public class SingleRouteInfoBean extends NewBaseBean{


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the route details, and the two summaries and three lists hang off it, so every
     * nested bean is reached only through this object.
     */
    public static class DataBean {

        private AssemblVOBean assemblVO;
        private String callNo;
        private String endPortName;
        /**
         * Held as a String, unlike the long date fields in the nested list beans, so ordering or
         * time arithmetic needs parsing first and fails on null or non-numeric text.
         */
        private String eta;
        private EvacuateVOBean evacuateVO;
        private String lineNo;
        /**
         * Stored as text; summing or comparing loads means parsing it, which has to cope with null
         * when the setter never ran.
         */
        private String planLoad;
        private String shipCode;
        private String shipCopName;
        private String shipName;
        private String shipNo;
        private String startPortCode;
        private String startPortName;
        /**
         * A primitive int, so an unset status reads as 0 and cannot be told apart from a real 0.
         */
        private int status;
        /**
         * The three lists are null, not empty, until their setters run, so code that loops over
         * them needs a null check first.
         */
        private List<BookingVOListBean> bookingVOList;
        private List<LoadingVOListBean> loadingVOList;
        private List<UnLoadingVOListBean> unLoadingVOList;
        private String voyage;

        public String getVoyage() {
            return voyage;
        }

        public void setVoyage(String voyage) {
            this.voyage = voyage;
        }

        public AssemblVOBean getAssemblVO() {
            return assemblVO;
        }

        public void setAssemblVO(AssemblVOBean assemblVO) {
            this.assemblVO = assemblVO;
        }

        public String getCallNo() {
            return callNo;
        }

        public void setCallNo(String callNo) {
            this.callNo = callNo;
        }

        public String getEndPortName() {
            return endPortName;
        }

        public void setEndPortName(String endPortName) {
            this.endPortName = endPortName;
        }

        public String getEta() {
            return eta;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public EvacuateVOBean getEvacuateVO() {
            return evacuateVO;
        }

        public void setEvacuateVO(EvacuateVOBean evacuateVO) {
            this.evacuateVO = evacuateVO;
        }

        public String getLineNo() {
            return lineNo;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public String getPlanLoad() {
            return planLoad;
        }

        public void setPlanLoad(String planLoad) {
            this.planLoad = planLoad;
        }

        public String getShipCode() {
            return shipCode;
        }

        public void setShipCode(String shipCode) {
            this.shipCode = shipCode;
        }

        public String getShipCopName() {
            return shipCopName;
        }

        public void setShipCopName(String shipCopName) {
            this.shipCopName = shipCopName;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipNo() {
            return shipNo;
        }

        public void setShipNo(String shipNo) {
            this.shipNo = shipNo;
        }

        public String getStartPortCode() {
            return startPortCode;
        }

        public void setStartPortCode(String startPortCode) {
            this.startPortCode = startPortCode;
        }

        public String getStartPortName() {
            return startPortName;
        }

        public void setStartPortName(String startPortName) {
            this.startPortName = startPortName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing elements
         * through the result changes this bean's list as well.
         */
        public List<BookingVOListBean> getBookingVOList() {
            return bookingVOList;
        }

        public void setBookingVOList(List<BookingVOListBean> bookingVOList) {
            this.bookingVOList = bookingVOList;
        }

        public List<LoadingVOListBean> getLoadingVOList() {
            return loadingVOList;
        }

        public void setLoadingVOList(List<LoadingVOListBean> loadingVOList) {
            this.loadingVOList = loadingVOList;
        }

        public List<UnLoadingVOListBean> getUnLoadingVOList() {
            return unLoadingVOList;
        }

        public void setUnLoadingVOList(List<UnLoadingVOListBean> unLoadingVOList) {
            this.unLoadingVOList = unLoadingVOList;
        }

        /**
         * Assembly summary: a total and its unit at this level, with per-contract detail rows
         * below; the total is stored, not summed from the rows, so editing the rows leaves it
         * unchanged.
         */
        public static class AssemblVOBean {

            /**
             * Text, so comparing it with the rows' loaded weights means parsing this value and
             * every row value first.
             */
            private String loadedTotalWgt;
            private String unit;
            private List<AssemblDetailListBean> assemblDetailList;

            public String getLoadedTotalWgt() {
                return loadedTotalWgt;
            }

            public void setLoadedTotalWgt(String loadedTotalWgt) {
                this.loadedTotalWgt = loadedTotalWgt;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<AssemblDetailListBean> getAssemblDetailList() {
                return assemblDetailList;
            }

            public void setAssemblDetailList(List<AssemblDetailListBean> assemblDetailList) {
                this.assemblDetailList = assemblDetailList;
            }

            /**
             * One contract row with planned and loaded weights as text and its own unit field,
             * stored separately from the summary's unit.
             */
            public static class AssemblDetailListBean {

                private String contractNo;
                private String loadedWgt;
                private String planWgt;
                private String shipper;
                private String unit;
                /**
                 * A primitive long, so a missing value reads as 0 rather than null.
                 */
                private long validDate;

                public String getContractNo() {
                    return contractNo;
                }

                public void setContractNo(String contractNo) {
                    this.contractNo = contractNo;
                }

                public String getLoadedWgt() {
                    return loadedWgt;
                }

                public void setLoadedWgt(String loadedWgt) {
                    this.loadedWgt = loadedWgt;
                }

                public String getPlanWgt() {
                    return planWgt;
                }

                public void setPlanWgt(String planWgt) {
                    this.planWgt = planWgt;
                }

                public String getShipper() {
                    return shipper;
                }

                public void setShipper(String shipper) {
                    this.shipper = shipper;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public long getValidDate() {
                    return validDate;
                }

                public void setValidDate(long validDate) {
                    this.validDate = validDate;
                }
            }
        }

        /**
         * Mirrors the assembly summary for the unloaded side: a stored total and unit over
         * per-contract rows, with no derivation linking the total to the rows.
         */
        public static class EvacuateVOBean {

            private String unit;
            private String unloadedTotalWgt;
            private List<EvacuateDetailVOListBean> evacuateDetailVOList;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnloadedTotalWgt() {
                return unloadedTotalWgt;
            }

            public void setUnloadedTotalWgt(String unloadedTotalWgt) {
                this.unloadedTotalWgt = unloadedTotalWgt;
            }

            public List<EvacuateDetailVOListBean> getEvacuateDetailVOList() {
                return evacuateDetailVOList;
            }

            public void setEvacuateDetailVOList(List<EvacuateDetailVOListBean> evacuateDetailVOList) {
                this.evacuateDetailVOList = evacuateDetailVOList;
            }

            /**
             * Same shape as the assembly detail row but with an unloaded weight in place of the
             * loaded one; the two row types share no supertype, so code handling both must treat
             * them as separate types.
             */
            public static class EvacuateDetailVOListBean {

                private String contractNo;
                private String planWgt;
                private String shipper;
                private String unit;
                private String unloadedWgt;
                /**
                 * Defaults to 0 when unset, as in the assembly rows.
                 */
                private long validDate;

                public String getContractNo() {
                    return contractNo;
                }

                public void setContractNo(String contractNo) {
                    this.contractNo = contractNo;
                }

                public String getPlanWgt() {
                    return planWgt;
                }

                public void setPlanWgt(String planWgt) {
                    this.planWgt = planWgt;
                }

                public String getShipper() {
                    return shipper;
                }

                public void setShipper(String shipper) {
                    this.shipper = shipper;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getUnloadedWgt() {
                    return unloadedWgt;
                }

                public void setUnloadedWgt(String unloadedWgt) {
                    this.unloadedWgt = unloadedWgt;
                }

                public long getValidDate() {
                    return validDate;
                }

                public void setValidDate(long validDate) {
                    this.validDate = validDate;
                }
            }
        }

        /**
         * One booking entry: a numeric date, goods name, shipper, and a total kept as text
         * together with its unit.
         */
        public static class BookingVOListBean {

            /**
             * A long rather than a String, unlike the route-level eta, so entries sort
             * numerically; 0 means the value was never set.
             */
            private long date;
            private String goodsName;
            private String shipper;
            private String total;
            private String unit;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getShipper() {
                return shipper;
            }

            public void setShipper(String shipper) {
                this.shipper = shipper;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Loading entry for a ship: a date and an expected arrival as longs, plus name and status
         * as text.
         */
        public static class LoadingVOListBean {

            private long date;
            private long preArrivalTime;
            private String shipName;
            /**
             * Status here is a String while the route-level status is an int, so the two cannot be
             * compared without a conversion.
             */
            private String shipStatus;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public long getPreArrivalTime() {
                return preArrivalTime;
            }

            public void setPreArrivalTime(long preArrivalTime) {
                this.preArrivalTime = preArrivalTime;
            }

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getShipStatus() {
                return shipStatus;
            }

            public void setShipStatus(String shipStatus) {
                this.shipStatus = shipStatus;
            }
        }

        /**
         * Same fields as the loading entry plus an expected departure time. Because all three
         * times are longs, a span is plain subtraction: preDepartureTime 5000 and preArrivalTime
         * 2000 give 3000, while an arrival left unset at 0 would give 5000.
         */
        public static class UnLoadingVOListBean {

            private long date;
            private long preArrivalTime;
            private long preDepartureTime;
            private String shipName;
            private String shipStatus;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public long getPreArrivalTime() {
                return preArrivalTime;
            }

            public void setPreArrivalTime(long preArrivalTime) {
                this.preArrivalTime = preArrivalTime;
            }

            public long getPreDepartureTime() {
                return preDepartureTime;
            }

            public void setPreDepartureTime(long preDepartureTime) {
                this.preDepartureTime = preDepartureTime;
            }

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getShipStatus() {
                return shipStatus;
            }

            public void setShipStatus(String shipStatus) {
                this.shipStatus = shipStatus;
            }
        }
    }
}
