/*
 * Plain data holder for one record with assignHydm and hydm codes, companyname, an int status,
 * updateopt and a long updatetim. Each field has an unchecked getter and setter. Unlike
 * AccountFormsBean, it does not implement Serializable.
 */
package com.alvenex.gangrong.bean;

public class Assigns {

    private String assignHydm;//管理人代码
    private String hydm;//公司代码
    private String companyname;
    private int status;
    private String updateopt;
    /**
     * A long that stays 0 when never set.
     */
    private long updatetim;
    public String getAssignHydm() {
        return assignHydm;
    }
    public void setAssignHydm(String assignHydm) {
        this.assignHydm = assignHydm;
    }
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
    public String getCompanyname() {
        return companyname;
    }
    public void setHydm(String hydm) {
        this.hydm = hydm;
    }
    public String getHydm() {
        return hydm;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }
    public void setUpdateopt(String updateopt) {
        this.updateopt = updateopt;
    }
    public String getUpdateopt() {
        return updateopt;
    }
    public void setUpdatetim(long updatetim) {
        this.updatetim = updatetim;
    }
    public long getUpdatetim() {
        return updatetim;
    }
}
