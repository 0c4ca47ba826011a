/*
 * Builds ContextualAppsCardPresenter for the Dagger graph and injects the members its superclass
 * declares. attach asks the linker for seven constructor bindings, including a qualified
 * context-change observable and an unqualified hidden-apps observable. It also requests a
 * members-only binding for CardWithContextualMenuPresenter. getDependencies lists the seven as
 * get-time dependencies and the superclass binding as a members dependency. get calls the
 * constructor with each binding's current value, then injectMembers, which delegates to the
 * superclass binding. attach has to run before get or injectMembers.
 */
package com.talralor.launcher.cards.contextualapps;

import android.content.ComponentName;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.context.BentoContextType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

public final class ContextualAppsCardPresenter$$InjectAdapter extends Binding<ContextualAppsCardPresenter> implements MembersInjector<ContextualAppsCardPresenter>, Provider<ContextualAppsCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<AppLauncher> appLauncher;
  private Binding<BentoAppCache> bentoAppCache;
  private Binding<ContextualAppsAdapter> contextualAppsAdapter;
  private Binding<Observable<List<BentoContextType>>> bentoContextChangeObservable;
  private Binding<HiddenAppsService> hiddenAppsService;
  private Binding<Observable<List<ComponentName>>> hiddenAppsObservable;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public ContextualAppsCardPresenter$$InjectAdapter() {
    // The false flag marks the binding as non-singleton, and get calls the constructor on every
    // call.
    super("com.talralor.launcher.cards.contextualapps.ContextualAppsCardPresenter", "members/com.talralor.launcher.cards.contextualapps.ContextualAppsCardPresenter", false, ContextualAppsCardPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    bentoAppCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    contextualAppsAdapter = (Binding<ContextualAppsAdapter>) linker.requestBinding("com.talralor.launcher.cards.contextualapps.ContextualAppsAdapter", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    // The key carries the @BentoContextChangeObservable qualifier, so only an observable bound
    // under that qualifier matches. The key at the hidden-apps request below has no qualifier.
    bentoContextChangeObservable = (Binding<Observable<List<BentoContextType>>>) linker.requestBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.Observable<java.util.List<com.talralor.schemas.context.BentoContextType>>", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    hiddenAppsObservable = (Binding<Observable<List<ComponentName>>>) linker.requestBinding("rx.Observable<java.util.List<android.content.ComponentName>>", ContextualAppsCardPresenter.class, getClass().getClassLoader());
    // The members/ prefix asks for member injection only, not an instance. The false flag lets the
    // superclass declare no injectable members.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", ContextualAppsCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardsPresenter);
    getBindings.add(appLauncher);
    getBindings.add(bentoAppCache);
    getBindings.add(contextualAppsAdapter);
    getBindings.add(bentoContextChangeObservable);
    getBindings.add(hiddenAppsService);
    getBindings.add(hiddenAppsObservable);
    // The superclass binding goes into the members set because only its fields are injected into
    // an existing object, and no instance is fetched from it.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContextualAppsCardPresenter get() {
    // Values are passed in the constructor's parameter order. The two observables differ only by
    // their generic type and qualifier, so their order matters.
    ContextualAppsCardPresenter result = new ContextualAppsCardPresenter(cardsPresenter.get(), appLauncher.get(), bentoAppCache.get(), contextualAppsAdapter.get(), bentoContextChangeObservable.get(), hiddenAppsService.get(), hiddenAppsObservable.get());
    // The constructor has already subscribed to both observables before superclass members are
    // injected here.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContextualAppsCardPresenter object) {
    supertype.injectMembers(object);
  }

}
