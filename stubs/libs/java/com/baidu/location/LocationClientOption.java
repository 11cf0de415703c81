/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): the
 * options of a LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps = false;
    String coorType = "gcj02";
    int scanSpan = 0;
    boolean isNeedAddress = false;

    /** Whether the GPS may be used (fixes then come as TypeGpsLocation). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinate system of the fixes ("gcj02", "bd09ll", ...). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 means one fix per start()/requestLocation(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether fixes carry province, city, district and address. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
