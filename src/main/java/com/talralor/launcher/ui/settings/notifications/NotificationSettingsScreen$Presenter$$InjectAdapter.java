/*
 * Lets a Dagger 1 graph construct and inject NotificationSettingsScreen.Presenter. attach resolves
 * bindings for the app-list Observable, Flow, the notifications service, the icon cache, the
 * NotifCounts preference and Mortar's ViewPresenter members. get reads these in constructor order,
 * builds the presenter, then injects the superclass members. attach must run before get or
 * injectMembers.
 */
package com.talralor.launcher.ui.settings.notifications;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.notifications.BentoNotificationsService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

import rx.Observable;

/**
 * A binding for {@link NotificationSettingsScreen.Presenter}
 */
public final class NotificationSettingsScreen$Presenter$$InjectAdapter extends Binding<NotificationSettingsScreen.Presenter> implements MembersInjector<NotificationSettingsScreen.Presenter>, Provider<NotificationSettingsScreen.Presenter> {
  private Binding<Observable<List<LauncherApp>>> launcherApps;
  private Binding<Flow> flow;
  private Binding<BentoNotificationsService> notificationsService;
  private Binding<BentoAppIconsCache> appIconsCache;
  private Binding<BooleanPreference> notifCounts;
  private Binding<ViewPresenter> supertype;

  public NotificationSettingsScreen$Presenter$$InjectAdapter() {
    // With both a provide key and a members key, the graph can build the presenter as well as
    // inject it. The true flag marks the binding singleton, in line with @Singleton on the class.
    super("com.talralor.launcher.ui.settings.notifications.NotificationSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.notifications.NotificationSettingsScreen$Presenter", true, NotificationSettingsScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key spells out the full generic type, so only a binding for exactly
    // Observable<List<LauncherApp>> matches it.
    launcherApps = (Binding<Observable<List<LauncherApp>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.data.api.model.LauncherApp>>", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader());
    notificationsService = (Binding<BentoNotificationsService>) linker.requestBinding("com.talralor.launcher.notifications.BentoNotificationsService", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader());
    appIconsCache = (Binding<BentoAppIconsCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader());
    // The qualifier in the key selects the preference bound under NotifCounts rather than any
    // other BooleanPreference.
    notifCounts = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$NotifCounts()/com.talralor.launcher.data.prefs.BooleanPreference", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader());
    // This is a members-only binding for ViewPresenter. The trailing flags allow that class to
    // have no injectable members.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", NotificationSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(launcherApps);
    getBindings.add(flow);
    getBindings.add(notificationsService);
    getBindings.add(appIconsCache);
    getBindings.add(notifCounts);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationSettingsScreen.Presenter get() {
    // The constructor calls getBlockedNotificationPackages at once, so building the presenter
    // already queries the notifications service.
    NotificationSettingsScreen.Presenter result = new NotificationSettingsScreen.Presenter(launcherApps.get(), flow.get(), notificationsService.get(), appIconsCache.get(), notifCounts.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationSettingsScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
