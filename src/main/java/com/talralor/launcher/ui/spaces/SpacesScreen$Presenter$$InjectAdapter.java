/*
 * Builds SpacesScreen.Presenter for a Dagger 1 graph. attach resolves one binding per constructor
 * parameter plus a members-injection binding for the LeakCheckPresenter superclass.
 * getDependencies reports those bindings so the graph can validate and link them. get constructs
 * the presenter from the resolved bindings and then injects the inherited members. attach must run
 * before get or injectMembers, because both dereference the fields it fills. The adapter is
 * flagged singleton, matching @Singleton on the presenter, so the graph reuses one instance.
 */
package com.talralor.launcher.ui.spaces;

import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.InfoFromShortcutCreator;
import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.swipe.WallpaperScroller;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ActivityResultRegistrar;
import mortar.LeakCheckPresenter;
import mortar.PauseAndResumeRegistrar;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public final class SpacesScreen$Presenter$$InjectAdapter extends Binding<SpacesScreen.Presenter>
    implements MembersInjector<SpacesScreen.Presenter>, Provider<SpacesScreen.Presenter> {

  /**
   * There is one binding per constructor parameter, declared in the constructor's order, and each
   * field is named after its parameter.
   */
  private Binding<SpacesFolderAdapter> spacesFolderAdapter;
  private Binding<FolderDataSource> dataSource;
  private Binding<PublishSubject<Boolean>> dragSubject;
  private Binding<Observable<Integer>> pageChangeObservable;
  private Binding<Subject<Boolean, Boolean>> editDockSubject;
  private Binding<Subject<Void, Void>> folderChangedReadySubject;
  private Binding<WallpaperScroller> wallpaperScroller;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<DockManager> dockManager;
  private Binding<ActivityOwner> activityOwner;
  private Binding<AppWidgetManagerCompat> appWidgetManager;
  private Binding<ActivityResultRegistrar> resultRegistrar;
  private Binding<PauseAndResumeRegistrar> resumeRegistrar;
  private Binding<InfoFromShortcutCreator> infoFromShortcutCreator;
  private Binding<BentoAppIconsCache> iconsCache;
  private Binding<AppLauncher> appLauncher;
  private Binding<NotificationCountProvider> countProvider;
  private Binding<LeakCheckPresenter> supertype;

  public SpacesScreen$Presenter$$InjectAdapter() {
    // The provide key uses $ for the nested class, and the members/ key is the one used when only
    // field injection is requested.
    super("com.talralor.launcher.ui.spaces.SpacesScreen$Presenter", "members/com.talralor.launcher.ui.spaces.SpacesScreen$Presenter", true, SpacesScreen.Presenter.class);
  }

  /**
   * Each request names the presenter as the requirer, so an unresolvable key is reported against
   * it.
   */
  @Override public void attach(Linker linker) {
    spacesFolderAdapter = (Binding<SpacesFolderAdapter>) linker.requestBinding("com.talralor.launcher.ui.spaces.SpacesFolderAdapter", SpacesScreen.Presenter.class, getClass().getClassLoader());
    dataSource = (Binding<FolderDataSource>) linker.requestBinding("com.talralor.launcher.data.launcher.FolderDataSource", SpacesScreen.Presenter.class, getClass().getClassLoader());
    dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", SpacesScreen.Presenter.class, getClass().getClassLoader());
    pageChangeObservable = (Binding<Observable<Integer>>) linker.requestBinding("rx.Observable<java.lang.Integer>", SpacesScreen.Presenter.class, getClass().getClassLoader());
    // A qualified key carries the qualifier annotation before the slash, so this one only matches
    // a binding also marked @EditDock; an unqualified Boolean subject would not satisfy it.
    editDockSubject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.ui.swipe.BaseScreen$Module$EditDock()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", SpacesScreen.Presenter.class, getClass().getClassLoader());
    folderChangedReadySubject = (Binding<Subject<Void, Void>>) linker.requestBinding("rx.subjects.Subject<java.lang.Void, java.lang.Void>", SpacesScreen.Presenter.class, getClass().getClassLoader());
    wallpaperScroller = (Binding<WallpaperScroller>) linker.requestBinding("com.talralor.launcher.ui.swipe.WallpaperScroller", SpacesScreen.Presenter.class, getClass().getClassLoader());
    // This key is qualified by @TrackingObservable, matching the annotated constructor parameter.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", SpacesScreen.Presenter.class, getClass().getClassLoader());
    dockManager = (Binding<DockManager>) linker.requestBinding("com.talralor.launcher.data.launcher.DockManager", SpacesScreen.Presenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", SpacesScreen.Presenter.class, getClass().getClassLoader());
    appWidgetManager = (Binding<AppWidgetManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat", SpacesScreen.Presenter.class, getClass().getClassLoader());
    resultRegistrar = (Binding<ActivityResultRegistrar>) linker.requestBinding("mortar.ActivityResultRegistrar", SpacesScreen.Presenter.class, getClass().getClassLoader());
    resumeRegistrar = (Binding<PauseAndResumeRegistrar>) linker.requestBinding("mortar.PauseAndResumeRegistrar", SpacesScreen.Presenter.class, getClass().getClassLoader());
    infoFromShortcutCreator = (Binding<InfoFromShortcutCreator>) linker.requestBinding("com.talralor.launcher.data.launcher.InfoFromShortcutCreator", SpacesScreen.Presenter.class, getClass().getClassLoader());
    iconsCache = (Binding<BentoAppIconsCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", SpacesScreen.Presenter.class, getClass().getClassLoader());
    appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", SpacesScreen.Presenter.class, getClass().getClassLoader());
    countProvider = (Binding<NotificationCountProvider>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCountProvider", SpacesScreen.Presenter.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its injectable fields are filled on this
    // presenter rather than a second object being built. The two flags mark it as not required to
    // have injections and as a library binding.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", SpacesScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into getBindings. The superclass binding goes into
    // injectMembersBindings because it is applied to an existing instance instead of providing
    // one.
    getBindings.add(spacesFolderAdapter);
    getBindings.add(dataSource);
    getBindings.add(dragSubject);
    getBindings.add(pageChangeObservable);
    getBindings.add(editDockSubject);
    getBindings.add(folderChangedReadySubject);
    getBindings.add(wallpaperScroller);
    getBindings.add(trackingSubject);
    getBindings.add(dockManager);
    getBindings.add(activityOwner);
    getBindings.add(appWidgetManager);
    getBindings.add(resultRegistrar);
    getBindings.add(resumeRegistrar);
    getBindings.add(infoFromShortcutCreator);
    getBindings.add(iconsCache);
    getBindings.add(appLauncher);
    getBindings.add(countProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public SpacesScreen.Presenter get() {
    // Arguments must follow the constructor's parameter order exactly; each dependency's get
    // returns whatever its own binding supplies, shared or new.
    SpacesScreen.Presenter result = new SpacesScreen.Presenter(spacesFolderAdapter.get(), dataSource.get(), dragSubject.get(), pageChangeObservable.get(), editDockSubject.get(), folderChangedReadySubject.get(), wallpaperScroller.get(), trackingSubject.get(), dockManager.get(), activityOwner.get(), appWidgetManager.get(), resultRegistrar.get(), resumeRegistrar.get(), infoFromShortcutCreator.get(), iconsCache.get(), appLauncher.get(), countProvider.get());
    // Inherited members are injected only after construction, so the constructor cannot rely on
    // them.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SpacesScreen.Presenter object) {
    // Only superclass members need injecting here, since the presenter receives all of its own
    // dependencies through the constructor.
    supertype.injectMembers(object);
  }

}
