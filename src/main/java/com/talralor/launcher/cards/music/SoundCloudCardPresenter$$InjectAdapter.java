/*
 * Dagger binding that builds a SoundCloudCardPresenter from six constructor dependencies and then
 * runs the member injection inherited from CardWithContextualMenuPresenter. The linker first calls
 * attach to resolve each dependency by its string key. It then uses getDependencies to learn which
 * bindings feed construction and which feed member injection. Each get() constructs a presenter
 * from the resolved bindings and finishes it through injectMembers, which defers entirely to the
 * supertype binding.
 */
package com.talralor.launcher.cards.music;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.music.MediaPlayerState;
import com.talralor.launcher.music.MusicServiceProxy;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

public final class SoundCloudCardPresenter$$InjectAdapter extends Binding<SoundCloudCardPresenter> implements MembersInjector<SoundCloudCardPresenter>, Provider<SoundCloudCardPresenter> {
  private Binding<MusicServiceProxy> musicServiceProxy;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<Observable<MediaPlayerState>> mediaPlayerStateObservable;
  private Binding<Observable<Boolean>> isHeadsetConnectedObservable;
  private Binding<Flow> flow;
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public SoundCloudCardPresenter$$InjectAdapter() {
    // The false argument marks this binding as not singleton, so the linker does not cache the
    // result and every get() builds a fresh presenter.
    super("com.talralor.launcher.cards.music.SoundCloudCardPresenter", "members/com.talralor.launcher.cards.music.SoundCloudCardPresenter", false, SoundCloudCardPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    musicServiceProxy = (Binding<MusicServiceProxy>) linker.requestBinding("com.talralor.launcher.music.MusicServiceProxy", SoundCloudCardPresenter.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", SoundCloudCardPresenter.class, getClass().getClassLoader());
    // A qualified key has the form "@Qualifier()/type", and it must match the qualifier annotation
    // on the matching constructor parameter or the linker cannot find the provider.
    mediaPlayerStateObservable = (Binding<Observable<MediaPlayerState>>) linker.requestBinding("@com.talralor.launcher.music.MediaPlayerStateObservable()/rx.Observable<com.talralor.launcher.music.MediaPlayerState>", SoundCloudCardPresenter.class, getClass().getClassLoader());
    isHeadsetConnectedObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsHeadsetConnected()/rx.Observable<java.lang.Boolean>", SoundCloudCardPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SoundCloudCardPresenter.class, getClass().getClassLoader());
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", SoundCloudCardPresenter.class, getClass().getClassLoader());
    // This is a members-only key for the superclass, requested with the extra flags, so only the
    // parent's field and method injections are looked up, not a provider of the parent type.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", SoundCloudCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(musicServiceProxy);
    getBindings.add(clientCardRequestService);
    getBindings.add(mediaPlayerStateObservable);
    getBindings.add(isHeadsetConnectedObservable);
    getBindings.add(flow);
    getBindings.add(cardsPresenter);
    // The supertype goes into the members set rather than the get set because it only injects an
    // existing object and never constructs one.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SoundCloudCardPresenter get() {
    // The argument order must match the presenter's @Inject constructor; all bindings have to be
    // attached before this is called.
    SoundCloudCardPresenter result = new SoundCloudCardPresenter(musicServiceProxy.get(), clientCardRequestService.get(), mediaPlayerStateObservable.get(), isHeadsetConnectedObservable.get(), flow.get(), cardsPresenter.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SoundCloudCardPresenter object) {
    supertype.injectMembers(object);
  }

}
