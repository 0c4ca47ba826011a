/*
 * Builds the stream background Presenter for the object graph. attach asks the linker for Flow,
 * for three preferences told apart by their UserPreferenceModule qualifier annotations, and for
 * the members binding of LeakCheckPresenter. getDependencies lists the first four as constructor
 * dependencies and the last as a member dependency. get passes the four resolved values to the
 * constructor in parameter order and then runs injectMembers, which injects only the superclass's
 * fields.
 */
package com.talralor.launcher.ui.settings.background;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.IntPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

public final class StreamBackgroundSettingsScreen$Presenter$$InjectAdapter extends Binding<StreamBackgroundSettingsScreen.Presenter> implements Provider<StreamBackgroundSettingsScreen.Presenter>, MembersInjector<StreamBackgroundSettingsScreen.Presenter> {
    private Binding<Flow> flow;
    private Binding<BooleanPreference> blurWallpaperEnabled;
    private Binding<IntPreference> blurWallpaperLevel;
    private Binding<IntPreference> streamBackgroundColor;
    private Binding<LeakCheckPresenter> supertype;

    public StreamBackgroundSettingsScreen$Presenter$$InjectAdapter() {
      // true marks the binding as a singleton, matching @Singleton on the Presenter.
      super("com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen$Presenter", true, com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class);
    }

    @Override
    public void attach(Linker linker) {
      flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class, getClass().getClassLoader());
      // The key joins the qualifier and the type, so a BooleanPreference bound under any other
      // qualifier does not satisfy it.
      blurWallpaperEnabled = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class, getClass().getClassLoader());
      // blurWallpaperLevel and streamBackgroundColor share the IntPreference type and differ only
      // by the qualifier in their keys, so exchanging the two keys would make each field read the
      // other's stored value.
      blurWallpaperLevel = (Binding<IntPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperLevel()/com.talralor.launcher.data.prefs.IntPreference", com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class, getClass().getClassLoader());
      streamBackgroundColor = (Binding<IntPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$StreamBackgroundColor()/com.talralor.launcher.data.prefs.IntPreference", com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class, getClass().getClassLoader());
      // Requested with flags that do not require LeakCheckPresenter to declare injected fields of
      // its own.
      supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four must be linked before get can call the constructor.
      getBindings.add(flow);
      getBindings.add(blurWallpaperEnabled);
      getBindings.add(blurWallpaperLevel);
      getBindings.add(streamBackgroundColor);
      injectMembersBindings.add(supertype);
    }

    @Override
    public StreamBackgroundSettingsScreen.Presenter get() {
      // The argument order must match the constructor, because the two IntPreference parameters
      // have the same type and an exchange between them would still compile.
      com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter result = new com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Presenter(flow.get(), blurWallpaperEnabled.get(), blurWallpaperLevel.get(), streamBackgroundColor.get());
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(StreamBackgroundSettingsScreen.Presenter object) {
      // Presenter declares no injected fields itself, so only the superclass's members are filled.
      supertype.injectMembers(object);
    }
}
