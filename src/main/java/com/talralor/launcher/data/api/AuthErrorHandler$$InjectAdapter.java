package com.talralor.launcher.data.api;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

/**
 * A {@code Binding<AuthErrorHandler>} implementation which satisfies
 * Dagger's infrastructure requirements by calling the
 * {@code @Inject} constructor of {@code AuthErrorHandler} and injecting
 * the members of its supertype.
 */
public final class AuthErrorHandler$$InjectAdapter extends Binding<AuthErrorHandler> implements MembersInjector<AuthErrorHandler>, Provider<AuthErrorHandler> {
  /**
   * These three fields are null until attach links them; get and injectMembers rely on that order.
   */
  private Binding<BehaviorSubject<Boolean>> subject;
  private Binding<AuthenticationHelper> helper;
  private Binding<RetrofitClientBuildErrorHandler> supertype;

  public AuthErrorHandler$$InjectAdapter() {
    super("com.talralor.launcher.data.api.AuthErrorHandler", "members/com.talralor.launcher.data.api.AuthErrorHandler", true, AuthErrorHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", AuthErrorHandler.class, getClass().getClassLoader());
    helper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", AuthErrorHandler.class, getClass().getClassLoader());
    // The members key asks for the parent's field-injection binding; false means the parent need
    // not have injectable fields, and true marks the request as library.
    supertype = (Binding<RetrofitClientBuildErrorHandler>) linker.requestBinding("members/com.talralor.launcher.data.api.RetrofitClientBuildErrorHandler", AuthErrorHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Visits the bindings that this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(subject);
    getBindings.add(helper);
    // The supertype goes into the members-injection set, not the get set, because it only injects
    // fields into an existing object.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract
   * for {@code Provider<AuthErrorHandler>}.
   *
   * @return the fully provisioned instance.
   */
  @Override public AuthErrorHandler get() {
    // The constructor runs first, then members injection, which needs the instance to exist.
    AuthErrorHandler result = new AuthErrorHandler(subject.get(), helper.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AuthErrorHandler object) {
    // AuthErrorHandler declares no injected fields of its own, so only the parent's members are
    // injected.
    supertype.injectMembers(object);
  }

}
