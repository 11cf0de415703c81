/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): a line through
 * points of the map, each segment in its own colour.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {

    private final int width;
    private final List<Integer> colors;
    private final List<LatLng> points;

    Polyline(int width, List<Integer> colors, List<LatLng> points) {
        this.width = width;
        this.colors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(colors);
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
    }

    int getWidth() {
        return width;
    }

    /** Segment i (points i to i+1) has colour i; segments past the list take the last colour. */
    List<Integer> getColorsValues() {
        return colors;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
