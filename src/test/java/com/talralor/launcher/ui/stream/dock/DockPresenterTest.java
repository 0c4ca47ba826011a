/*
 * Starts the main activity, runs Screens.onboard on it, installs one app and builds an AppInfo
 * whose launch intent names that app. A drop event carrying the AppInfo is dispatched at the first
 * child view of the recents_container list. The test then reads the ItemInfo tagged on that same
 * position and checks that it carries the dropped app's component.
 */
package com.talralor.launcher.ui.stream.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dock under the card stream: an app dragged from the all-apps list onto a slot stays there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class DockPresenterTest {
    @Test public void anAppDroppedOnADockSlotIsShownThere() {
        MainActivity activity = Screens.start();
        Screens.onboard(activity);
        ComponentName mail = Screens.install("com.example.mail", "Mail");
        RecyclerView dock = (RecyclerView) Screens.top(activity).findViewById(R.id.recents_container);
        AppInfo dragged = new AppInfo(new Intent(Intent.ACTION_MAIN).setComponent(mail), "Mail", null,
                UserHandleCompat.myUserHandle());

        // Position 0 must already have a view holder at this point, so the list must be laid out
        // with at least one slot; otherwise findViewHolderForAdapterPosition gives null and the
        // test fails with a NullPointerException.
        assertTrue(Screens.drop(dock.findViewHolderForAdapterPosition(0).itemView,
                Screens.drag(DragEvent.ACTION_DROP, 0, 0, dragged, "ALPHABETICAL_LIST", "shortcut", "app")));

        // The holder is looked up again rather than reused, so the check reads whatever view
        // position 0 holds once the drop has been handled, even if that view was rebound or
        // replaced.
        ItemInfo shown = (ItemInfo) dock.findViewHolderForAdapterPosition(0).itemView.getTag();
        assertEquals(mail, shown.getIntent().getComponent());
    }
}
