/*
 * Holds a list of records of the nested type content, each made of String fields that are stored
 * and returned unchanged. The outer class exposes that list both as a public field and through
 * getContent and setContent, so code may reach it either way and both paths see the same
 * reference. Each record is Serializable while the outer class is not. Inside content, rq is both
 * a String field and the name of a nested static class that keeps date and time parts as Strings.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, so Java serialization can write the records but not this wrapper.
 */
public class ComprehensiveBean  {


    /**
     * Public as well as behind accessors; null until assigned, and the list is shared, not copied,
     * by getContent and setContent.
     */
    public List<content> content;

    public List<content> getContent() {
        return content;
    }

    public void setContent(List<content> content) {
        this.content = content;
    }

    /**
     * Named in lower case like a field, so List<content> in the outer class refers to this type;
     * static, so records can exist without an outer ComprehensiveBean.
     */
    public static  class content implements Serializable{
        /**
         * All nineteen fields are Strings that start as null; none has a default value or a check
         * in its setter.
         */
        private String bz;
        private String context;
        private String czy;
        private String czytel;
        private String flag01;
        private String flag02;
        private String hydm;
        private String hyqc;
        private String pkid;
        private String ref1;
        private String ref2;
        /**
         * Typed String, so getRq and setRq deal in text; the nested class rq below is a separate
         * type with the same simple name and is not what this field holds.
         */
        private String rq;
        private String shr;
        private String shrq;
        private String title;
        private String type;
        private String zt;
        private String zx;
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBz() {
            return bz;
        }

        public String getContext() {
            return context;
        }

        public String getCzy() {
            return czy;
        }

        public String getCzytel() {
            return czytel;
        }

        public String getFlag01() {
            return flag01;
        }

        public String getFlag02() {
            return flag02;
        }

        public String getHydm() {
            return hydm;
        }

        public String getHyqc() {
            return hyqc;
        }

        public String getPkid() {
            return pkid;
        }

        public String getRef1() {
            return ref1;
        }

        public String getRef2() {
            return ref2;
        }

        public String getShr() {
            return shr;
        }

        public String getShrq() {
            return shrq;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getZt() {
            return zt;
        }

        public String getZx() {
            return zx;
        }

        /**
         * Returns the String field, not an instance of the nested rq class.
         */
        public String getRq() {
            return rq;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCzy(String czy) {
            this.czy = czy;
        }

        public void setCzytel(String czytel) {
            this.czytel = czytel;
        }

        public void setFlag01(String flag01) {
            this.flag01 = flag01;
        }

        public void setFlag02(String flag02) {
            this.flag02 = flag02;
        }

        public void setHydm(String hydm) {
            this.hydm = hydm;
        }

        public void setHyqc(String hyqc) {
            this.hyqc = hyqc;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public void setRef1(String ref1) {
            this.ref1 = ref1;
        }

        public void setRef2(String ref2) {
            this.ref2 = ref2;
        }

        public void setShr(String shr) {
            this.shr = shr;
        }

        public void setShrq(String shrq) {
            this.shrq = shrq;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public void setZx(String zx) {
            this.zx = zx;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }
        /**
         * Keeps nine date and time parts, date, day, hours, minutes, month, seconds, time,
         * timezoneOffset and year, all as Strings, so no number range or calendar rule is checked
         * and no part is computed from another. Static and Serializable, so an instance stands
         * alone without any content record.
         */
        public  static  class rq implements Serializable{
            private String date;
            private String day;
            private String hours;
            private String minutes;
            private String month;
            private String seconds;
            private String time;
            private String timezoneOffset;
            private String year;

            public String getDate() {
                return date;
            }

            public String getDay() {
                return day;
            }

            public String getHours() {
                return hours;
            }

            public String getMinutes() {
                return minutes;
            }

            public String getMonth() {
                return month;
            }

            public String getSeconds() {
                return seconds;
            }

            public String getTime() {
                return time;
            }

            public String getTimezoneOffset() {
                return timezoneOffset;
            }

            public String getYear() {
                return year;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public void setMinutes(String minutes) {
                this.minutes = minutes;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTimezoneOffset(String timezoneOffset) {
                this.timezoneOffset = timezoneOffset;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
