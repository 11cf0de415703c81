/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): describes a
 * line.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

    private int width = 5;
    private List<Integer> colors;
    private List<LatLng> points;

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /** One ARGB colour per segment. */
    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay build() {
        return new Polyline(width, colors, points);
    }
}
