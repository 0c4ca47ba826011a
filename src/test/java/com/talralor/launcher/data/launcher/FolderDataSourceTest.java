/*
 * Tests FolderDataSource against a BentoStateService that is read again after each change, and
 * tests the start-up path that shows spaces stored in the old "folder" table. reload() builds a
 * new BentoSpacesStateService on the shared state field on every call, so each assertion checks
 * what was persisted, not the data source's in-memory copy. The first test sets app and state
 * before any reload(). The second sets only app and goes through a started MainActivity.
 */
package com.talralor.launcher.data.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.convert.SpaceWrapper;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.state.provider.CustomIconHandler;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.spaces.SpacesScreen;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderDataSourceTest {

    /**
     * Set at the start of each test; reload() reads both this and state.
     */
    private Application app;
    private BentoStateService state;

    /** The spaces as a new BentoSpacesStateService reads them back: "title: item@x,y ...". */
    private String reload() {
        List<String> spaces = new ArrayList<>();
        // A new service on each call, so the result reflects stored state rather than any cached
        // list.
        for (SpaceFolder space : new BentoSpacesStateService(state, new CustomIconHandler(app)).getSpaces()) {
            StringBuilder line = new StringBuilder(space.getTitle() + ":");
            for (ItemInfo item : space.getAppsList()) {
                // Each item renders as title@cellX,cellY, for example "Mail@0,0". A space with no
                // items stays "Play:", and spaces.toString() joins the lines as "[Work: ...,
                // Play:]".
                line.append(' ').append(item.title).append('@').append(item.cellX).append(',').append(item.cellY);
            }
            spaces.add(line.toString());
        }
        return spaces.toString();
    }

    @Test
    public void appsAndShortcutsAreAddedMovedAndRemovedAcrossReloads() {
        app = RuntimeEnvironment.getApplication();
        ComponentName mail = TestApps.install(app, "com.example.mail", "Mail");
        TestApps.install(app, "com.example.notes", "Notes");
        LauncherAppState.setContext(app);
        state = TestApps.bentoState(app);
        LauncherAppsCompat launcherApps = LauncherAppsCompat.create(app);
        BentoAppCache appCache = TestApps.appCache(app, launcherApps);
        PublishSubject<List<ComponentName>> hidden = PublishSubject.create();
        FolderDataSource dataSource = new FolderDataSource(app, new Gson(), appCache,
                new BentoSpacesStateService(state, new CustomIconHandler(app)), launcherApps, hidden);
        // Two empty spaces in this order; index 1 is Play, which the move below relies on.
        dataSource.setAllSpaces(Arrays.asList(SpaceFolder.newBlankFolder("Work"), SpaceFolder.newBlankFolder("Play")));

        ShortcutInfo note = new ShortcutInfo();
        note.title = "Shopping list";
        note.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://notes/1"))
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.Main"));
        // Mail goes in as a shortcut made from its cached launcher app and takes cell 0,0 of the
        // first space. The note added next takes the next free cell, 1,0.
        dataSource.addShortcutToFirstEmptyCell(appCache.getLauncherAppForComponentName(mail).getItemInfo().makeShortcut());
        dataSource.addShortcutToFirstEmptyCell(note);
        assertEquals("[Work: Mail@0,0 Shopping list@1,0, Play:]", reload());

        // Play is taken from a reloaded service rather than from the list passed to setAllSpaces,
        // so the move works on a folder read back from storage.
        SpaceFolder play = new BentoSpacesStateService(state, new CustomIconHandler(app)).getSpaces().get(1);
        dataSource.moveShortcutToSpace(play, note);
        // After the move the note takes Play's first free cell, 0,0, while Mail keeps its cell in
        // Work.
        assertEquals("[Work: Mail@0,0, Play: Shopping list@0,0]", reload());

        hidden.onNext(Collections.singletonList(mail));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.notes", null)));
        // Draining the main looper delivers the package-removed broadcast. Only after that must
        // both the hidden Mail and the removed Notes shortcut be gone from their spaces.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Work:, Play:]", reload());
    }

    /**
     * Runs the real LauncherApplication with the StartRun host shadows, because this test starts
     * MainActivity.
     */
    @Test
    @Config(application = LauncherApplication.class, shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
    public void spacesOfTheOldFolderTableAreShownAtTheStart() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        ComponentName mail = TestApps.install(app, "com.example.mail", "Mail");
        ContentValues row = new ContentValues();
        row.put("title", "Work");
        row.put("original_title", "Work");
        // The intent column holds a Gson-serialized SpaceWrapper with one intent for mail; its
        // other two arguments are null.
        row.put("intent", new Gson().toJson(new SpaceWrapper(new Intent[] {new Intent().setComponent(mail)}, null, null)));
        // The row is written straight into the legacy table before the activity starts, so the
        // space shown must come from it.
        new FolderDatabaseHelper(app).getWritableDatabase().insert("folder", null, row);
        Screens.seeOnboarding();

        MainActivity activity = Screens.start();
        ((ViewPager) Screens.top(activity).findViewById(R.id.pager)).setCurrentItem(2, false);
        // The pager is moved to item 2 without animation and left to settle before the spaces view
        // is read.
        Screens.settle();
        // The presenter is read by its field name "presenter" through Screens.field, so renaming
        // that field breaks this test.
        SpaceFolder shown = ((SpacesScreen.Presenter) Screens.field(Screens.top(activity).findViewById(R.id.spaces_view),
                "presenter")).getSpacesFolderAdapter().getSpaceFolders().get(0);
        assertEquals("Work", shown.getTitle().toString());
        // The first app of the first shown space must be the mail component stored in the row.
        assertEquals(mail, shown.getAppsList().get(0).getIntent().getComponent());
    }
}
