/*
 * Stand-in for lzy.imagepicker, the app's renamed local copy of ImagePicker 0.6.x (not served by
 * any registry): the loader the picker shows its thumbnails with (the app passes its
 * GlideImageLoader to ImagePicker.setImageLoader).
 */
package lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView, scaled to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Frees the loader's memory cache; called when the picker screen closes. */
    void clearMemoryCache();
}
