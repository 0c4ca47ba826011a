/*
 * Wires a RankingService to an AppLauncher and checks that a launch made through the launcher
 * changes the search order. Before any launch, rankAppsForSearch returns the two components in the
 * order given. After maps is launched with the SEARCH open type, maps comes first.
 */
package com.talralor.launcher.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankingServiceTest {

    @Test
    public void anAppOpenedThroughTheLauncherRanksFirstInSearch() {
        // The installed-apps stream never emits and the tracking subject has no subscribers, so
        // the ranking depends only on what the launcher records.
        RankingService rankingService = new RankingService(RuntimeEnvironment.getApplication(),
                Observable.<List<LocalAppInfo>>never(), PublishSubject.<TrackingEvent>create());
        AppLauncher appLauncher = new AppLauncher(RuntimeEnvironment.getApplication(), rankingService);
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        assertEquals(Arrays.asList(mail, maps), rankingService.rankAppsForSearch(Arrays.asList(mail, maps)));

        final Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(maps);
        // launchApp must return true, so the launch is known to have gone through before the
        // ranking is read again.
        assertTrue(appLauncher.launchApp(new HasIntent() {
            @Override
            public Intent getIntent() {
                return intent;
            }
        }, LocalAppOpenType.SEARCH, null));

        // The input order is the same as before, so the swap comes from the recorded launch alone.
        assertEquals(Arrays.asList(maps, mail), rankingService.rankAppsForSearch(Arrays.asList(mail, maps)));
    }
}
