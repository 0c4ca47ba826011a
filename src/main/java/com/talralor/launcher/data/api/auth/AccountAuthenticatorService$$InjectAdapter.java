package com.talralor.launcher.data.api.auth;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<com.talralor.launcher.data.api.auth.AccountAuthenticatorService>} implementation
 * which handles getting MembersInjectors and Providers of its
 * dependencies.
 */
public final class AccountAuthenticatorService$$InjectAdapter extends Binding<AccountAuthenticatorService> implements MembersInjector<AccountAuthenticatorService>, Provider<AccountAuthenticatorService> {
  private Binding<AccountAuthenticator> mAccountAuthenticator;

  public AccountAuthenticatorService$$InjectAdapter() {
    // Binds under both provider and members keys, not as a singleton, so each get() builds a new
    // service.
    super("com.talralor.launcher.data.api.auth.AccountAuthenticatorService", "members/com.talralor.launcher.data.api.auth.AccountAuthenticatorService", false, AccountAuthenticatorService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Looked up by its unqualified class-name key.
    mAccountAuthenticator = (Binding<AccountAuthenticator>) linker.requestBinding("com.talralor.launcher.data.api.auth.AccountAuthenticator", AccountAuthenticatorService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of this dependent.
   * @param getBindings The set of dependent bindings.
   * @param injectMembersBindings The set of dependent MembersInjector bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The authenticator is a field dependency, so it goes into injectMembersBindings rather than
    // getBindings.
    injectMembersBindings.add(mAccountAuthenticator);
  }

  @Override
  public AccountAuthenticatorService get() {
    AccountAuthenticatorService result = new AccountAuthenticatorService();
    // The service only has a no-arg constructor, so its dependency arrives by field injection
    // after construction.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountAuthenticatorService object) {
    object.mAccountAuthenticator = mAccountAuthenticator.get();
  }
}
