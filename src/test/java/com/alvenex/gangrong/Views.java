package com.alvenex.gangrong;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Looks into the screens the tests drive: lays a list out, finds its views and texts, taps a portal's menu tile. */
final class Views {
    private Views() {
    }

    /** Measures and lays out view at a phone's width, so that a RecyclerView makes its rows. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first view of type below view (itself included), or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the TextViews with this id below root, in order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Taps the portal's menu tile with this name (scrolling through a group's tiles); the screen it started. */
    static Intent clickTile(Activity portal, String name) {
        tapTile(portal, name);
        Intent started = shadowOf(portal).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Taps the portal's menu tile with this name, scrolling through a group's sideways tiles. */
    static void tapTile(Activity portal, String name) {
        View menu = portal.findViewById(R.id.rv);
        layOut(menu);
        View label = label(menu, name);
        for (RecyclerView row : tileRows(menu, new ArrayList<>())) {
            for (int i = 0; label == null && i < row.getAdapter().getItemCount(); i++) {
                row.scrollToPosition(i);
                row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(row.getHeight(), View.MeasureSpec.EXACTLY));
                row.layout(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
                label = label(row, name);
            }
        }
        assertNotNull("no tile " + name, label);
        ((View) label.getParent()).performClick();
    }

    /** The sideways lists of a group's tiles below view. */
    private static List<RecyclerView> tileRows(View view, List<RecyclerView> found) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof RecyclerView && child.getId() != R.id.rv && ((RecyclerView) child).getAdapter() != null) {
                    found.add((RecyclerView) child);
                }
                tileRows(child, found);
            }
        }
        return found;
    }

    private static View label(View view, String name) {
        if (view.getId() == R.id.port_txt && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
