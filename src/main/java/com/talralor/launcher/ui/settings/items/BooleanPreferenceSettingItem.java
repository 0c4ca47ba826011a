/*
 * Exposes a BooleanPreference as a SettingItem, so SettingItemsAdapter can show and toggle a
 * stored boolean beside its description text. Reads and writes go straight to the preference.
 */
package com.talralor.launcher.ui.settings.items;

import com.talralor.launcher.data.prefs.BooleanPreference;

public class BooleanPreferenceSettingItem implements SettingItem<Boolean> {

    private final BooleanPreference preference;
    private final int settingDescriptionResourceId;

    public BooleanPreferenceSettingItem(BooleanPreference preference, int settingDescriptionResourceId) {
        this.preference = preference;
        this.settingDescriptionResourceId = settingDescriptionResourceId;
    }

    @Override
    public Class getType() {
        // SettingItemsAdapter compares this against Boolean.class to choose the checkbox row.
        return Boolean.class;
    }

    @Override
    public Boolean get() {
        return preference.get();
    }

    @Override
    public void set(Boolean newSetting) {
        preference.set(newSetting);
    }

    @Override
    public int getDescriptionId() {
        return settingDescriptionResourceId;
    }
}
