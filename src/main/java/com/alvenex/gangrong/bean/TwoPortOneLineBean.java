/*
 * Holds one entry that pairs header data with five lists of elements taken from other bean types.
 * The header data is a flag, a name, an icon id, a port name, and a loaded weight with its unit.
 * Every list field starts as an empty ArrayList, so a fresh instance returns null from a list
 * getter only after a setter has stored null. Accessors read or replace fields directly and hand
 * out the live lists.
 */
package com.alvenex.gangrong.bean;

import java.util.ArrayList;
import java.util.List;

public class TwoPortOneLineBean {

    /**
     * Initialized here so that add works on a fresh instance without calling a setter first; a
     * setter swaps in the caller's own list object.
     */
    private List<ListAssemblBean.DataBean.AssemblDetailListBean> assemblList = new ArrayList<>();
    private List<ListLoadingBean.DataBean> LoadingList = new ArrayList<>();
    private List<ListUnLoadingBean.DataBean> unLoadingList = new ArrayList<>();
    private List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> evacuateDetailVOList = new ArrayList<>();
    private List<ListBookingBean.DataBean> bookingList = new ArrayList<>();

    /**
     * Declared before its field, which Java permits; the field sits further down with the other
     * scalar fields.
     */
    public String getLoadedTotalWgt() {
        return loadedTotalWgt;
    }

    public void setLoadedTotalWgt(String loadedTotalWgt) {
        this.loadedTotalWgt = loadedTotalWgt;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    /**
     * An int that defaults to 0; no code here gives its values any meaning.
     */
    private int flag;
    //顶部名称
    private String name;
    //右边图标
    private int rightIcon;
    private String loadedTotalWgt;
    //吨数单位
    private String unit;
    private String portName;

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public List<ListBookingBean.DataBean> getBookingList() {
        return bookingList;
    }

    public void setBookingList(List<ListBookingBean.DataBean> bookingList) {
        this.bookingList = bookingList;
    }

    public List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> getEvacuateDetailVOList() {
        return evacuateDetailVOList;
    }

    public void setEvacuateDetailVOList(List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> evacuateDetailVOList) {
        this.evacuateDetailVOList = evacuateDetailVOList;
    }

    public List<ListUnLoadingBean.DataBean> getUnLoadingList() {
        return unLoadingList;
    }

    public void setUnLoadingList(List<ListUnLoadingBean.DataBean> unLoadingList) {
        this.unLoadingList = unLoadingList;
    }

    public List<ListLoadingBean.DataBean> getLoadingList() {
        return LoadingList;
    }

    /**
     * The field is spelled LoadingList with a capital L, so the lower-case parameter does not
     * shadow it and no this prefix is needed.
     */
    public void setLoadingList(List<ListLoadingBean.DataBean> loadingList) {
        LoadingList = loadingList;
    }

    public List<ListAssemblBean.DataBean.AssemblDetailListBean> getAssemblList() {
        return assemblList;
    }

    public void setAssemblList(List<ListAssemblBean.DataBean.AssemblDetailListBean> assemblList) {
        this.assemblList = assemblList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }
}
