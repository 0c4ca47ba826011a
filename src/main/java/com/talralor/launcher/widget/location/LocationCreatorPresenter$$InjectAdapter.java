/*
 * Dagger binding that builds LocationCreatorPresenter. attach resolves the four constructor
 * dependencies and the member binding of the LeakCheckPresenter superclass, and getDependencies
 * reports them to the graph. get builds the presenter from the four bindings, then runs superclass
 * member injection. attach must run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.talralor.launcher.widget.location;

import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.location.GeocodingService;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * {@link Binding} for {@link LocationCreatorPresenter}.
 */
public final class LocationCreatorPresenter$$InjectAdapter extends Binding<LocationCreatorPresenter> implements MembersInjector<LocationCreatorPresenter>, Provider<LocationCreatorPresenter> {
  /**
   * Resolved by key in attach; each value is what get passes to the constructor.
   */
  private Binding<GooglePlacesApiFacade> placesApiFacade;
  private Binding<LocalState> localState;
  private Binding<BentoStateLocationService> bentoStateLocationService;
  private Binding<GeocodingService> geocodingService;
  private Binding<LeakCheckPresenter> supertype;

  public LocationCreatorPresenter$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; true marks the
    // binding as a singleton, matching @Singleton on the presenter.
    super("com.talralor.launcher.widget.location.LocationCreatorPresenter", "members/com.talralor.launcher.widget.location.LocationCreatorPresenter", true, LocationCreatorPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    placesApiFacade = (Binding<GooglePlacesApiFacade>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", LocationCreatorPresenter.class, getClass().getClassLoader());
    localState = (Binding<LocalState>) linker.requestBinding("com.talralor.launcher.state.LocalState", LocationCreatorPresenter.class, getClass().getClassLoader());
    bentoStateLocationService = (Binding<BentoStateLocationService>) linker.requestBinding("com.talralor.launcher.state.BentoStateLocationService", LocationCreatorPresenter.class, getClass().getClassLoader());
    geocodingService = (Binding<GeocodingService>) linker.requestBinding("com.talralor.launcher.location.GeocodingService", LocationCreatorPresenter.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not a way to construct
    // it; the false flag lets that superclass have no injectable members.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", LocationCreatorPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve dependencies of a type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings; the superclass binding goes into
    // injectMembersBindings because it is used only for field injection.
    getBindings.add(placesApiFacade);
    getBindings.add(localState);
    getBindings.add(bentoStateLocationService);
    getBindings.add(geocodingService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create a fully injected instance of the type.
   */
  @Override
  public LocationCreatorPresenter get() {
    // Dependencies are fetched in constructor parameter order.
    LocationCreatorPresenter result =new LocationCreatorPresenter(placesApiFacade.get(), localState.get(), bentoStateLocationService.get(), geocodingService.get());
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into members of a type.
   */
  @Override
  public void injectMembers(LocationCreatorPresenter object) {
    // The presenter declares no injected fields of its own, so member injection is handed entirely
    // to the superclass binding.
    supertype.injectMembers(object);
  }

}
