/*
 * Checks where the launcher goes. It opens its next screen after a delay, and the stored GUIDE
 * flag decides between the guide pages and the login screen. launch builds the splash screen,
 * advances the main looper past that delay and returns the intent it started; the tests then
 * inspect that intent or build the next screen from it.
 */
package com.alvenex.gangrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;


import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.NewGuideActivity;
import com.alvenex.gangrong.ui.activity.SplashActivity;
import com.alvenex.gangrong.utils.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01 launch and route, J02 guide pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher and returns the screen it opens after its delay. */
    static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on by 600 ms so that the delayed routing runs. If the
        // splash screen waited longer, no intent would be recorded yet and the caller would get
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensLogin() {
        Intent next = launch();
        assertEquals(NewGuideActivity.class.getName(), next.getComponent().getClassName());

        NewGuideActivity guide = Robolectric.buildActivity(NewGuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guid_viewPager);
        Button begin = guide.findViewById(R.id.buton_begin);
        // The guide has three pages, so index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The begin button is expected to be visible on the last page.
        assertEquals(View.VISIBLE, begin.getVisibility());

        begin.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Tapping begin stores GUIDE as true, the flag the launcher reads; the second test sets
        // that flag itself to reach login directly.
        assertTrue((Boolean) AppConfig.get(guide, "GUIDE", false));
    }

    @Test
    public void launchWithTheGuideSeenGoesStraightToLogin() {
        // Set before launch so that the splash screen's routing already sees the guide as seen.
        AppConfig.put(RuntimeEnvironment.getApplication(), "GUIDE", true);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
