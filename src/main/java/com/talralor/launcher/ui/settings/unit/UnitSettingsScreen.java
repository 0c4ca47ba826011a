/*
 * Defines the unit settings screen: its presenter builds a SettingItemsAdapter holding two boolean
 * items, one tied to the Celsius preference and one to the kilometers preference. Each item is
 * constructed with its BooleanPreference but overrides get to read its state from
 * UnitConversionUtils. The view gets this presenter by injection and shows the adapter's items.
 */
package com.talralor.launcher.ui.settings.unit;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.ui.settings.items.BooleanPreferenceSettingItem;
import com.talralor.launcher.ui.settings.items.SettingItem;
import com.talralor.launcher.ui.settings.items.SettingItemsAdapter;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;
import com.talralor.launcher.util.UnitConversionUtils;

import flow.Flow;
import flow.Layout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Layout(2130968739)
@ScreenTransition({2131034135, 2131034127, 2131034122, 2131034140})
public class UnitSettingsScreen extends TransitionScreen {
    @Override
    public Object getDaggerModule() {
        // Each call returns a new, empty Module; it exists so Dagger can register the
        // UnitSettingsView injection.
        return new Module();
    }

    static class Module {

    }

    private static class DistanceUnitSettingItem extends BooleanPreferenceSettingItem {
        private final UnitConversionUtils unitConversionUtils;

        public DistanceUnitSettingItem(BooleanPreference preference, UnitConversionUtils unitConversionUtils) {
            super(preference, 2131296529);
            this.unitConversionUtils = unitConversionUtils;
        }

        /**
         * The shown state comes from UnitConversionUtils.shouldUseKilometers, not from the
         * preference passed to the constructor.
         */
        @Override
        public Boolean get() {
            return unitConversionUtils.shouldUseKilometers();
        }
    }

    private static class DegreesUnitSettingItem extends BooleanPreferenceSettingItem {
        private final UnitConversionUtils unitConversionUtils;

        public DegreesUnitSettingItem(BooleanPreference preference, UnitConversionUtils unitConversionUtils) {
            super(preference, 2131296525);
            this.unitConversionUtils = unitConversionUtils;
        }

        /**
         * Same pattern as the distance item: the state comes from shouldUseCelsius rather than
         * from the stored preference.
         */
        @Override
        public Boolean get() {
            return unitConversionUtils.shouldUseCelsius();
        }
    }

    // As a singleton, one presenter is shared, so the adapter and its two items are built once in
    // the constructor and reused by every view that gets this presenter.
    @Singleton
    static class Presenter extends SettingItemsViewPresenter<UnitSettingsView> {
        private final SettingItemsAdapter adapter;

        @Inject
        Presenter(@UserPreferenceModule.UseCelsius BooleanPreference celsiusPreference,
                  @UserPreferenceModule.UseKilometers BooleanPreference kilometersPreference,
                  UnitConversionUtils unitConversionUtils, Flow flow) {
            super(flow);
            adapter = new SettingItemsAdapter(
                    buildSettings(celsiusPreference, kilometersPreference, unitConversionUtils)
            );
        }

        @Override
        public SettingItemsAdapter getAdapter() {
            return adapter;
        }

        /**
         * List order sets display order, with the degrees item before the distance item.
         * Arrays.asList returns a fixed-size list, so items cannot be added or removed later.
         */
        private static List<SettingItem<?>> buildSettings(BooleanPreference celsiusPref,
                                                          BooleanPreference kilometersPref, UnitConversionUtils unitConversionUtils) {
            return Arrays.asList(new DegreesUnitSettingItem(celsiusPref, unitConversionUtils),
                    new DistanceUnitSettingItem(kilometersPref, unitConversionUtils));
        }
    }
}
