/*
 * Hands Dagger 1 five provider bindings of MusicModule. They cover the media player state subject,
 * a read-only Observable view of it, the music service proxy, the Spotify broadcast heuristic, and
 * a Boolean stream derived from that heuristic. getBindings registers each adapter under its key
 * string. The adapters then resolve dependencies within this module and from other modules. The
 * state Observable depends on the state subject's binding, and the Boolean stream depends on the
 * heuristic's binding. The heuristic draws on notification and music play streams bound in other
 * modules. Every adapter is built as a singleton binding.
 */
package com.talralor.launcher.music;

import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Collection;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Registers the {@link Binding dagger.internal.Binding} objects for the provider methods of
 * {@link MusicModule}.
 */
public final class MusicModule$$ModuleAdapter extends ModuleAdapter<MusicModule> {
  /**
   * There are no entry points, static injections or included modules, so these empty arrays go to
   * the superclass unchanged.
   */
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  /**
   * complete is false because the heuristic's notification and music play streams are bound
   * elsewhere. library is true, so bindings that no entry point uses raise no error.
   */
  public MusicModule$$ModuleAdapter() {
    // Module class, injects, static injections, overrides, includes, complete, library.
    super(MusicModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public MusicModule newModule() {
    // A single instance of the module serves every adapter registered below.
    return new MusicModule();
  }

  @Override
  public void getBindings(BindingsGroup map, MusicModule module) {
    // The subject and the Observable share the MediaPlayerStateObservable qualifier and differ
    // only in type. The key is therefore "@qualifier()/type", and an unqualified request does not
    // match it.
    map.contributeProvidesBinding(
        "@com.talralor.launcher.music.MediaPlayerStateObservable()/"
            + "rx.subjects.PublishSubject<com.talralor.launcher.music.MediaPlayerState>",
        new ProvideMediaPlayerStateSubjectProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.talralor.launcher.music.MediaPlayerStateObservable()/"
            + "rx.Observable<com.talralor.launcher.music.MediaPlayerState>",
        new ProvideMediaPlayerStateObservableProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.music.MusicServiceProxy",
        new ProvideMusicServiceProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.music.SpotifyBroadcastHeuristic",
        new ProvideSpotifyBroadcastHeuristicProvidesAdapter(module));
    // The key uses "$" because IsSpotifyBroadcastOff is an annotation nested inside
    // SpotifyBroadcastHeuristic.
    map.contributeProvidesBinding(
        "@com.talralor.launcher.music.SpotifyBroadcastHeuristic$IsSpotifyBroadcastOff()/"
            + "rx.Observable<java.lang.Boolean>",
        new ProvideIsSpotifyBroadcastOffProvidesAdapter(module));
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.music.MediaPlayerStateObservable()/rx.subjects.PublishSubject<com.talralor.launcher.music.MediaPlayerState>}.
   */
  public static final class ProvideMediaPlayerStateSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<MediaPlayerState>>
      implements Provider<PublishSubject<MediaPlayerState>> {
    private final MusicModule module;

    public ProvideMediaPlayerStateSubjectProvidesAdapter(MusicModule module) {
      // The second argument, true, makes this a singleton binding. This gives one subject for the
      // graph, shared by publishers and by the Observable binding below.
      super("@com.talralor.launcher.music.MediaPlayerStateObservable()/rx.subjects.PublishSubject<com.talralor.launcher.music.MediaPlayerState>", true, "com.talralor.launcher.music.MusicModule", "provideMediaPlayerStateSubject");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The provide method takes no parameters, so this adapter overrides neither attach nor
     * getDependencies.
     */
    @Override
    public PublishSubject<MediaPlayerState> get() {
      return module.provideMediaPlayerStateSubject();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.music.MediaPlayerStateObservable()/rx.Observable<com.talralor.launcher.music.MediaPlayerState>}.
   */
  public static final class ProvideMediaPlayerStateObservableProvidesAdapter extends ProvidesBinding<Observable<MediaPlayerState>>
      implements Provider<Observable<MediaPlayerState>> {
    private final MusicModule module;
    /**
     * Assigned in attach, so get works only after linking.
     */
    private Binding<PublishSubject<MediaPlayerState>> subject;

    public ProvideMediaPlayerStateObservableProvidesAdapter(MusicModule module) {
      super("@com.talralor.launcher.music.MediaPlayerStateObservable()/rx.Observable<com.talralor.launcher.music.MediaPlayerState>", true, "com.talralor.launcher.music.MusicModule", "provideMediaPlayerStateObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The requested key is the subject key registered in getBindings. The Observable is
      // therefore derived from the same subject that states are published to.
      subject = (Binding<PublishSubject<MediaPlayerState>>) linker.requestBinding("@com.talralor.launcher.music.MediaPlayerStateObservable()/rx.subjects.PublishSubject<com.talralor.launcher.music.MediaPlayerState>", MusicModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting the subject lets the graph check it and order it ahead of this binding.
      getBindings.add(subject);
    }

    @Override
    public Observable<MediaPlayerState> get() {
      // The provide method receives the resolved subject and returns the Observable built from it.
      return module.provideMediaPlayerStateObservable(subject.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.music.MusicServiceProxy}.
   */
  public static final class ProvideMusicServiceProxyProvidesAdapter extends ProvidesBinding<MusicServiceProxy>
      implements Provider<MusicServiceProxy> {
    private final MusicModule module;

    public ProvideMusicServiceProxyProvidesAdapter(MusicModule module) {
      super("com.talralor.launcher.music.MusicServiceProxy", true, "com.talralor.launcher.music.MusicModule", "provideMusicServiceProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MusicServiceProxy get() {
      // The proxy has no dependencies, so it needs no attach or getDependencies overrides.
      return module.provideMusicServiceProxy();
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.music.SpotifyBroadcastHeuristic}.
   */
  public static final class ProvideSpotifyBroadcastHeuristicProvidesAdapter extends ProvidesBinding<SpotifyBroadcastHeuristic>
      implements Provider<SpotifyBroadcastHeuristic> {
    private final MusicModule module;
    private Binding<Observable<Collection<BentoNotificationData>>> notificationsObservable;
    private Binding<Observable<TrackingEvent>> musicPlayObservable;

    public ProvideSpotifyBroadcastHeuristicProvidesAdapter(MusicModule module) {
      super("com.talralor.launcher.music.SpotifyBroadcastHeuristic", true, "com.talralor.launcher.music.MusicModule", "provideSpotifyBroadcastHeuristic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Both streams come from other modules. The music play stream is a TrackingEvent Observable
      // qualified with MusicPlayObservable, and an unqualified Observable of TrackingEvent would
      // not satisfy it.
      notificationsObservable = (Binding<Observable<Collection<BentoNotificationData>>>) linker.requestBinding("rx.Observable<java.util.Collection<com.talralor.launcher.notifications.BentoNotificationData>>", MusicModule.class, getClass().getClassLoader());
      musicPlayObservable = (Binding<Observable<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.MusicPlayObservable()/rx.Observable<com.talralor.schemas.messages.tracking.TrackingEvent>", MusicModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(notificationsObservable);
      // Both streams are reported so the graph fails early if either one is unbound.
      getBindings.add(musicPlayObservable);
    }

    @Override
    public SpotifyBroadcastHeuristic get() {
      // Arguments follow the provide method's order: notifications first, then music play events.
      return module.provideSpotifyBroadcastHeuristic(notificationsObservable.get(), musicPlayObservable.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.music.SpotifyBroadcastHeuristic$IsSpotifyBroadcastOff()/rx.Observable<java.lang.Boolean>}.
   */
  public static final class ProvideIsSpotifyBroadcastOffProvidesAdapter extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final MusicModule module;
    /**
     * The heuristic binding is registered by this same module, so this dependency resolves inside
     * it.
     */
    private Binding<SpotifyBroadcastHeuristic> heuristic;

    public ProvideIsSpotifyBroadcastOffProvidesAdapter(MusicModule module) {
      super("@com.talralor.launcher.music.SpotifyBroadcastHeuristic$IsSpotifyBroadcastOff()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.music.MusicModule", "provideIsSpotifyBroadcastOff");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      heuristic = (Binding<SpotifyBroadcastHeuristic>) linker.requestBinding("com.talralor.launcher.music.SpotifyBroadcastHeuristic", MusicModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // The only dependency is the heuristic, which is built before this stream is provided.
      getBindings.add(heuristic);
    }

    @Override
    public Observable<Boolean> get() {
      // The Boolean stream is obtained from the resolved heuristic by the module's provide method.
      return module.provideIsSpotifyBroadcastOff(heuristic.get());
    }
  }
}
