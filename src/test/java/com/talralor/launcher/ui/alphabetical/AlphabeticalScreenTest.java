/*
 * Installs apps labelled Zebra and then Apple, so that the expected order differs from the install
 * order, and opens the all-apps screen through Screens. collect walks the screen's nested list and
 * grid views depth-first and gathers every view tagged with a HasIntent, in on-screen order. The
 * test keeps only the two installed components and expects Apple before Zebra. It then clicks
 * Zebra's icon and checks that the application recorded Zebra's component as the next started
 * activity.
 */
package com.talralor.launcher.ui.alphabetical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** All apps lists the installed apps A-Z, and a tap on one launches it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class AlphabeticalScreenTest {

    /** The app icons shown, in order, found through the nested grids of the list. */
    private static void collect(View view, List<View> icons) {
        // A view tagged with a HasIntent counts as an icon, and its children are not searched.
        if (view.getTag() instanceof HasIntent) {
            icons.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each group is measured at exactly 480 px wide and at most 1600 px tall, then laid
            // out before its children are visited. This gives lists that add child views during
            // layout their children even though no window drives layout.
            group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            group.layout(0, 0, 480, group.getMeasuredHeight());
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), icons);
            }
        }
    }

    @Test public void listsAppsAToZAndLaunchesTheTappedOne() {
        MainActivity activity = Screens.start();
        ComponentName zebra = Screens.install("com.example.zebra", "Zebra");
        ComponentName apple = Screens.install("com.example.apple", "Apple");
        View page = Screens.show(activity, new AlphabeticalScreen(new int[] {0, 0}));

        List<View> icons = new ArrayList<>();
        collect((RecyclerView) page.findViewById(R.id.alphabetical_grid_container), icons);
        List<ComponentName> shown = new ArrayList<>();
        for (View icon : icons) {
            ComponentName component = ((HasIntent) icon.getTag()).getIntent().getComponent();
            // Other apps present on the test device can appear in the list; only the two installed
            // components are kept for the order check.
            if (component.equals(apple) || component.equals(zebra)) {
                shown.add(component);
            }
        }
        assertEquals(java.util.Arrays.asList(apple, zebra), shown);

        // findIcon fails with a message if Zebra has no icon, so the click is only reached once
        // the icon was found.
        icons.get(icons.indexOf(findIcon(icons, zebra))).performClick();
        // The shadow application records started activities, so the click's launch intent can be
        // read back without a real launch.
        assertEquals(zebra, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
    }

    private static View findIcon(List<View> icons, ComponentName component) {
        for (View icon : icons) {
            if (component.equals(((HasIntent) icon.getTag()).getIntent().getComponent())) {
                return icon;
            }
        }
        throw new AssertionError(component + " not shown");
    }
}
