package com.alvenex.gangrong.utils;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides a list header while the list is scrolled towards its end and shows it again when it is
 * scrolled back.
 */
public class ViewVisibilityOrGone {

    private final RelativeLayout view;

    public ViewVisibilityOrGone(RelativeLayout view) {
        this.view = view;
    }

    /**
     * moveUp true (content moving up, i.e. scrolling down the list) hides the view, false shows it.
     * Nothing changes when the view is already in that state.
     */
    public void setCurrentMove(boolean moveUp) {
        int visibility = moveUp ? View.GONE : View.VISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
