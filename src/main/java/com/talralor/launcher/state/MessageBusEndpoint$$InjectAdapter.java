/*
 * Wires MessageBusEndpoint into a Dagger object graph at run time. attach looks up each
 * constructor dependency by its string key through the Linker, getDependencies hands those
 * bindings back so the graph can link and check them, and get builds the endpoint from their
 * values. attach must have run before get, since the binding fields stay null until it does. The
 * endpoint is itself a dependency of MessageBusController, whose adapter requests it under the key
 * "com.talralor.launcher.state.MessageBusEndpoint".
 */
package com.talralor.launcher.state;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.messages.ClientMessageService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A {@code dagger.internal.Binding<MessageBusEndpoint>} implementation which satisfies
 * Dagger's requirements for injecting {@code MessageBusEndpoint}.
 */
public final class MessageBusEndpoint$$InjectAdapter extends Binding<MessageBusEndpoint> implements Provider<MessageBusEndpoint> {
  /**
   * Holds one binding per MessageBusEndpoint constructor parameter, in the same order. A new
   * constructor parameter needs a field, a request in attach, an entry in getDependencies and an
   * argument in get.
   */
  private Binding<BentoApi> avroApi;
  private Binding<LocalState> localState;
  private Binding<ClientMessageService> clientMessageService;
  private Binding<MessageBusSyncScheduler> messageBusSyncScheduler;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<BentoStateService> bentoStateService;
  private Binding<ClientCardRequestService> clientCardRequestService;
  private Binding<BehaviorSubject<Boolean>> clientUpdateSubject;
  private Binding<BehaviorSubject<Boolean>> clockSetupSubject;
  private Binding<Observable<Object>> userChangedObservable;

  public MessageBusEndpoint$$InjectAdapter() {
    // Passes the provide and members keys, true to mark the binding as singleton to match
    // @Singleton on the endpoint, and the class being bound.
    super("com.talralor.launcher.state.MessageBusEndpoint", "members/com.talralor.launcher.state.MessageBusEndpoint", true, MessageBusEndpoint.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The field is named avroApi but the key is for BentoApi, matching the constructor parameter
    // of that type.
    avroApi = (Binding<BentoApi>) (Binding<?>) linker.requestBinding("com.talralor.launcher.data.api.bento.BentoApi", MessageBusEndpoint.class, getClass().getClassLoader());
    localState = (Binding<LocalState>) (Binding<?>) linker.requestBinding("com.talralor.launcher.state.LocalState", MessageBusEndpoint.class, getClass().getClassLoader());
    clientMessageService = (Binding<ClientMessageService>) (Binding<?>) linker.requestBinding("com.talralor.launcher.messages.ClientMessageService", MessageBusEndpoint.class, getClass().getClassLoader());
    messageBusSyncScheduler = (Binding<MessageBusSyncScheduler>) (Binding<?>) linker.requestBinding("com.talralor.launcher.state.MessageBusSyncScheduler", MessageBusEndpoint.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) (Binding<?>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", MessageBusEndpoint.class, getClass().getClassLoader());
    bentoStateService = (Binding<BentoStateService>) (Binding<?>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", MessageBusEndpoint.class, getClass().getClassLoader());
    clientCardRequestService = (Binding<ClientCardRequestService>) (Binding<?>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", MessageBusEndpoint.class, getClass().getClassLoader());
    // This key is the same UpdateRequested key that MessageBusController's adapter requests for
    // its updateSubject.
    clientUpdateSubject = (Binding<BehaviorSubject<Boolean>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", MessageBusEndpoint.class, getClass().getClassLoader());
    // clientUpdateSubject and clockSetupSubject are both BehaviorSubject<Boolean>, so only the
    // UpdateRequested and ClockSetupRequested qualifiers in their keys keep the two apart.
    clockSetupSubject = (Binding<BehaviorSubject<Boolean>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", MessageBusEndpoint.class, getClass().getClassLoader());
    // The endpoint keeps no field for this Observable; its constructor only subscribes to it, so
    // that a user change sets ignoreCurrentSyncOutput and the results of a running sync are
    // skipped.
    userChangedObservable = (Binding<Observable<Object>>) (Binding<?>) linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.Observable<java.lang.Object>", MessageBusEndpoint.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather a complete list of the transitive dependencies
   * of an injected or provided class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because the endpoint gets everything through its constructor and
    // has no injected fields.
    getBindings.add(avroApi);
    getBindings.add(localState);
    getBindings.add(clientMessageService);
    getBindings.add(messageBusSyncScheduler);
    getBindings.add(statefulCardService);
    getBindings.add(bentoStateService);
    getBindings.add(clientCardRequestService);
    getBindings.add(clientUpdateSubject);
    getBindings.add(clockSetupSubject);
    getBindings.add(userChangedObservable);
  }

  @Override
  public MessageBusEndpoint get() {
    // The argument order must match the constructor. Swapping clientUpdateSubject and
    // clockSetupSubject would still compile, because both have the same type, but it would route
    // update and clock-setup signals to the wrong subjects.
    MessageBusEndpoint result = new MessageBusEndpoint(avroApi.get(), localState.get(), clientMessageService.get(), messageBusSyncScheduler.get(), statefulCardService.get(), bentoStateService.get(), clientCardRequestService.get(), clientUpdateSubject.get(), clockSetupSubject.get(), userChangedObservable.get());
    return result;
  }

}
