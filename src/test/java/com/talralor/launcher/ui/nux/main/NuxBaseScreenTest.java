/*
 * Starts the launcher and walks the onboarding by tapping its buttons. After each tap it checks
 * the top screen's title text against the string resource of the page expected next. The walk goes
 * intro, login (skipped), locations (skipped), spaces, then finish. It ends with the home pager's
 * BaseView on top.
 */
package com.talralor.launcher.ui.nux.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.swipe.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The onboarding shows its pages in order and ends on the home pager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class NuxBaseScreenTest {

    private static String title(MainActivity activity) {
        // Assumes the top screen has a nux_text_title view; a page without one fails here with a
        // NullPointerException.
        return ((TextView) Screens.top(activity).findViewById(R.id.nux_text_title)).getText().toString();
    }

    private static void tap(MainActivity activity, int id) {
        View view = Screens.top(activity).findViewById(id);
        // A missing button fails with the top screen and the id's resource name, rather than a
        // bare NullPointerException from performClick.
        if (view == null) {
            throw new AssertionError(Screens.top(activity) + " has no " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Settling after the click lets the page change finish before the next title is read.
        Screens.settle();
    }

    @Test public void pagesGoInOrderToTheHomePager() {
        MainActivity activity = Screens.start();
        assertEquals(activity.getString(R.string.nux_title_main), title(activity));
        tap(activity, R.id.nux_button);
        assertEquals(activity.getString(R.string.nux_title_login), title(activity));
        tap(activity, R.id.nux_skip);
        assertEquals(activity.getString(R.string.nux_title_locations), title(activity));
        tap(activity, R.id.nux_skip);
        assertEquals(activity.getString(R.string.nux_title_spaces), title(activity));
        // With no apps installed there are no spaces to propose: the spaces page sets up and closes.
        tap(activity, R.id.nux_button);
        assertEquals(activity.getString(R.string.welcome_finish_title), title(activity));
        tap(activity, R.id.nux_button);
        // The finish page's button closes the onboarding; the top view is put in the failure
        // message so a wrong screen is named.
        View top = Screens.top(activity);
        assertTrue(String.valueOf(top), top instanceof BaseView);
    }
}
