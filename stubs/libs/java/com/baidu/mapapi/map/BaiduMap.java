/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): the map shown by
 * a MapView. It keeps what the app sets on it - map status (centre, zoom within the zoom bounds),
 * overlays (markers, lines), "my location" switch and data - and has the MapView redraw. Like the
 * SDK's map it may be called from any thread: the redraw is posted, an animation runs on the main
 * thread.
 */
package com.baidu.mapapi.map;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private float maxZoom = 21;
    private float minZoom = 4;
    private boolean myLocationEnabled = false;
    private MyLocationData myLocationData;
    private ValueAnimator animator;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.postInvalidate();
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        this.maxZoom = max;
        this.minZoom = min;
        zoom = clampZoom(zoom);
        mapView.postInvalidate();
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    private float clampZoom(float z) {
        return Math.max(Math.min(minZoom, maxZoom), Math.min(z, Math.max(minZoom, maxZoom)));
    }

    /** Moves the map at once. */
    public void setMapStatus(MapStatusUpdate update) {
        if (animator != null) {
            animator.cancel();
        }
        apply(update.status);
        mapView.postInvalidate();
    }

    /** Moves the map smoothly over durationMs milliseconds. */
    public void animateMapStatus(final MapStatusUpdate update, final int durationMs) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    animateMapStatus(update, durationMs);
                }
            });
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final LatLng fromTarget = target;
        final float fromZoom = zoom;
        final LatLng toTarget = update.status.target != null ? update.status.target : target;
        final float toZoom = Float.isNaN(update.status.zoom) ? zoom : clampZoom(update.status.zoom);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                target = new LatLng(fromTarget.latitude + (toTarget.latitude - fromTarget.latitude) * f,
                        fromTarget.longitude + (toTarget.longitude - fromTarget.longitude) * f);
                zoom = fromZoom + (toZoom - fromZoom) * f;
                mapView.invalidate();
            }
        });
        animator.start();
    }

    private void apply(MapStatus status) {
        if (status.target != null) {
            target = status.target;
        }
        if (!Float.isNaN(status.zoom)) {
            zoom = clampZoom(status.zoom);
        }
    }

    /** The current status (centre and zoom). */
    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        mapView.postInvalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            Overlay overlay = o.build();
            overlays.add(overlay);
            added.add(overlay);
        }
        mapView.postInvalidate();
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
        mapView.postInvalidate();
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    MyLocationData getMyLocationData() {
        return myLocationData;
    }
}
