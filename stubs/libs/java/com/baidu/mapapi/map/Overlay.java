/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): something drawn
 * on the map (a marker or a line), as BaiduMap.addOverlay returns it.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
