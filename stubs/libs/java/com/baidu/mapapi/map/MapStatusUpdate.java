/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): a change of the
 * map status, applied by BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
