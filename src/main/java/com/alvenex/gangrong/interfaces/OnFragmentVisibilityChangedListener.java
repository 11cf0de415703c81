/*
 * Callback passing a boolean for a fragment's new visibility.
 */
package com.alvenex.gangrong.interfaces;

public interface OnFragmentVisibilityChangedListener {
    public void onFragmentVisibilityChanged(boolean visible);
}
