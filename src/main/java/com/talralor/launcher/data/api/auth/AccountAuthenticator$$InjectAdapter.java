/*
 * Fills the injected fields of an already constructed AccountAuthenticator from the dependency
 * graph. The linker resolves four bindings by key in attach, getDependencies reports them as
 * members-injection dependencies, and injectMembers copies each binding's value into the matching
 * field; attach must have run before injectMembers, or the binding fields are still null.
 */
package com.talralor.launcher.data.api.auth;

import com.talralor.schemas.auth.AuthProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A {@code Binding<com.talralor.launcher.data.api.auth.AccountAuthenticator>} implementation
 * which handles getting MembersInjectors and Providers of its
 * dependencies.
 */
public final class AccountAuthenticator$$InjectAdapter extends Binding<AccountAuthenticator> implements MembersInjector<AccountAuthenticator> {
  private Binding<AuthenticationHelper> mAuthenticationHelper;
  private Binding<AccessTokenExpiry> mAccessTokenExpiry;
  private Binding<BehaviorSubject<AuthProvider>> mLoggedInProvider;
  private Binding<PublishSubject<String>> mSyncRequestSubject;

  public AccountAuthenticator$$InjectAdapter() {
    // The null provide key means this adapter cannot create instances, only inject members;
    // AccountAuthenticator is built by its own constructor, which asks the application to inject
    // it.
    super(null, "members/com.talralor.launcher.data.api.auth.AccountAuthenticator", false, AccountAuthenticator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mAuthenticationHelper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", AccountAuthenticator.class, getClass().getClassLoader());
    mAccessTokenExpiry = (Binding<AccessTokenExpiry>) linker.requestBinding("com.talralor.launcher.data.api.auth.AccessTokenExpiry", AccountAuthenticator.class, getClass().getClassLoader());
    // Qualified keys prefix the annotation to the type, so these two subjects resolve to the
    // bindings marked LoggedInProvider and SyncRequestObservable rather than to an unqualified
    // subject of the same type.
    mLoggedInProvider = (Binding<BehaviorSubject<AuthProvider>>) linker.requestBinding("@com.talralor.launcher.data.annotations.LoggedInProvider()/rx.subjects.BehaviorSubject<com.talralor.schemas.auth.AuthProvider>", AccountAuthenticator.class, getClass().getClassLoader());
    mSyncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", AccountAuthenticator.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of this dependent.
   * @param getBindings The set of dependent bindings.
   * @param injectMembersBindings The set of dependent MembersInjector bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAuthenticationHelper);
    injectMembersBindings.add(mAccessTokenExpiry);
    injectMembersBindings.add(mLoggedInProvider);
    injectMembersBindings.add(mSyncRequestSubject);
  }

  @Override
  public void injectMembers(AccountAuthenticator object) {
    // Direct field assignment works because the target fields are protected or package-private and
    // this adapter sits in the same package.
    object.mAuthenticationHelper = mAuthenticationHelper.get();
    object.mAccessTokenExpiry = mAccessTokenExpiry.get();
    object.mLoggedInProvider = mLoggedInProvider.get();
    object.mSyncRequestSubject = mSyncRequestSubject.get();
  }
}
