/*
 * Models the response shown in the sample JSON: a top-level code and message, plus a data object
 * holding two flags and a healthCode object with an id. The nested classes are static and named
 * after their JSON keys, so each field name and type lines up with the sample.
 */
package com.alvenex.gangrong.bean;

public class SdCheckRegistrationBean {
   /* {"code":0,"data":{"healthCode":{"id":8600},"placeOrder":true,"todayFill":true},"message":"成功"}*/
    private String message;
    private int code;
    /**
     * The field and its type are both named data; as a type, the name refers to the nested static
     * class below. The field is null until set.
     */
    private data data;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public data getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(data data) {
        this.data = data;
    }
    /**
     * Two booleans and a nested object, mirroring the data key of the sample.
     */
    public static class data {
        /**
         * healthCode : {"id":8600}
         * placeOrder : true
         * todayFill : true
         */

        private healthCode healthCode;
        /**
         * Both flags default to false, so a value that is never set reads as false through
         * isPlaceOrder and isTodayFill.
         */
        private boolean placeOrder;
        private boolean todayFill;

        public healthCode getHealthCode() {
            return healthCode;
        }

        public void setHealthCode(healthCode healthCode) {
            this.healthCode = healthCode;
        }

        public boolean isTodayFill() {
            return todayFill;
        }

        public boolean isPlaceOrder() {
            return placeOrder;
        }

        public void setTodayFill(boolean todayFill) {
            this.todayFill = todayFill;
        }

        public void setPlaceOrder(boolean placeOrder) {
            this.placeOrder = placeOrder;
        }
        /**
         * Holds only the int id from the sample's healthCode object; it reads 0 until set.
         */
        public static class healthCode {
            /**
             * id : 8600
             */

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
