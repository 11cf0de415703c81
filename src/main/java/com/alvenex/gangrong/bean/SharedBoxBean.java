package com.alvenex.gangrong.bean;

import java.io.Serializable;

/**
 * 共享箱位置 (JSON.parseArray / XML 拉取): [{name, address, time, lat, lon}].
 * Handed to BaiduMapActivity in an Intent, so it is Serializable.
 */
public class SharedBoxBean implements Serializable {

    private String name;
    private String address;
    private String time;
    private String lat;
    private String lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
