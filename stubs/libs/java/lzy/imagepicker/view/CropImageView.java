/*
 * Stand-in for lzy.imagepicker, the app's renamed local copy of ImagePicker 0.6.x (not served by
 * any registry): the crop view; the app only names its frame styles.
 */
package lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
