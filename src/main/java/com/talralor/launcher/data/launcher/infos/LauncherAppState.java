/*
 * Keeps one process-wide DynamicGrid holding the launcher's DeviceProfile; each setContext call
 * replaces it with a profile built from the icon size preference. The static getters read the grid
 * through the volatile field and return the constant counts while it is unset. getDeviceProfile
 * itself returns null in that case.
 */
package com.talralor.launcher.data.launcher.infos;

import android.content.Context;
import android.preference.PreferenceManager;

import com.talralor.launcher.R;

/**
 * Holds the grid of the launcher. setContext builds it once at start; until then the dynamic grid
 * is null and the static getters use a 4 x 5 grid.
 */
public class LauncherAppState {

    private static final int NUM_COLUMNS = 4;
    private static final int NUM_ROWS = 5;
    /** The icon size setting, in percent, that IconSizeScreen writes. */
    private static final String PREF_ICON_SIZE = "pref_icon_size";

    private static final LauncherAppState INSTANCE = new LauncherAppState();

    /**
     * Volatile, so a grid set on one thread is seen by the getters on other threads without
     * locking.
     */
    private volatile DynamicGrid dynamicGrid;

    private LauncherAppState() {
    }

    public static LauncherAppState getInstance() {
        return INSTANCE;
    }

    public static void setContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The stored value is a percentage. When the key is unset, the default comes from the
        // pref_default_icon_size integer resource.
        int percent = PreferenceManager.getDefaultSharedPreferences(app).getInt(PREF_ICON_SIZE,
                app.getResources().getInteger(R.integer.pref_default_icon_size));
        // The percentage becomes a scale factor, e.g. 110 gives 1.1 and 90 gives 0.9. Each call
        // builds and swaps in a whole new grid.
        INSTANCE.dynamicGrid = new DynamicGrid(new DeviceProfile(app, NUM_COLUMNS, NUM_ROWS, percent * .01f));
    }

    public DynamicGrid getDynamicGrid() {
        return dynamicGrid;
    }

    public static DeviceProfile getDeviceProfile() {
        DynamicGrid grid = INSTANCE.dynamicGrid;
        return grid == null ? null : grid.getDeviceProfile();
    }

    public static int getNumColumns() {
        DeviceProfile profile = getDeviceProfile();
        // The profile keeps counts as floats; the cast truncates them back to whole cells.
        return profile == null ? NUM_COLUMNS : (int) profile.numColumns;
    }

    public static int getNumRows() {
        DeviceProfile profile = getDeviceProfile();
        return profile == null ? NUM_ROWS : (int) profile.numRows;
    }

    public static class DynamicGrid {
        private final DeviceProfile deviceProfile;

        DynamicGrid(DeviceProfile deviceProfile) {
            this.deviceProfile = deviceProfile;
        }

        public DeviceProfile getDeviceProfile() {
            return deviceProfile;
        }
    }
}
