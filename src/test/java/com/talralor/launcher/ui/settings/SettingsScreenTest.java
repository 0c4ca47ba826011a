/*
 * Opens each settings page by showing a SettingsScreen and clicking a row of its list by index. It
 * then changes a control on that page and reads the result from the default shared preferences.
 * Most tests read a preference before and after, so they pass whichever value it starts with. row
 * lays out a page's RecyclerView at a fixed 480 by 800 size so its children exist, then returns
 * the child whose views hold a given text.
 */
package com.talralor.launcher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each settings page, opened from its row of the settings list, changes its preference. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class SettingsScreenTest {
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before public void setUp() {
        activity = Screens.start();
        // The same default store the settings pages write to, which the assertions read.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private View open(int row) {
        // A new SettingsScreen is shown on each call, so open works from any state; the row index
        // picks the page, such as 9 for other settings and 8 for units.
        ListView list = (ListView) Screens.show(activity, new SettingsScreen()).findViewById(R.id.settings_list_view);
        // performItemClick needs a row view, so the adapter builds one for the position first.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Screens.settle();
        return Screens.top(activity);
    }

    /** The row of a page's list that shows the text, once the list is laid out. */
    private static View row(View page, String text) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Without a measure and layout pass a RecyclerView in a test has no children to search;
        // exact specs make it bind as many rows as fit in 480 by 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Only laid-out children are searched, so a row below the 800 pixel height is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(View page, String text) {
        row(page, text).performClick();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // contentEquals needs the whole shown text to match, so a partial match does not
            // count; a TextView's own children, if any, are not searched.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test public void otherSettingsSwitchTheBuiltInBrowser() {
        boolean before = prefs.getBoolean("pref_use_bento_browser", true);
        clickRow(open(9), activity.getString(R.string.screens_browser_setting));
        // The second read defaults to before, so if the click writes nothing the result equals
        // before and the check fails.
        assertEquals(!before, prefs.getBoolean("pref_use_bento_browser", before));
    }

    @Test public void unitsSwitchToCelsius() {
        boolean before = prefs.getBoolean("pref_use_celsius", false);
        clickRow(open(8), activity.getString(R.string.screens_celsius_setting));
        assertEquals(!before, prefs.getBoolean("pref_use_celsius", before));
    }

    @Test public void notificationsSwitchTheIconCounts() {
        CompoundButton badges = (CompoundButton) open(1).findViewById(R.id.badge_switch);
        badges.setChecked(!badges.isChecked());
        // The default is the opposite of the switch, so a missing write fails the check.
        assertEquals(badges.isChecked(), prefs.getBoolean("pref_notif_counts", !badges.isChecked()));
    }

    @Test public void streamBackgroundTurnsTheBlurOff() {
        ((CompoundButton) open(7).findViewById(R.id.btn_blur_none)).setChecked(true);
        // Defaults to true, so the check passes only if the page wrote false.
        assertFalse(prefs.getBoolean("pref_blur_wallpaper_enabled", true));
    }

    @Test public void iconSizeFollowsTheSlider() {
        ((SeekBar) open(5).findViewById(R.id.size_seek)).setProgress(0);
        // Progress 0 is the slider's minimum; any stored size below the read default of 100 counts
        // as following it.
        assertTrue(prefs.getInt("pref_icon_size", 100) < 100);
    }

    @Test public void hideAppsHidesTheTappedApp() {
        Screens.install("com.example.clock", "Clock");
        View page = open(3);
        clickRow(page, "Clock");
        // row lays the list out again, so the switch read is the one bound after the click.
        assertFalse(((CompoundButton) row(page, "Clock").findViewById(R.id.list_item_hide_app_switchbutton)).isChecked());
    }
}
