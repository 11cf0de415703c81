/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): the map view.
 * There are no map tiles: it keeps the BaiduMap (status, markers, lines, my location) and draws
 * the lines, markers and my-location dot on a plain background around the map centre at the
 * current zoom. Like the real SDK it needs SDKInitializer.initialize() before it is created.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resumed = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (SDKInitializer.getContext() == null) {
            throw new IllegalStateException("call SDKInitializer.initialize() before creating a MapView");
        }
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    /** Pixels per degree at the current zoom (256-pixel world at zoom 0, doubling per level). */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.getZoom()) / 360.0 * getResources().getDisplayMetrics().density / 2;
    }

    private float x(LatLng p, double ppd) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.getTarget().longitude) * ppd);
    }

    private float y(LatLng p, double ppd) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.getTarget().latitude) * ppd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        if (!resumed) {
            return;
        }
        double ppd = pixelsPerDegree();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                List<LatLng> points = line.getPoints();
                List<Integer> colors = line.getColorsValues();
                paint.setStrokeWidth(line.getWidth());
                paint.setStyle(Paint.Style.STROKE);
                for (int i = 0; i + 1 < points.size(); i++) {
                    int color = colors.isEmpty() ? Color.BLUE : colors.get(Math.min(i, colors.size() - 1));
                    paint.setColor(color);
                    canvas.drawLine(x(points.get(i), ppd), y(points.get(i), ppd),
                            x(points.get(i + 1), ppd), y(points.get(i + 1), ppd), paint);
                }
            }
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.getPosition() == null) {
                    continue;
                }
                float mx = x(marker.getPosition(), ppd);
                float my = y(marker.getPosition(), ppd);
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
                if (icon != null) {
                    canvas.drawBitmap(icon, mx - icon.getWidth() / 2f, my - icon.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(mx, my, 8, paint);
                }
            }
        }
        MyLocationData me = map.getMyLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            LatLng p = new LatLng(me.latitude, me.longitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x332196F3);
            canvas.drawCircle(x(p, ppd), y(p, ppd), (float) Math.max(10, me.accuracy / 111000.0 * ppd), paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(x(p, ppd), y(p, ppd), 10, paint);
        }
    }
}
