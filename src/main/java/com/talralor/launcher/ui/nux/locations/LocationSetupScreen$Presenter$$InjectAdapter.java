/*
 * Dagger 1 binding that builds and injects LocationSetupScreen.Presenter. The linker first calls
 * attach, which resolves one binding per constructor argument plus a members binding for the
 * LeakCheckPresenter superclass. getDependencies then reports these bindings so the graph can be
 * checked. Later, get creates the presenter from the resolved bindings and passes it to
 * injectMembers for superclass field injection. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.talralor.launcher.ui.nux.locations;

import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.location.GeocodingService;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.ui.nux.NuxFlowService;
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
 * A {@code javax.inject.Provider} implementation for {@link LocationSetupScreen.Presenter}.
 */
public final class LocationSetupScreen$Presenter$$InjectAdapter extends Binding<LocationSetupScreen.Presenter> implements MembersInjector<LocationSetupScreen.Presenter>, Provider<LocationSetupScreen.Presenter> {
  /**
   * Each field holds the linked binding for one constructor parameter and is filled in by attach;
   * supertype instead covers the members of the superclass.
   */
  private Binding<Flow> flow;
  private Binding<NuxFlowService> nuxFlowService;
  private Binding<BooleanPreference> seenSpotsPref;
  private Binding<BentoStateLocationService> bentoStateLocationService;
  private Binding<GooglePlacesApiFacade> placesApi;
  private Binding<LocalState> localState;
  private Binding<AppFoldersFetcher> appFoldersFetcher;
  private Binding<GeocodingService> geocodingService;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<LeakCheckPresenter> supertype;

  public LocationSetupScreen$Presenter$$InjectAdapter() {
    // Registers under both the provide key and the members/ key for the presenter. Singleton is
    // set to true to match @Singleton, so the graph hands out one shared instance.
    super("com.talralor.launcher.ui.nux.locations.LocationSetupScreen$Presenter", "members/com.talralor.launcher.ui.nux.locations.LocationSetupScreen$Presenter", true, LocationSetupScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    nuxFlowService = (Binding<NuxFlowService>) linker.requestBinding("com.talralor.launcher.ui.nux.NuxFlowService", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    // The key includes the @SeenLocationSetup qualifier from NuxModule, so it resolves only the
    // preference bound under that annotation, not an unqualified BooleanPreference.
    seenSpotsPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLocationSetup()/com.talralor.launcher.data.prefs.BooleanPreference", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    bentoStateLocationService = (Binding<BentoStateLocationService>) linker.requestBinding("com.talralor.launcher.state.BentoStateLocationService", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    placesApi = (Binding<GooglePlacesApiFacade>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    localState = (Binding<LocalState>) linker.requestBinding("com.talralor.launcher.state.LocalState", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    appFoldersFetcher = (Binding<AppFoldersFetcher>) linker.requestBinding("com.talralor.launcher.data.api.app.AppFoldersFetcher", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    geocodingService = (Binding<GeocodingService>) linker.requestBinding("com.talralor.launcher.location.GeocodingService", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    // This key is qualified by @TrackingObservable and fully parameterised; the string must match
    // the provider's key character for character.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", LocationSetupScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags are mustHaveInjections false and library true, so a superclass with
    // nothing to inject is not reported as an error.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", LocationSetupScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings. supertype goes into injectMembersBindings because
    // it is only used for field injection after construction.
    getBindings.add(flow);
    getBindings.add(nuxFlowService);
    getBindings.add(seenSpotsPref);
    getBindings.add(bentoStateLocationService);
    getBindings.add(placesApi);
    getBindings.add(localState);
    getBindings.add(appFoldersFetcher);
    getBindings.add(geocodingService);
    getBindings.add(trackingSubject);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationSetupScreen.Presenter get() {
    // The argument order must follow the Presenter constructor's parameter order exactly; each
    // get() returns whatever its own binding yields, which may be a shared singleton.
    LocationSetupScreen.Presenter result = new LocationSetupScreen.Presenter(flow.get(), nuxFlowService.get(), seenSpotsPref.get(), bentoStateLocationService.get(), placesApi.get(), localState.get(), appFoldersFetcher.get(), geocodingService.get(), trackingSubject.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationSetupScreen.Presenter object) {
    // Member injection is delegated entirely to the superclass binding, so only what
    // LeakCheckPresenter declares gets injected.
    supertype.injectMembers(object);
  }

}
