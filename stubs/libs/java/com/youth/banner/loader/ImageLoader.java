/*
 * Stand-in for Banner 1.4.x by youth5201314 (not served by any registry; the served 2.x is
 * adapter-based): the image loader the app hands to Banner.setImageLoader.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner image (a URL, a resource id, ...) in the ImageView the banner made for it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each page shows; the banner passes it to displayImage. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
