package com.talralor.launcher.ui.nux.login;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ActivityResultRegistrar;
import mortar.Presenter;

import rx.subjects.PublishSubject;

/**
 * A {@link Binding} representing a constructor injection.  This
 * adapter is created by reading {@link Inject @Inject} annotations on the constructor
 * {@link Constructor} for the class.  This adapter injects instance
 * fields and methods on the instance.
 */
public final class LoginPresenter$$InjectAdapter extends Binding<LoginPresenter> implements Provider<LoginPresenter>, MembersInjector<LoginPresenter> {
  /**
   * Bindings for the six constructor arguments, plus the Presenter superclass members. All are
   * filled in attach().
   */
  private Binding<ActivityResultRegistrar> resultRegistrar;
  private Binding<ActivityOwner> activityOwner;
  private Binding<AuthenticationHelper> authenticationHelper;
  private Binding<StringPreference> oAuthTokenPref;
  private Binding<BooleanPreference> seenLogin;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<Presenter> supertype;

  public LoginPresenter$$InjectAdapter() {
    // Uses both a provider key and a members key. true marks the binding singleton, matching
    // @Singleton on the class.
    super("com.talralor.launcher.ui.nux.login.LoginPresenter", "members/com.talralor.launcher.ui.nux.login.LoginPresenter", true, LoginPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    resultRegistrar = (Binding<ActivityResultRegistrar>) linker.requestBinding("mortar.ActivityResultRegistrar", LoginPresenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", LoginPresenter.class, getClass().getClassLoader());
    authenticationHelper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", LoginPresenter.class, getClass().getClassLoader());
    // Qualified keys must match the provider bindings exactly. The OAUTH_TOKEN_PREF name, the
    // SeenLogin qualifier and the TrackingObservable qualifier select which preference and subject
    // are injected.
    oAuthTokenPref = (Binding<StringPreference>) linker.requestBinding("@javax.inject.Named(value=OAUTH_TOKEN_PREF)/com.talralor.launcher.data.prefs.StringPreference", LoginPresenter.class, getClass().getClassLoader());
    seenLogin = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLogin()/com.talralor.launcher.data.prefs.BooleanPreference", LoginPresenter.class, getClass().getClassLoader());
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", LoginPresenter.class, getClass().getClassLoader());
    // Superclass members binding, requested so that a superclass without @Inject fields is still
    // accepted.
    supertype = (Binding<Presenter>) linker.requestBinding("members/mortar.Presenter", LoginPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new instance built with the injected constructor.
   */
  @Override public LoginPresenter get() {
    // Argument order must match the constructor's parameter order.
    LoginPresenter result = new LoginPresenter(resultRegistrar.get(), activityOwner.get(), authenticationHelper.get(), oAuthTokenPref.get(), seenLogin.get(), trackingSubject.get());
    // Superclass fields are injected after construction.
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are get-dependencies. The superclass binding is a members dependency.
    getBindings.add(resultRegistrar);
    getBindings.add(activityOwner);
    getBindings.add(authenticationHelper);
    getBindings.add(oAuthTokenPref);
    getBindings.add(seenLogin);
    getBindings.add(trackingSubject);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   * This includes injections from superclasses.
   */
  @Override public void injectMembers(LoginPresenter object) {
    supertype.injectMembers(object);
  }

}
