/*
 * Drives MainActivity under Robolectric with StartRun's host shadows and checks where the
 * launcher's screen stack ends after a fresh start, swipes, back and home presses, and activity
 * recreation. Each test boots a new activity, and every test except the first calls seeOnboarding
 * before booting, so the activity opens on the home pager instead of onboarding. The pager has
 * three pages with the stream at index 1; topScreen reads whichever screen the shell view
 * currently shows in front.
 */
package com.talralor.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.TestingContainer;
import com.talralor.launcher.ui.alphabetical.AlphabeticalScreen;
import com.talralor.launcher.ui.nux.main.NuxBaseView;
import com.talralor.launcher.ui.stream.CardStreamView;
import com.talralor.launcher.ui.swipe.BaseView;
import com.talralor.schemas.messages.tracking.NuxScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class MainActivityTest {

    // StartRun.boot sets up the activity with the choreographer paused and idles the main looper
    // for one second, so the first screen is laid out when this returns.
    private static MainActivity start() {
        return StartRun.boot().get();
    }

    private static View topScreen(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content view's first child is taken to be MainActivity's ShellView; its top child is
        // the screen in front.
        return ((MainActivity.ShellView) content.getChildAt(0)).getTopChild();
    }

    private static void seeOnboarding() {
        TestingContainer container = new TestingContainer();
        ((LauncherApplication) RuntimeEnvironment.getApplication()).inject(container);
        for (NuxScreen screen : NuxScreen.values()) {
            container.nuxFlowService.setSeen(screen);
        }
    }

    private static void swipe(ViewPager pager, float dx) {
        // A fake drag moves the pager as a finger would, so its own page-snapping logic picks the
        // resulting page.
        pager.beginFakeDrag();
        StartRun.frame(); // a finger's move takes a frame's time
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        // Settling lets the pager's snap animation finish on the looper clock before the caller
        // reads getCurrentItem.
        Screens.settle();
    }

    @Test public void firstStartShowsFirstOnboardingPage() {
        assertTrue(topScreen(start()) instanceof NuxBaseView);
    }

    @Test public void homePagerStartsOnStreamAndSwipesToSearchAndSpaces() {
        seeOnboarding();
        View top = topScreen(start());
        assertTrue(top instanceof BaseView);
        ViewPager pager = (ViewPager) top.findViewById(R.id.pager);
        // The pager opens on page 1, the stream.
        assertEquals(1, pager.getCurrentItem());
        // The stream's recycler view is nested two levels inside the CardStreamView.
        assertTrue(top.findViewById(R.id.stream_recycler_view).getParent().getParent() instanceof CardStreamView);

        // Dragging right by 60 percent of the width reveals page 0. After a jump back to page 1
        // without animation, dragging left by the same amount reaches page 2.
        swipe(pager, pager.getWidth() * 0.6f);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        swipe(pager, -pager.getWidth() * 0.6f);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test public void backOnHomePagerDoesNotFinish() {
        seeOnboarding();
        MainActivity activity = start();
        ViewPager pager = (ViewPager) topScreen(activity).findViewById(R.id.pager);
        // Puts the pager on page 0 without animation, so the first back press starts away from the
        // stream.
        pager.setCurrentItem(0, false);

        // The first back press returns the pager to the stream. The second, made on the stream,
        // must leave the activity running with the pager still in front.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(topScreen(activity) instanceof BaseView);
    }

    @Test public void homePressBringsPagerBackToStream() {
        seeOnboarding();
        ActivityController<MainActivity> controller = StartRun.boot();
        ViewPager pager = (ViewPager) topScreen(controller.get()).findViewById(R.id.pager);
        pager.setCurrentItem(2, false);

        // Delivers a MAIN intent with the HOME category to the running activity, as a home press
        // does; the pager goes from page 2 back to 1.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test public void homePressOverAllAppsEndsOnStream() {
        seeOnboarding();
        ActivityController<MainActivity> controller = StartRun.boot();
        ViewPager pager = (ViewPager) topScreen(controller.get()).findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        // Pushes the all-apps screen over the pager while it is on page 2.
        Screens.show(controller.get(), new AlphabeticalScreen(new int[] {0, 0}));

        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        // Settling lets the pushed screen leave before the top screen is checked.
        Screens.settle();
        assertTrue(topScreen(controller.get()) instanceof BaseView);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test public void recreationKeepsPushedScreenAndSpacesPage() {
        seeOnboarding();
        ActivityController<MainActivity> controller = StartRun.boot();
        ((ViewPager) topScreen(controller.get()).findViewById(R.id.pager)).setCurrentItem(2, false);
        Screens.show(controller.get(), new AlphabeticalScreen(new int[] {0, 0}));

        // As recreate() does, but with no wait for window focus, which the host's paused frame
        // clock (StartRun.boot) gives only on the next frame.
        Bundle state = new Bundle();
        // The state is saved between stop and destroy, then a new activity is booted from that
        // bundle.
        controller.pause().stop().saveInstanceState(state).destroy();
        controller = StartRun.boot(null, state);
        // The restored Flow's current screen must be the all-apps screen that was pushed before
        // recreation.
        assertTrue(Screens.flow(controller.get()).getBackstack().current().getScreen() instanceof AlphabeticalScreen);
        // Back pops the restored screen, and the pager underneath must come back on page 2, as it
        // was saved.
        controller.get().onBackPressed();
        Screens.settle();
        assertEquals(2, ((ViewPager) topScreen(controller.get()).findViewById(R.id.pager)).getCurrentItem());
    }
}
