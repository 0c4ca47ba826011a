/*
 * Builds the recent-apps preference the way UserPreferenceModule provides it. It checks that a
 * subscriber first receives the current value, true, and then false once a settings item writes
 * it.
 */
package com.talralor.launcher.data.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import com.talralor.launcher.ui.settings.items.BooleanPreferenceSettingItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BooleanPreferenceTest {

    /** The misc settings switch turns recent apps off; the dock, observing the preference, sees it. */
    @Test
    public void observerSeesDefaultThenSet() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the module rather than built directly, so the default checked is the one the
        // app uses.
        BooleanPreference recentAppsEnabled = new UserPreferenceModule().provideRecentAppsEnabled(
                PreferenceManager.getDefaultSharedPreferences(app), app);
        final List<Boolean> seen = new ArrayList<>();
        recentAppsEnabled.observe().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                seen.add(enabled);
            }
        });

        // Writing through the setting item rather than the preference checks that the item and the
        // observers share one stored value.
        new BooleanPreferenceSettingItem(recentAppsEnabled, 0).set(false);

        // Exactly two emissions are expected: the default on subscribe, then the write. A repeated
        // or missing emission fails here.
        assertEquals(Arrays.asList(true, false), seen);
        assertEquals(false, recentAppsEnabled.get());
    }
}
