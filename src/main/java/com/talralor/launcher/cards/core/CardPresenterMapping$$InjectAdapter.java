/*
 * Lets the object graph build the single CardPresenterMapping. attach looks up the
 * CardPresenterFactory binding, and getDependencies lists it under getBindings because it is a
 * constructor argument. get passes one factory instance to the constructor.
 */
package com.talralor.launcher.cards.core;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CardPresenterMapping$$InjectAdapter extends Binding<CardPresenterMapping> implements Provider<CardPresenterMapping> {
  private Binding<CardPresenterFactory> cardPresenterFactory;

  public CardPresenterMapping$$InjectAdapter() {
    // true marks this as a singleton binding, so the graph keeps the first mapping it builds.
    super("com.talralor.launcher.cards.core.CardPresenterMapping", "members/com.talralor.launcher.cards.core.CardPresenterMapping", true, CardPresenterMapping.class);
  }

  @Override
  public void attach(Linker linker) {
    cardPresenterFactory = (Binding<CardPresenterFactory>) linker.requestBinding("com.talralor.launcher.cards.core.CardPresenterFactory", CardPresenterMapping.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardPresenterFactory);
  }

  @Override
  public CardPresenterMapping get() {
    CardPresenterMapping result = new CardPresenterMapping(cardPresenterFactory.get());
    return result;
  }
}
