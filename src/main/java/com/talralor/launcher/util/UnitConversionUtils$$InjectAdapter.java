/*
 * Supplies UnitConversionUtils instances to a Dagger 1 object graph. attach looks up bindings for
 * the two qualified BooleanPreference values and the Application, and getDependencies reports them
 * to the graph. get then builds a new instance from their current values, so attach must run
 * before get, since get dereferences the three fields attach sets.
 */
package com.talralor.launcher.util;

import android.app.Application;

import com.talralor.launcher.data.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@link com.talralor.launcher.util.UnitConversionUtils}.
 */
public final class UnitConversionUtils$$InjectAdapter extends Binding<UnitConversionUtils>
        implements Provider<UnitConversionUtils> {
  private Binding<BooleanPreference> useCelsiusPref;
  private Binding<BooleanPreference> useKilometersPref;
  private Binding<Application> application;

  /**
   * Creates a new {@link UnitConversionUtils} {@link Binding} to
   * {@link dagger.internal.Linker linker}-managed instances.
   */
  public UnitConversionUtils$$InjectAdapter() {
    // The first two strings are the provide key and the members key for this binding, and the true
    // flag marks it as a singleton, matching @Singleton on the class.
    super("com.talralor.launcher.util.UnitConversionUtils", "members/com.talralor.launcher.util.UnitConversionUtils", true, UnitConversionUtils.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key joins a qualifier annotation to the type, so the Celsius and kilometers requests
    // resolve to distinct bindings even though both have type BooleanPreference.
    useCelsiusPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseCelsius()/com.talralor.launcher.data.prefs.BooleanPreference", UnitConversionUtils.class, getClass().getClassLoader());
    useKilometersPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseKilometers()/com.talralor.launcher.data.prefs.BooleanPreference", UnitConversionUtils.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", UnitConversionUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are constructor arguments, so they go into getBindings; injectMembersBindings
    // stays empty because UnitConversionUtils declares no injected fields.
    getBindings.add(useCelsiusPref);
    getBindings.add(useKilometersPref);
    getBindings.add(application);
  }

  @Override
  public UnitConversionUtils get() {
    // Each dependency is read at call time and passed in constructor order: Celsius preference,
    // kilometers preference, Application.
    UnitConversionUtils result = new UnitConversionUtils(useCelsiusPref.get(), useKilometersPref.get(), application.get());
    return result;
  }

}
