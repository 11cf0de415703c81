/*
 * Starts the app through StartTest.launch, builds the activity that the returned intent names, and
 * writes a plain-text outline of that screen to standard output. print walks the view tree depth
 * first in child order. A view that is not VISIBLE is skipped together with its whole subtree. For
 * the rest it prints texts, hints, pager positions and picture markers.
 */
package com.alvenex.gangrong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=AppStart): launches the app's launcher activity under
 * Robolectric, follows the screen it opens, and prints the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = StartTest.launch();
        // The class comes from the intent's component, so the launched screen must be named
        // explicitly; the cast is unchecked because Class.forName returns Class<?>.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("== " + screen.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint: a view with text prints only its text, an empty one prints its
            // hint in brackets, and nothing is printed if the hint is null as well.
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // getCurrentItem is zero-based, so item 0 of an adapter with 3 pages prints as "[page
            // 1 of 3]".
            System.out.println("[page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + "]");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("[picture]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
