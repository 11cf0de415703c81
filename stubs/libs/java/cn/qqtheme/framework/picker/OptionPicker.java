/*
 * Stand-in for AndroidPicker 1.5.x by liyujiang (cn.qqtheme.framework, not served by any
 * registry): a one-wheel picker of strings; "确定" hands the chosen index and text to
 * OnOptionPickListener. Written from the app's call sites.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends SinglePicker<String> {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected void onPicked(int index, String item) {
        super.onPicked(index, item);
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(index, item);
        }
    }
}
