package com.talralor.launcher.ui.nux;

import android.content.SharedPreferences;

import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.nux.main.NuxBaseScreen;
import com.talralor.launcher.ui.swipe.BaseScreen;
import com.talralor.schemas.messages.tracking.NuxScreen;

/**
 * Which onboarding page comes next. The pages are, in order, the intro, login, locations, spaces
 * and final page; the progress is the index of the first page not seen yet. Once all are seen the
 * home screen (BaseScreen) follows.
 */
public class NuxFlowService {

    /**
     * The order here is the order of the flow. getNuxProgress returns an index into this array, so
     * reordering it changes which page an existing set of flags resumes at.
     */
    private static final NuxScreen[] PAGES = {
            NuxScreen.INTRO, NuxScreen.LOGIN, NuxScreen.LOCATIONS_INTRO, NuxScreen.SPACES_INTRO, NuxScreen.FINAL};

    private final BooleanPreference seenIntro;
    private final BooleanPreference seenLogin;
    private final BooleanPreference seenLocationSetup;
    private final BooleanPreference seenSpaces;
    private final BooleanPreference seenFinal;

    public NuxFlowService(SharedPreferences preferences, BooleanPreference seenLogin,
                          BooleanPreference seenLocationSetup, BooleanPreference seenSpaces) {
        // The intro and final flags are built here from fixed keys. The other three are the
        // NuxModule singletons, shared with anything else that injects those qualifiers.
        this.seenIntro = new BooleanPreference(preferences, "pref_seen_nux_intro");
        this.seenLogin = seenLogin;
        this.seenLocationSetup = seenLocationSetup;
        this.seenSpaces = seenSpaces;
        this.seenFinal = new BooleanPreference(preferences, "pref_seen_nux_final");
    }

    /**
     * The page shown at a progress; past the last page, the final page.
     */
    public static NuxScreen getNuxScreenForProgress(int progress) {
        // Clamped at both ends: -3 gives the intro, and 5 (every page seen) or more gives the
        // final page.
        return PAGES[Math.max(0, Math.min(progress, PAGES.length - 1))];
    }

    /**
     * Index of the first page whose flag is false, or 5 once all are set. A later page seen first
     * does not skip an earlier one: with only login seen, progress is 0.
     */
    public int getNuxProgress() {
        for (int i = 0; i < PAGES.length; i++) {
            if (!preferenceFor(PAGES[i]).get()) {
                return i;
            }
        }
        return PAGES.length;
    }

    public void setSeen(NuxScreen screen) {
        preferenceFor(screen).set(true);
    }

    /**
     * The onboarding pages while one is unseen, then the home screen.
     */
    public Screen getNextScreen() {
        return getNuxProgress() < PAGES.length ? new NuxBaseScreen() : new BaseScreen();
    }

    /**
     * Pairs of screens share one flag, so marking LOGIN_INTRO seen also marks LOGIN. FINAL and any
     * other value fall through to seenFinal.
     */
    private BooleanPreference preferenceFor(NuxScreen screen) {
        switch (screen) {
            case INTRO:
                return seenIntro;
            case LOGIN:
            case LOGIN_INTRO:
                return seenLogin;
            case LOCATIONS:
            case LOCATIONS_INTRO:
                return seenLocationSetup;
            case SPACES:
            case SPACES_INTRO:
                return seenSpaces;
            default:
                return seenFinal;
        }
    }
}
