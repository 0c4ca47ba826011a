/*
 * Tests the spaces page of the home pager after a full onboarding, reached by moving the pager to
 * item 2. Spaces are changed through the long-press menu on a space's title, which
 * Screens.answerDialog answers. They are also changed by drop events built with Screens.drag and
 * delivered with Screens.drop onto the remove view, the spaces pager or the spaces strip. State is
 * checked through the presenter's folder adapter. The last test starts a new activity to check
 * that a dropped app is still in the first space.
 */
package com.talralor.launcher.ui.spaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.PendingAddWidgetInfo;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The spaces page of the home pager (the onboarding leaves one space, "New Space"). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class SpacesScreenTest {
    private MainActivity activity;
    private SpacesView spaces;

    @Before public void setUp() {
        activity = Screens.start();
        Screens.onboard(activity);
        ((ViewPager) Screens.top(activity).findViewById(R.id.pager)).setCurrentItem(2, false);
        Screens.settle();
        spaces = (SpacesView) Screens.top(activity).findViewById(R.id.spaces_view);
    }

    private List<SpaceFolder> folders() {
        // Called again after each change instead of being kept, so every check reads the
        // presenter's current adapter.
        return spaces.presenter.getSpacesFolderAdapter().getSpaceFolders();
    }

    /** Long-presses the name of the space shown, which opens the space's menu. */
    private void openMenuOf(int page) {
        // The page has to be current before getScreenWithId is asked for its title view.
        spaces.setCurrentPage(page);
        Screens.settle();
        spaces.getScreenWithId(page).findViewById(R.id.folder_title).performLongClick();
        Screens.settle();
    }

    @Test public void aNewSpaceIsCreatedRenamedAndDeleted() {
        openMenuOf(0);
        // In the space menu, item 3 starts a new space and item 2 a rename; the next dialog takes
        // the name, and the new space lands at index 1.
        Screens.answerDialog(3, null);
        Screens.answerDialog(0, "Games");
        assertEquals(2, folders().size());
        assertEquals("Games", folders().get(1).getTitle().toString());

        openMenuOf(1);
        Screens.answerDialog(2, null);
        Screens.answerDialog(0, "Play");
        assertEquals("Play", folders().get(1).getTitle().toString());

        View remove = Screens.top(activity).findViewById(R.id.remove_view);
        // Dropping the space's folder on the remove view deletes it, leaving only the space from
        // onboarding.
        assertTrue(Screens.drop(remove, Screens.drag(DragEvent.ACTION_DROP, 0, 0, folders().get(1), "folder", "folder")));
        assertEquals(1, folders().size());
        assertEquals("New Space", folders().get(0).getTitle().toString());
    }

    @Test public void aWidgetDroppedOnASpaceIsPlacedThere() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        provider.minWidth = 100;
        provider.minHeight = 100;
        AppWidgetManager widgets = AppWidgetManager.getInstance(activity);
        shadowOf(widgets).addInstalledProvider(provider);
        // Lets the widget bind without asking the user, so the drop can place it.
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        // A pending widget as if dragged from a widget list; it is dropped at x 10, y 100 on the
        // pager of the current space.
        PendingAddWidgetInfo dragged = new PendingAddWidgetInfo(provider, null, null);

        View pager = spaces.findViewById(R.id.spaces_pager);
        assertTrue(Screens.drop(pager, Screens.drag(DragEvent.ACTION_DROP, 10, 100, dragged, "widget", "text/plain")));

        List<com.talralor.launcher.data.launcher.infos.ItemInfo> placed = folders().get(0).getWidgetList();
        // The drop both stores a LauncherAppWidgetInfo in the folder and shows one widget on the
        // space's screen.
        assertEquals(1, placed.size());
        assertTrue(placed.get(0) instanceof LauncherAppWidgetInfo);
        assertEquals(provider.provider, ((LauncherAppWidgetInfo) placed.get(0)).providerName);
        assertEquals(1, spaces.getScreenWithId(0).getWidgetList().size());

        // A second space holds the same widget in the same cell; removing the first leaves it there.
        openMenuOf(0);
        Screens.answerDialog(3, null);
        Screens.answerDialog(0, "Games");
        spaces.setCurrentPage(1);
        Screens.settle();
        // The same pending widget dropped on the second space, now current.
        assertTrue(Screens.drop(pager, Screens.drag(DragEvent.ACTION_DROP, 10, 100, dragged, "widget", "text/plain")));
        assertEquals(1, folders().get(1).getWidgetList().size());

        View remove = Screens.top(activity).findViewById(R.id.remove_view);
        // Removing the first space's widget has to leave the second space's copy, so each space
        // keeps its own widget entry.
        assertTrue(Screens.drop(remove, Screens.drag(DragEvent.ACTION_DROP, 0, 0, folders().get(0).getWidgetList().get(0), "SPACE", "widget")));
        assertTrue(folders().get(0).getWidgetList().isEmpty());
        assertEquals(1, folders().get(1).getWidgetList().size());
    }

    @Test public void anAppDroppedOnAnEmptySpaceIsStillThereAfterAStart() {
        ComponentName mail = Screens.install("com.example.mail", "Mail");
        // An app as the alphabetical list would drag it; strip position 0 is the only space.
        AppInfo dragged = new AppInfo(new Intent(Intent.ACTION_MAIN).setComponent(mail), "Mail", null,
                UserHandleCompat.myUserHandle());
        RecyclerView strip = (RecyclerView) spaces.findViewById(R.id.spaces_strip);
        assertTrue(Screens.drop(strip.findViewHolderForAdapterPosition(0).itemView,
                Screens.drag(DragEvent.ACTION_DROP, 0, 0, dragged, "ALPHABETICAL_LIST", "shortcut", "app")));

        // Starting again rebuilds the activity and its views; finding Mail still in the first
        // space shows the drop was stored, not only shown.
        activity = Screens.start();
        ((ViewPager) Screens.top(activity).findViewById(R.id.pager)).setCurrentItem(2, false);
        Screens.settle();
        spaces = (SpacesView) Screens.top(activity).findViewById(R.id.spaces_view);
        assertEquals(mail, folders().get(0).getAppsList().get(0).getIntent().getComponent());
    }
}
