package com.talralor.launcher.ranking;

import android.app.Application;

import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A binding representing the injectable constructor of {@link RankingService}.
 */
public final class RankingService$$InjectAdapter extends Binding<RankingService> implements Provider<RankingService> {
  /**
   * Bindings are resolved in attach() and read in get().
   */
  private Binding<Application> application;
  private Binding<Observable<List<LocalAppInfo>>> launcherAppObservable;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;

  public RankingService$$InjectAdapter() {
    // The third argument marks the binding as singleton, matching @Singleton on the class. Only
    // one RankingService is built, so its constructor-time subscription and database load happen
    // once.
    super("com.talralor.launcher.ranking.RankingService", "members/com.talralor.launcher.ranking.RankingService", true, RankingService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", RankingService.class, getClass().getClassLoader());
    launcherAppObservable = (Binding<Observable<List<LocalAppInfo>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", RankingService.class, getClass().getClassLoader());
    // The key carries the TrackingObservable qualifier, so it links only to the qualified
    // PublishSubject provider, not to an unqualified one.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", RankingService.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the list of dependency bindings for the
   * following class graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(launcherAppObservable);
    getBindings.add(trackingSubject);
  }

  /**
   * Returns the instance built from the injected constructor params.
   */
  @Override public RankingService get() {
    // Building the service subscribes to the app list and starts the background load as side
    // effects.
    RankingService result = new RankingService(application.get(), launcherAppObservable.get(), trackingSubject.get());
    return result;
  }
}
