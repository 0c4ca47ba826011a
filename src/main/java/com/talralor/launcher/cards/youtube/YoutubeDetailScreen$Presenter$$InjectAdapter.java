/*
 * Builds YoutubeDetailScreen.Presenter for the object graph. attach looks up fourteen bindings by
 * key through the Linker. getDependencies reports thirteen of them as constructor inputs and the
 * LeakCheckPresenter one as a members-injection input. get() calls the thirteen-argument
 * constructor with each binding's current value and then runs injectMembers for the superclass.
 * attach has to run before get or injectMembers, because until then every Binding field is null.
 */
package com.talralor.launcher.cards.youtube;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;
import mortar.NewIntentRegistrar;
import mortar.PauseAndResumeRegistrar;

import rx.subjects.PublishSubject;

/**
 * Acts as both the provider of new presenters and the injector of their inherited members.
 */
public final class YoutubeDetailScreen$Presenter$$InjectAdapter extends Binding<YoutubeDetailScreen.Presenter> implements MembersInjector<YoutubeDetailScreen.Presenter>, Provider<YoutubeDetailScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<CardKey> cardKey;
  private Binding<ItemId> playlistId;
  private Binding<ItemId> selectedItemId;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<PauseAndResumeRegistrar> pauseAndResumeRegistrar;
  private Binding<CardAction> cardActionPrototype;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<CardTrackingService> cardTrackingService;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<NewIntentRegistrar> newIntentRegistrar;
  private Binding<Integer> startSeconds;
  private Binding<int[]> centerXY;
  /**
   * Binding that fills fields declared on LeakCheckPresenter, the presenter's superclass.
   */
  private Binding<LeakCheckPresenter> supertype;

  public YoutubeDetailScreen$Presenter$$InjectAdapter() {
    // Sets the provided key, the members key and singleton true, which matches the Singleton
    // annotation on Presenter.
    super("com.talralor.launcher.cards.youtube.YoutubeDetailScreen$Presenter", "members/com.talralor.launcher.cards.youtube.YoutubeDetailScreen$Presenter", true, YoutubeDetailScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    cardKey = (Binding<CardKey>) linker.requestBinding("com.talralor.launcher.cards.core.CardKey", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    // Both ItemId lookups are told apart only by their Named qualifier, and the video_id value
    // goes into selectedItemId.
    playlistId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=playlist_id)/com.talralor.schemas.cards.ItemId", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    selectedItemId = (Binding<ItemId>) linker.requestBinding("@javax.inject.Named(value=video_id)/com.talralor.schemas.cards.ItemId", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    pauseAndResumeRegistrar = (Binding<PauseAndResumeRegistrar>) linker.requestBinding("mortar.PauseAndResumeRegistrar", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    cardActionPrototype = (Binding<CardAction>) linker.requestBinding("com.talralor.schemas.messages.tracking.CardAction", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    cardTrackingService = (Binding<CardTrackingService>) linker.requestBinding("com.talralor.launcher.state.CardTrackingService", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    // The TrackingObservable qualifier picks one specific PublishSubject, so any other
    // PublishSubject of TrackingEvent in the graph does not match.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    newIntentRegistrar = (Binding<NewIntentRegistrar>) linker.requestBinding("mortar.NewIntentRegistrar", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    startSeconds = (Binding<Integer>) linker.requestBinding("java.lang.Integer", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    centerXY = (Binding<int[]>) linker.requestBinding("int[]", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader());
    // In Dagger 1's Linker argument order, the two extra flags are mustHaveInjections false and
    // library true, so the superclass may declare no injected fields.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", YoutubeDetailScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(cardKey);
    getBindings.add(playlistId);
    getBindings.add(selectedItemId);
    getBindings.add(clientCardRequestService);
    getBindings.add(pauseAndResumeRegistrar);
    getBindings.add(cardActionPrototype);
    getBindings.add(statefulCardService);
    getBindings.add(cardTrackingService);
    getBindings.add(trackingSubject);
    getBindings.add(newIntentRegistrar);
    getBindings.add(startSeconds);
    getBindings.add(centerXY);
    // Goes in the members set because it fills fields on an object that already exists; it does
    // not build one.
    injectMembersBindings.add(supertype);
  }

  @Override
  public YoutubeDetailScreen.Presenter get() {
    // The arguments must follow the constructor's parameter order. playlistId and selectedItemId
    // are both ItemId, so swapping them would still compile but would swap playlist and video.
    YoutubeDetailScreen.Presenter result = new YoutubeDetailScreen.Presenter(flow.get(), cardKey.get(), playlistId.get(), selectedItemId.get(), clientCardRequestService.get(), pauseAndResumeRegistrar.get(), cardActionPrototype.get(), statefulCardService.get(), cardTrackingService.get(), trackingSubject.get(), newIntentRegistrar.get(), startSeconds.get(), centerXY.get());
    // Runs after construction so that fields inherited from LeakCheckPresenter are filled before
    // the caller gets the presenter.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(YoutubeDetailScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
