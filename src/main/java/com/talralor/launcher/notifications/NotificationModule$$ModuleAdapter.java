/*
 * Connects NotificationModule to Dagger 1's runtime graph by calling its provider methods
 * directly. getBindings registers one ProvidesBinding per provider method under a string key,
 * either a plain type or "@Qualifier()/type". When the graph links, each binding's attach asks the
 * Linker for the keys its method takes, getDependencies reports those same bindings for
 * validation, and get reads their values and calls the matching method on the one module instance
 * passed to getBindings. Every binding is flagged singleton and library, so the graph keeps one
 * instance per key and does not complain about keys nobody injects. Several keys chain:
 * NotificationCountProvider resolves through NotificationCountsService to the Observable built on
 * the notification bus Subject.
 */
package com.talralor.launcher.notifications;

import android.app.Application;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ranking.RankingService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Collection;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Registers the {@link Binding dagger.internal.Binding} objects for the provider methods of
 * {@link NotificationModule}.
 */
public final class NotificationModule$$ModuleAdapter extends ModuleAdapter<NotificationModule> {
  /**
   * Empty, so this module lists no entry-point types of its own and only supplies bindings to
   * whatever graph it joins.
   */
  private static final String[] INJECTS = {
  };

  /**
   * Empty: this module asks for no static fields to be injected into any class.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: no other module is pulled in, so Application, RankingService, the StreamChange and
   * CardUpdate subjects and the NotifCounts preference must come from modules combined with this
   * one in the same graph.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public NotificationModule$$ModuleAdapter() {
    // Flags follow @Module on NotificationModule: false for overrides, then false for complete,
    // which lets bindings here request keys this module never binds, and true for library, which
    // keeps the graph from reporting bindings that no one injects.
    super(NotificationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public NotificationModule newModule() {
    // Lets the graph build its own instance through NotificationModule's no-argument constructor,
    // so that constructor must stay.
    return new NotificationModule();
  }

  @Override
  public void getBindings(BindingsGroup map, NotificationModule module) {
    // Each key must match, character for character, the string a consumer requests; the refresh
    // BehaviorSubject key registered below is requested with the identical string by the card
    // service binding. One qualifier appears under two types, BehaviorSubject and Observable,
    // which makes them two distinct keys, so writers and readers ask for different keys even where
    // both resolve to the same object.
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/"
            + "rx.subjects.BehaviorSubject<java.lang.Boolean>",
        new ProvideNotificationEnabledProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/"
            + "rx.Observable<java.lang.Boolean>",
        new ProvideNotificationEnabledProvidesAdapter2(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/"
            + "rx.Observable<java.lang.Boolean>",
        new ProvideNotificationRefreshProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/"
            + "rx.subjects.BehaviorSubject<java.lang.Boolean>",
        new ProvideNotificationRefreshProvidesAdapter2(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/"
            + "rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>",
        new ProvideDismissedStreamProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/"
            + "rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>",
        new ProvideDismissedObservableProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/"
            + "rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>",
        new ProvideBlockedStreamProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/"
            + "rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>",
        new ProvideBlockedObservableProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/"
            + "rx.subjects.BehaviorSubject<java.lang.Boolean>",
        new ProvideConfirmNotificationBlockSubjectProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/"
            + "rx.Observable<java.lang.Boolean>",
        new ProvideConfirmNotificationBlockObservableProvidesAdapter(module));
    // Unqualified key of the bus that collections of BentoNotificationData are pushed into; the
    // Observable key after it is built from this subject.
    map.contributeProvidesBinding(
        "rx.subjects.Subject<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>, java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>",
        new ProvideNotificationBusProvidesAdapter(module));
    map.contributeProvidesBinding(
        "rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>",
        new ProvideNotificationObservableProvidesAdapter(module));
    // The three service keys carry no qualifier, so any injection point of these exact types
    // receives the singleton from this module.
    map.contributeProvidesBinding("com.talralor.launcher.notifications.NotificationCardService",
        new ProvideNotificationCardServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.notifications.NotificationCountsService",
        new ProvideNotificationCountsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.notifications.NotificationCountProvider",
        new ProvideCountProviderProvidesAdapter(module));
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.notifications.NotificationCountProvider}.
   */
  public static final class ProvideCountProviderProvidesAdapter extends ProvidesBinding<NotificationCountProvider>
      implements Provider<NotificationCountProvider> {
    private final NotificationModule module;
    /**
     * Filled in by attach; it stays null until the graph links this binding, so get must not run
     * before attach.
     */
    private Binding<NotificationCountsService> service;

    public ProvideCountProviderProvidesAdapter(NotificationModule module) {
      // Arguments are the key served, true for singleton, and the module class and method names
      // that show up in graph errors and reports.
      super("com.talralor.launcher.notifications.NotificationCountProvider", true, "com.talralor.launcher.notifications.NotificationModule", "provideCountProvider");
      this.module = module;
      // Library flag: the graph will not report this binding if nothing injects
      // NotificationCountProvider.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the NotificationCountsService key this module registers; NotificationModule.class
      // is named as the requester in error messages, and this adapter's class loader is used for
      // any classes the key names.
      service = (Binding<NotificationCountsService>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCountsService", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting the service binding lets the graph check it exists and link it first;
      // injectMembersBindings gets nothing because no members are injected here.
      getBindings.add(service);
    }

    @Override
    public NotificationCountProvider get() {
      // provideCountProvider hands back its argument, and the service binding is singleton, so
      // this yields the very object injected as NotificationCountsService.
      return module.provideCountProvider(service.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.notifications.NotificationCountsService}.
   */
  public static final class ProvideNotificationCountsServiceProvidesAdapter extends ProvidesBinding<NotificationCountsService>
      implements Provider<NotificationCountsService> {
    private final NotificationModule module;
    /**
     * The shared notification stream; it is the same singleton Observable that the card service
     * binding reads.
     */
    private Binding<Observable<Collection<BentoNotificationData>>> notificationsObservable;
    /**
     * Bound by UserPreferenceModule rather than here, which is why this module has to be declared
     * incomplete.
     */
    private Binding<BooleanPreference> notifCounts;

    public ProvideNotificationCountsServiceProvidesAdapter(NotificationModule module) {
      super("com.talralor.launcher.notifications.NotificationCountsService", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationCountsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      notificationsObservable = (Binding<Observable<Collection<BentoNotificationData>>>) linker.requestBinding("rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", NotificationModule.class, getClass().getClassLoader());
      // The key carries the NotifCounts qualifier of UserPreferenceModule; an unqualified
      // BooleanPreference request would not match it.
      notifCounts = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$NotifCounts()/com.talralor.launcher.data.prefs.BooleanPreference", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(notificationsObservable);
      // Both keys are reported so a missing preference or stream fails graph validation rather
      // than the first get.
      getBindings.add(notifCounts);
    }

    @Override
    public NotificationCountsService get() {
      // Both dependencies are resolved on each call into this binding; with the singleton flag the
      // graph caches the result and calls it only once.
      return module.provideNotificationCountsService(notificationsObservable.get(), notifCounts.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.notifications.NotificationCardService}.
   */
  public static final class ProvideNotificationCardServiceProvidesAdapter extends ProvidesBinding<NotificationCardService>
      implements Provider<NotificationCardService> {
    private final NotificationModule module;
    /**
     * Unqualified PublishSubject of StreamChange, bound outside this module.
     */
    private Binding<PublishSubject<StreamChange>> streamChangeSubject;
    /**
     * Qualified with CardUpdate; a plain PublishSubject of BentoCard would be a different key.
     */
    private Binding<PublishSubject<BentoCard>> cardUpdateSubject;
    private Binding<Observable<Collection<BentoNotificationData>>> notificationsObservable;
    private Binding<RankingService> rankingService;
    /**
     * Holds the NotificationRefresh BehaviorSubject key, not its Observable key, so the card
     * service receives the writable subject.
     */
    private Binding<BehaviorSubject<Boolean>> forceRefreshObservable;

    public ProvideNotificationCardServiceProvidesAdapter(NotificationModule module) {
      super("com.talralor.launcher.notifications.NotificationCardService", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationCardService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests are made once per link; the keys here must equal the ones other modules register,
      // or linking fails for this binding.
      streamChangeSubject = (Binding<PublishSubject<StreamChange>>) linker.requestBinding("rx.subjects.PublishSubject<com.talralor.launcher.cards.core.StreamChange>", NotificationModule.class, getClass().getClassLoader());
      cardUpdateSubject = (Binding<PublishSubject<BentoCard>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardUpdate()/rx.subjects.PublishSubject<com.talralor.launcher.cards.base.BentoCard>", NotificationModule.class, getClass().getClassLoader());
      notificationsObservable = (Binding<Observable<Collection<BentoNotificationData>>>) linker.requestBinding("rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", NotificationModule.class, getClass().getClassLoader());
      rankingService = (Binding<RankingService>) linker.requestBinding("com.talralor.launcher.ranking.RankingService", NotificationModule.class, getClass().getClassLoader());
      // Must be the same string as the registration in getBindings so both resolve to the one
      // singleton refresh subject.
      forceRefreshObservable = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.subjects.BehaviorSubject<java.lang.Boolean>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // All five are reported so the graph can validate and link each before this binding's get
      // runs.
      getBindings.add(streamChangeSubject);
      getBindings.add(cardUpdateSubject);
      getBindings.add(notificationsObservable);
      getBindings.add(rankingService);
      getBindings.add(forceRefreshObservable);
    }

    @Override
    public NotificationCardService get() {
      // Arguments follow the parameter order of provideNotificationCardService; the module creates
      // a new NotificationCardService on each call, so only the singleton flag keeps a single
      // instance.
      return module.provideNotificationCardService(streamChangeSubject.get(), cardUpdateSubject.get(), notificationsObservable.get(), rankingService.get(), forceRefreshObservable.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>}.
   */
  public static final class ProvideNotificationObservableProvidesAdapter extends ProvidesBinding<Observable<Collection<BentoNotificationData>>>
      implements Provider<Observable<Collection<BentoNotificationData>>> {
    private final NotificationModule module;
    /**
     * The notification bus; get hands it to the module, which wraps it with onBackpressureDrop.
     */
    private Binding<Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>>> subject;

    public ProvideNotificationObservableProvidesAdapter(NotificationModule module) {
      super("rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same key string as the bus registration in getBindings, so this reads the one singleton
      // PublishSubject.
      subject = (Binding<Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>>>) linker.requestBinding("rx.subjects.Subject<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>, java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Collection<BentoNotificationData>> get() {
      // Singleton result, so every reader, both services included, shares one wrapped Observable
      // over the bus.
      return module.provideNotificationObservable(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code rx.subjects.Subject<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>, java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>}.
   */
  public static final class ProvideNotificationBusProvidesAdapter extends ProvidesBinding<Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>>>
      implements Provider<Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>>> {
    /**
     * No Binding fields, attach or getDependencies here, since provideNotificationBus takes no
     * arguments.
     */
    private final NotificationModule module;

    public ProvideNotificationBusProvidesAdapter(NotificationModule module) {
      super("rx.subjects.Subject<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>, java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>> get() {
      // Each module call creates a new PublishSubject; only the singleton flag given to super
      // keeps writers and readers on the same bus.
      return module.provideNotificationBus();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.Observable<java.lang.Boolean>}.
   */
  public static final class ProvideConfirmNotificationBlockObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final NotificationModule module;
    /**
     * Points at the ConfirmNotificationBlock BehaviorSubject key, which shares this qualifier but
     * has a different type.
     */
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideConfirmNotificationBlockObservableProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideConfirmNotificationBlockObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.subjects.BehaviorSubject<java.lang.Boolean>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      // The module method returns the subject unchanged, so this key and the BehaviorSubject key
      // give the same object.
      return module.provideConfirmNotificationBlockObservable(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.subjects.BehaviorSubject<java.lang.Boolean>}.
   */
  public static final class ProvideConfirmNotificationBlockSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<Boolean>>
      implements Provider<BehaviorSubject<Boolean>> {
    /**
     * Like the other plain subject bindings, this holds only the module because its method takes
     * no arguments.
     */
    private final NotificationModule module;

    public ProvideConfirmNotificationBlockSubjectProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideConfirmNotificationBlockSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<Boolean> get() {
      // The subject starts empty, so subscribers receive nothing until the first onNext.
      return module.provideConfirmNotificationBlockSubject();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>}.
   */
  public static final class ProvideBlockedObservableProvidesAdapter extends ProvidesBinding<Observable<BentoNotificationData>>
      implements Provider<Observable<BentoNotificationData>> {
    private final NotificationModule module;
    /**
     * Refers to the NotificationBlocked BehaviorSubject key defined just below.
     */
    private Binding<BehaviorSubject<BentoNotificationData>> subject;

    public ProvideBlockedObservableProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>", true, "com.talralor.launcher.notifications.NotificationModule", "provideBlockedObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<BentoNotificationData>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<BentoNotificationData> get() {
      // provideBlockedObservable passes the subject through, so readers of this key see every
      // value pushed into the blocked subject, starting with the latest.
      return module.provideBlockedObservable(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>}.
   */
  public static final class ProvideBlockedStreamProvidesAdapter extends ProvidesBinding<BehaviorSubject<BentoNotificationData>>
      implements Provider<BehaviorSubject<BentoNotificationData>> {
    private final NotificationModule module;

    public ProvideBlockedStreamProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", true, "com.talralor.launcher.notifications.NotificationModule", "provideBlockedStream");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<BentoNotificationData> get() {
      // Builds an empty BehaviorSubject; with the singleton flag every writer of blocked
      // notifications shares it.
      return module.provideBlockedStream();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>}.
   */
  public static final class ProvideDismissedObservableProvidesAdapter extends ProvidesBinding<Observable<BentoNotificationData>>
      implements Provider<Observable<BentoNotificationData>> {
    private final NotificationModule module;
    /**
     * Refers to the NotificationDismissed BehaviorSubject key.
     */
    private Binding<BehaviorSubject<BentoNotificationData>> subject;

    public ProvideDismissedObservableProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>", true, "com.talralor.launcher.notifications.NotificationModule", "provideDismissedObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<BentoNotificationData>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<BentoNotificationData> get() {
      // Returns the dismissed subject itself typed as an Observable, so both keys resolve to one
      // object.
      return module.provideDismissedObservable(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>}.
   */
  public static final class ProvideDismissedStreamProvidesAdapter extends ProvidesBinding<BehaviorSubject<BentoNotificationData>>
      implements Provider<BehaviorSubject<BentoNotificationData>> {
    private final NotificationModule module;

    public ProvideDismissedStreamProvidesAdapter(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", true, "com.talralor.launcher.notifications.NotificationModule", "provideDismissedStream");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<BentoNotificationData> get() {
      // Builds an empty BehaviorSubject; the singleton flag makes it the one shared dismissed
      // stream.
      return module.provideDismissedStream();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.subjects.BehaviorSubject<java.lang.Boolean>}.
   */
  public static final class ProvideNotificationRefreshProvidesAdapter2 extends ProvidesBinding<BehaviorSubject<Boolean>>
      implements Provider<BehaviorSubject<Boolean>> {
    /**
     * Serves the writable refresh subject; the card service binding requests this key directly.
     */
    private final NotificationModule module;

    public ProvideNotificationRefreshProvidesAdapter2(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationRefresh");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<Boolean> get() {
      // Calls the no-argument overload, which creates a BehaviorSubject with no initial value.
      return module.provideNotificationRefresh();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.Observable<java.lang.Boolean>}.
   */
  public static final class ProvideNotificationRefreshProvidesAdapter extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final NotificationModule module;
    /**
     * Refers to the refresh BehaviorSubject key served by
     * ProvideNotificationRefreshProvidesAdapter2.
     */
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideNotificationRefreshProvidesAdapter(NotificationModule module) {
      // The method name matches the subject binding's because the module overloads it; the two
      // bindings are told apart only by their keys, and get picks the overload that takes a
      // subject.
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationRefresh");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.subjects.BehaviorSubject<java.lang.Boolean>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      // Returns the subject itself typed as Observable, so readers of this key share the singleton
      // refresh subject.
      return module.provideNotificationRefresh(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.Observable<java.lang.Boolean>}.
   */
  public static final class ProvideNotificationEnabledProvidesAdapter2 extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final NotificationModule module;
    /**
     * Refers to the NotificationEnabled BehaviorSubject key served by
     * ProvideNotificationEnabledProvidesAdapter.
     */
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideNotificationEnabledProvidesAdapter2(NotificationModule module) {
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.subjects.BehaviorSubject<java.lang.Boolean>", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      // Passes the subject to the overload that applies distinctUntilChanged, so pushes of true,
      // true, false reach readers as true, false.
      return module.provideNotificationEnabled(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.subjects.BehaviorSubject<java.lang.Boolean>}.
   */
  public static final class ProvideNotificationEnabledProvidesAdapter extends ProvidesBinding<BehaviorSubject<Boolean>>
      implements Provider<BehaviorSubject<Boolean>> {
    private final NotificationModule module;
    /**
     * Application is bound outside this module and is requested because the provider method
     * declares it.
     */
    private Binding<Application> application;

    public ProvideNotificationEnabledProvidesAdapter(NotificationModule module) {
      // Shares the method name with ProvideNotificationEnabledProvidesAdapter2 since the module
      // overloads provideNotificationEnabled; the key string is what separates them.
      super("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.notifications.NotificationModule", "provideNotificationEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Any module in the graph may supply android.app.Application; linking fails here if none
      // does.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", NotificationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public BehaviorSubject<Boolean> get() {
      // The subject's first value is computed once inside the module; later values reach readers
      // only through onNext on this singleton subject.
      return module.provideNotificationEnabled(application.get());
    }
  }
}
