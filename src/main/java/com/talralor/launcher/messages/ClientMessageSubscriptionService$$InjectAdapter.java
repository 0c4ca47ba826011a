/*
 * Dagger binding that builds ClientMessageSubscriptionService through its four-argument
 * constructor. The linker calls attach first, which looks up one binding per constructor parameter
 * by key string and stores it in a field. getDependencies then reports those four bindings so the
 * graph can validate and link them. get reads each binding's value and passes them to the
 * constructor in its parameter order.
 */
package com.talralor.launcher.messages;

import com.talralor.launcher.context.BentoContextService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.state.LocalStateService;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

public final class ClientMessageSubscriptionService$$InjectAdapter extends Binding<ClientMessageSubscriptionService>
        implements Provider<ClientMessageSubscriptionService> {
    /**
     * Each field is null until attach runs, so get and getDependencies depend on attach having
     * been called first.
     */
    private Binding<LocalStateService> localStateService;
    private Binding<BentoContextService> bentoContextService;
    private Binding<PublishSubject<TrackingEvent>> musicPlaySubject;
    private Binding<BentoLocationService> bentoLocationService;

    public ClientMessageSubscriptionService$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, a singleton flag set to
        // true, and the class that needs the binding.
        super("com.talralor.launcher.messages.ClientMessageSubscriptionService", "members/com.talralor.launcher.messages.ClientMessageSubscriptionService", true, ClientMessageSubscriptionService.class);
    }

    @Override
    public void attach(Linker linker) {
        localStateService = (Binding<LocalStateService>) linker.requestBinding("com.talralor.launcher.state.LocalStateService", ClientMessageSubscriptionService.class, getClass().getClassLoader());
        bentoContextService = (Binding<BentoContextService>) linker.requestBinding("com.talralor.launcher.context.BentoContextService", ClientMessageSubscriptionService.class, getClass().getClassLoader());
        // The key carries the MusicPlayObservable qualifier ahead of the type, so only a
        // PublishSubject bound under that qualifier matches this request, not an unqualified one.
        musicPlaySubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.MusicPlayObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", ClientMessageSubscriptionService.class, getClass().getClassLoader());
        bentoLocationService = (Binding<BentoLocationService>) linker.requestBinding("com.talralor.launcher.location.BentoLocationService", ClientMessageSubscriptionService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into getBindings and none into injectMembersBindings, since every
        // dependency arrives through the constructor and no field injection happens.
        getBindings.add(localStateService);
        getBindings.add(bentoContextService);
        getBindings.add(musicPlaySubject);
        getBindings.add(bentoLocationService);
    }

    @Override
    public ClientMessageSubscriptionService get() {
        // This builds a new instance on every call; keeping a single instance is left to the
        // framework, based on the singleton flag passed to super.
        ClientMessageSubscriptionService result = new ClientMessageSubscriptionService(localStateService.get(), bentoContextService.get(), musicPlaySubject.get(), bentoLocationService.get());
        return result;
    }
}
