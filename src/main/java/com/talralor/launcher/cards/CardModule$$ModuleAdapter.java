/*
 * Registers CardModule's ten provider methods with Dagger 1's object graph and supplies, for each
 * one, a binding that resolves the method's arguments and calls it. getBindings maps each key
 * string to a nested adapter that holds the one module instance. A key is a type name, sometimes
 * prefixed by a qualifier annotation such as "@...CardUpdate()/". Adapters whose methods take
 * parameters first receive attach from the Linker, which looks up each dependency by key. They
 * then report those dependencies through getDependencies, and only after that may get run, because
 * their Binding fields stay null until attach. The keys chain together: the stream-change subject
 * feeds StatefulCardService, which feeds StreamService, and each qualified Observable is built
 * from the matching qualified PublishSubject.
 */
package com.talralor.launcher.cards;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.cards.core.StreamService;
import com.talralor.launcher.cards.feedback.FeedbackModalResult;
import com.talralor.launcher.cards.system.SystemCardService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.notifications.NotificationCardService;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.LocalState;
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

public final class CardModule$$ModuleAdapter extends ModuleAdapter<CardModule> {
  /**
   * Empty: this module declares no entry-point classes, static injections or included modules, so
   * the three arrays passed to the superclass hold nothing.
   */
  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  /**
   * Passes complete = false so the graph accepts keys this module needs but does not provide, such
   * as LocalState or CardSettingsStateService. Passes library = true so bindings that nothing
   * injects are not reported as unused.
   */
  public CardModule$$ModuleAdapter() {
    super(CardModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public CardModule newModule() {
    return new CardModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CardModule module) {
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.StatefulCardService", new ProvideStatefulCardServiceProvidesAdapter(module));
    map.contributeProvidesBinding("rx.subjects.PublishSubject<com.talralor.launcher.cards.core.StreamChange>", new ProvideStreamChangesSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.StreamService", new ProvideStreamServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.CardNameService", new ProvideCardNameServiceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.subjects.PublishSubject<java.lang.String>", new ProvideCardPreferenceChangeSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.Observable<java.lang.String>", new ProvideCardPreferenceChangeObservableProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.subjects.PublishSubject<com.talralor.launcher.cards.feedback.FeedbackModalResult>", new ProvideFeedbackDialogResultSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.core.CardUpdate()/rx.subjects.PublishSubject<com.talralor.launcher.cards.base.BentoCard>", new ProvideCardUpdateSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.core.CardUpdate()/rx.Observable<com.talralor.launcher.cards.base.BentoCard>", new ProvideCardUpdateObservableProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.Observable<com.talralor.launcher.cards.feedback.FeedbackModalResult>", new ProvideFeedbackDialogObservableProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method, call {@code provideFeedbackDialogObservable()}.
   */
  public static final class ProvideFeedbackDialogObservableProvidesAdapter extends ProvidesBinding<Observable<FeedbackModalResult>> implements Provider<Observable<FeedbackModalResult>> {
    private final CardModule module;

    /**
     * Null until attach runs; afterwards it resolves the FeedbackDialogResult-qualified subject,
     * the same singleton that ProvideFeedbackDialogResultSubjectProvidesAdapter hands out.
     */
    private Binding<PublishSubject<FeedbackModalResult>> subject;

    public ProvideFeedbackDialogObservableProvidesAdapter(CardModule module) {
      // The arguments are the key this adapter answers to, then true to mark the result as a
      // singleton so it is built once and reused, then the module class and method name that
      // identify where the binding comes from.
      super("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.Observable<com.talralor.launcher.cards.feedback.FeedbackModalResult>", true, "com.talralor.launcher.cards.CardModule", "provideFeedbackDialogObservable");
      this.module = module;
      // Marks the binding as a library binding so that, if nothing injects it, graph validation
      // does not fail; this matches library = true on CardModule.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the subject by its qualified key; the unchecked cast relies on that key naming
      // exactly PublishSubject<FeedbackModalResult>.
      subject = (Binding<PublishSubject<FeedbackModalResult>>) linker.requestBinding("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.subjects.PublishSubject<com.talralor.launcher.cards.feedback.FeedbackModalResult>", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the subject lets the graph link and check it before this binding's get calls
      // subject.get().
      getBindings.add(subject);
    }

    @Override
    public Observable<FeedbackModalResult> get() {
      // CardModule returns the subject itself, so listeners of this Observable see exactly what
      // publishers push into the qualified subject.
      return module.provideFeedbackDialogObservable(subject.get());
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideCardUpdateObservable()}.
   */
  public static final class ProvideCardUpdateObservableProvidesAdapter extends ProvidesBinding<Observable<BentoCard>> implements Provider<Observable<BentoCard>> {
    private final CardModule module;

    /**
     * Set in attach to the CardUpdate-qualified subject; get depends on attach having run first.
     */
    private Binding<PublishSubject<BentoCard>> subject;

    public ProvideCardUpdateObservableProvidesAdapter(CardModule module) {
      super("@com.talralor.launcher.cards.core.CardUpdate()/rx.Observable<com.talralor.launcher.cards.base.BentoCard>", true, "com.talralor.launcher.cards.CardModule", "provideCardUpdateObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Observable key and the subject key differ only in the type that follows the
      // "@...CardUpdate()/" prefix.
      subject = (Binding<PublishSubject<BentoCard>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardUpdate()/rx.subjects.PublishSubject<com.talralor.launcher.cards.base.BentoCard>", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<BentoCard> get() {
      // Yields the CardUpdate subject typed as Observable<BentoCard>, so components that only
      // listen for card updates can depend on this key rather than on the subject key.
      return module.provideCardUpdateObservable(subject.get());
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideCardUpdateSubject()}.
   */
  public static final class ProvideCardUpdateSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<BentoCard>> implements Provider<PublishSubject<BentoCard>> {
    /**
     * There are no Binding fields and no attach or getDependencies override, because
     * provideCardUpdateSubject takes no parameters and there is nothing to link.
     */
    private final CardModule module;

    public ProvideCardUpdateSubjectProvidesAdapter(CardModule module) {
      super("@com.talralor.launcher.cards.core.CardUpdate()/rx.subjects.PublishSubject<com.talralor.launcher.cards.base.BentoCard>", true, "com.talralor.launcher.cards.CardModule", "provideCardUpdateSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<BentoCard> get() {
      // With the singleton flag set, the result is built once and reused, so the PublishSubject
      // key and the Observable key derived from it both refer to this one subject.
      return module.provideCardUpdateSubject();
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideFeedbackDialogResultSubject()}.
   */
  public static final class ProvideFeedbackDialogResultSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<FeedbackModalResult>> implements Provider<PublishSubject<FeedbackModalResult>> {
    private final CardModule module;

    public ProvideFeedbackDialogResultSubjectProvidesAdapter(CardModule module) {
      super("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.subjects.PublishSubject<com.talralor.launcher.cards.feedback.FeedbackModalResult>", true, "com.talralor.launcher.cards.CardModule", "provideFeedbackDialogResultSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<FeedbackModalResult> get() {
      // Publishers of feedback dialog results inject this subject; the Observable adapter for the
      // same qualifier returns this very instance.
      return module.provideFeedbackDialogResultSubject();
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideCardPreferenceChangeObservable()}.
   */
  public static final class ProvideCardPreferenceChangeObservableProvidesAdapter extends ProvidesBinding<Observable<String>> implements Provider<Observable<String>> {
    private final CardModule module;

    /**
     * Set in attach to the CardPreferenceChange-qualified String subject.
     */
    private Binding<PublishSubject<String>> subject;

    public ProvideCardPreferenceChangeObservableProvidesAdapter(CardModule module) {
      super("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.Observable<java.lang.String>", true, "com.talralor.launcher.cards.CardModule", "provideCardPreferenceChangeObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.subjects.PublishSubject<java.lang.String>", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<String> get() {
      // Returns the preference-change subject viewed as Observable<String>, so a String pushed
      // into the subject reaches every current subscriber of this Observable.
      return module.provideCardPreferenceChangeObservable(subject.get());
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideCardPreferenceChangeSubject()}.
   */
  public static final class ProvideCardPreferenceChangeSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<String>> implements Provider<PublishSubject<String>> {
    private final CardModule module;

    public ProvideCardPreferenceChangeSubjectProvidesAdapter(CardModule module) {
      super("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.subjects.PublishSubject<java.lang.String>", true, "com.talralor.launcher.cards.CardModule", "provideCardPreferenceChangeSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<String> get() {
      return module.provideCardPreferenceChangeSubject();
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideCardNameService()}.
   */
  public static final class ProvideCardNameServiceProvidesAdapter extends ProvidesBinding<CardNameService> implements Provider<CardNameService> {
    private final CardModule module;

    /**
     * The only dependency. CardModule does not bind CardSettingsStateService itself, so linking
     * succeeds only if another module in the graph binds this key.
     */
    private Binding<CardSettingsStateService> cardSettingsStateService;

    public ProvideCardNameServiceProvidesAdapter(CardModule module) {
      super("com.talralor.launcher.cards.core.CardNameService", true, "com.talralor.launcher.cards.CardModule", "provideCardNameService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      cardSettingsStateService = (Binding<CardSettingsStateService>) linker.requestBinding("com.talralor.launcher.state.CardSettingsStateService", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cardSettingsStateService);
    }

    @Override
    public CardNameService get() {
      return module.provideCardNameService(cardSettingsStateService.get());
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideStreamService()}.
   */
  public static final class ProvideStreamServiceProvidesAdapter extends ProvidesBinding<StreamService> implements Provider<StreamService> {
    private final CardModule module;

    /**
     * Three dependencies: the first two are bound outside this module, while StatefulCardService
     * comes from ProvideStatefulCardServiceProvidesAdapter, so building StreamService also builds
     * or reuses that singleton.
     */
    private Binding<SystemCardService> systemCardService;
    private Binding<NotificationCardService> notificationCardService;
    private Binding<StatefulCardService> statefulCardService;

    public ProvideStreamServiceProvidesAdapter(CardModule module) {
      super("com.talralor.launcher.cards.core.StreamService", true, "com.talralor.launcher.cards.CardModule", "provideStreamService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      systemCardService = (Binding<SystemCardService>) linker.requestBinding("com.talralor.launcher.cards.system.SystemCardService", CardModule.class, getClass().getClassLoader());
      notificationCardService = (Binding<NotificationCardService>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCardService", CardModule.class, getClass().getClassLoader());
      statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(systemCardService);
      getBindings.add(notificationCardService);
      getBindings.add(statefulCardService);
    }

    @Override
    public StreamService get() {
      // On the first injection of StreamService, get is called on each of the three bindings in
      // the module method's parameter order. statefulCardService.get() in turn pulls its own five
      // inputs, including the shared StreamChange subject, before provideStreamService runs.
      return module.provideStreamService(systemCardService.get(), notificationCardService.get(), statefulCardService.get());
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideStreamChangesSubject()}.
   */
  public static final class ProvideStreamChangesSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<StreamChange>> implements Provider<PublishSubject<StreamChange>> {
    private final CardModule module;

    public ProvideStreamChangesSubjectProvidesAdapter(CardModule module) {
      // This key has no qualifier prefix, unlike the other subjects, so any injection of plain
      // PublishSubject<StreamChange> resolves here.
      super("rx.subjects.PublishSubject<com.talralor.launcher.cards.core.StreamChange>", true, "com.talralor.launcher.cards.CardModule", "provideStreamChangesSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<StreamChange> get() {
      return module.provideStreamChangesSubject();
    }
  }

  /**
   * A {@code @Provides} method, call {@code provideStatefulCardService()}.
   */
  public static final class ProvideStatefulCardServiceProvidesAdapter extends ProvidesBinding<StatefulCardService> implements Provider<StatefulCardService> {
    private final CardModule module;

    /**
     * Five dependencies, all looked up in attach; only the StreamChange subject is bound by this
     * module, and the other four must come from other modules in the graph.
     */
    private Binding<BentoConfiguration> bentoConfiguration;
    private Binding<LocalState> localState;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;
    private Binding<PublishSubject<StreamChange>> streamChangeSubject;
    private Binding<Observable<Object>> userChangedSubject;

    public ProvideStatefulCardServiceProvidesAdapter(CardModule module) {
      super("com.talralor.launcher.cards.core.StatefulCardService", true, "com.talralor.launcher.cards.CardModule", "provideStatefulCardService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", CardModule.class, getClass().getClassLoader());
      localState = (Binding<LocalState>) linker.requestBinding("com.talralor.launcher.state.LocalState", CardModule.class, getClass().getClassLoader());
      // The tracking subject is requested under the TrackingObservable qualifier and the
      // user-change stream under UserChanged; without its qualifier prefix a request would look up
      // a different key.
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", CardModule.class, getClass().getClassLoader());
      streamChangeSubject = (Binding<PublishSubject<StreamChange>>) linker.requestBinding("rx.subjects.PublishSubject<com.talralor.launcher.cards.core.StreamChange>", CardModule.class, getClass().getClassLoader());
      userChangedSubject = (Binding<Observable<Object>>) linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.Observable<java.lang.Object>", CardModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoConfiguration);
      getBindings.add(localState);
      getBindings.add(trackingSubject);
      getBindings.add(streamChangeSubject);
      getBindings.add(userChangedSubject);
    }

    @Override
    public StatefulCardService get() {
      // Arguments follow provideStatefulCardService's parameter order. Because the binding is a
      // singleton, StreamService and every other injection site share the instance built here.
      return module.provideStatefulCardService(bentoConfiguration.get(), localState.get(), trackingSubject.get(), streamChangeSubject.get(), userChangedSubject.get());
    }
  }
}
