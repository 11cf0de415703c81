/*
 * Holds a response nested three levels deep: data, then attachment, then html. Each level is null
 * until set, so reading html safely needs a null check on data and then on attachment first.
 */
package com.alvenex.gangrong.bean;

/**
 * 一键支付的应答: {data:{attachment:{html}}}; html is the address of the payment page.
 */
public class ZwyOneKeyPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AttachmentBean attachment;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }

        /**
         * Innermost level: a single String with no checks on its value.
         */
        public static class AttachmentBean {

            private String html;

            public String getHtml() {
                return html;
            }

            public void setHtml(String html) {
                this.html = html;
            }
        }
    }
}
