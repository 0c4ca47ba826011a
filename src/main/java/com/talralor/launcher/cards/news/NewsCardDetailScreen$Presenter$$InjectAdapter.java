/*
 * Builds NewsCardDetailScreen.Presenter for a Dagger 1 graph. attach() must run first: it asks the
 * Linker for one binding per constructor argument, plus a members binding for the
 * LeakCheckPresenter superclass. getDependencies() reports those bindings so the graph can be
 * linked and checked. get() then builds the Presenter from the resolved values and fills in
 * superclass members before returning it.
 */
package com.talralor.launcher.cards.news;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

public final class NewsCardDetailScreen$Presenter$$InjectAdapter extends Binding<NewsCardDetailScreen.Presenter> implements Provider<NewsCardDetailScreen.Presenter>, MembersInjector<NewsCardDetailScreen.Presenter> {
  private Binding<ActivityOwner> activityOwner;
  private Binding<Flow> flow;
  private Binding<CardTrackingService> cardTrackingService;
  private Binding<CardAction> cardActionPrototype;
  private Binding<CardKey> cardKey;
  private Binding<ItemId> selectedStoryId;
  private Binding<int[]> startXY;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<LeakCheckPresenter> supertype;

  public NewsCardDetailScreen$Presenter$$InjectAdapter() {
    // The arguments are the key that callers request, the members-injection key, the singleton
    // flag, and the class that needs the binding; true matches the Presenter's @Singleton
    // annotation, so one instance is kept per graph.
    super("com.talralor.launcher.cards.news.NewsCardDetailScreen$Presenter", "members/com.talralor.launcher.cards.news.NewsCardDetailScreen$Presenter", true, NewsCardDetailScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    cardTrackingService = (Binding<CardTrackingService>) linker.requestBinding("com.talralor.launcher.state.CardTrackingService", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    // These keys must match those the screen's module registers: CardAction, CardKey, the named
    // ItemId and int[]; ActivityOwner, Flow and the two services must come from an enclosing
    // graph.
    cardActionPrototype = (Binding<CardAction>) linker.requestBinding("com.talralor.schemas.messages.tracking.CardAction", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    cardKey = (Binding<CardKey>) linker.requestBinding("com.talralor.launcher.cards.core.CardKey", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    // The @Named qualifier is part of the key, which keeps this ItemId apart from any unqualified
    // ItemId binding.
    selectedStoryId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    startXY = (Binding<int[]>) linker.requestBinding("int[]", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader());
    // The members/ key requests only field injection for the superclass, not a way to build one,
    // because the Presenter itself is built by its constructor.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", NewsCardDetailScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityOwner);
    getBindings.add(flow);
    getBindings.add(cardTrackingService);
    getBindings.add(cardActionPrototype);
    getBindings.add(cardKey);
    getBindings.add(selectedStoryId);
    getBindings.add(startXY);
    getBindings.add(statefulCardService);
    // The supertype binding goes into the members set because it is only used by injectMembers,
    // never by get().
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewsCardDetailScreen.Presenter get() {
    // Arguments must follow the constructor's parameter order; a swap between parameters of the
    // same type would still compile but would pass the wrong values.
    NewsCardDetailScreen.Presenter result = new NewsCardDetailScreen.Presenter(activityOwner.get(), flow.get(), cardTrackingService.get(), cardActionPrototype.get(), cardKey.get(), selectedStoryId.get(), startXY.get(), statefulCardService.get());
    // Members are injected after construction, so superclass fields are still unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewsCardDetailScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
