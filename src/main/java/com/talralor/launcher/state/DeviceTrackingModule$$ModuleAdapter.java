/*
 * Registers each provider method of DeviceTrackingModule with a Dagger 1 object graph. Every
 * binding is stored under a string key of the form "@Qualifier()/type", or under the bare type
 * name when there is no qualifier. getBindings hands one adapter per method to the BindingsGroup.
 * During linking, each adapter's attach asks the Linker for the bindings of its method's
 * parameters, and getDependencies reports those same bindings for graph validation. get then reads
 * them and calls the module method, so attach must run before get or the Binding fields are still
 * null. Some keys feed others: the fidelity adapter consumes the battery-low and power-connected
 * keys, and the music-play Observable consumes the music-play subject.
 */
package com.talralor.launcher.state;

import android.app.Application;

import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.schemas.auth.AuthProvider;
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
 * Registers the bindings provided by {@link DeviceTrackingModule}.
 */
public final class DeviceTrackingModule$$ModuleAdapter extends ModuleAdapter<DeviceTrackingModule> {
  /**
   * Empty because the module's annotation declares no injects entry points. STATIC_INJECTIONS and
   * INCLUDES below are empty for the same reason: no static injection and no included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DeviceTrackingModule$$ModuleAdapter() {
    // The arguments, in order, are the module class, entry points, static injections, overrides =
    // false, includes, complete = false and library = true. These mirror @Module(library = true,
    // complete = false), so parameter keys may be bound by other modules and bindings nobody
    // injects are not reported.
    super(DeviceTrackingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public DeviceTrackingModule newModule() {
    // Used when the graph needs a module instance and none was passed in. The instance then
    // reaches getBindings, and every adapter below captures it.
    return new DeviceTrackingModule();
  }

  @Override 
  public void getBindings(BindingsGroup bindings, DeviceTrackingModule module) {
    // Keys are matched as exact strings. The music-play Observable adapter requests exactly the
    // subject key registered on the next line, so changing a qualifier or a generic type here
    // without changing the requesting side leaves that request unresolved at link time.
    // Registration order does not matter, because lookup is by key.
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.MusicPlayObservable()/rx.Observable<com.talralor.schemas.messages.tracking.TrackingEvent>", new ProvideMusicPlayObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.MusicPlayObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", new ProvideMusicPlaySubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.messages.DeviceStateTrackingService", new ProvideDeviceEventsListenerProvidesAdapter(module));
    bindings.contributeProvidesBinding("rx.Observable<com.talralor.launcher.state.ScreenEvent>", new ProvideScreenBroadcastObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.BatteryLow()/rx.Observable<java.lang.Boolean>", new ProvideBatteryLowObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsPowerConnected()/rx.Observable<java.lang.Boolean>", new ProvidePowerConnectedStatusObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsHeadsetConnected()/rx.Observable<java.lang.Boolean>", new ProvideHeadsetConnectedObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsDeviceFidelityLow()/rx.Observable<java.lang.Boolean>", new ProvidesDeviceFidelityStatusProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.TimezoneChange()/rx.Observable<java.lang.String>", new ProvideTimezoneChangeObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsNetworkConnected()/rx.Observable<java.lang.Boolean>", new ProvideConnectivityChangeObservableProvidesAdapter(module));
  }

  /**
   * Binds the IsNetworkConnected Boolean stream. Its only dependency is the Application binding.
   */
  public static final class ProvideConnectivityChangeObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final DeviceTrackingModule module;
    /**
     * Null until attach runs. It is filled with whatever Application binding the graph holds.
     */
    private Binding<Application> application;

    public ProvideConnectivityChangeObservableProvidesAdapter(DeviceTrackingModule module) {
      // The arguments are the key, singleton = true (mirroring @Singleton, so the graph keeps the
      // first result), and the declaring class and method name that identify this provider.
      super("@com.talralor.launcher.data.annotations.IsNetworkConnected()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideConnectivityChangeObservable");
      this.module = module;
      // Marks the binding as library, so the graph does not report it when nothing injects this
      // key, matching library = true on the module.
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // The request names this module as the requirer and uses this class's loader to resolve
      // classes named in the key.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Adding the binding here exposes the dependency to graph validation. An omitted binding
      // would still be resolved by attach but hidden from those checks.
      getBindings.add(application);
    }

    @Override 
    public Observable<Boolean> get() {
      // Because the binding is a singleton, this call runs once per graph, and later requests get
      // the same Observable.
      return module.provideConnectivityChangeObservable(application.get());
    }
  }

  /**
   * Same shape as the connectivity adapter, for the TimezoneChange String stream built from the
   * Application.
   */
  public static final class ProvideTimezoneChangeObservableProvidesAdapter extends ProvidesBinding<Observable<String>> implements Provider<Observable<String>> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;

    public ProvideTimezoneChangeObservableProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.data.annotations.TimezoneChange()/rx.Observable<java.lang.String>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideTimezoneChangeObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override 
    public Observable<String> get() {
      // Runs once per graph because of singleton scoping. Every injection of the TimezoneChange
      // key shares this Observable.
      return module.provideTimezoneChangeObservable(application.get());
    }
  }

  /**
   * Derives IsDeviceFidelityLow from two keys this same module binds. The Observables combined
   * here are therefore the same singleton instances injected elsewhere for BatteryLow and
   * IsPowerConnected.
   */
  public static final class ProvidesDeviceFidelityStatusProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final DeviceTrackingModule module;
    private Binding<Observable<Boolean>> batteryLowObservable;
    private Binding<Observable<Boolean>> isPowerConnectedObservable;

    public ProvidesDeviceFidelityStatusProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.data.annotations.IsDeviceFidelityLow()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.DeviceTrackingModule", "providesDeviceFidelityStatus");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Both requests use qualified keys. A bare rx.Observable<java.lang.Boolean> key would match
      // neither provider.
      batteryLowObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.BatteryLow()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isPowerConnectedObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsPowerConnected()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(batteryLowObservable);
      getBindings.add(isPowerConnectedObservable);
    }

    @Override 
    public Observable<Boolean> get() {
      // The argument order mirrors providesDeviceFidelityStatus(batteryLow, isPowerConnected).
      // Swapping them still compiles, because both are Observable<Boolean>, but it would invert
      // the meaning of the combination.
      return module.providesDeviceFidelityStatus(batteryLowObservable.get(), isPowerConnectedObservable.get());
    }
  }

  /**
   * Binds the IsHeadsetConnected Boolean stream from the Application binding alone.
   */
  public static final class ProvideHeadsetConnectedObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;

    public ProvideHeadsetConnectedObservableProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.data.annotations.IsHeadsetConnected()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideHeadsetConnectedObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override 
    public Observable<Boolean> get() {
      return module.provideHeadsetConnectedObservable(application.get());
    }
  }

  /**
   * Binds the IsPowerConnected Boolean stream. The fidelity adapter and the device-events adapter
   * both request this key.
   */
  public static final class ProvidePowerConnectedStatusObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;

    public ProvidePowerConnectedStatusObservableProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.data.annotations.IsPowerConnected()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.DeviceTrackingModule", "providePowerConnectedStatusObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override 
    public Observable<Boolean> get() {
      return module.providePowerConnectedStatusObservable(application.get());
    }
  }

  /**
   * Binds the BatteryLow Boolean stream. Like the power key, it is consumed both by the fidelity
   * adapter and by the device-events adapter.
   */
  public static final class ProvideBatteryLowObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;

    public ProvideBatteryLowObservableProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.data.annotations.BatteryLow()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideBatteryLowObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override 
    public Observable<Boolean> get() {
      return module.provideBatteryLowObservable(application.get());
    }
  }

  /**
   * The key carries no qualifier, so every unqualified Observable<ScreenEvent> injection in the
   * graph receives this stream.
   */
  public static final class ProvideScreenBroadcastObservableProvidesAdapter extends ProvidesBinding<Observable<ScreenEvent>> implements Provider<Observable<ScreenEvent>> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;

    public ProvideScreenBroadcastObservableProvidesAdapter(DeviceTrackingModule module) {
      super("rx.Observable<com.talralor.launcher.state.ScreenEvent>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideScreenBroadcastObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override 
    public Observable<ScreenEvent> get() {
      return module.provideScreenBroadcastObservable(application.get());
    }
  }

  /**
   * Builds the DeviceStateTrackingService singleton from seventeen parameter bindings. Three of
   * them (screen, battery-low and power-connected) come from providers in this module, and the
   * fidelity stream comes from the adapter that combines two of those.
   */
  public static final class ProvideDeviceEventsListenerProvidesAdapter extends ProvidesBinding<DeviceStateTrackingService> implements Provider<DeviceStateTrackingService> {
    private final DeviceTrackingModule module;
    private Binding<Application> application;
    /**
     * The TrackingObservable and HeartbeatObservable subject keys are not registered by
     * getBindings. With complete = false, another module in the same graph has to bind them, or
     * linking fails once this binding is needed.
     */
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<PublishSubject<String>> heartbeatSubject;
    private Binding<Observable<ScreenEvent>> screenOnOffObservable;
    private Binding<Observable<Boolean>> batteryLowObservable;
    private Binding<Observable<Boolean>> isPowerConnectedObservable;
    private Binding<Observable<Boolean>> isDeviceFidelityLowObservable;
    private Binding<Observable<String>> timezoneChangeObservable;
    private Binding<Observable<AuthProvider>> loggedInProvider;
    private Binding<Observable<Boolean>> isUpdateRequired;
    private Binding<Observable<Boolean>> isClockSetupRequested;
    private Binding<Observable<Boolean>> isNotifEnabled;
    private Binding<Observable<Boolean>> isBentoHomeObservable;
    private Binding<Observable<Boolean>> areLocation;
    private Binding<Observable<Boolean>> isSpotifyOff;
    private Binding<Observable<Integer>> googlePlayAvailability;
    private Binding<SkippedFramesCounter> skippedFramesCounter;

    public ProvideDeviceEventsListenerProvidesAdapter(DeviceTrackingModule module) {
      super("com.talralor.launcher.messages.DeviceStateTrackingService", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideDeviceEventsListener");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DeviceTrackingModule.class, getClass().getClassLoader());
      // The TrackingObservable qualifier differs from MusicPlayObservable, so this subject is a
      // different key from the one this module creates.
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", DeviceTrackingModule.class, getClass().getClassLoader());
      heartbeatSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", DeviceTrackingModule.class, getClass().getClassLoader());
      screenOnOffObservable = (Binding<Observable<ScreenEvent>>) linker.requestBinding("rx.Observable<com.talralor.launcher.state.ScreenEvent>", DeviceTrackingModule.class, getClass().getClassLoader());
      batteryLowObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.BatteryLow()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isPowerConnectedObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsPowerConnected()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isDeviceFidelityLowObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsDeviceFidelityLow()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      timezoneChangeObservable = (Binding<Observable<String>>) linker.requestBinding("@com.talralor.launcher.data.annotations.TimezoneChange()/rx.Observable<java.lang.String>", DeviceTrackingModule.class, getClass().getClassLoader());
      // None of the keys from here through skippedFramesCounter are registered in getBindings, so
      // each has to come from another module in the graph.
      loggedInProvider = (Binding<Observable<AuthProvider>>) linker.requestBinding("@com.talralor.launcher.data.annotations.LoggedInProvider()/rx.Observable<com.talralor.schemas.auth.AuthProvider>", DeviceTrackingModule.class, getClass().getClassLoader());
      isUpdateRequired = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isClockSetupRequested = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      // Qualifiers nested in another class appear under their binary name with '$', for example
      // NotificationModule$NotificationEnabled, not the dotted source form.
      isNotifEnabled = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isBentoHomeObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      areLocation = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      isSpotifyOff = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.music.SpotifyBroadcastHeuristic$IsSpotifyBroadcastOff()/rx.Observable<java.lang.Boolean>", DeviceTrackingModule.class, getClass().getClassLoader());
      googlePlayAvailability = (Binding<Observable<Integer>>) linker.requestBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.Observable<java.lang.Integer>", DeviceTrackingModule.class, getClass().getClassLoader());
      skippedFramesCounter = (Binding<SkippedFramesCounter>) linker.requestBinding("com.talralor.launcher.ui.smooth.SkippedFramesCounter", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists all seventeen fields set in attach. The set has to stay in step with attach when a
      // parameter is added.
      getBindings.add(application);
      getBindings.add(trackingSubject);
      getBindings.add(heartbeatSubject);
      getBindings.add(screenOnOffObservable);
      getBindings.add(batteryLowObservable);
      getBindings.add(isPowerConnectedObservable);
      getBindings.add(isDeviceFidelityLowObservable);
      getBindings.add(timezoneChangeObservable);
      getBindings.add(loggedInProvider);
      getBindings.add(isUpdateRequired);
      getBindings.add(isClockSetupRequested);
      getBindings.add(isNotifEnabled);
      getBindings.add(isBentoHomeObservable);
      getBindings.add(areLocation);
      getBindings.add(isSpotifyOff);
      getBindings.add(googlePlayAvailability);
      getBindings.add(skippedFramesCounter);
    }

    @Override 
    public DeviceStateTrackingService get() {
      // The order must follow the parameter list of provideDeviceEventsListener. Eleven of the
      // parameters are Observable<Boolean>, so a swap between two of them compiles and feeds the
      // wrong stream.
      return module.provideDeviceEventsListener(application.get(), trackingSubject.get(), heartbeatSubject.get(), screenOnOffObservable.get(), batteryLowObservable.get(), isPowerConnectedObservable.get(), isDeviceFidelityLowObservable.get(), timezoneChangeObservable.get(), loggedInProvider.get(), isUpdateRequired.get(), isClockSetupRequested.get(), isNotifEnabled.get(), isBentoHomeObservable.get(), areLocation.get(), isSpotifyOff.get(), googlePlayAvailability.get(), skippedFramesCounter.get());
    }
  }

  /**
   * There are no attach or getDependencies overrides, because provideMusicPlaySubject takes no
   * parameters and so has nothing to link.
   */
  public static final class ProvideMusicPlaySubjectProvidesAdapter extends ProvidesBinding<PublishSubject<TrackingEvent>> implements Provider<PublishSubject<TrackingEvent>> {
    private final DeviceTrackingModule module;

    public ProvideMusicPlaySubjectProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.state.MusicPlayObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideMusicPlaySubject");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public PublishSubject<TrackingEvent> get() {
      // Singleton scoping yields one PublishSubject per graph. That same instance is what the
      // music-play Observable adapter receives.
      return module.provideMusicPlaySubject();
    }
  }

  /**
   * Exposes the MusicPlayObservable subject under an Observable-typed key, for consumers that only
   * subscribe.
   */
  public static final class ProvideMusicPlayObservableProvidesAdapter extends ProvidesBinding<Observable<TrackingEvent>> implements Provider<Observable<TrackingEvent>> {
    private final DeviceTrackingModule module;
    private Binding<PublishSubject<TrackingEvent>> subject;

    public ProvideMusicPlayObservableProvidesAdapter(DeviceTrackingModule module) {
      super("@com.talralor.launcher.state.MusicPlayObservable()/rx.Observable<com.talralor.schemas.messages.tracking.TrackingEvent>", true, "com.talralor.launcher.state.DeviceTrackingModule", "provideMusicPlayObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public void attach(Linker linker) {
      // Requesting the subject key with the same qualifier means publishers holding the subject
      // and subscribers holding the Observable share one stream.
      subject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.MusicPlayObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", DeviceTrackingModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override 
    public Observable<TrackingEvent> get() {
      return module.provideMusicPlayObservable(subject.get());
    }
  }
}
