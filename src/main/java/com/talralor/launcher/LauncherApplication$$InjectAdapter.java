/*
 * Lets a Dagger object graph create and fill a LauncherApplication. attach looks up one binding
 * per injected field by its key, and getDependencies reports those bindings so the graph can link
 * them. injectMembers then copies each binding's value into the matching field. attach must run
 * before get or injectMembers, because until then every binding field is null. get builds an
 * instance with the no-argument constructor and then injects it, while injectMembers alone fills
 * an instance that already exists.
 */
package com.talralor.launcher;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.util.logging.SumoLogTree;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

public final class LauncherApplication$$InjectAdapter extends Binding<LauncherApplication> implements Provider<LauncherApplication>, MembersInjector<LauncherApplication> {
  private Binding<BentoServiceContainer> bentoServiceContainer;
  private Binding<AuthenticationHelper> authenticationHelper;
  private Binding<SumoLogTree> sumoLogTree;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;

  public LauncherApplication$$InjectAdapter() {
    // The first key serves provision and the second serves members injection; NOT_SINGLETON means
    // the graph calls get anew for each request instead of caching one instance.
    super("com.talralor.launcher.LauncherApplication", "members/com.talralor.launcher.LauncherApplication", NOT_SINGLETON, LauncherApplication.class);
  }

  @Override
  public void attach(Linker linker) {
    bentoServiceContainer = (Binding<BentoServiceContainer>) linker.requestBinding("com.talralor.launcher.BentoServiceContainer", LauncherApplication.class, getClass().getClassLoader());
    authenticationHelper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", LauncherApplication.class, getClass().getClassLoader());
    sumoLogTree = (Binding<SumoLogTree>) linker.requestBinding("com.talralor.launcher.util.logging.SumoLogTree", LauncherApplication.class, getClass().getClassLoader());
    // The key puts the TrackingObservable qualifier ahead of the type, so it resolves only to the
    // qualified PublishSubject binding and not to an unqualified one.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", LauncherApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into getBindings, because construction takes no
    // arguments and only field injection depends on them.
    injectMembersBindings.add(bentoServiceContainer);
    injectMembersBindings.add(authenticationHelper);
    injectMembersBindings.add(sumoLogTree);
    injectMembersBindings.add(trackingSubject);
  }

  @Override
  public LauncherApplication get() {
    LauncherApplication result = new LauncherApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LauncherApplication object) {
    object.bentoServiceContainer = bentoServiceContainer.get();
    object.authenticationHelper = authenticationHelper.get();
    object.sumoLogTree = sumoLogTree.get();
    object.trackingSubject = trackingSubject.get();
  }

}
