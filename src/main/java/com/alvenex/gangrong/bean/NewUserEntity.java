/*
 * Holds the logged-in user as one object. The fields up to merchantToken come from the login
 * response, while baseUrl, title, portCode and type are filled in on the device. No
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and a user object written before the change then no
 * longer reads back.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户 (LoginBean.data.entity). LoginActivity adds the base url and stores it with
 * AppConfig.saveObject(context, "USER", entity); every screen reads it back with
 * AppConfig.readObject, so it and its nested type are Serializable.
 * title, portCode and type are set locally when a child port is opened.
 */
public class NewUserEntity implements Serializable {

    private String id; // 用户 id
    private String token;
    private String nickName;
    private String name;
    private String mobile;
    /**
     * companyId is a String, so comparing it with the driver company ids is a text comparison with
     * equals.
     */
    private String companyId; // 企业 id (100000/100001: 司机)
    private String companyName;
    private String memberId;
    /**
     * operatorType is a String, so compare it with equals("0") or equals("1"). Using == on strings
     * compares references, not text.
     */
    private String operatorType; // "0" 企业, "1" 司机
    /**
     * roleNames holds plain strings, while roles holds RolesBean objects carrying a name. Both are
     * filled from the response separately, and nothing here keeps the two lists in step.
     */
    private List<String> roleNames; // e.g. ROLE_SYS_TRUCK_DRIVER
    private List<RolesBean> roles;
    private String merchantUserId;
    private String merchantToken;
    private String baseUrl; // 本地: 登录时的服务地址
    /**
     * Until a child port is opened, title and portCode are null and type is 0. Code reading them
     * must handle that unset state.
     */
    private String title; // 本地: 当前子门户名称
    private String portCode; // 本地: 当前子门户港口代码
    private int type; // 本地: 当前子门户类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public List<String> getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(List<String> roleNames) {
        this.roleNames = roleNames;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getMerchantToken() {
        return merchantToken;
    }

    public void setMerchantToken(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * RolesBean implements Serializable itself because serializing the enclosing user writes every
     * role object in the list. Without it, writing the user would fail with
     * NotSerializableException.
     */
    public static class RolesBean implements Serializable {

        private String name; // 角色名

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
