/*
 * Registers the providers of SystemCardModule with Dagger 1's object graph: one nested Provider
 * for each @Provides method, each keyed by a string made of the qualifier annotation and the full
 * generic type. getBindings hands all nine to the BindingsGroup. The graph then calls attach on
 * each one to look up its dependencies by key, getDependencies to report them for validation, and
 * get to build the value through the matching module method. Four qualifiers are each bound twice,
 * once as a writable Subject and once as an Observable that depends on that Subject binding. The
 * SystemCardService provider pulls sixteen bindings, several of them those Observables, and
 * forwards them unchanged to the module.
 */
package com.talralor.launcher.cards.system;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.cards.CardModule;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.schemas.auth.AuthProvider;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Lets the Dagger 1 runtime build SystemCardModule's bindings by plain method calls, with no
 * reflection over the module class.
 */
public final class SystemCardModule$$ModuleAdapter extends ModuleAdapter<SystemCardModule> {
  /**
   * Both arrays are empty because the module declares no injects entry points and no static
   * injections.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Naming CardModule here pulls its bindings into any graph that installs this module, so keys it
   * provides can be requested in attach below.
   */
  private static final Class<?>[] INCLUDES = {
      CardModule.class,
  };

  public SystemCardModule$$ModuleAdapter() {
    super(SystemCardModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The module holds no state, so a fresh instance serves whenever the caller does not pass one
   * in.
   */
  @Override public SystemCardModule newModule() {
    return new SystemCardModule();
  }

  /**
   * Each key string must match, character for character, the string other bindings request. For
   * example, the key contributed here for the IsBentoHome Observable is the same string requested
   * when the service provider attaches its isBentoHome field; any mismatch surfaces as an
   * unresolved binding.
   */
  @Override public void getBindings(BindingsGroup map, SystemCardModule module) {
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", new ProvideIsBentoHomeSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.Observable<java.lang.Boolean>", new ProvideIsBentoHomeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.subjects.Subject<java.lang.Integer, java.lang.Integer>", new ProvideGooglePlayAvailabilitySubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.Observable<java.lang.Integer>", new ProvideGooglePlayAvailabilityObservableProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", new ProvideAreLocationSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.Observable<java.lang.Boolean>", new ProvideAreLocationServicesEnabledProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", new TutorialChangeSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.Observable<java.lang.Boolean>", new TutorialChangeObservableProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.system.SystemCardService", new ProvideSystemCardServiceProvidesAdapter(module));
  }

  /**
   * Builds the single SystemCardService from sixteen dependencies, which it resolves once in
   * attach and reads again on every get.
   */
  public static final class ProvideSystemCardServiceProvidesAdapter extends ProvidesBinding<SystemCardService> implements Provider<SystemCardService> {
    private final SystemCardModule module;
    /**
     * These Binding fields stay null until attach runs, so the graph must link this provider
     * before calling get.
     */
    private Binding<Application> application;
    private Binding<PublishSubject<StreamChange>> streamChangeSubject;
    private Binding<Observable<AuthProvider>> loggedInProvider;
    private Binding<Observable<Boolean>> isUpdateRequired;
    private Binding<Observable<Boolean>> isNetworkConnectedObservable;
    private Binding<Observable<Boolean>> clockSetupRequested;
    private Binding<Observable<MessageBusController.SyncResult>> syncStatusObservable;
    private Binding<Observable<Boolean>> isNotifEnabled;
    private Binding<Observable<Boolean>> isBentoHome;
    private Binding<Observable<Boolean>> areLocation;
    private Binding<Observable<Boolean>> forceDisplay;
    private Binding<Observable<Boolean>> isSpotifyOff;
    private Binding<Observable<Integer>> googlePlayAvailability;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<BooleanPreference> seenTutorialCard;
    private Binding<Observable<Boolean>> tutorialCardChanged;

    public ProvideSystemCardServiceProvidesAdapter(SystemCardModule module) {
      // The second argument marks the binding as a singleton, matching @Singleton, so the graph
      // caches one service. The module class and method name identify the providing method.
      super("com.talralor.launcher.cards.system.SystemCardService", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideSystemCardService");
      this.module = module;
      // Library mode keeps the unused-binding check from flagging this provider when nothing in
      // the graph asks for the service.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Every request names SystemCardModule as the requirer, so a missing key is reported against
      // this module, and uses this adapter's class loader to load the key's types.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", SystemCardModule.class, getClass().getClassLoader());
      streamChangeSubject = (Binding<PublishSubject<StreamChange>>) linker.requestBinding("rx.subjects.PublishSubject<com.talralor.launcher.cards.core.StreamChange>", SystemCardModule.class, getClass().getClassLoader());
      loggedInProvider = (Binding<Observable<AuthProvider>>) linker.requestBinding("@com.talralor.launcher.data.annotations.LoggedInProvider()/rx.Observable<com.talralor.schemas.auth.AuthProvider>", SystemCardModule.class, getClass().getClassLoader());
      isUpdateRequired = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      isNetworkConnectedObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsNetworkConnected()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      clockSetupRequested = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      // Nested types appear with '$' in keys (MessageBusController$SyncResult), unlike the dotted
      // form in Java source.
      syncStatusObservable = (Binding<Observable<MessageBusController.SyncResult>>) linker.requestBinding("rx.Observable<com.talralor.launcher.state.MessageBusController$SyncResult>", SystemCardModule.class, getClass().getClassLoader());
      isNotifEnabled = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      // This is the same key contributed for the IsBentoHome Observable, so the service receives
      // the distinctUntilChanged view of that singleton subject, not the subject itself.
      isBentoHome = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      areLocation = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      forceDisplay = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.cards.system.ForceSystemCards()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      isSpotifyOff = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.music.SpotifyBroadcastHeuristic$IsSpotifyBroadcastOff()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
      // The Play services Observable bound under this key is the subject itself, so the service
      // sees every pushed value, repeats included.
      googlePlayAvailability = (Binding<Observable<Integer>>) linker.requestBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.Observable<java.lang.Integer>", SystemCardModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SystemCardModule.class, getClass().getClassLoader());
      seenTutorialCard = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorialCard()/com.talralor.launcher.data.prefs.BooleanPreference", SystemCardModule.class, getClass().getClassLoader());
      // Resolves to the distinctUntilChanged view over the ShowTutorialCard subject, which starts
      // at false.
      tutorialCardChanged = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.Observable<java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
    }

    /**
     * All sixteen resolved bindings go into getBindings so the graph can check that each is
     * present and linked before get is used. Nothing goes into injectMembersBindings because this
     * provider does no member injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(streamChangeSubject);
      getBindings.add(loggedInProvider);
      getBindings.add(isUpdateRequired);
      getBindings.add(isNetworkConnectedObservable);
      getBindings.add(clockSetupRequested);
      getBindings.add(syncStatusObservable);
      getBindings.add(isNotifEnabled);
      getBindings.add(isBentoHome);
      getBindings.add(areLocation);
      getBindings.add(forceDisplay);
      getBindings.add(isSpotifyOff);
      getBindings.add(googlePlayAvailability);
      getBindings.add(sharedPreferences);
      getBindings.add(seenTutorialCard);
      getBindings.add(tutorialCardChanged);
    }

    /**
     * The argument order must follow provideSystemCardService's parameter list. Many parameters
     * share the type Observable<Boolean>, so swapping two of them would still compile but would
     * wire the wrong stream into the service.
     */
    @Override public SystemCardService get() {
      return module.provideSystemCardService(application.get(), streamChangeSubject.get(), loggedInProvider.get(), isUpdateRequired.get(), isNetworkConnectedObservable.get(), clockSetupRequested.get(), syncStatusObservable.get(), isNotifEnabled.get(), isBentoHome.get(), areLocation.get(), forceDisplay.get(), isSpotifyOff.get(), googlePlayAvailability.get(), sharedPreferences.get(), seenTutorialCard.get(), tutorialCardChanged.get());
    }
  }

  /**
   * Exposes the ShowTutorialCard subject as an Observable. Because both bindings are singletons,
   * it wraps the same subject instance that writers receive.
   */
  public static final class TutorialChangeObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final SystemCardModule module;
    private Binding<Subject<Boolean, Boolean>> subject;

    public TutorialChangeObservableProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "tutorialChangeObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The subject key differs from this provider's own key only in its type part, which is how
      // the Subject and Observable under one qualifier stay distinct.
      subject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Boolean> get() {
      // The subject binding is a singleton, so repeated calls hand the module the same subject,
      // and this binding's own singleton flag caches the wrapped Observable.
      return module.tutorialChangeObservable(subject.get());
    }
  }

  /**
   * Overrides neither attach nor getDependencies because tutorialChangeSubject takes no arguments.
   */
  public static final class TutorialChangeSubjectProvidesAdapter extends ProvidesBinding<Subject<Boolean, Boolean>> implements Provider<Subject<Boolean, Boolean>> {
    private final SystemCardModule module;

    public TutorialChangeSubjectProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "tutorialChangeSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public Subject<Boolean, Boolean> get() {
      return module.tutorialChangeSubject();
    }
  }

  /**
   * Read side of the AreLocationServicesEnabled pair, which depends only on the subject binding
   * under the same qualifier.
   */
  public static final class ProvideAreLocationServicesEnabledProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final SystemCardModule module;
    private Binding<Subject<Boolean, Boolean>> subject;

    public ProvideAreLocationServicesEnabledProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideAreLocationServicesEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves to the singleton subject built from the Application, so changes pushed into it
      // reach subscribers of this Observable.
      subject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Boolean> get() {
      // The module wraps the subject with distinctUntilChanged, so repeated equal values are not
      // re-emitted.
      return module.provideAreLocationServicesEnabled(subject.get());
    }
  }

  /**
   * Write side of the location pair. Its only dependency is the Application, which the module uses
   * to read the starting value.
   */
  public static final class ProvideAreLocationSubjectProvidesAdapter extends ProvidesBinding<Subject<Boolean, Boolean>> implements Provider<Subject<Boolean, Boolean>> {
    private final SystemCardModule module;
    private Binding<Application> application;

    public ProvideAreLocationSubjectProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideAreLocationSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The Application comes from another module in the graph, which the incomplete-module flag
      // allows.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public Subject<Boolean, Boolean> get() {
      // The starting value is read here, once, the first time the singleton is built.
      return module.provideAreLocationSubject(application.get());
    }
  }

  /**
   * Read side of the PlayServicesAvailability pair.
   */
  public static final class ProvideGooglePlayAvailabilityObservableProvidesAdapter extends ProvidesBinding<Observable<Integer>> implements Provider<Observable<Integer>> {
    private final SystemCardModule module;
    private Binding<Subject<Integer, Integer>> subject;

    public ProvideGooglePlayAvailabilityObservableProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.Observable<java.lang.Integer>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideGooglePlayAvailabilityObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves to the singleton Integer subject, which starts without a value.
      subject = (Binding<Subject<Integer, Integer>>) linker.requestBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.subjects.Subject<java.lang.Integer, java.lang.Integer>", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Integer> get() {
      // The module returns the subject unchanged, so this binding hands out the very object that
      // writers push into.
      return module.provideGooglePlayAvailabilityObservable(subject.get());
    }
  }

  /**
   * Needs no attach or getDependencies because the module method takes no arguments.
   */
  public static final class ProvideGooglePlayAvailabilitySubjectProvidesAdapter extends ProvidesBinding<Subject<Integer, Integer>> implements Provider<Subject<Integer, Integer>> {
    private final SystemCardModule module;

    public ProvideGooglePlayAvailabilitySubjectProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.subjects.Subject<java.lang.Integer, java.lang.Integer>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideGooglePlayAvailabilitySubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public Subject<Integer, Integer> get() {
      // The subject is created empty, so subscribers receive nothing until something calls onNext
      // on it.
      return module.provideGooglePlayAvailabilitySubject();
    }
  }

  /**
   * Read side of the IsBentoHome pair, which is also consumed by the SystemCardService provider.
   */
  public static final class ProvideIsBentoHomeProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final SystemCardModule module;
    private Binding<Subject<Boolean, Boolean>> subject;

    public ProvideIsBentoHomeProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideIsBentoHome");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves to the singleton subject seeded from the Application at creation.
      subject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Boolean> get() {
      // The module applies distinctUntilChanged, so a push that repeats the current value is
      // dropped for subscribers of this binding.
      return module.provideIsBentoHome(subject.get());
    }
  }

  /**
   * Write side of the IsBentoHome pair, which needs the Application to compute the starting value.
   */
  public static final class ProvideIsBentoHomeSubjectProvidesAdapter extends ProvidesBinding<Subject<Boolean, Boolean>> implements Provider<Subject<Boolean, Boolean>> {
    private final SystemCardModule module;
    private Binding<Application> application;

    public ProvideIsBentoHomeSubjectProvidesAdapter(SystemCardModule module) {
      super("@com.talralor.launcher.data.annotations.IsBentoHome()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", true, "com.talralor.launcher.cards.system.SystemCardModule", "provideIsBentoHomeSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The Application binding must be supplied by another module, since neither this module nor
      // CardModule's key list here declares it.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", SystemCardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public Subject<Boolean, Boolean> get() {
      // HomeUtils.isBentoHome is evaluated once, when the singleton is first built; later values
      // arrive only through pushes into the subject.
      return module.provideIsBentoHomeSubject(application.get());
    }
  }
}
