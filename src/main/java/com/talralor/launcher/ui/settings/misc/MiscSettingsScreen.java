/*
 * Defines a settings screen that shows three on/off preferences, and the presenter that lists
 * them. The screen supplies a module that lets the graph inject MiscSettingsView. The view then
 * receives the singleton Presenter. The Presenter's adapter wraps one BooleanPreferenceSettingItem
 * per injected preference.
 */
package com.talralor.launcher.ui.settings.misc;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.RecentAppsEnabled;
import com.talralor.launcher.data.prefs.UserPreferenceModule.SearchInSpaces;
import com.talralor.launcher.data.prefs.UserPreferenceModule.UseBentoBrowser;
import com.talralor.launcher.ui.settings.items.BooleanPreferenceSettingItem;
import com.talralor.launcher.ui.settings.items.SettingItem;
import com.talralor.launcher.ui.settings.items.SettingItemsAdapter;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;

import flow.Flow;
import flow.Layout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Layout(2130968737)
@ScreenTransition({
        2131034135,
        2131034127,
        2131034122,
        2131034140
})
public class MiscSettingsScreen extends TransitionScreen {

    @Override
    public Object getDaggerModule() {
        // Each call returns a new module. It has no state and no provider methods; it only
        // registers MiscSettingsView for injection.
        return new Module();
    }

    @dagger.Module(injects = MiscSettingsView.class)
    static class Module { }

    @Singleton
    static class Presenter extends SettingItemsViewPresenter<MiscSettingsView> {
        private final SettingItemsAdapter adapter;

        @Inject
        Presenter(
                @UseBentoBrowser BooleanPreference useBentoBrowser,
                @RecentAppsEnabled BooleanPreference recentAppsEnabled,
                @SearchInSpaces BooleanPreference searchInSpaces,
                Flow flow)
        {
            super(flow);
            // The adapter and its items are built once, in the constructor. getAdapter returns
            // this same instance for the presenter's whole lifetime.
            adapter = new SettingItemsAdapter(buildSettings(useBentoBrowser,
                    recentAppsEnabled, searchInSpaces));
        }

        @Override
        public SettingItemsAdapter getAdapter() {
            return adapter;
        }

        private List<SettingItem<?>> buildSettings(
                @UseBentoBrowser BooleanPreference useBentoBrowser,
                @RecentAppsEnabled BooleanPreference recentAppsEnabled,
                @SearchInSpaces BooleanPreference searchInSpaces)
        {
             // Arrays.asList returns a fixed-size list. Adding or removing items later throws
             // UnsupportedOperationException, so the set of items cannot change after
             // construction.
             return Arrays.asList(
                        new BooleanPreferenceSettingItem(useBentoBrowser, 2131296534),
                        new BooleanPreferenceSettingItem(recentAppsEnabled, 2131296488),
                        new BooleanPreferenceSettingItem(searchInSpaces, 2131296505)
                );
        }
    }
}
