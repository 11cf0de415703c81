package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 营口 车队 (运输单位) 列表: {rspCod, rspMsg, content:[{HYDM, MBNAME}]}.
 * check is only the local selection; checked rows are passed on in an Intent, so ContentBean is Serializable.
 */
public class TruckListBean extends YKBaseBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private String MBNAME; // 车队名称
        private String HYDM; // 会员代码
        private boolean check; // 本地勾选

        public String getMBNAME() {
            return MBNAME;
        }

        public void setMBNAME(String MBNAME) {
            this.MBNAME = MBNAME;
        }

        public String getHYDM() {
            return HYDM;
        }

        public void setHYDM(String HYDM) {
            this.HYDM = HYDM;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
