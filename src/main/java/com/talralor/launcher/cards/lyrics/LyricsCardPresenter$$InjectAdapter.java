package com.talralor.launcher.cards.lyrics;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LyricsCardPresenter>} which also implements {@code Provider} to provide
 * instances.
 */
public final class LyricsCardPresenter$$InjectAdapter extends Binding<LyricsCardPresenter>
    implements MembersInjector<LyricsCardPresenter>, Provider<LyricsCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public LyricsCardPresenter$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, not a singleton, and the class
    // that requires the binding.
    super("com.talralor.launcher.cards.lyrics.LyricsCardPresenter", "members/com.talralor.launcher.cards.lyrics.LyricsCardPresenter", false,
        LyricsCardPresenter.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override public void attach(Linker linker) {
    // The key uses '$' because Presenter is a nested class, so the key is its binary name.
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", LyricsCardPresenter.class, getClass().getClassLoader());
    // This is a members-injection binding for the superclass, so its injected fields get filled.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", LyricsCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor argument is a get dependency. The superclass field injection is a members
    // dependency.
    getBindings.add(cardsPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<LyricsCardPresenter>}.
   */
  @Override public LyricsCardPresenter get() {
    // Constructor injection runs first and member injection after it, so the constructor cannot
    // rely on superclass injected fields.
    LyricsCardPresenter result = new LyricsCardPresenter(cardsPresenter.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying the
   * contract for {@code MembersInjector<LyricsCardPresenter>}.
   */
  @Override public void injectMembers(LyricsCardPresenter object) {
    supertype.injectMembers(object);
  }

}
