package com.talralor.launcher.ui;

import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.TestingContainer;
import com.talralor.schemas.messages.tracking.NuxScreen;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import flow.Flow;
import mortar.Mortar;

/**
 * Reaches the launcher's screens for their tests: start it (StartRun.boot, with StartRun.HostContext
 * as a shadow), then push a screen on the activity's Flow as the taps that open it do.
 */
public final class Screens {
    private Screens() {
    }

    public static MainActivity start() {
        return StartRun.boot().get();
    }

    /** Marks the onboarding as done, so the launcher starts on the home pager. */
    public static void seeOnboarding() {
        TestingContainer container = new TestingContainer();
        ((LauncherApplication) RuntimeEnvironment.getApplication()).inject(container);
        for (NuxScreen screen : NuxScreen.values()) {
            container.nuxFlowService.setSeen(screen);
        }
    }

    public static <T> T get(MainActivity activity, Class<T> type) {
        return Mortar.getScope(activity).getObjectGraph().get(type);
    }

    /** Shows a screen on top and returns its view. */
    public static View show(MainActivity activity, Object screen) {
        get(activity, Flow.class).goTo(screen);
        ShadowLooper.idleMainLooper();
        return top(activity);
    }

    public static View top(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return ((MainActivity.ShellView) content.getChildAt(0)).getTopChild();
    }
}
