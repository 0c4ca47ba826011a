/*
 * Builds RedditDetailScreen.Presenter instances for Dagger's object graph. attach looks up
 * bindings for the twelve constructor arguments plus the members binding of LeakCheckPresenter,
 * and getDependencies reports them so the graph can be checked. get then constructs the presenter
 * and injects the inherited members. The Linker must call attach before get or injectMembers,
 * since every binding field starts out null. The binding is marked singleton, so the graph keeps
 * the first presenter it builds.
 */
package com.talralor.launcher.cards.reddit;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.delegates.ActionHandler;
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

public final class RedditDetailScreen$Presenter$$InjectAdapter extends Binding<com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter> implements MembersInjector<com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter>, Provider<com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter> {
  /**
   * One binding per Presenter constructor parameter, declared in parameter order; supertype is
   * used only for inherited field injection.
   */
  private Binding<ActivityOwner> activityOwner;
  private Binding<Flow> flow;
  private Binding<CardTrackingService> cardTrackingService;
  private Binding<CardAction> cardActionPrototype;
  private Binding<CardKey> cardKey;
  private Binding<ItemId> selectedCategoryId;
  private Binding<ItemId> selectedSubcategoryId;
  private Binding<ItemId> selectedItemId;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<ActionHandler> actionHandler;
  private Binding<int[]> centerXY;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<LeakCheckPresenter> supertype;

  public RedditDetailScreen$Presenter$$InjectAdapter() {
    // Arguments are the provide key (binary name with "$"), the members key, singleton true to
    // match the class's @Singleton annotation, and the class that requires the binding.
    super("com.talralor.launcher.cards.reddit.RedditDetailScreen$Presenter", "members/com.talralor.launcher.cards.reddit.RedditDetailScreen$Presenter", true, com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    cardTrackingService = (Binding<CardTrackingService>) linker.requestBinding("com.talralor.launcher.state.CardTrackingService", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    cardActionPrototype = (Binding<CardAction>) linker.requestBinding("com.talralor.schemas.messages.tracking.CardAction", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    cardKey = (Binding<CardKey>) linker.requestBinding("com.talralor.launcher.cards.core.CardKey", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    // The three ItemId requests differ only by their @Named value and must use the same keys as
    // the module adapter; "storyId" feeds the presenter's selected item id.
    selectedCategoryId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=categoryId)/com.talralor.schemas.cards.ItemId", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    selectedSubcategoryId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=subcategoryId)/com.talralor.schemas.cards.ItemId", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    selectedItemId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    actionHandler = (Binding<ActionHandler>) linker.requestBinding("com.talralor.launcher.cards.delegates.ActionHandler", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    centerXY = (Binding<int[]>) linker.requestBinding("int[]", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags are mustHaveInjections false, so LeakCheckPresenter may have no
    // injectable members, and library true.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityOwner);
    getBindings.add(flow);
    getBindings.add(cardTrackingService);
    getBindings.add(cardActionPrototype);
    getBindings.add(cardKey);
    getBindings.add(selectedCategoryId);
    getBindings.add(selectedSubcategoryId);
    getBindings.add(selectedItemId);
    getBindings.add(clientCardRequestService);
    getBindings.add(actionHandler);
    getBindings.add(centerXY);
    getBindings.add(statefulCardService);
    // The supertype goes in the members set, not the get set, because it only fills fields of an
    // existing object and never constructs one.
    injectMembersBindings.add(supertype);
  }

  @Override public com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter get() {
    // Arguments are positional; since the three ItemId bindings share a type, swapping them would
    // still compile but would mix up the category, subcategory and story ids.
    com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter result = new com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter(activityOwner.get(), flow.get(), cardTrackingService.get(), cardActionPrototype.get(), cardKey.get(), selectedCategoryId.get(), selectedSubcategoryId.get(), selectedItemId.get(), clientCardRequestService.get(), actionHandler.get(), centerXY.get(), statefulCardService.get());
    // Runs after construction so that fields inherited from LeakCheckPresenter are filled before
    // the presenter is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.talralor.launcher.cards.reddit.RedditDetailScreen.Presenter object) {
    // The presenter's own fields are all final and set by its constructor, so only the superclass
    // members need injecting here.
    supertype.injectMembers(object);
  }
}
