/*
 * Dagger binding that builds ConcertCardPresenter. attach resolves the stream presenter binding
 * and the superclass members binding through the Linker, and getDependencies reports both to the
 * graph. get calls the constructor with the stream presenter, then runs member injection. attach
 * must run before get or injectMembers, since both read the fields it fills.
 */
package com.talralor.launcher.cards.concerts;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link ConcertCardPresenter}.
 *
 */
public final class ConcertCardPresenter$$InjectAdapter extends Binding<ConcertCardPresenter> implements MembersInjector<ConcertCardPresenter>, Provider<ConcertCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public ConcertCardPresenter$$InjectAdapter() {
    // Arguments are the provide key, the members key, false for no singleton scoping, and the
    // class that requires the binding.
    super("com.talralor.launcher.cards.concerts.ConcertCardPresenter", "members/com.talralor.launcher.cards.concerts.ConcertCardPresenter", false, ConcertCardPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", ConcertCardPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for the field injection declared by
    // CardWithContextualMenuPresenter, not for a way to construct it.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", ConcertCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardsPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConcertCardPresenter get() {
    // Constructor injection runs first, then members, so the superclass fields are set before the
    // presenter is returned.
    ConcertCardPresenter result = new ConcertCardPresenter(cardsPresenter.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConcertCardPresenter object) {
    supertype.injectMembers(object);
  }

}
