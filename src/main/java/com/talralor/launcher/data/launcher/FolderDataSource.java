/*
 * Keeps the launcher's spaces (folders of app shortcuts and widgets) in BentoSpacesStateService
 * and publishes them to subscribers as an observable list. Each public mutation writes through the
 * state service and then pushes a signal into spacesChangedSubject. The throttled stream turns
 * those signals into fresh getSpaces reads on the io scheduler. App removal and change callbacks,
 * and the hidden-apps stream, prune matching entries the same way. The legacy SQLite folder table
 * is read only by migrateToBentoState, and only when the state service holds no spaces.
 */
package com.talralor.launcher.data.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.StrictMode;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.convert.SpaceShortcut;
import com.talralor.launcher.data.launcher.convert.SpaceWidget;
import com.talralor.launcher.data.launcher.convert.SpaceWrapper;
import com.talralor.launcher.data.launcher.infos.DeviceProfile;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.ui.widgets.WidgetPreviewLoader;
import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.Db;
import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class FolderDataSource {

  private final LauncherAppsCompat launcherAppsCompat;

  /**
   * Static, so database reads are serialized across every instance, not just within one.
   */
  private static final Object LOCK = new Object();

  /**
   * Only these columns are read. folder_position is used solely to order the rows, and
   * original_title is never read.
   */
  private static final String[] ALL_QUERY = new String[] { //
      "_id", //
      "title", //
      "intent", //
  };

  private final FolderDatabaseHelper dbHelper;
  private final Gson gson;
  private final BentoAppCache iconsCache;
  /**
   * Built once in the constructor and shared by every caller of getAllSpaces.
   */
  private final Observable<List<SpaceFolder>> allSpacesObservable;
  /**
   * Seeded with one value, so the first subscriber gets a load within 200 ms without waiting for a
   * change notification.
   */
  private final Subject<Void, Void> spacesChangedSubject = BehaviorSubject.create((Void) null);
  private final BentoSpacesStateService bentoSpacesStateService;

  public FolderDataSource(//
      Application application, //
      Gson gson, //
      BentoAppCache iconsCache, //
      final BentoSpacesStateService bentoSpacesStateService, //
      LauncherAppsCompat launcherAppsCompat, //
      Observable<List<ComponentName>> hiddenAppsObservable) {

    this.launcherAppsCompat = launcherAppsCompat;
    dbHelper = new FolderDatabaseHelper(application);
    this.gson = gson;
    this.iconsCache = iconsCache;
    this.bentoSpacesStateService = bentoSpacesStateService;

    // at most one reload per 200 ms of change notifications
    Observable<Void> foldersChangedObservable = //
        spacesChangedSubject.throttleLast(200, TimeUnit.MILLISECONDS, Schedulers.io());

    // Each signal that survives the throttle becomes one getSpaces call, so subscribers always
    // receive the whole current list rather than a delta.
    allSpacesObservable = //
        foldersChangedObservable.map(new Func1<Void, List<SpaceFolder>>() {
          @Override
          public List<SpaceFolder> call(Void aVoid) {
            Timber.i("Folders: allSpacesObservable getSpaces");
            return bentoSpacesStateService.getSpaces();
          }
        }).subscribeOn(Schedulers.io());

    // Only removals and changes edit the spaces. Additions and availability changes are ignored
    // here.
    launcherAppsCompat.addOnAppsChangedCallback(new LauncherAppsCompat.OnAppsChangedCallbackCompat() {
      @Override
      public void onPackageRemoved(String packageName, UserHandleCompat user) {
        handlePackageRemoved(packageName);
      }

      @Override
      public void onPackageAdded(String packageName, UserHandleCompat user) {

      }

      @Override
      public void onPackageChanged(String packageName, UserHandleCompat user) {
        // Changes to any package for which isPlayServicesPackage returns true are dropped before
        // any spaces are inspected.
        if (LauncherAppsCompat.isPlayServicesPackage(packageName)) {
          return;
        }
        handlePackageChanged(packageName, user);
      }

      @Override
      public void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing) {

      }

      @Override
      public void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing) {

      }
    });

    // Every emission of the hidden list strips matching entries from all spaces, including the
    // first value the source delivers on subscription.
    hiddenAppsObservable.subscribe(new Action1<List<ComponentName>>() {
      @Override
      public void call(List<ComponentName> componentNames) {
        removeHiddenFromSpaces(componentNames);
      }
    });
  }

  /**
   * Runs only when the state service holds null or an empty list, so calling it again after a
   * successful migration leaves existing spaces untouched. The database read happens on the
   * calling thread and sends no change notification.
   */
  public void migrateToBentoState() {

    List<SpaceFolder> existingSpaces = bentoSpacesStateService.getSpacesNullable();
    if (existingSpaces == null || existingSpaces.isEmpty()) {
      Timber.w("Migrating spaces");
      List<SpaceFolder> spaceFolders = getAllFoldersFromDb();
      bentoSpacesStateService.updateSpaces(spaceFolders);
    }

  }

  public final Observable<List<SpaceFolder>> getAllSpaces() {
    return allSpacesObservable;
  }

  /**
   * Unlike updateSpaceOrder, this sends no notification, so subscribers see the new list only
   * after some later change signal.
   */
  public void setAllSpaces(List<SpaceFolder> spaces) {
    bentoSpacesStateService.updateSpaces(spaces);
  }

  public void createSpace(SpaceFolder spaceFolder) {
    bentoSpacesStateService.addNewSpace(spaceFolder);

    notifySpacesChanged();
  }

  /**
   * If the deletion leaves no spaces, ensureSpacesValid adds a blank one. That path notifies too,
   * and the throttle folds the two signals into one reload.
   */
  public void deleteSpace(SpaceFolder spaceFolder) {
    bentoSpacesStateService.deleteSpace(spaceFolder);

    ensureSpacesValid();
    notifySpacesChanged();
  }

  private void ensureSpacesValid() {
    if (bentoSpacesStateService.getSpacesNullable() == null || bentoSpacesStateService.getSpacesNullable().isEmpty()) {
      createSpace(SpaceFolder.newBlankFolder(""));
    }
  }

  public void updateSpaceTitle(SpaceFolder spaceFolder) {
    bentoSpacesStateService.updateSpace(spaceFolder);
    notifySpacesChanged();
  }

  public void updateSpaceOrder(List<SpaceFolder> spaceFolders) {
    bentoSpacesStateService.updateSpaces(spaceFolders);
    notifySpacesChanged();
  }

  public void updateAllAppInSpaces(List<SpaceFolder> spaceFolders) {
    bentoSpacesStateService.updateSpaces(spaceFolders);
    notifySpacesChanged();
  }

  /**
   * Spaces are tried in list order and the shortcut goes into the first free cell found. If every
   * space is full, or findEmptyCell returns null because grid data is missing, a new blank space
   * is appended with the shortcut at cell (0,0).
   */
  public void addShortcutToFirstEmptyCell(ItemInfo shortcutInfo) {
    List<SpaceFolder> spaceFolders = bentoSpacesStateService.getSpacesNullable();
    if (spaceFolders == null) {
      Timber.e(new IllegalStateException("Adding shortcut while spaces are null"), "Adding shortcut while spaces are null");
      return;
    }

    for (SpaceFolder spaceFolder : spaceFolders) {
      int[] emptyCell = findEmptyCell(spaceFolder);
      if (emptyCell != null) {
        addShortcutToSpaceCell(emptyCell, spaceFolder, shortcutInfo);
        return;
      }
    }

    SpaceFolder newFolder = SpaceFolder.newBlankFolder("");
    shortcutInfo.cellX = 0;
    shortcutInfo.cellY = 0;
    newFolder.getAppsList().add(shortcutInfo);

    bentoSpacesStateService.addNewSpace(newFolder);
    notifySpacesChanged();

  }

  /**
   * When the destination has no free cell, nothing happens. Otherwise, in each folder only the
   * first item whose title equals the shortcut's title is removed. The shortcut is then placed in
   * the destination.
   */
  public void moveShortcutToSpace(SpaceFolder destinationSpace, ItemInfo shortcut) {

    int[] emptyCell = findEmptyCell(destinationSpace);
    if (emptyCell != null) {
      List<SpaceFolder> spaceFolders = bentoSpacesStateService.getSpaces();
      for (SpaceFolder folder : spaceFolders) {
        List<ItemInfo> appsList = folder.getAppsList();
        for (int i = 0; i < appsList.size(); i++) {
          ItemInfo currentShortcut = appsList.get(i);
          if (currentShortcut.title.equals(shortcut.title)) {
            appsList.remove(i);
            bentoSpacesStateService.updateSpace(folder);
            break;
          }
        }
      }
      addShortcutToSpaceCell(emptyCell, destinationSpace, shortcut);
    }

  }

  /**
   * Mutates the passed item's cellX and cellY, so the caller's object carries the new position
   * afterwards.
   */
  private void addShortcutToSpaceCell(int[] emptyCell, SpaceFolder spaceFolder, ItemInfo shortcut) {
    shortcut.cellX = emptyCell[0];
    shortcut.cellY = emptyCell[1];
    spaceFolder.getAppsList().add(shortcut);
    bentoSpacesStateService.updateSpace(spaceFolder);
    notifySpacesChanged();
  }

  /**
   * Returns {cellX, cellY} of the first free cell in row-major order, or null when the space is
   * full or grid data is unavailable. Cells map to index = cellY * numColumns + cellX. With 4
   * columns, cell (2,1) is index 6, and index 6 maps back to 6 % 4 = 2 and 6 / 4 = 1.
   */
  private int[] findEmptyCell(SpaceFolder spaceFolder) {

    LauncherAppState instance = LauncherAppState.getInstance();

    boolean[] occupied;
    if (instance.getDynamicGrid() == null) {
      Timber.e("SpacesDataSource: dynamic grid is null");
      return null;
    }
    DeviceProfile deviceProfile = instance.getDynamicGrid().getDeviceProfile();
    if (deviceProfile != null) {
      int numColumns = (int) deviceProfile.numColumns;
      int numRows = (int) deviceProfile.numRows;
      int numCells = numColumns * numRows;
      occupied = new boolean[numCells];
    } else {
      Timber.e("SpacesDataSource: deviceProfile is null");
      return null;
    }

    // Apps occupy one cell each. Positions outside the grid are ignored rather than causing an
    // index error.
    for (ItemInfo shortcut : spaceFolder.getAppsList()) {
      int index = shortcut.cellY * (int) deviceProfile.numColumns + shortcut.cellX;
      if (index >= 0 && index < occupied.length) {
        occupied[index] = true;
      }
    }

    // Widgets mark every cell of their span. With 4 columns, a 2x2 widget at (1,0) marks indices
    // 1, 2, 5 and 6.
    for (ItemInfo widget : spaceFolder.getWidgetList()) {
      for (int y = 0; y < widget.spanY; y++) {
        int actualY = widget.cellY + y;
        for (int x = 0; x < widget.spanX; x++) {
          int actualX = widget.cellX + x;
          int index = actualY * (int) deviceProfile.numColumns + actualX;
          if (index >= 0 && index < occupied.length) {
            occupied[index] = true;
          }
        }
      }
    }
    // Scanning from index 0 yields the topmost row first, then the leftmost cell in that row.
    for (int i = 0, occupiedLength = occupied.length; i < occupiedLength; i++) {
      boolean b = occupied[i];
      if (!b) {
        Timber.i("SpacesDataSource: found empty cell = %d", i);
        int cellX = i % (int) deviceProfile.numColumns;
        int cellY = i / (int) deviceProfile.numColumns;
        Timber.i("SpacesDataSource: empty cell cellX, cellY = %d/%d", cellX, cellY);
        return new int[] { cellX, cellY };
      }
    }

    return null;
  }

  /**
   * Reads every row of the legacy table, ordered by folder_position ascending, while holding LOCK.
   * May throw SQLiteException on open or query failure.
   */
  @Deprecated
  private List<SpaceFolder> getAllFoldersFromDb() throws SQLiteException {
    StrictMode.noteSlowCall("getting all folders from db shouldn't be done on the UI thread");
    synchronized (LOCK) {
      SQLiteDatabase db = null;
      Cursor cursor = null;
      try {

        db = dbHelper.getReadableDatabase();

        List<SpaceFolder> folders = new ArrayList<>();
        cursor = db.query(//
            "folder", //
            ALL_QUERY, //
            null, null, null, null, "folder_position" + " " + "ASC");

        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          SpaceFolder folder = cursorToFolder(cursor);
          folders.add(folder);

          cursor.moveToNext();
        }

        return folders;
      } finally {
        Closer.close(db);
        Closer.close(cursor);
      }
    }
  }

  private SpaceFolder cursorToFolder(Cursor cursor) {

    String title = Db.getString(cursor, "title");
    SpaceWrapper spaceWrapper = getSpaceWrapper(cursor);
    List<ItemInfo> launcherApps = convertSpaceWrapperToApps(spaceWrapper);
    List<ItemInfo> widgets = convertSpaceWrapperToWidgets(spaceWrapper);

    return new SpaceFolder(title, launcherApps, widgets);
  }

  /**
   * A stored string that begins with "[" is taken as a JSON array of Intents and wrapped with no
   * shortcuts or widgets. Anything else is parsed as a JSON SpaceWrapper object.
   */
  private SpaceWrapper getSpaceWrapper(Cursor cursor) {
    SpaceWrapper spaceWrapper;
    String intents = Db.getString(cursor, "intent");
    if (isOldSerializedFormat(intents)) {
      Intent[] deserializedIntents = deserializeIntents(intents);
      spaceWrapper = new SpaceWrapper(deserializedIntents, null, null);
    } else {
      spaceWrapper = deserializeSpaceWrapper(intents);
    }
    return spaceWrapper;
  }

  @Deprecated private Intent[] deserializeIntents(String serializedApps) {
    return gson.fromJson(serializedApps, Intent[].class);
  }

  private SpaceWrapper deserializeSpaceWrapper(String serializedApps) {
    return gson.fromJson(serializedApps, SpaceWrapper.class);
  }

  private static boolean isOldSerializedFormat(String gsonString) {
    return gsonString.startsWith("[");
  }

  /**
   * Each array index i becomes a grid cell via the current column count. With 4 columns, i = 5
   * gives (1,1). One index can yield both an app and a shortcut at the same cell. Apps that the
   * icon cache cannot resolve are skipped, while a malformed intent URI aborts the whole
   * conversion with a RuntimeException.
   */
  private List<ItemInfo> convertSpaceWrapperToApps(SpaceWrapper spaceWrapper) {
    ArrayList<ItemInfo> launcherApps = new ArrayList<>(spaceWrapper.apps.length);

    for (int i = 0; i < spaceWrapper.apps.length; i++) {
      int cellX = i % LauncherAppState.getNumColumns();
      int cellY = i / LauncherAppState.getNumColumns();
      String encodedIntent = spaceWrapper.apps[i];
      if (encodedIntent != null) {
        Intent intent;
        try {
          intent = Intent.parseUri(encodedIntent, 0);
        } catch (URISyntaxException e) {
          throw new RuntimeException(e);
        }
        LauncherApp launcherApp = iconsCache.getLauncherAppForIntent(intent);
        if (launcherApp == null) {
          Timber.w(new IllegalStateException(encodedIntent + " was probably uninstalled"), "");
          continue;
        }
        ItemInfo itemInfo = launcherApp.getItemInfo().makeShortcut();
        itemInfo.cellX = cellX;
        itemInfo.cellY = cellY;
        launcherApps.add(itemInfo);
      }
      SpaceShortcut serializedShortcut = spaceWrapper.spaceShortcuts[i];
      if (serializedShortcut != null) {
        Intent intent;
        try {
          intent = Intent.parseUri(serializedShortcut.intent, 0);
        } catch (URISyntaxException e) {
          throw new RuntimeException(e);
        }
        // Stored shortcuts are rebuilt for the current user, with the icon decoded from the saved
        // bitmap.
        ShortcutInfo launcherApp = new ShortcutInfo();
        launcherApp.customIcon = true;
        launcherApp.title = serializedShortcut.title;
        launcherApp.intent = intent;
        launcherApp.user = UserHandleCompat.myUserHandle();
        launcherApp.usingFallbackIcon = false;
        launcherApp.setIcon(iconsCache.decodeBitmapForShortcut(serializedShortcut.bitmap));
        launcherApp.cellX = cellX;
        launcherApp.cellY = cellY;

        launcherApps.add(launcherApp);
      }
    }
    return launcherApps;
  }

  /**
   * Widget positions also come from the array index, so stored order decides placement. Spans are
   * copied as stored.
   */
  private List<ItemInfo> convertSpaceWrapperToWidgets(SpaceWrapper spaceWrapper) {
    ArrayList<ItemInfo> widgetsArray = new ArrayList<>(spaceWrapper.spaceWidgets.length);

    for (int i = 0; i < spaceWrapper.spaceWidgets.length; i++) {
      SpaceWidget spaceWidget = spaceWrapper.spaceWidgets[i];
      if (spaceWidget != null) {
        LauncherAppWidgetInfo widgetInfo = new LauncherAppWidgetInfo(spaceWidget.appWidgetId, spaceWidget.providerName);

        int cellX = i % LauncherAppState.getNumColumns();
        int cellY = i / LauncherAppState.getNumColumns();

        widgetInfo.cellX = cellX;
        widgetInfo.cellY = cellY;
        widgetInfo.spanX = spaceWidget.spanX;
        widgetInfo.spanY = spaceWidget.spanY;

        widgetsArray.add(widgetInfo);
      }
    }
    return widgetsArray;
  }

  private void notifySpacesChanged() {
    Timber.i("Folders: notifySpacesChanged calling spacesChangedSubject");
    spacesChangedSubject.onNext(null);
  }

  /**
   * Sends the same signal as notifySpacesChanged, forcing subscribers to receive a reload without
   * changing stored spaces.
   */
  public void resetSpaces() {
    Timber.i("Folders: resetSpaces calling spacesChangedSubject");
    spacesChangedSubject.onNext(null);
  }

  /**
   * Removes every app entry whose intent component equals any hidden component. Each affected
   * folder is written back after each removal, and a single notification follows only if something
   * was removed.
   */
  public void removeHiddenFromSpaces(List<ComponentName> hiddenComponentNames) {
    List<SpaceFolder> spaceFolders = bentoSpacesStateService.getSpacesNullable();
    if (spaceFolders == null) {
      Timber.w("Package removed while spaces are null");
      return;
    }
    boolean changeHappened = false;
    for (SpaceFolder spaceFolder : spaceFolders) {
      for (int i = 0; i < spaceFolder.getAppsList().size(); i++) {
        ItemInfo ItemInfo = spaceFolder.getItemInfoAt(i);
        for (int j = 0; j < hiddenComponentNames.size(); j++) {
          ComponentName componentName = hiddenComponentNames.get(j);
          if (isSameComponent(ItemInfo, componentName)) {
            changeHappened = true;
            spaceFolder.getAppsList().remove(i);
            bentoSpacesStateService.updateSpace(spaceFolder);
            // Removal shifts the next item into slot i, so the index steps back to examine it. The
            // break then leaves the hidden-name loop for the removed item.
            i--;
            break;
          }
        }
      }
    }
    if (changeHappened) {
      notifySpacesChanged();
    }

  }

  /**
   * Items without an intent or an explicit component never match.
   */
  private boolean isSameComponent(ItemInfo itemInfo, ComponentName componentName) {
    return itemInfo.getIntent() != null //
        && itemInfo.getIntent().getComponent() != null //
        && itemInfo.getIntent().getComponent().equals(componentName);
  }

  /**
   * Also drops the package's widget previews before pruning. Any item whose component belongs to
   * the package is removed, while items without a component are kept.
   */
  private void handlePackageRemoved(String packageName) {
    WidgetPreviewLoader.removePackageFromDb(packageName);
    List<SpaceFolder> spaceFolders = bentoSpacesStateService.getSpacesNullable();
    if (spaceFolders == null) {
      Timber.w("Package removed while spaces are null");
      return;
    }
    boolean changeHappened = false;
    for (SpaceFolder spaceFolder : spaceFolders) {
      for (int i = 0; i < spaceFolder.getAppsList().size(); i++) {
        ItemInfo ItemInfo = spaceFolder.getItemInfoAt(i);
        if (checkIfSamePackage(ItemInfo, packageName)) {
          changeHappened = true;
          spaceFolder.getAppsList().remove(i);
          bentoSpacesStateService.updateSpace(spaceFolder);
          i--;
        }
      }
    }
    if (changeHappened) {
      notifySpacesChanged();
    }
  }

  private boolean checkIfSamePackage(ItemInfo app, String packageName) {
    if (app.getIntent() != null && app.getIntent().getComponent() != null) {
      String packageName1 = app.getIntent().getComponent().getPackageName();
      if (packageName.equals(packageName1)) {
        return true;
      }
    }
    return false;
  }

  /**
   * An empty activity list returns early, so nothing is pruned in that case. Otherwise, items of
   * the package whose component is not among its current activities are removed.
   */
  private void handlePackageChanged(String packageName, UserHandleCompat user) {
    List<LauncherActivityInfoCompat> activityList = launcherAppsCompat.getActivityList(packageName, user);
    if (activityList.isEmpty()) {
      return;
    }

    List<SpaceFolder> spaceFolders = bentoSpacesStateService.getSpacesNullable();
    if (spaceFolders == null) {
      Timber.w("Package removed while spaces are null");
      return;
    }
    boolean changeHappened = false;
    for (SpaceFolder spaceFolder : spaceFolders) {
      for (int i = 0; i < spaceFolder.getAppsList().size(); i++) {
        ItemInfo itemInfo = spaceFolder.getItemInfoAt(i);
        if (checkIfSamePackage(itemInfo, packageName)) {
          if (!findActivity(activityList, itemInfo)) {
            spaceFolder.getAppsList().remove(i);
            bentoSpacesStateService.updateSpace(spaceFolder);
            changeHappened = true;
            i--;
          }
        }
      }
    }
    if (changeHappened) {
      notifySpacesChanged();
    }
  }

  /**
   * Compares only component names. An item with no intent is reported as not found, which leads to
   * its removal by handlePackageChanged.
   */
  private boolean findActivity(List<LauncherActivityInfoCompat> apps, ItemInfo app) {
    if (app.getIntent() != null) {
      for (LauncherActivityInfoCompat info : apps) {
        if (info.getComponentName().equals(app.getIntent().getComponent())) {
          return true;
        }
      }
    }
    return false;
  }

}
