/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): one
 * location fix with its address, as LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {

    /** Fix from the GPS. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network (cell/Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private int locType;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, int locType, String province, String city,
               String district, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** Province, city, district and address are null unless the option asked for the address. */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
