package com.alvenex.gangrong.ui.view;

/**
 * Delete order result. A success carries the response string.
 */
public interface DeletOrderView {
    void onDeleteOrderSuccess(String string);
    void onDeleteOrderFail(int code, String message);
}
