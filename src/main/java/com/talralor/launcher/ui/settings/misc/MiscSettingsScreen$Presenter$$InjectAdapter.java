/*
 * Lets a Dagger 1 graph build and inject MiscSettingsScreen.Presenter. attach resolves one binding
 * per constructor argument, plus one for the superclass's injectable members. get then reads the
 * three qualified preferences and Flow, calls the constructor and injects the superclass members.
 * attach must run before get or injectMembers, because every binding field is null until then.
 */
package com.talralor.launcher.ui.settings.misc;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link MiscSettingsScreen.Presenter}
 */
public final class MiscSettingsScreen$Presenter$$InjectAdapter extends Binding<MiscSettingsScreen.Presenter> implements MembersInjector<MiscSettingsScreen.Presenter>, Provider<MiscSettingsScreen.Presenter> {
  private Binding<BooleanPreference> useBentoBrowser;
  private Binding<BooleanPreference> recentAppsEnabled;
  private Binding<BooleanPreference> searchInSpaces;
  private Binding<Flow> flow;
  private Binding<SettingItemsViewPresenter> supertype;

  public MiscSettingsScreen$Presenter$$InjectAdapter() {
    // A provide key and a members key are both given, so the graph can construct the presenter and
    // not just inject it. The true flag marks the binding as singleton, matching @Singleton on the
    // class.
    super("com.talralor.launcher.ui.settings.misc.MiscSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.misc.MiscSettingsScreen$Presenter", true, MiscSettingsScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The part of the key before the slash is the qualifier. It selects the preference bound under
    // UseBentoBrowser rather than any BooleanPreference.
    useBentoBrowser = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseBentoBrowser()/com.talralor.launcher.data.prefs.BooleanPreference", MiscSettingsScreen.Presenter.class, getClass().getClassLoader());
    recentAppsEnabled = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$RecentAppsEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", MiscSettingsScreen.Presenter.class, getClass().getClassLoader());
    searchInSpaces = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$SearchInSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", MiscSettingsScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", MiscSettingsScreen.Presenter.class, getClass().getClassLoader());
    // This is a members-only key for the superclass. The trailing flags allow that class to have
    // no injectable members of its own.
    supertype = (Binding<SettingItemsViewPresenter>) linker.requestBinding("members/com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter", MiscSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(useBentoBrowser);
    getBindings.add(recentAppsEnabled);
    getBindings.add(searchInSpaces);
    getBindings.add(flow);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MiscSettingsScreen.Presenter get() {
    // The arguments follow the constructor's parameter order. Swapping two preference bindings
    // here would give each setting item the wrong preference.
    MiscSettingsScreen.Presenter result = new MiscSettingsScreen.Presenter(useBentoBrowser.get(), recentAppsEnabled.get(), searchInSpaces.get(), flow.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MiscSettingsScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
