/*
 * Holds a code string and a data object carrying one html string, with plain accessors and no
 * checks.
 */
package com.alvenex.gangrong.bean;

public class PaymentMessageBean {

    private String code;
    private data data;

    public String getCode() {
        return code;
    }

    public PaymentMessageBean.data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(PaymentMessageBean.data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, written outer.new
     * data().
     */
    public class data {

        String html;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
