package com.talralor.launcher.data.api;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

/**
 * A {@code Binding<RetrofitClientBuildErrorHandler>} implementation which satisfies
 * Dagger's infrastructure requirements by calling the
 * {@code @Inject} constructor of {@code RetrofitClientBuildErrorHandler}.
 */
public final class RetrofitClientBuildErrorHandler$$InjectAdapter extends Binding<RetrofitClientBuildErrorHandler> implements Provider<RetrofitClientBuildErrorHandler> {
  /**
   * Null until attach runs; get must only be called after linking.
   */
  private Binding<BehaviorSubject<Boolean>> subject;

  public RetrofitClientBuildErrorHandler$$InjectAdapter() {
    // The first key serves provision requests and the second serves members injection; true marks
    // the binding as a singleton, matching @Singleton.
    super("com.talralor.launcher.data.api.RetrofitClientBuildErrorHandler", "members/com.talralor.launcher.data.api.RetrofitClientBuildErrorHandler", true, RetrofitClientBuildErrorHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Uses the same UpdateRequested subject key as the module's provider, so this handler writes
    // to the subject the observable reads.
    subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", RetrofitClientBuildErrorHandler.class, getClass().getClassLoader());
  }

  /**
   * Visits the bindings that this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(subject);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract
   * for {@code Provider<RetrofitClientBuildErrorHandler>}.
   *
   * @return the fully provisioned instance.
   */
  @Override public RetrofitClientBuildErrorHandler get() {
    // No members injection follows because the class takes all its dependencies through the
    // constructor.
    RetrofitClientBuildErrorHandler result = new RetrofitClientBuildErrorHandler(subject.get());
    return result;
  }

}
