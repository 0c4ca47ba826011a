package com.talralor.launcher.ui;

import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.TestingContainer;
import com.talralor.schemas.messages.tracking.NuxScreen;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import flow.Flow;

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

    public static Flow flow(MainActivity activity) {
        return activity.presenter.getFlow();
    }

    /** Shows a screen on top and returns its view. */
    public static View show(MainActivity activity, Object screen) {
        flow(activity).goTo(screen);
        settle();
        return top(activity);
    }

    /** Lets work on background threads finish and their results reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static View top(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return ((MainActivity.ShellView) content.getChildAt(0)).getTopChild();
    }
}
