/*
 * Groups a hydm string, a WorkBase object and a list of Assigns, stored and returned by reference
 * with no checks.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

public class Content {
    private String hydm;
    private WorkBase workBase;
    private List<Assigns> assigns;

    public void setAssigns(List<Assigns> assigns) {
        this.assigns = assigns;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<Assigns> getAssigns() {
        return assigns;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getHydm() {
        return hydm;
    }

    public void setWorkBase(WorkBase workBase) {
        this.workBase = workBase;
    }

    public WorkBase getWorkBase() {
        return workBase;
    }

}
