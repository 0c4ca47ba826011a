package com.talralor.launcher.cards.youtube;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

/**
 * A {@code Binding<YoutubeMusicCardPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the YoutubeMusicCardPresenter constructor {@link
 * YoutubeMusicCardPresenter#YoutubeMusicCardPresenter}
 * <li>Injecting fields annotated with with @Inject.
 * <li>Injecting the supertype's dependencies.
 * </ul>
 *
 * @see java.lang.Class#getSuperclass()
 */
public final class YoutubeMusicCardPresenter$$InjectAdapter extends Binding<YoutubeMusicCardPresenter>
    implements MembersInjector<YoutubeMusicCardPresenter>, Provider<YoutubeMusicCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<ClientCardRequestService> service;
  private Binding<Flow> flow;
  private Binding<CardSettingsStateService> cardSettingsStateService;
  private Binding<Observable<String>> preferenceChangeObservable;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public YoutubeMusicCardPresenter$$InjectAdapter() {
    // The first key is for providing instances and the second for members injection; false means
    // no singleton, so each get() builds a new presenter.
    super("com.talralor.launcher.cards.youtube.YoutubeMusicCardPresenter", "members/com.talralor.launcher.cards.youtube.YoutubeMusicCardPresenter", false, YoutubeMusicCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", YoutubeMusicCardPresenter.class, getClass().getClassLoader());
    service = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", YoutubeMusicCardPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", YoutubeMusicCardPresenter.class, getClass().getClassLoader());
    cardSettingsStateService = (Binding<CardSettingsStateService>) linker.requestBinding("com.talralor.launcher.state.CardSettingsStateService", YoutubeMusicCardPresenter.class, getClass().getClassLoader());
    // The key includes the @CardPreferenceChange qualifier, so it resolves only the qualified
    // Observable and not any Observable<String>.
    preferenceChangeObservable = (Binding<Observable<String>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.Observable<java.lang.String>", YoutubeMusicCardPresenter.class, getClass().getClassLoader());
    // The supertype is requested for members injection only. The false flag allows it to have no
    // @Inject members of its own.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", YoutubeMusicCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies for this Binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings. The supertype goes into injectMembersBindings
    // because it is used only for field injection.
    getBindings.add(cardsPresenter);
    getBindings.add(service);
    getBindings.add(flow);
    getBindings.add(cardSettingsStateService);
    getBindings.add(preferenceChangeObservable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized YoutubeMusicCardPresenter instance
   * with its MembersInjector dependencies already satisfied.
   */
  @Override
  public YoutubeMusicCardPresenter get() {
    // Arguments must follow the constructor's parameter order. Adding or reordering a constructor
    // parameter means updating attach, getDependencies and this call together.
    YoutubeMusicCardPresenter result = new YoutubeMusicCardPresenter(cardsPresenter.get(), service.get(), flow.get(), cardSettingsStateService.get(), preferenceChangeObservable.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all members inherited from the superclass.
   */
  @Override
  public void injectMembers(YoutubeMusicCardPresenter object) {
    // Only inherited members are injected; this class declares no @Inject fields.
    supertype.injectMembers(object);
  }

}
