package com.alvenex.gangrong.bean;

/**
 * 登录应答 (会员登录 /api/m1/user/login 与司机登录): {code, message, data:{entity:{...用户...}}}.
 * data.entity is the logged-in user that LoginActivity stores under "USER".
 */
public class LoginBean extends NewBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private NewUserEntity entity;

        public NewUserEntity getEntity() {
            return entity;
        }

        public void setEntity(NewUserEntity entity) {
            this.entity = entity;
        }
    }
}
