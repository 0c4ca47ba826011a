/*
 * Lets Dagger build HtmlCardPresenter: attach looks up bindings for the two constructor arguments
 * and for the injected members of CardWithContextualMenuPresenter, getDependencies reports them to
 * the graph, and get constructs the presenter and then fills its inherited injected members.
 * attach must run before get or injectMembers, since the binding fields stay null until then.
 */
package com.talralor.launcher.cards.html;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HtmlCardPresenter$$InjectAdapter extends Binding<HtmlCardPresenter>
    implements MembersInjector<HtmlCardPresenter>, Provider<HtmlCardPresenter> {
  private Binding<CardStreamScreen.Presenter> bentoCardsPresenter;
  private Binding<ActivityOwner> activityOwner;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public HtmlCardPresenter$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // presenter.
    super("com.talralor.launcher.cards.html.HtmlCardPresenter", "members/com.talralor.launcher.cards.html.HtmlCardPresenter", false, HtmlCardPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    bentoCardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", HtmlCardPresenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", HtmlCardPresenter.class, getClass().getClassLoader());
    // Uses the members/ key because only the superclass's injected fields are needed here, not a
    // new instance of that class.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", HtmlCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bentoCardsPresenter);
    getBindings.add(activityOwner);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HtmlCardPresenter get() {
    HtmlCardPresenter result = new HtmlCardPresenter(bentoCardsPresenter.get(), activityOwner.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HtmlCardPresenter object) {
    supertype.injectMembers(object);
  }

}
