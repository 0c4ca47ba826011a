/*
 * Builds AuthenticationHelper for Dagger's runtime graph. attach resolves the nine constructor
 * dependencies from key strings, getDependencies reports those same bindings to the graph, and get
 * passes their values to the constructor. attach must run before get: until then every Binding
 * field is null and get would throw NullPointerException. The true flag passed to super marks the
 * binding as singleton, in line with @Singleton on AuthenticationHelper.
 */
package com.talralor.launcher.data.api.auth;

import android.accounts.AccountManager;
import android.app.Application;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.prefs.StringPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

/**
 * A {@code Binding<AuthenticationHelper>} implementation which satisfies
 * Dagger's infrastructure requirements by injecting the annotated constructor
 * of {@link AuthenticationHelper}.
 */
public final class AuthenticationHelper$$InjectAdapter extends Binding<AuthenticationHelper> implements Provider<AuthenticationHelper> {
  /**
   * Each field mirrors one constructor parameter and is filled only by attach.
   */
  private Binding<Application> context;
  private Binding<AuthApi> authApi;
  private Binding<BentoConfiguration> bentoConfiguration;
  private Binding<AccountManager> accountManager;
  private Binding<AccessTokenExpiry> accessTokenExpiry;
  /**
   * The two StringPreference bindings share a type and differ only by the qualifier part of their
   * key.
   */
  private Binding<StringPreference> userEmailPreference;
  private Binding<StringPreference> anonymousUsername;
  /**
   * Generic type arguments are part of the key, so PublishSubject<String> and
   * PublishSubject<Object> resolve to different bindings.
   */
  private Binding<PublishSubject<String>> syncRequestSubject;
  private Binding<PublishSubject<Object>> userChangedSubject;

  /**
   * The provide key is the bare class name, and the members key adds the "members/" prefix.
   */
  public AuthenticationHelper$$InjectAdapter() {
    super("com.talralor.launcher.data.api.auth.AuthenticationHelper", "members/com.talralor.launcher.data.api.auth.AuthenticationHelper", true, AuthenticationHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Every request names AuthenticationHelper.class as the requester and loads through this
    // adapter's class loader.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", AuthenticationHelper.class, getClass().getClassLoader());
    authApi = (Binding<AuthApi>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthApi", AuthenticationHelper.class, getClass().getClassLoader());
    bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", AuthenticationHelper.class, getClass().getClassLoader());
    accountManager = (Binding<AccountManager>) linker.requestBinding("android.accounts.AccountManager", AuthenticationHelper.class, getClass().getClassLoader());
    accessTokenExpiry = (Binding<AccessTokenExpiry>) linker.requestBinding("com.talralor.launcher.data.api.auth.AccessTokenExpiry", AuthenticationHelper.class, getClass().getClassLoader());
    // Qualified keys take the form "@Annotation()/type", which is how @LoggedInEmail and
    // @AnonymousUsername select different preferences.
    userEmailPreference = (Binding<StringPreference>) linker.requestBinding("@com.talralor.launcher.data.annotations.LoggedInEmail()/com.talralor.launcher.data.prefs.StringPreference", AuthenticationHelper.class, getClass().getClassLoader());
    anonymousUsername = (Binding<StringPreference>) linker.requestBinding("@com.talralor.launcher.data.annotations.AnonymousUsername()/com.talralor.launcher.data.prefs.StringPreference", AuthenticationHelper.class, getClass().getClassLoader());
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", AuthenticationHelper.class, getClass().getClassLoader());
    userChangedSubject = (Binding<PublishSubject<Object>>) linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.subjects.PublishSubject<java.lang.Object>", AuthenticationHelper.class, getClass().getClassLoader());
  }

  /**
   * Adds the binding's constructor dependencies to the given sets.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into getBindings and none into injectMembersBindings, because the
    // helper gets everything through its constructor and has no injected fields.
    getBindings.add(context);
    getBindings.add(authApi);
    getBindings.add(bentoConfiguration);
    getBindings.add(accountManager);
    getBindings.add(accessTokenExpiry);
    getBindings.add(userEmailPreference);
    getBindings.add(anonymousUsername);
    getBindings.add(syncRequestSubject);
    getBindings.add(userChangedSubject);
  }

  /**
   * Returns the fully linked {@link AuthenticationHelper} instance.
   */
  @Override public AuthenticationHelper get() {
    // Arguments must keep the constructor's parameter order. Both StringPreference and both
    // PublishSubject values share a type, so a swap would still compile.
    AuthenticationHelper result = new AuthenticationHelper(context.get(), authApi.get(), bentoConfiguration.get(), accountManager.get(), accessTokenExpiry.get(), userEmailPreference.get(), anonymousUsername.get(), syncRequestSubject.get(), userChangedSubject.get());
    return result;
  }
}
