/*
 * Robolectric test of InstallShortcutReceiver. It first checks that the manifest registers the
 * receiver for the install action, then wires one by hand with a real folder data source, shortcut
 * info creator and spaces state over a single blank "Home" space. After one install intent is
 * delivered, the first item of that space must be the shortcut, with its title, target intent,
 * cell (0, 0) and custom icon.
 */
package com.talralor.launcher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.InfoFromShortcutCreator;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.TestApps;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.state.provider.CustomIconHandler;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallShortcutReceiverTest {

    @Test
    public void anInstalledShortcutGoesIntoTheFirstEmptyCell() {
        Application app = RuntimeEnvironment.getApplication();
        Intent install = new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
        // The package manager answers from the manifest, so the first receiver found for the
        // action must be this one.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(install, 0);
        assertEquals(InstallShortcutReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // The launcher state gets the context before the helpers build state and caches.
        LauncherAppState.setContext(app);
        BentoStateService state = TestApps.bentoState(app);
        LauncherAppsCompat launcherApps = LauncherAppsCompat.create(app);
        BentoAppCache appCache = TestApps.appCache(app, launcherApps);
        BentoSpacesStateService spaces = new BentoSpacesStateService(state, new CustomIconHandler(app));
        // The receiver is built directly and its fields are set, so the test picks every
        // dependency instead of any injection.
        InstallShortcutReceiver receiver = new InstallShortcutReceiver();
        receiver.folderDataSource = new FolderDataSource(app, new Gson(), appCache, spaces, launcherApps,
                Observable.<List<ComponentName>>never());
        receiver.infoFromShortcutCreator = new InfoFromShortcutCreator(TestApps.iconsCache(app, launcherApps));
        // A single empty space means the first free cell is (0, 0).
        receiver.folderDataSource.setAllSpaces(Collections.singletonList(SpaceFolder.newBlankFolder("Home")));

        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        receiver.onReceive(app, install);

        ShortcutInfo placed = (ShortcutInfo) spaces.getSpaces().get(0).getAppsList().get(0);
        assertEquals("Example", placed.title);
        // Intent does not override equals, so the target is compared through its URI string form.
        assertEquals(target.toUri(0), placed.getIntent().toUri(0));
        assertEquals(0, placed.cellX);
        assertEquals(0, placed.cellY);
        assertTrue(placed.customIcon);
    }
}
