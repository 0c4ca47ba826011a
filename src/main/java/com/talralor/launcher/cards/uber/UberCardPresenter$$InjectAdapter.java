package com.talralor.launcher.cards.uber;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@code UberCardPresenter} instances and injects their members.
 */
public final class UberCardPresenter$$InjectAdapter extends Binding<UberCardPresenter>
    implements MembersInjector<UberCardPresenter>, Provider<UberCardPresenter> {
  private Binding<ActivityOwner> activityOwner;
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<CategoriesCardPresenter> supertype;

  /**
   * Constructs the presenter from its three constructor dependencies, then injects the members
   * declared on CategoriesCardPresenter.
   */
  public UberCardPresenter$$InjectAdapter() {
    // The first key is for provision and the second for members injection; false marks the binding
    // as not a singleton.
    super("com.talralor.launcher.cards.uber.UberCardPresenter", "members/com.talralor.launcher.cards.uber.UberCardPresenter", false, UberCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", UberCardPresenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", UberCardPresenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", UberCardPresenter.class, getClass().getClassLoader());
    // Requests only the superclass's members binding; it is not required to declare any
    // injections.
    supertype = (Binding<CategoriesCardPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CategoriesCardPresenter", UberCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in the get set. The supertype goes only in the members set
    // because it injects fields and takes no part in construction.
    getBindings.add(cardsPresenter);
    getBindings.add(clientCardRequestService);
    getBindings.add(activityOwner);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new {@code UberCardPresenter} from its constructor dependencies
   * and injects its members.
   */
  @Override public UberCardPresenter get() {
    // Members are injected after the constructor returns, so the constructor must not rely on
    // injected superclass fields.
    UberCardPresenter result = new UberCardPresenter(cardsPresenter.get(), clientCardRequestService.get(), activityOwner.get());
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked at injection-time to inject values into members
   * of an instance of {@code UberCardPresenter}. Unlike
   * {@link #get()}, this method does <em>not</em> create a new instance.
   */
  @Override public void injectMembers(UberCardPresenter object) {
    supertype.injectMembers(object);
  }

}
