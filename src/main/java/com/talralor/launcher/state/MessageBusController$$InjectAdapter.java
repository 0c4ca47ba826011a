/*
 * Wires MessageBusController into a Dagger object graph at run time. attach resolves each
 * constructor dependency through the Linker by its string key, getDependencies reports those same
 * bindings so the graph can link and check them, and get builds the controller from their current
 * values. attach has to run before get, because every binding field is null until then. Building
 * the controller starts its daemon sync thread and subscribes it to the sync request stream, so
 * each get call has those side effects.
 */
package com.talralor.launcher.state;

import android.app.Application;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.auth.AccessTokenExpiry;
import com.talralor.schemas.auth.AuthProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A {@code dagger.internal.Binding<MessageBusController>} implementation which satisfies
 * Dagger's requirements for injecting {@code MessageBusController}.
 */
public final class MessageBusController$$InjectAdapter extends Binding<MessageBusController> implements Provider<MessageBusController> {
  /**
   * Holds one binding per MessageBusController constructor parameter. Adding a parameter needs a
   * field here, a request in attach, an entry in getDependencies and an argument in get.
   */
  private Binding<Application> application;
  private Binding<MessageBusEndpoint> messageBusEndpoint;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<Observable<String>> syncObservable;
  private Binding<Provider<AuthProvider>> loggedInProvider;
  private Binding<BehaviorSubject<Boolean>> updateSubject;
  private Binding<BehaviorSubject<MessageBusController.SyncResult>> syncResultSubject;
  private Binding<AccessTokenExpiry> accessTokenExpiry;
  private Binding<BentoConfiguration> bentoConfiguration;

  public MessageBusController$$InjectAdapter() {
    // Passes the provide key, the members key, true to mark the binding as singleton to match the
    // class's @Singleton annotation, and the class being bound.
    super("com.talralor.launcher.state.MessageBusController", "members/com.talralor.launcher.state.MessageBusController", true, MessageBusController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names MessageBusController as the class that requires the dependency and uses
    // this adapter's class loader to find the binding.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", MessageBusController.class, getClass().getClassLoader());
    messageBusEndpoint = (Binding<MessageBusEndpoint>) linker.requestBinding("com.talralor.launcher.state.MessageBusEndpoint", MessageBusController.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", MessageBusController.class, getClass().getClassLoader());
    // Qualified dependencies use keys of the form "@qualifier()/type", so this Observable<String>
    // only matches a binding carrying the SyncRequestObservable qualifier.
    syncObservable = (Binding<Observable<String>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.Observable<java.lang.String>", MessageBusController.class, getClass().getClassLoader());
    loggedInProvider = (Binding<Provider<AuthProvider>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.data.annotations.LoggedInProvider()/javax.inject.Provider<com.talralor.schemas.auth.AuthProvider>", MessageBusController.class, getClass().getClassLoader());
    // MessageBusEndpoint's adapter requests this same UpdateRequested key for its
    // clientUpdateSubject.
    updateSubject = (Binding<BehaviorSubject<Boolean>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", MessageBusController.class, getClass().getClassLoader());
    // Unlike the update subject, this key has no qualifier, so it resolves to the plain
    // BehaviorSubject<SyncResult> binding.
    syncResultSubject = (Binding<BehaviorSubject<MessageBusController.SyncResult>>) (Binding<?>) linker.requestBinding("rx.subjects.BehaviorSubject<com.talralor.launcher.state.MessageBusController$SyncResult>", MessageBusController.class, getClass().getClassLoader());
    accessTokenExpiry = (Binding<AccessTokenExpiry>) linker.requestBinding("com.talralor.launcher.data.api.auth.AccessTokenExpiry", MessageBusController.class, getClass().getClassLoader());
    bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", MessageBusController.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather a complete list of the transitive dependencies
   * of an injected or provided class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled; injectMembersBindings stays empty because the controller gets
    // its dependencies through the constructor and has no injected fields.
    getBindings.add(application);
    getBindings.add(messageBusEndpoint);
    getBindings.add(statefulCardService);
    getBindings.add(syncObservable);
    getBindings.add(loggedInProvider);
    getBindings.add(updateSubject);
    getBindings.add(syncResultSubject);
    getBindings.add(accessTokenExpiry);
    getBindings.add(bentoConfiguration);
  }

  @Override
  public MessageBusController get() {
    // Arguments must follow the constructor's parameter order.
    MessageBusController result = new MessageBusController(application.get(), messageBusEndpoint.get(), statefulCardService.get(), syncObservable.get(), loggedInProvider.get(), updateSubject.get(), syncResultSubject.get(), accessTokenExpiry.get(), bentoConfiguration.get());
    return result;
  }

}
