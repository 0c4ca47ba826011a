/*
 * Supplies SumoLogTree instances to a Dagger 1 object graph, handling both construction and member
 * injection. attach resolves the qualified PublishSubject used as the constructor argument and the
 * members binding of the Timber.Tree superclass. get constructs a tree and then runs
 * injectMembers, which hands the new object to that superclass binding.
 */
package com.talralor.launcher.util.logging;

import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@link com.talralor.launcher.util.logging.SumoLogTree}.
 */
public final class SumoLogTree$$InjectAdapter extends Binding<SumoLogTree>
        implements MembersInjector<SumoLogTree>, Provider<SumoLogTree> {
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<Timber.Tree> supertype;

  /**
   * Creates a new {@link SumoLogTree} {@link Binding} to
   * {@link dagger.internal.Linker linker}-managed instances.
   */
  public SumoLogTree$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on SumoLogTree.
    super("com.talralor.launcher.util.logging.SumoLogTree", "members/com.talralor.launcher.util.logging.SumoLogTree", true, SumoLogTree.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", SumoLogTree.class, getClass().getClassLoader());
    // Requests the superclass's members binding so that any fields declared on Timber.Tree are
    // injected; the trailing false and true flags relax the requirement that it have injectable
    // members.
    supertype = (Binding<Timber.Tree>) linker.requestBinding("members/timber.log.Timber$Tree", SumoLogTree.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackingSubject);
    // The superclass binding goes into injectMembersBindings rather than getBindings because it
    // fills an existing object instead of providing one.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SumoLogTree get() {
    SumoLogTree result = new SumoLogTree(trackingSubject.get());
    // Member injection runs after construction because it needs the finished instance.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SumoLogTree object) {
    supertype.injectMembers(object);
  }

}
