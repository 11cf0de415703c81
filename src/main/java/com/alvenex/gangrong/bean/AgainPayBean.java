package com.alvenex.gangrong.bean;

/**
 * 重新支付/下单支付的应答: {data:{html}}; html is the address of the payment page.
 */
public class AgainPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String html;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
