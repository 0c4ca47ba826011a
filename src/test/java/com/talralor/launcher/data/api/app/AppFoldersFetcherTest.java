/*
 * Runs a first launch against a local backend and checks the spaces the onboarding offers. Five
 * games are installed with backend data, Mail and Phone without it, Phone is given a DIAL filter,
 * and a fake launcher3 favorites provider reports Mail and Phone on its home screen and Camera in
 * its dock. After waiting for the folder fetcher to hold the server's folders, the test clicks
 * through the onboarding pages, reads every space's title and sorted app titles from the view
 * tree, and checks the dock's first two entries. The backend's endpoint goes in a system property
 * before the activity starts, so the app under test talks to it.
 */
package com.talralor.launcher.data.api.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.R;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.TestApps;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.spaces.single.SingleView;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.generic.AppComponentName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import mortar.MortarScope;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * First run: the onboarding's spaces come from the backend's folders (POST /app/categories), built
 * from the installed apps and the home screen of the launcher used before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class AppFoldersFetcherTest {
    // Shared by the whole class; started once before the tests and stopped after them.
    private static LocalBackend backend;

    // Gives this class's device its own ANDROID_ID, distinct from the value set in the other
    // backend test shown.
    @BeforeClass public static void startBackend() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-folders");
        backend = new LocalBackend();
        // start() returns the endpoint the app's configuration reads through this property.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    /** The favorites table of the launcher used before: Mail and Phone on its home screen, Camera in its dock. */
    public static class OldLauncher extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Builds one row per app against the caller's projection; each row has fifteen values, and
         * MatrixCursor.addRow throws if the projection's length differs. The fourth value is the
         * container (-100 for Mail and Phone, -101 for Camera) and the sixth its position (0, 1,
         * 0).
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The intent string uses the Intent URI form with a component relative to the package,
            // as package/.Main.
            Object[][] rows = {{1, "Mail", "com.example.mail", -100, 0}, {2, "Phone", "com.example.phone", -100, 1},
                    {3, "Camera", "com.example.camera", -101, 0}};
            for (Object[] row : rows) {
                cursor.addRow(new Object[] {row[0], row[1], "#Intent;action=android.intent.action.MAIN;component="
                        + row[2] + "/.Main;end", row[3], 0, row[4], 0, 1, 1, 0, -1, 0, null, null, null});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Each space shown: its title and the titles of its apps in order. */
    private static void spaces(View view, List<String> out) {
        if (view instanceof SingleView) {
            List<String> space = new ArrayList<>();
            for (ItemInfo app : ((SingleView) view).getAppsList()) {
                space.add(app.title.toString());
            }
            Collections.sort(space);
            space.add(0, ((TextView) view.findViewById(R.id.folder_title)).getText().toString());
            out.add(String.join(", ", space));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                spaces(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Stays on the welcome page, as a user who reads it, until the app's folder fetcher (the
     * singleton of its object graph) holds the backend's folders.
     */
    private static void readWelcomePage() throws ReflectiveOperationException {
        // Dagger's linker keeps its bindings in a map keyed by class name; Binding.get returns the
        // graph's instance.
        ObjectGraph graph = ((MortarScope) Screens.field(RuntimeEnvironment.getApplication(), "applicationScope")).getObjectGraph();
        Map<?, ?> bindings = (Map<?, ?>) Screens.field(Screens.field(graph, "linker"), "bindings");
        Object fetcher = ((Binding<?>) bindings.get(AppFoldersFetcher.class.getName())).get();
        long end = System.currentTimeMillis() + 20000;
        // Polls for at most 20 s of wall time; on timeout it returns without failing and the
        // assertions below report what was shown.
        while (Screens.field(fetcher, "foldersFetchedFromServer") == null && System.currentTimeMillis() < end) {
            Screens.settle();
        }
    }

    @Test public void onboardingProposesFoldersOfTheInstalledApps() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        List<AppInfoResult> infos = new ArrayList<>();
        // Five games, each with server data in the Puzzle category; the assertions expect them in
        // a space titled Games.
        for (int i = 1; i <= 5; i++) {
            TestApps.install(app, "com.example.game" + i, "Game " + i);
            infos.add(AppInfoResult.newBuilder().setCategory("Puzzle").setCreationTime(System.currentTimeMillis())
                    .setAppComponentName(AppComponentName.newBuilder().setPackageName("com.example.game" + i)
                            .setClassName("com.example.game" + i + ".Main").build()).build());
        }
        // Only the games have server data; the search results are empty.
        backend.setAppData(infos, Collections.<AppSearchResult>emptyList());
        TestApps.install(app, "com.example.mail", "Mail");
        ComponentName phone = TestApps.install(app, "com.example.phone", "Phone");
        // A DIAL filter with the default category makes Phone resolve as the device's dialer.
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(phone, dial);

        // Describes an exported provider under the launcher3 settings authority, with its read and
        // write permissions, so the app can find the old launcher's favorites.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.android.launcher3.settings";
        provider.packageName = "com.android.launcher3";
        provider.readPermission = "com.android.launcher3.permission.READ_SETTINGS";
        provider.writePermission = "com.android.launcher3.permission.WRITE_SETTINGS";
        provider.exported = true;
        PackageInfo oldLauncher = new PackageInfo();
        oldLauncher.packageName = provider.packageName;
        // The package and its provider share one ApplicationInfo.
        oldLauncher.applicationInfo = provider.applicationInfo = new android.content.pm.ApplicationInfo();
        oldLauncher.providers = new ProviderInfo[] {provider};
        shadowOf(app.getPackageManager()).installPackage(oldLauncher);
        // Registers OldLauncher under that authority, so queries to it reach query above.
        Robolectric.setupContentProvider(OldLauncher.class, provider.authority);
        ComponentName camera = Screens.install("com.example.camera", "Camera");

        MainActivity activity = Screens.start();
        readWelcomePage();
        // Six clicks in this fixed order, with a settle after each so the next page is on top
        // before its button is looked up.
        for (int id : new int[] {R.id.nux_button, R.id.nux_skip, R.id.nux_skip, R.id.nux_button,
                R.id.create_spaces_button, R.id.nux_button}) {
            Screens.top(activity).findViewById(id).performClick();
            Screens.settle();
        }
        ((ViewPager) Screens.top(activity).findViewById(R.id.pager)).setCurrentItem(2, false);
        Screens.settle();
        List<String> shown = new ArrayList<>();
        spaces(Screens.top(activity).findViewById(R.id.spaces_view), shown);
        assertTrue(shown.toString(), shown.contains("Important Apps, Mail, Phone"));
        assertTrue(shown.toString(), shown.contains("Games, Game 1, Game 2, Game 3, Game 4, Game 5"));
        // The dock keeps the old launcher's Camera and gets the default dialer next to it.
        RecyclerView dock = (RecyclerView) Screens.top(activity).findViewById(R.id.recents_container);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // make these lines throw.
        assertEquals(camera, ((HasIntent) dock.findViewHolderForAdapterPosition(0).itemView.getTag()).getIntent().getComponent());
        assertEquals(phone, ((HasIntent) dock.findViewHolderForAdapterPosition(1).itemView.getTag()).getIntent().getComponent());
    }
}
