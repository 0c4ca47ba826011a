/*
 * Builds WebAuthScreen.Presenter for the object graph: attach resolves bindings for Flow,
 * AuthorizationInfo and AuthorizationListener by their string keys, get passes their current
 * values to the presenter's constructor, and injectMembers then runs the members injection of the
 * LeakCheckPresenter superclass. attach must run before get or injectMembers, since until then
 * every binding field is null. getDependencies reports the three constructor bindings apart from
 * the superclass members binding, so the graph can tell what creation needs from what injection
 * needs.
 */
package com.talralor.launcher.ui.auth;

import com.talralor.launcher.authorization.AuthorizationListener;
import com.talralor.schemas.auth.AuthorizationInfo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * A binding for {@code @Inject} annotated members on
 * {@link com.talralor.launcher.ui.auth.WebAuthScreen$Presenter}. This binding supports
 * both direct and
 * {@linkplain dagger.internal.Binding#injectMembers injection of
 * members}.
 */
public final class WebAuthScreen$Presenter$$InjectAdapter extends Binding<WebAuthScreen.Presenter> implements MembersInjector<WebAuthScreen.Presenter>, Provider<WebAuthScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<AuthorizationInfo> authorizationInfo;
  private Binding<AuthorizationListener> authorizationListener;
  private Binding<LeakCheckPresenter> supertype;

  public WebAuthScreen$Presenter$$InjectAdapter() {
    // The true marks this binding as a singleton, so the graph reuses one Presenter instance, in
    // line with the @Singleton on the class.
    super("com.talralor.launcher.ui.auth.WebAuthScreen$Presenter", "members/com.talralor.launcher.ui.auth.WebAuthScreen$Presenter", true, com.talralor.launcher.ui.auth.WebAuthScreen.Presenter.class);
  }

  /**
   * Used internally link bindings/providers together at injection time.
   */
  @Override
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.ui.auth.WebAuthScreen.Presenter.class, getClass().getClassLoader());
    authorizationInfo = (Binding<AuthorizationInfo>) linker.requestBinding("com.talralor.schemas.auth.AuthorizationInfo", com.talralor.launcher.ui.auth.WebAuthScreen.Presenter.class, getClass().getClassLoader());
    authorizationListener = (Binding<AuthorizationListener>) linker.requestBinding("com.talralor.launcher.authorization.AuthorizationListener", com.talralor.launcher.ui.auth.WebAuthScreen.Presenter.class, getClass().getClassLoader());
    // The trailing false and true let this superclass request succeed even when LeakCheckPresenter
    // has no injectable members, and treat it as a library binding.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", com.talralor.launcher.ui.auth.WebAuthScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally get dependencies of this injector's target.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(authorizationInfo);
    getBindings.add(authorizationListener);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.talralor.launcher.ui.auth.WebAuthScreen.Presenter get() {
    com.talralor.launcher.ui.auth.WebAuthScreen.Presenter result = new com.talralor.launcher.ui.auth.WebAuthScreen.Presenter(flow.get(), authorizationInfo.get(), authorizationListener.get());
    // Constructor injection alone would skip the superclass's injected members, so they are filled
    // in before the instance is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Sets the fields and methods on {@code object} which were
   * with this binding.
   */
  @Override
  public void injectMembers(WebAuthScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
