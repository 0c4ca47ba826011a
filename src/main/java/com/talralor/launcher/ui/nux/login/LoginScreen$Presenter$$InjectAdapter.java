package com.talralor.launcher.ui.nux.login;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * A {@link Binding} representing a constructor injection.  This
 * adapter is created by reading {@link Inject @Inject} annotations on the constructor
 * {@link Constructor} for the class.  This adapter injects instance
 * fields and methods on the instance.
 */
public final class LoginScreen$Presenter$$InjectAdapter extends Binding<LoginScreen.Presenter> implements Provider<LoginScreen.Presenter>, MembersInjector<LoginScreen.Presenter> {
  private Binding<Flow> flow;
  /**
   * LeakCheckPresenter members are injected through this superclass binding, after construction.
   */
  private Binding<LeakCheckPresenter> supertype;

  public LoginScreen$Presenter$$InjectAdapter() {
    // true marks this a singleton binding, matching @Singleton on LoginScreen.Presenter.
    super("com.talralor.launcher.ui.nux.login.LoginScreen$Presenter", "members/com.talralor.launcher.ui.nux.login.LoginScreen$Presenter", true, LoginScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", LoginScreen.Presenter.class, getClass().getClassLoader());
    // mustHaveInjections is false, so a superclass with no @Inject members is accepted.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", LoginScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new instance built with the injected constructor.
   */
  @Override public LoginScreen.Presenter get() {
    // Flow is the only constructor argument. Superclass fields follow via injectMembers.
    LoginScreen.Presenter result = new LoginScreen.Presenter(flow.get());
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   * This includes injections from superclasses.
   */
  @Override public void injectMembers(LoginScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
