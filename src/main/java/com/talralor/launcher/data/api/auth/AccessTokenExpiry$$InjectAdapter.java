package com.talralor.launcher.data.api.auth;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<com.talralor.launcher.data.api.auth.AccessTokenExpiry>} implementation
 * which handles getting MembersInjectors and Providers of its
 * dependencies.
 */
public final class AccessTokenExpiry$$InjectAdapter extends Binding<AccessTokenExpiry> implements Provider<AccessTokenExpiry> {
  private Binding<SharedPreferences> sharedPreferences;

  public AccessTokenExpiry$$InjectAdapter() {
    // Registers under both the provider key and the members key. The true flag marks the binding
    // as a singleton, matching @Singleton on the class.
    super("com.talralor.launcher.data.api.auth.AccessTokenExpiry", "members/com.talralor.launcher.data.api.auth.AccessTokenExpiry", true, AccessTokenExpiry.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Resolves SharedPreferences by its unqualified type key. This must run before get(), which
    // dereferences the binding.
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AccessTokenExpiry.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of this dependent.
   * @param getBindings The set of dependent bindings.
   * @param injectMembersBindings The set of dependent MembersInjector bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The only dependency is a constructor argument, so it goes into getBindings and nothing goes
    // into injectMembersBindings.
    getBindings.add(sharedPreferences);
  }

  /**
   * Called by the injected Provider when an object graph requires it.
   *
   * @return an injected instance of com.talralor.launcher.data.api.auth.AccessTokenExpiry.
   */
  @Override
  public AccessTokenExpiry get() {
    // AccessTokenExpiry has no @Inject fields, so constructor injection is all that happens.
    AccessTokenExpiry result = new AccessTokenExpiry(sharedPreferences.get());
    return result;
  }
}
