/*
 * Creates YelpCardPresenter for Dagger's runtime graph. attach() resolves the three constructor
 * dependencies and the members binding of the CategoriesCardPresenter superclass.
 * getDependencies() reports them to the graph. get() calls the constructor and then injects the
 * superclass members. attach() must run before get() or injectMembers(), because those read the
 * binding fields it fills in.
 */
package com.talralor.launcher.cards.yelp;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.UnitConversionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger injection binder for {@link YelpCardPresenter}.
 *
 * This injection adapter overrides the default constructor invocation to call
 * {@link YelpCardPresenter#YelpCardPresenter(CardStreamScreen.Presenter, ClientCardRequestService, UnitConversionUtils)}
 * instead of injecting the individual fields.
 */
public final class YelpCardPresenter$$InjectAdapter extends Binding<YelpCardPresenter> implements MembersInjector<YelpCardPresenter>, Provider<YelpCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<UnitConversionUtils> unitConversionUtils;
  private Binding<CategoriesCardPresenter> supertype;

  public YelpCardPresenter$$InjectAdapter() {
    // Registers the provide key and the members key, marks the binding as not a singleton, and
    // names the class that requires it.
    super("com.talralor.launcher.cards.yelp.YelpCardPresenter", "members/com.talralor.launcher.cards.yelp.YelpCardPresenter", false, YelpCardPresenter.class);
  }

  @Override public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>)linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", YelpCardPresenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>)linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", YelpCardPresenter.class, getClass().getClassLoader());
    unitConversionUtils = (Binding<UnitConversionUtils>)linker.requestBinding("com.talralor.launcher.util.UnitConversionUtils", YelpCardPresenter.class, getClass().getClassLoader());
    // The two extra flags ask for a members-only binding of the superclass: injections are not
    // required, and the binding is treated as library-owned.
    supertype = (Binding<CategoriesCardPresenter>)linker.requestBinding("members/com.talralor.launcher.cards.base.CategoriesCardPresenter", YelpCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardsPresenter);
    getBindings.add(clientCardRequestService);
    getBindings.add(unitConversionUtils);
    // The superclass binding goes into the members set because only its field injection is used,
    // never its provider.
    injectMembersBindings.add(supertype);
  }

  @Override public YelpCardPresenter get() {
    // Dependencies are created fresh on each call, unless their own bindings are scoped, and the
    // result is never cached here.
    YelpCardPresenter result = new YelpCardPresenter(cardsPresenter.get(), clientCardRequestService.get(), unitConversionUtils.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(YelpCardPresenter object) {
    // All field injection is handed to the superclass binding; this class adds no injected fields
    // of its own.
    supertype.injectMembers(object);
  }
}
