package com.talralor.launcher.ui.settings.items;

/**
 * Something that allows the user to set or view a setting
 */
public interface SettingItem<T> {
    /**
     * SettingItemsAdapter renders items only when this returns Boolean.class.
     */
    Class getType();

    T get();

    void set(T newSetting);

    int getDescriptionId();
}
