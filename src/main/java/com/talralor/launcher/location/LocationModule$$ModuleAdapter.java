/*
 * Hands Dagger 1 the three provider bindings of LocationModule: the activity recognition service,
 * the location service and the geocoding service. getBindings registers one adapter per provide
 * method under its key string. The linker then calls attach on each adapter to look up the
 * bindings of that method's parameters, getDependencies to report them for graph checking, and get
 * to call the provide method with the resolved values. Each adapter is built as a singleton
 * binding. The module is not complete and includes no other modules, so Application, the qualified
 * tracking subject, the screen events, the Play API handler and the location state must come from
 * elsewhere in the graph.
 */
package com.talralor.launcher.location;

import android.app.Application;

import com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Registers the {@link Binding dagger.internal.Binding} objects for the provider methods of
 * {@link LocationModule}.
 */
public final class LocationModule$$ModuleAdapter extends ModuleAdapter<LocationModule> {
  /**
   * There are no entry points, static injections or included modules, so the superclass receives
   * these empty arrays unchanged.
   */
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  /**
   * Passing false for complete lets the provide methods' parameters be bound by other modules in
   * the graph. Passing true for library stops Dagger from flagging bindings that no entry point
   * uses.
   */
  public LocationModule$$ModuleAdapter() {
    // Module class, injects, static injections, overrides, includes, complete, library.
    super(LocationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LocationModule newModule() {
    // LocationModule has no fields, so this one fresh instance can serve all three adapters.
    return new LocationModule();
  }

  @Override
  public void getBindings(BindingsGroup map, LocationModule module) {
    // Each key is the plain fully qualified type name with no qualifier, matching the return type
    // of its provide method. A consumer must request exactly this string to receive the service.
    map.contributeProvidesBinding("com.talralor.launcher.location.BentoActivityRecognitionService",
        new ProvideBentoActivityRecognitionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.location.BentoLocationService",
        new ProvideBentoLocationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.location.GeocodingService",
        new ProvideGeocodingServiceProvidesAdapter(module));
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.location.BentoActivityRecognitionService}.
   */
  public static final class ProvideBentoActivityRecognitionServiceProvidesAdapter extends ProvidesBinding<BentoActivityRecognitionService>
      implements Provider<BentoActivityRecognitionService> {
    /**
     * The module instance whose provide method get calls.
     */
    private final LocationModule module;
    /**
     * Assigned in attach and still null before that, so get works only after the linker has
     * attached this binding.
     */
    private Binding<Application> application;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<Observable<ScreenEvent>> screenOnOffObservable;
    private Binding<GooglePlayApiAvailabilityHandler> playApiAvailabilityHandler;

    public ProvideBentoActivityRecognitionServiceProvidesAdapter(LocationModule module) {
      // The arguments are the provided key, true for singleton, the module class name and the
      // provide method name. The key must equal the one registered in getBindings.
      super("com.talralor.launcher.location.BentoActivityRecognitionService", true, "com.talralor.launcher.location.LocationModule", "provideBentoActivityRecognitionService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The tracking subject key carries the TrackingObservable qualifier in the
      // "@annotation()/type" form, so an unqualified PublishSubject binding would not satisfy it.
      // LocationModule.class is passed as the module that requires each binding.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", LocationModule.class, getClass().getClassLoader());
      screenOnOffObservable = (Binding<Observable<ScreenEvent>>) linker.requestBinding("rx.Observable<com.talralor.launcher.state.ScreenEvent>", LocationModule.class, getClass().getClassLoader());
      playApiAvailabilityHandler = (Binding<GooglePlayApiAvailabilityHandler>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler", LocationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // All four parameter bindings are reported, so the graph can check that they exist before
      // get runs.
      getBindings.add(application);
      getBindings.add(trackingSubject);
      getBindings.add(screenOnOffObservable);
      getBindings.add(playApiAvailabilityHandler);
    }

    @Override
    public BentoActivityRecognitionService get() {
      // Arguments are passed in the provide method's parameter order, and each one is resolved
      // from its own binding at call time.
      return module.provideBentoActivityRecognitionService(application.get(), trackingSubject.get(),
          screenOnOffObservable.get(), playApiAvailabilityHandler.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.location.BentoLocationService}.
   */
  public static final class ProvideBentoLocationServiceProvidesAdapter extends ProvidesBinding<BentoLocationService>
      implements Provider<BentoLocationService> {
    private final LocationModule module;
    private Binding<Application> application;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<BentoStateLocationService> bentoStateLocationService;

    public ProvideBentoLocationServiceProvidesAdapter(LocationModule module) {
      super("com.talralor.launcher.location.BentoLocationService", true, "com.talralor.launcher.location.LocationModule", "provideBentoLocationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The location service needs the same Application and qualified tracking subject as the
      // activity recognition service. In place of the screen events and the Play API handler, it
      // needs the location state service.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", LocationModule.class, getClass().getClassLoader());
      bentoStateLocationService = (Binding<BentoStateLocationService>) linker.requestBinding("com.talralor.launcher.state.BentoStateLocationService", LocationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(trackingSubject);
      getBindings.add(bentoStateLocationService);
    }

    @Override
    public BentoLocationService get() {
      // The three arguments follow the parameter order of provideBentoLocationService.
      return module.provideBentoLocationService(application.get(), trackingSubject.get(),
          bentoStateLocationService.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.location.GeocodingService}.
   */
  public static final class ProvideGeocodingServiceProvidesAdapter extends ProvidesBinding<GeocodingService>
      implements Provider<GeocodingService> {
    private final LocationModule module;
    private Binding<Application> application;

    public ProvideGeocodingServiceProvidesAdapter(LocationModule module) {
      super("com.talralor.launcher.location.GeocodingService", true, "com.talralor.launcher.location.LocationModule", "provideGeocodingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Geocoding depends only on the Application, which is the single binding reported in
      // getDependencies below.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public GeocodingService get() {
      return module.provideGeocodingService(application.get());
    }
  }
}
