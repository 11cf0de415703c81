/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): an icon at a
 * point of the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    LatLng getPosition() {
        return position;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
