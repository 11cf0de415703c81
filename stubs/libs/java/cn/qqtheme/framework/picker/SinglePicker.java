/*
 * Stand-in for AndroidPicker 1.5.x by liyujiang (cn.qqtheme.framework, not served by any
 * registry): one wheel of items (shown by their toString()); "确定" hands the chosen index and
 * item to OnItemPickListener. Written from the app's call sites.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    protected final List<T> items = new ArrayList<>();
    private int selectedIndex = 0;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** The item selected when the picker opens (kept inside the list). */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (wheel != null) {
            setWheelItems(wheel, texts(), index);
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    protected String itemText(T item) {
        return item == null ? "" : item.toString();
    }

    private String[] texts() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = itemText(items.get(i));
        }
        return texts;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = newWheel();
        setWheelItems(wheel, texts(), selectedIndex);
        row.addView(wheel, wheelParams());
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) {
            return;
        }
        int index = wheel.getValue();
        onPicked(index, items.get(index));
    }

    /** Hands the pick to the listener. */
    protected void onPicked(int index, T item) {
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(index, item);
        }
    }
}
