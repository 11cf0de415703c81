/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): where the map
 * looks (centre point and zoom level). A status built without a target or zoom leaves that part
 * of the map as it is.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    /** Centre of the map (null: unchanged). */
    public final LatLng target;
    /** Zoom level (NaN: unchanged). */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
