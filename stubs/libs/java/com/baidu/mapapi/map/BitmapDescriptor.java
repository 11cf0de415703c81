/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): an icon for map
 * markers, decoded from a drawable resource when first drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null && context != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        return bitmap;
    }
}
