/*
 * Stand-in for lzy.imagepicker, the app's renamed local copy of ImagePicker 0.6.x (not served by
 * any registry): one picked image, handed back in a Serializable list.
 */
package lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }
}
