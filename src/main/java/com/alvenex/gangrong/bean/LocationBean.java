/*
 * Stores the last located position as latitude, longitude and address text, all Strings.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * 最近一次定位, 用 AppConfig.saveObject 保存 ("LOCATIONBEAN"), 所以是 Serializable.
 */
public class LocationBean implements Serializable {

    /**
     * Coordinates are kept as text, so a map or distance calculation must parse lat and lng and
     * handle null first.
     */
    private String lat;
    private String lng;
    private String positionAddr; // 定位地址

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPositionAddr() {
        return positionAddr;
    }

    public void setPositionAddr(String positionAddr) {
        this.positionAddr = positionAddr;
    }
}
