/*
 * Dagger binding that builds SpacesSetupScreen.Presenter. attach resolves one binding per
 * constructor parameter, plus a members binding for the LeakCheckPresenter superclass, and
 * getDependencies reports all of them to the graph. get constructs the presenter from those
 * bindings and then runs the superclass member injection. attach must run before get or
 * injectMembers, because both read the fields it sets.
 */
package com.talralor.launcher.ui.nux.spaces;

import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.nux.NuxFlowService;
import com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen.Presenter;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.subjects.PublishSubject;

/**
 * A {@code Binding<SpacesSetupScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injects the annotated fields and methods of {@link SpacesSetupScreen.Presenter}
 * <li>Can provide instances of {@link SpacesSetupScreen.Presenter}.
 * <li>is a {@code Binding<SpacesSetupScreen.Presenter>} to inject
 *     {@link SpacesSetupScreen.Presenter} instances on which the above members
 *     must be injected.
 * </ul>
 */
public final class SpacesSetupScreen$Presenter$$InjectAdapter extends Binding<Presenter> implements MembersInjector<Presenter>, Provider<Presenter> {
  private Binding<Flow> flow;
  private Binding<NuxFlowService> nuxFlowService;
  private Binding<AppFoldersFetcher> appFoldersFetcher;
  private Binding<FolderDataSource> folderDataSource;
  private Binding<DockManager> dockManager;
  private Binding<BooleanPreference> seenSpacesPref;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<BentoAppIconsCache> iconsCache;
  private Binding<LeakCheckPresenter> supertype;

  public SpacesSetupScreen$Presenter$$InjectAdapter() {
    // The two strings are the provide key and the members key. True marks the binding as a
    // singleton, matching the @Singleton on Presenter.
    super("com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen$Presenter", "members/com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen$Presenter", true, Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", Presenter.class, getClass().getClassLoader());
    nuxFlowService = (Binding<NuxFlowService>) linker.requestBinding("com.talralor.launcher.ui.nux.NuxFlowService", Presenter.class, getClass().getClassLoader());
    appFoldersFetcher = (Binding<AppFoldersFetcher>) linker.requestBinding("com.talralor.launcher.data.api.app.AppFoldersFetcher", Presenter.class, getClass().getClassLoader());
    folderDataSource = (Binding<FolderDataSource>) linker.requestBinding("com.talralor.launcher.data.launcher.FolderDataSource", Presenter.class, getClass().getClassLoader());
    dockManager = (Binding<DockManager>) linker.requestBinding("com.talralor.launcher.data.launcher.DockManager", Presenter.class, getClass().getClassLoader());
    // The annotation before the slash, here and on the next line, selects the binding with that
    // qualifier, so @SeenSpaces and @TrackingObservable pick out their own BooleanPreference and
    // PublishSubject.
    seenSpacesPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", Presenter.class, getClass().getClassLoader());
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", Presenter.class, getClass().getClassLoader());
    iconsCache = (Binding<BentoAppIconsCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", Presenter.class, getClass().getClassLoader());
    // This members-only key asks for field injection of the LeakCheckPresenter superclass, not for
    // an instance of it. The extra flags allow that superclass to have no injectable members.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass members binding into
    // injectMembersBindings, so the graph links and checks both kinds.
    getBindings.add(flow);
    getBindings.add(nuxFlowService);
    getBindings.add(appFoldersFetcher);
    getBindings.add(folderDataSource);
    getBindings.add(dockManager);
    getBindings.add(seenSpacesPref);
    getBindings.add(trackingSubject);
    getBindings.add(iconsCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Presenter get() {
    // The arguments must follow the parameter order of the Presenter constructor. Injection runs
    // after construction, so the superclass fields are set before the instance is returned.
    Presenter result = new Presenter(flow.get(), nuxFlowService.get(), appFoldersFetcher.get(), folderDataSource.get(), dockManager.get(), seenSpacesPref.get(), trackingSubject.get(), iconsCache.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Presenter object) {
    // Presenter declares no injected fields of its own, so member injection is left entirely to
    // the superclass binding.
    supertype.injectMembers(object);
  }
}
