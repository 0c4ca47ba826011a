/*
 * Checks that the onboarding flow service turns a chain of seen-preferences into a progress count
 * and a next screen. It uses a NuxModule built over the default shared preferences of a
 * Robolectric application. The test walks progress from 0 to 5 by marking each page seen in turn.
 * At each count it checks the screen that count maps to. It also checks that the next screen
 * changes from a NuxBaseScreen to a BaseScreen once all five pages are passed.
 */
package com.talralor.launcher.ui.nux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.nux.main.NuxBaseScreen;
import com.talralor.launcher.ui.swipe.BaseScreen;
import com.talralor.schemas.messages.tracking.NuxScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NuxFlowServiceTest {

    @Test
    public void pagesMarkedSeenLeadFromTheFirstPageToBaseScreen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        NuxModule module = new NuxModule();
        // Kept in a local because the location step is marked by setting this preference directly,
        // not through setSeen.
        BooleanPreference seenLocationSetup = module.provideSeenLocationSetup(prefs);
        NuxFlowService flow = module.provideNuxFlowService(prefs, module.provideSeenLogin(prefs),
                seenLocationSetup, module.provideSeenSpaces(prefs));

        assertEquals(0, flow.getNuxProgress());
        assertEquals(NuxScreen.INTRO, NuxFlowService.getNuxScreenForProgress(0));
        assertTrue(flow.getNextScreen() instanceof NuxBaseScreen);

        // Marks whatever screen the current progress maps to, which at progress 0 is INTRO, as
        // asserted above.
        flow.setSeen(NuxFlowService.getNuxScreenForProgress(flow.getNuxProgress()));
        assertEquals(NuxScreen.LOGIN, NuxFlowService.getNuxScreenForProgress(flow.getNuxProgress()));
        flow.setSeen(NuxScreen.LOGIN);
        assertEquals(NuxScreen.LOCATIONS_INTRO, NuxFlowService.getNuxScreenForProgress(flow.getNuxProgress()));
        // The location set-up screen marks its own preference.
        seenLocationSetup.set(true);
        // Setting the location preference alone moves progress past LOCATIONS_INTRO, so the flow
        // reads these preferences rather than keeping its own count.
        assertEquals(NuxScreen.SPACES_INTRO, NuxFlowService.getNuxScreenForProgress(flow.getNuxProgress()));
        flow.setSeen(NuxScreen.SPACES_INTRO);
        assertEquals(NuxScreen.FINAL, NuxFlowService.getNuxScreenForProgress(flow.getNuxProgress()));
        assertTrue(flow.getNextScreen() instanceof NuxBaseScreen);

        flow.setSeen(NuxScreen.FINAL);
        // Five pages passed (INTRO, LOGIN, LOCATIONS_INTRO, SPACES_INTRO, FINAL) give progress 5,
        // one past the last page, which sends getNextScreen to the home BaseScreen.
        assertEquals(5, flow.getNuxProgress());
        assertTrue(flow.getNextScreen() instanceof BaseScreen);
    }
}
