package com.talralor.launcher.data.api;

import com.talralor.launcher.data.BentoConfiguration;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ApiHeaders>} implementation which satisfies
 * Dagger's infrastructure requirements by calling the
 * {@code @Inject} constructor of {@code ApiHeaders}.
 */
public final class ApiHeaders$$InjectAdapter extends Binding<ApiHeaders> implements Provider<ApiHeaders> {
  /**
   * Stays null until attach runs, so get must only be called after linking.
   */
  private Binding<BentoConfiguration> bentoConfiguration;

  public ApiHeaders$$InjectAdapter() {
    // The first key serves provision requests and the second serves members injection; true marks
    // the binding as a singleton, matching @Singleton on ApiHeaders.
    super("com.talralor.launcher.data.api.ApiHeaders", "members/com.talralor.launcher.data.api.ApiHeaders", true, ApiHeaders.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", ApiHeaders.class, getClass().getClassLoader());
  }

  /**
   * Visits the bindings that this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bentoConfiguration);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract
   * for {@code Provider<ApiHeaders>}.
   *
   * @return the fully provisioned instance.
   */
  @Override public ApiHeaders get() {
    // No members injection follows because ApiHeaders takes all its dependencies through the
    // constructor.
    ApiHeaders result = new ApiHeaders(bentoConfiguration.get());
    return result;
  }

}
