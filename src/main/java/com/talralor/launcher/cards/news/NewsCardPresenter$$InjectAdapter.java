/*
 * Dagger binding that builds NewsCardPresenter. attach requests bindings for the five constructor
 * arguments and for the superclass CategoriesCardPresenter's members. get constructs the presenter
 * from those bindings and then runs injectMembers, which only delegates to the superclass members
 * binding. attach has to run before get, getDependencies or injectMembers, since each reads the
 * fields it fills. With NOT_SINGLETON, every get call builds a new presenter.
 */
package com.talralor.launcher.cards.news;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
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
 * A {@code Binding<NewsCardPresenter>} implementation which creates
 * {@code NewsCardPresenter} through its {@code @Inject} constructor and
 * injects its annotated fields.
 */
public final class NewsCardPresenter$$InjectAdapter extends Binding<NewsCardPresenter> implements MembersInjector<NewsCardPresenter>, Provider<NewsCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<Flow> flow;
  /**
   * The key passed in attach carries the CardPreferenceChange qualifier, so only an
   * Observable<String> bound under that qualifier can fill this field.
   */
  private Binding<Observable<String>> preferenceChangeObservable;
  private Binding<CardSettingsStateService> cardSettingsStateService;
  private Binding<CategoriesCardPresenter> supertype;

  public NewsCardPresenter$$InjectAdapter() {
    super("com.talralor.launcher.cards.news.NewsCardPresenter", "members/com.talralor.launcher.cards.news.NewsCardPresenter", NOT_SINGLETON, NewsCardPresenter.class);
  }

  /**
   * Used internally by Dagger to resolve references to <em>other</em>
   * instances that are managed by this Dagger.
   */
  @Override
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", NewsCardPresenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", NewsCardPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", NewsCardPresenter.class, getClass().getClassLoader());
    preferenceChangeObservable = (Binding<Observable<String>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.Observable<java.lang.String>", NewsCardPresenter.class, getClass().getClassLoader());
    cardSettingsStateService = (Binding<CardSettingsStateService>) linker.requestBinding("com.talralor.launcher.state.CardSettingsStateService", NewsCardPresenter.class, getClass().getClassLoader());
    // The members/ key asks for field injection of the superclass only, not for a way to construct
    // it.
    supertype = (Binding<CategoriesCardPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CategoriesCardPresenter", NewsCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the complete list of
   * bindings for this object's transitive
   * dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments go into getBindings because get needs their values, while the
    // superclass binding goes into injectMembersBindings because it is used only to inject fields.
    getBindings.add(cardsPresenter);
    getBindings.add(clientCardRequestService);
    getBindings.add(flow);
    getBindings.add(preferenceChangeObservable);
    getBindings.add(cardSettingsStateService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewsCardPresenter get() {
    // Arguments are fetched in the constructor's parameter order, and fields are injected only
    // after construction finishes.
    NewsCardPresenter result = new NewsCardPresenter(cardsPresenter.get(), clientCardRequestService.get(), flow.get(), preferenceChangeObservable.get(), cardSettingsStateService.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its entire injected dependency graph.
   */
  @Override
  public void injectMembers(NewsCardPresenter object) {
    supertype.injectMembers(object);
  }

}
