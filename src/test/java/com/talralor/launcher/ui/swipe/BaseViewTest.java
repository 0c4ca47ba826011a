/*
 * Runs the home screen under Robolectric with a wallpaper shadow that returns a 400 by 400 blue
 * bitmap, and checks two behaviours. The first test expects two blurred-wallpaper PNGs in the
 * files directory after start. It deletes them and expects both to be written again after a
 * wallpaper-changed broadcast. The second test drops one launcher shortcut on three targets in
 * turn through drop(): the app-info and uninstall targets must start the details-settings and
 * delete activities for its package, and the hide target must remove it from the alphabetical
 * grid, whose apps allApps collects by walking the view tree.
 */
package com.talralor.launcher.ui.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.alphabetical.AlphabeticalScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The home pager's blurred wallpaper background and its drag targets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, BaseViewTest.PictureWallpaper.class})
public class BaseViewTest {

    /** The host's wallpaper is a picture (StartRun's is a plain colour, which has no size to blur). */
    @Implements(WallpaperManager.class)
    public static class PictureWallpaper extends StartRun.HostWallpaper {
        @Implementation @Override protected Drawable getDrawable() {
            Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), picture);
        }
    }

    @Test public void theWallpaperIsBlurredAtStartAndOnChange() {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        File high = new File(activity.getFilesDir(), "high_blurred_wallpaper.png");
        File low = new File(activity.getFilesDir(), "low_blurred_wallpaper.png");
        // File.length() is 0 for a file that does not exist, so this one check proves that both
        // files exist and are non-empty.
        assertTrue(high.length() > 0 && low.length() > 0);
        assertEquals(View.VISIBLE, Screens.top(activity).findViewById(R.id.background).getVisibility());

        // Deleting first means the later length check can only pass if the broadcast caused both
        // files to be written again. A delete() that returns false, such as for a missing file,
        // fails the test here.
        assertTrue(high.delete() && low.delete());
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Screens.settle();
        assertTrue(high.length() > 0 && low.length() > 0);
    }

    // Sends DRAG_STARTED and then DROP at the same point, with the same payload, the label SPACE
    // and the given mime types, so the target sees a drag begin before the drop arrives.
    private static void drop(View target, Object dragged, String... mimeTypes) {
        target.dispatchDragEvent(Screens.drag(DragEvent.ACTION_DRAG_STARTED, 0, 0, dragged, "SPACE", mimeTypes));
        target.dispatchDragEvent(Screens.drag(DragEvent.ACTION_DROP, 0, 0, dragged, "SPACE", mimeTypes));
        Screens.settle();
    }

    // Collects depth first the component of every view whose tag carries an intent; a view with
    // such a tag is not searched further. A ViewGroup without one is measured exactly 480 wide and
    // at most 1600 tall and then laid out before its children are read. A RecyclerView therefore
    // has child views to read, but only for the rows that fit in that height.
    private static void allApps(View view, List<ComponentName> shown) {
        if (view.getTag() instanceof HasIntent) {
            shown.add(((HasIntent) view.getTag()).getIntent().getComponent());
        } else if (view instanceof ViewGroup) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 480, view.getMeasuredHeight());
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                allApps(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test public void aDraggedAppIsShownInfoUninstalledOrHidden() {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        Application app = activity.getApplication();
        ComponentName zebra = Screens.install("com.example.zebra", "Zebra");
        ShortcutInfo dragged = new ShortcutInfo();
        dragged.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(zebra);
        View home = Screens.top(activity);
        // A package URI with only the package name and no fragment; the details intent and the
        // delete intent must both carry exactly this data.
        Uri zebraPackage = Uri.fromParts("package", "com.example.zebra", null);

        drop(home.findViewById(R.id.app_info_view), dragged, "shortcut", "app", "uninstallable");
        // Robolectric's getNextStartedActivity removes the intent it returns, so each later check
        // sees only what the following drop started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(zebraPackage, started.getData());

        drop(home.findViewById(R.id.uninstall_view), dragged, "shortcut", "app", "uninstallable");
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals(zebraPackage, started.getData());

        drop(home.findViewById(R.id.hide_view), dragged, "shortcut", "app", "uninstallable");
        List<ComponentName> shown = new ArrayList<>();
        // The alphabetical screen is shown fresh after the hide drop, so its grid reflects the app
        // list after hiding.
        allApps((RecyclerView) Screens.show(activity, new AlphabeticalScreen(new int[] {0, 0}))
                .findViewById(R.id.alphabetical_grid_container), shown);
        // The whole collected list is the failure message, so an unexpected zebra entry is
        // reported together with everything else the grid showed.
        assertFalse(shown.toString(), shown.contains(zebra));
    }
}
