/*
 * Callback delivering one selected string.
 */
package com.alvenex.gangrong.interfaces;

public interface StingSelectListener {
    void onSelect(String selStr);
}
