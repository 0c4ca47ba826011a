/*
 * Creates UnitSettingsScreen.Presenter instances for Dagger. attach must run first: it asks the
 * linker for the two qualified BooleanPreference bindings, UnitConversionUtils, Flow and the
 * members binding of SettingItemsViewPresenter. getDependencies reports the first four as get
 * dependencies and the supertype as a members dependency. get then calls the presenter constructor
 * with the resolved values and runs supertype member injection on the result.
 */
package com.talralor.launcher.ui.settings.unit;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;
import com.talralor.launcher.util.UnitConversionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

public final class UnitSettingsScreen$Presenter$$InjectAdapter extends Binding<UnitSettingsScreen.Presenter> implements Provider<UnitSettingsScreen.Presenter>, MembersInjector<UnitSettingsScreen.Presenter> {
  private Binding<BooleanPreference> celsiusPreference;
  private Binding<BooleanPreference> kilometersPreference;
  private Binding<UnitConversionUtils> unitConversionUtils;
  private Binding<Flow> flow;
  private Binding<SettingItemsViewPresenter> supertype;

  public UnitSettingsScreen$Presenter$$InjectAdapter() {
    // Both keys name the nested Presenter class, and the true flag marks the binding as a
    // singleton, matching the @Singleton annotation on Presenter.
    super("com.talralor.launcher.ui.settings.unit.UnitSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.unit.UnitSettingsScreen$Presenter", true, UnitSettingsScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The qualifier annotation is part of the key, so the Celsius and kilometers preferences
    // resolve to different bindings of the same BooleanPreference type.
    celsiusPreference = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseCelsius()/com.talralor.launcher.data.prefs.BooleanPreference", UnitSettingsScreen.Presenter.class, getClass().getClassLoader());
    kilometersPreference = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseKilometers()/com.talralor.launcher.data.prefs.BooleanPreference", UnitSettingsScreen.Presenter.class, getClass().getClassLoader());
    unitConversionUtils = (Binding<UnitConversionUtils>) linker.requestBinding("com.talralor.launcher.util.UnitConversionUtils", UnitSettingsScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", UnitSettingsScreen.Presenter.class, getClass().getClassLoader());
    // The last two arguments are mustHaveInjections false and library true, so a supertype with no
    // injectable members is accepted.
    supertype = (Binding<SettingItemsViewPresenter>) linker.requestBinding("members/com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter", UnitSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(celsiusPreference);
    getBindings.add(kilometersPreference);
    getBindings.add(unitConversionUtils);
    getBindings.add(flow);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UnitSettingsScreen.Presenter get() {
    UnitSettingsScreen.Presenter result = new UnitSettingsScreen.Presenter(celsiusPreference.get(), kilometersPreference.get(), unitConversionUtils.get(), flow.get());
    // Constructor arguments are supplied first; anything injected into the
    // SettingItemsViewPresenter part is set only afterwards, so the constructor cannot rely on it.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UnitSettingsScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
