/*
 * Connects each provider method of MessageBusModule to the Dagger 1 object graph. getBindings
 * registers one binding per string key. The linker then calls attach on each binding, which looks
 * up its inputs by key, and getDependencies reports those inputs to graph validation. Finally get
 * reads each input's value and passes the values to the module method in parameter order. A
 * requested key must match a contributed key exactly. That exact match is what lets the tracking
 * queue, the tracking subject and the services built on them share the singleton instances
 * registered here.
 */
package com.talralor.launcher.state;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.messages.ClientMessageDatabase;
import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.launcher.messages.ClientMessageSubscriptionService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.state.MessageBusController.SyncResult;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A manifest of {@code @Provides} methods for {@link MessageBusModule}.
 */
public final class MessageBusModule$$ModuleAdapter extends ModuleAdapter<MessageBusModule> {
  /**
   * No entry-point types and no static injections are declared. The module only contributes
   * bindings and does not ask the graph to inject members into any class by itself.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The module includes no other modules. Keys requested below but not contributed here, such as
   * Application, SharedPreferences, AuthenticationHelper and the UserChanged observable, must be
   * bound by other modules in the same graph, or linking the bindings that need them fails.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public MessageBusModule$$ModuleAdapter() {
    // The arguments follow ModuleAdapter's order: module class, injectable types, static
    // injections, overrides=false, includes, complete=false, library=true. These match the @Module
    // attributes. complete=false allows requests for keys this module does not provide, and
    // library=true stops providers that nothing injects from being reported.
    super(MessageBusModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public MessageBusModule newModule() {
    // The graph uses this when it is built without a supplied module instance. MessageBusModule
    // has no fields, so a fresh instance gives the same results as any other.
    return new MessageBusModule();
  }

  /**
   * Contributes sixteen bindings, one per provider method. The order of these calls does not
   * affect resolution, because inputs are looked up by key during linking, after every binding has
   * been registered.
   */
  @Override
  public void getBindings(BindingsGroup bindings, MessageBusModule module) {
    // Keys are written as "@qualifier()/type". The Observable key and the PublishSubject key under
    // one qualifier are separate bindings, even though the Observable is built from that subject.
    // Changing either string without changing its matching requestBinding call breaks the lookup.
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.Observable<java.lang.String>", new ProvideSyncRequestObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", new ProvideSyncRequestSubjectProvidesAdapter(module));
    // This key has no qualifier, so every unqualified request for BlockingQueue<TrackingEvent> in
    // the graph gets this one singleton queue.
    bindings.contributeProvidesBinding("java.util.concurrent.BlockingQueue<com.talralor.schemas.messages.tracking.TrackingEvent>", new ProvideTrackingQueueProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", new ProvideTrackingEventSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.TrackingObservable()/rx.Observable<com.talralor.schemas.messages.tracking.TrackingEvent>", new ProvideTrackingEventObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", new ProvideHeartbeatSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.Observable<java.lang.String>", new ProvideHeartbeatObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.UserSleepObservable()/rx.subjects.PublishSubject<java.lang.Boolean>", new ProvideUserSleepSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.state.UserSleepObservable()/rx.Observable<java.lang.Boolean>", new ProvideUserSleepObservableProvidesAdapter(module));
    // SyncResult is a nested class, so its key uses the binary name with "$". The same spelling
    // appears in the two requestBinding calls for the subject.
    bindings.contributeProvidesBinding("rx.subjects.BehaviorSubject<com.talralor.launcher.state.MessageBusController$SyncResult>", new ProvideSyncResultSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("rx.Observable<com.talralor.launcher.state.MessageBusController$SyncResult>", new ProvideSyncResultObservableProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.state.LocalStateService", new ProvideLocalStateServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.state.LocalState", new ProvideLocalStateProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.state.CardTrackingService", new ProvideCardTrackingServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.messages.ClientMessageService", new ProvideClientMessageServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.state.SyncAdapterManager", new ProvideBentoSyncManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<SyncAdapterManager>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideBentoSyncManager}.
   */
  public static final class ProvideBentoSyncManagerProvidesAdapter extends ProvidesBinding<SyncAdapterManager> implements Provider<SyncAdapterManager> {
    /**
     * This is the module instance whose provider method get calls. It is fixed at construction,
     * and every adapter built in getBindings shares it.
     */
    private final MessageBusModule module;
    /**
     * The input bindings stay null until attach runs. Calling get before the linker has attached
     * and linked this binding would fail with a NullPointerException.
     */
    private Binding<AuthenticationHelper> authenticationHelper;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<Observable<Object>> userChanged;

    public ProvideBentoSyncManagerProvidesAdapter(MessageBusModule module) {
      // The second argument, true, marks the binding as a singleton, so the graph creates one
      // SyncAdapterManager and reuses it for every injection. The last two arguments name the
      // module class and provider method that this binding stands for.
      super("com.talralor.launcher.state.SyncAdapterManager", true, "com.talralor.launcher.state.MessageBusModule", "provideBentoSyncManager");
      this.module = module;
      // setLibrary(true) marks this binding as a library binding, so it is not reported when
      // nothing injects it. This matches library = true on the module.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each request passes three things: the key, the module class that needs it, and the class
      // loader used to find bindings. The returned binding may not be linked yet, which is why
      // values are read only in get and never here.
      authenticationHelper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", MessageBusModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MessageBusModule.class, getClass().getClassLoader());
      // The UserChanged qualifier belongs to the auth package, so its key prefix differs from this
      // package's qualifiers. The ClientMessageService adapter requests the same key and so
      // resolves to the same binding.
      userChanged = (Binding<Observable<Object>>) linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.Observable<java.lang.Object>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Adds every binding gathered in attach so graph validation can see this provider's inputs.
      // injectMembersBindings stays empty because the module method gets all its values as
      // arguments rather than through field injection.
      getBindings.add(authenticationHelper);
      getBindings.add(sharedPreferences);
      getBindings.add(userChanged);
    }

    @Override
    public SyncAdapterManager get() {
      // The arguments must follow provideBentoSyncManager's parameter order. Each input's get
      // returns a shared instance or a new one according to that input's own binding.
      return module.provideBentoSyncManager(authenticationHelper.get(), sharedPreferences.get(), userChanged.get());
    }
  }

  /**
   * A {@code Binding<ClientMessageService>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideClientMessageService}.
   */
  public static final class ProvideClientMessageServiceProvidesAdapter extends ProvidesBinding<ClientMessageService> implements Provider<ClientMessageService> {
    private final MessageBusModule module;
    /**
     * This binding yields a dagger.Lazy handle, not the database itself. ClientMessageService can
     * therefore be built without creating ClientMessageDatabase, which is created only when the
     * handle's get is first called.
     */
    private Binding<Lazy<ClientMessageDatabase>> databaseLazy;
    private Binding<DeviceStateTrackingService> deviceStateTrackingService;
    private Binding<ClientMessageSubscriptionService> clientMessageSubscriptionService;
    private Binding<MessageBusSyncScheduler> messageBusSyncScheduler;
    /**
     * This resolves to the same singleton queue the tracking subject writes into. That shared
     * queue is how tracking events published anywhere in the graph reach ClientMessageService.
     */
    private Binding<BlockingQueue<TrackingEvent>> trackingEventQueue;
    /**
     * The binding is typed Observable<Object> even though the field name says subject. Only the
     * Observable key is requested, so the service can subscribe to it but gets no publishing type.
     */
    private Binding<Observable<Object>> userChangedSubject;

    public ProvideClientMessageServiceProvidesAdapter(MessageBusModule module) {
      super("com.talralor.launcher.messages.ClientMessageService", true, "com.talralor.launcher.state.MessageBusModule", "provideClientMessageService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      databaseLazy = (Binding<Lazy<ClientMessageDatabase>>) linker.requestBinding("dagger.Lazy<com.talralor.launcher.messages.ClientMessageDatabase>", MessageBusModule.class, getClass().getClassLoader());
      deviceStateTrackingService = (Binding<DeviceStateTrackingService>) linker.requestBinding("com.talralor.launcher.messages.DeviceStateTrackingService", MessageBusModule.class, getClass().getClassLoader());
      clientMessageSubscriptionService = (Binding<ClientMessageSubscriptionService>) linker.requestBinding("com.talralor.launcher.messages.ClientMessageSubscriptionService", MessageBusModule.class, getClass().getClassLoader());
      messageBusSyncScheduler = (Binding<MessageBusSyncScheduler>) linker.requestBinding("com.talralor.launcher.state.MessageBusSyncScheduler", MessageBusModule.class, getClass().getClassLoader());
      trackingEventQueue = (Binding<BlockingQueue<TrackingEvent>>) linker.requestBinding("java.util.concurrent.BlockingQueue<com.talralor.schemas.messages.tracking.TrackingEvent>", MessageBusModule.class, getClass().getClassLoader());
      userChangedSubject = (Binding<Observable<Object>>) linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.Observable<java.lang.Object>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseLazy);
      getBindings.add(deviceStateTrackingService);
      getBindings.add(clientMessageSubscriptionService);
      getBindings.add(messageBusSyncScheduler);
      getBindings.add(trackingEventQueue);
      getBindings.add(userChangedSubject);
    }

    @Override
    public ClientMessageService get() {
      // Passes the six values in provideClientMessageService's parameter order. Getting the queue
      // does not create the tracking subject. Events start flowing into the queue only once
      // something has obtained that subject, since creating it installs the forwarding subscriber.
      return module.provideClientMessageService(databaseLazy.get(), deviceStateTrackingService.get(), clientMessageSubscriptionService.get(), messageBusSyncScheduler.get(), trackingEventQueue.get(), userChangedSubject.get());
    }
  }

  /**
   * A {@code Binding<CardTrackingService>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideCardTrackingService}.
   */
  public static final class ProvideCardTrackingServiceProvidesAdapter extends ProvidesBinding<CardTrackingService> implements Provider<CardTrackingService> {
    private final MessageBusModule module;
    /**
     * Requests the PublishSubject key, not the Observable key. CardTrackingService therefore gets
     * the writable subject, and whatever it publishes is also copied into the tracking queue.
     */
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvideCardTrackingServiceProvidesAdapter(MessageBusModule module) {
      super("com.talralor.launcher.state.CardTrackingService", true, "com.talralor.launcher.state.MessageBusModule", "provideCardTrackingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackingSubject);
    }

    @Override
    public CardTrackingService get() {
      // The singleton flag means every injection of CardTrackingService shares one instance
      // wrapping the single tracking subject.
      return module.provideCardTrackingService(trackingSubject.get());
    }
  }

  /**
   * A {@code Binding<LocalState>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideLocalState}.
   */
  public static final class ProvideLocalStateProvidesAdapter extends ProvidesBinding<LocalState> implements Provider<LocalState> {
    private final MessageBusModule module;
    /**
     * LocalState depends only on LocalStateService. Requesting LocalState therefore builds that
     * service first, along with all five of the service's inputs.
     */
    private Binding<LocalStateService> localStateService;

    public ProvideLocalStateProvidesAdapter(MessageBusModule module) {
      super("com.talralor.launcher.state.LocalState", true, "com.talralor.launcher.state.MessageBusModule", "provideLocalState");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      localStateService = (Binding<LocalStateService>) linker.requestBinding("com.talralor.launcher.state.LocalStateService", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(localStateService);
    }

    @Override
    public LocalState get() {
      // Because this binding is a singleton, getLocalState is called once and the returned object
      // is reused for every later LocalState injection.
      return module.provideLocalState(localStateService.get());
    }
  }

  /**
   * A {@code Binding<LocalStateService>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideLocalStateService}.
   */
  public static final class ProvideLocalStateServiceProvidesAdapter extends ProvidesBinding<LocalStateService> implements Provider<LocalStateService> {
    private final MessageBusModule module;
    /**
     * Like the card tracking adapter, this requests the writable tracking subject. Events the
     * service publishes also land in the tracking queue.
     */
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<Application> context;
    private Binding<BentoLocationService> bentoLocationService;
    private Binding<Observable<List<BentoContextType>>> bentoContextChangeObservable;
    private Binding<Observable<String>> heartbeatObservable;

    public ProvideLocalStateServiceProvidesAdapter(MessageBusModule module) {
      super("com.talralor.launcher.state.LocalStateService", true, "com.talralor.launcher.state.MessageBusModule", "provideLocalStateService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", MessageBusModule.class, getClass().getClassLoader());
      // MessageBusModule does not provide Application. Another module in the graph must bind it,
      // or linking fails for this service and for LocalState, which depends on it.
      context = (Binding<Application>) linker.requestBinding("android.app.Application", MessageBusModule.class, getClass().getClassLoader());
      bentoLocationService = (Binding<BentoLocationService>) linker.requestBinding("com.talralor.launcher.location.BentoLocationService", MessageBusModule.class, getClass().getClassLoader());
      // This qualifier lives in com.talralor.launcher.context, so its key prefix differs from this
      // package's qualifiers.
      bentoContextChangeObservable = (Binding<Observable<List<BentoContextType>>>) linker.requestBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.Observable<java.util.List<com.talralor.schemas.context.BentoContextType>>", MessageBusModule.class, getClass().getClassLoader());
      // Uses the Observable heartbeat key. The heartbeat Observable adapter satisfies it with the
      // same PublishSubject instance, so strings published on the heartbeat subject reach this
      // service directly.
      heartbeatObservable = (Binding<Observable<String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.Observable<java.lang.String>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackingSubject);
      getBindings.add(context);
      getBindings.add(bentoLocationService);
      getBindings.add(bentoContextChangeObservable);
      // All five inputs are reported so validation covers the chain into other packages: the
      // location service, the context change observable and Application.
      getBindings.add(heartbeatObservable);
    }

    @Override
    public LocalStateService get() {
      // The arguments must match provideLocalStateService's parameter order: tracking subject,
      // Application, location service, context observable, heartbeat observable.
      return module.provideLocalStateService(trackingSubject.get(), context.get(), bentoLocationService.get(), bentoContextChangeObservable.get(), heartbeatObservable.get());
    }
  }

  /**
   * A {@code Binding<Observable<SyncResult>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideSyncResultObservable}.
   */
  public static final class ProvideSyncResultObservableProvidesAdapter extends ProvidesBinding<Observable<SyncResult>> implements Provider<Observable<SyncResult>> {
    private final MessageBusModule module;
    /**
     * This field holds the BehaviorSubject binding. The Observable this adapter yields is a
     * distinctUntilChanged view of that subject, not the subject itself.
     */
    private Binding<BehaviorSubject<SyncResult>> subject;

    public ProvideSyncResultObservableProvidesAdapter(MessageBusModule module) {
      super("rx.Observable<com.talralor.launcher.state.MessageBusController$SyncResult>", true, "com.talralor.launcher.state.MessageBusModule", "provideSyncResultObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<SyncResult>>) linker.requestBinding("rx.subjects.BehaviorSubject<com.talralor.launcher.state.MessageBusController$SyncResult>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<SyncResult> get() {
      // Each subscriber first gets the subject's current value, then only changes. If UNKNOWN is
      // current and UNKNOWN is pushed again, that subscriber sees nothing new; a different result
      // is delivered once.
      return module.provideSyncResultObservable(subject.get());
    }
  }

  /**
   * A {@code Binding<BehaviorSubject<SyncResult>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideSyncResultSubject}.
   */
  public static final class ProvideSyncResultSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<SyncResult>> implements Provider<BehaviorSubject<SyncResult>> {
    /**
     * There is no attach or getDependencies override because provideSyncResultSubject takes no
     * arguments, so the inherited defaults request no inputs.
     */
    private final MessageBusModule module;

    public ProvideSyncResultSubjectProvidesAdapter(MessageBusModule module) {
      super("rx.subjects.BehaviorSubject<com.talralor.launcher.state.MessageBusController$SyncResult>", true, "com.talralor.launcher.state.MessageBusModule", "provideSyncResultSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<SyncResult> get() {
      // As a singleton, this is the one BehaviorSubject shared by whoever pushes sync results and
      // by the Observable adapter that wraps it.
      return module.provideSyncResultSubject();
    }
  }

  /**
   * A {@code Binding<Observable<Boolean>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideUserSleepObservable}.
   */
  public static final class ProvideUserSleepObservableProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final MessageBusModule module;
    /**
     * This is the raw user sleep subject. The Observable binding adds filtering on top of it, so
     * the two keys deliver different streams from one source.
     */
    private Binding<PublishSubject<Boolean>> subject;

    public ProvideUserSleepObservableProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.UserSleepObservable()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.state.MessageBusModule", "provideUserSleepObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.state.UserSleepObservable()/rx.subjects.PublishSubject<java.lang.Boolean>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      // A PublishSubject keeps no last value, so a new subscriber sees only values published after
      // it subscribes. distinctUntilChanged then drops repeats for that subscriber: publishing
      // true, true, false delivers true, then false.
      return module.provideUserSleepObservable(subject.get());
    }
  }

  /**
   * A {@code Binding<PublishSubject<Boolean>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideUserSleepSubject}.
   */
  public static final class ProvideUserSleepSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<Boolean>> implements Provider<PublishSubject<Boolean>> {
    private final MessageBusModule module;

    public ProvideUserSleepSubjectProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.UserSleepObservable()/rx.subjects.PublishSubject<java.lang.Boolean>", true, "com.talralor.launcher.state.MessageBusModule", "provideUserSleepSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<Boolean> get() {
      // Publishers inject this key. Code that injects the subject directly sees every value,
      // repeats included, unlike subscribers to the Observable key.
      return module.provideUserSleepSubject();
    }
  }

  /**
   * A {@code Binding<Observable<String>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideHeartbeatObservable}.
   */
  public static final class ProvideHeartbeatObservableProvidesAdapter extends ProvidesBinding<Observable<String>> implements Provider<Observable<String>> {
    private final MessageBusModule module;
    /**
     * provideHeartbeatObservable returns the subject it is given. This binding and the heartbeat
     * subject binding therefore produce the same object.
     */
    private Binding<PublishSubject<String>> subject;

    public ProvideHeartbeatObservableProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.HeartbeatObservable()/rx.Observable<java.lang.String>", true, "com.talralor.launcher.state.MessageBusModule", "provideHeartbeatObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<String> get() {
      // There is no filtering here. Every string published on the heartbeat subject, repeats
      // included, goes to subscribers of this Observable.
      return module.provideHeartbeatObservable(subject.get());
    }
  }

  /**
   * A {@code Binding<PublishSubject<String>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideHeartbeatSubject}.
   */
  public static final class ProvideHeartbeatSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<String>> implements Provider<PublishSubject<String>> {
    private final MessageBusModule module;

    public ProvideHeartbeatSubjectProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", true, "com.talralor.launcher.state.MessageBusModule", "provideHeartbeatSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<String> get() {
      // PublishSubject.create gives a subject with no initial value. Heartbeats published before
      // anyone subscribes are not replayed.
      return module.provideHeartbeatSubject();
    }
  }

  /**
   * A {@code Binding<Observable<TrackingEvent>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideTrackingEventObservable}.
   */
  public static final class ProvideTrackingEventObservableProvidesAdapter extends ProvidesBinding<Observable<TrackingEvent>> implements Provider<Observable<TrackingEvent>> {
    private final MessageBusModule module;
    /**
     * Takes the writable tracking subject. provideTrackingEventObservable returns it unchanged, so
     * subscribers share the stream that also feeds the queue.
     */
    private Binding<PublishSubject<TrackingEvent>> subject;

    public ProvideTrackingEventObservableProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.TrackingObservable()/rx.Observable<com.talralor.schemas.messages.tracking.TrackingEvent>", true, "com.talralor.launcher.state.MessageBusModule", "provideTrackingEventObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<TrackingEvent> get() {
      // Subscribers here see events published after they subscribe by CardTrackingService,
      // LocalStateService or anything else holding the tracking subject.
      return module.provideTrackingEventObservable(subject.get());
    }
  }

  /**
   * A {@code Binding<PublishSubject<TrackingEvent>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideTrackingEventSubject}.
   */
  public static final class ProvideTrackingEventSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<TrackingEvent>> implements Provider<PublishSubject<TrackingEvent>> {
    private final MessageBusModule module;
    /**
     * The queue is an input of the subject, so requesting the subject first creates the queue. The
     * forwarding subscriber is attached when the subject is created.
     */
    private Binding<BlockingQueue<TrackingEvent>> trackingEventQueue;

    public ProvideTrackingEventSubjectProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", true, "com.talralor.launcher.state.MessageBusModule", "provideTrackingEventSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      trackingEventQueue = (Binding<BlockingQueue<TrackingEvent>>) linker.requestBinding("java.util.concurrent.BlockingQueue<com.talralor.schemas.messages.tracking.TrackingEvent>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackingEventQueue);
    }

    @Override
    public PublishSubject<TrackingEvent> get() {
      // The singleton flag matters here. The forwarding subscription is installed once per graph,
      // not once per injection, so each published event is queued once rather than once for every
      // injected copy.
      return module.provideTrackingEventSubject(trackingEventQueue.get());
    }
  }

  /**
   * A {@code Binding<BlockingQueue<TrackingEvent>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideTrackingQueue}.
   */
  public static final class ProvideTrackingQueueProvidesAdapter extends ProvidesBinding<BlockingQueue<TrackingEvent>> implements Provider<BlockingQueue<TrackingEvent>> {
    private final MessageBusModule module;

    public ProvideTrackingQueueProvidesAdapter(MessageBusModule module) {
      super("java.util.concurrent.BlockingQueue<com.talralor.schemas.messages.tracking.TrackingEvent>", true, "com.talralor.launcher.state.MessageBusModule", "provideTrackingQueue");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BlockingQueue<TrackingEvent> get() {
      // This unbounded LinkedBlockingQueue is shared by the tracking subject's forwarding
      // subscriber and by ClientMessageService, which receives the same instance.
      return module.provideTrackingQueue();
    }
  }

  /**
   * A {@code Binding<PublishSubject<String>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideSyncRequestSubject}.
   */
  public static final class ProvideSyncRequestSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<String>> implements Provider<PublishSubject<String>> {
    private final MessageBusModule module;

    public ProvideSyncRequestSubjectProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", true, "com.talralor.launcher.state.MessageBusModule", "provideSyncRequestSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<String> get() {
      // The sync request subject and its Observable are one object. Strings published here reach
      // subscribers of the Observable key unfiltered.
      return module.provideSyncRequestSubject();
    }
  }

  /**
   * A {@code Binding<Observable<String>>} implementation which satisfies
   * Dagger's infrastructure requirements to inject dependencies into
   * {@link MessageBusModule#provideSyncRequestObservable}.
   */
  public static final class ProvideSyncRequestObservableProvidesAdapter extends ProvidesBinding<Observable<String>> implements Provider<Observable<String>> {
    private final MessageBusModule module;
    /**
     * Holds the subject binding that this adapter passes straight back out under the Observable
     * key.
     */
    private Binding<PublishSubject<String>> subject;

    public ProvideSyncRequestObservableProvidesAdapter(MessageBusModule module) {
      super("@com.talralor.launcher.state.SyncRequestObservable()/rx.Observable<java.lang.String>", true, "com.talralor.launcher.state.MessageBusModule", "provideSyncRequestObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", MessageBusModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<String> get() {
      // provideSyncRequestObservable returns its argument. Unlike the user sleep and sync result
      // views, this Observable does not filter repeated strings.
      return module.provideSyncRequestObservable(subject.get());
    }
  }
}
