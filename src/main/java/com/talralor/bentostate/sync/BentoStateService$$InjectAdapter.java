package com.talralor.bentostate.sync;

import com.talralor.launcher.state.AvroFilePersistenceService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

/**
 * A binding for {@code BentoStateService}'s constructor.
 */
public final class BentoStateService$$InjectAdapter extends Binding<BentoStateService> implements Provider<BentoStateService> {
	private Binding<AvroFilePersistenceService> filePersistenceService;
	private Binding<Observable<Object>> userChangedSubject;

	public BentoStateService$$InjectAdapter() {
		// The third argument marks the binding as a singleton, matching @Singleton on the service.
		super("com.talralor.bentostate.sync.BentoStateService", "members/com.talralor.bentostate.sync.BentoStateService", true, BentoStateService.class);
	}

	/**
	 * Links all bindings to their provider's fields.
	 */
	@Override
	public void attach(Linker linker) {
		filePersistenceService = (Binding<AvroFilePersistenceService>)linker.requestBinding("com.talralor.launcher.state.AvroFilePersistenceService", BentoStateService.class, getClass().getClassLoader());
		// The key includes the UserChanged qualifier. It must match the providing binding's key
		// exactly, or linking fails.
		userChangedSubject = (Binding<Observable<Object>>)linker.requestBinding("@com.talralor.launcher.data.api.auth.UserChanged()/rx.Observable<java.lang.Object>", BentoStateService.class, getClass().getClassLoader());
	}

	/**
	 * Collects the transitive dependencies for the injectable class.
	 *
	 * @param getBindings a non-null {@code Set}, which can result in nulls if called too soon.
	 * @param injectMembersBindings a non-null {@code Set}, which can result in nulls if called too soon.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(filePersistenceService);
		getBindings.add(userChangedSubject);
	}

	@Override
	public BentoStateService get() {
		// attach() must have run first so both bindings are set. Constructing the service also
		// consumes the static initial state.
		BentoStateService result = new BentoStateService(filePersistenceService.get(), userChangedSubject.get());
		return result;
	}
}
