package com.talralor.launcher.cards.cricinfo;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
     * A {@code Binding<CricinfoCardPresenter>} implementation which satisfies
     * Dagger's infrastructure requirements including:
     *
     * <ul>
     * <li>Owning the dependency links between {@code CricinfoCardPresenter} and
     *     their dependencies.
     * <li>Being a member injector.
     * <li>Being a linkable resource.
     * </ul>
     */
public final class CricinfoCardPresenter$$InjectAdapter extends Binding<CricinfoCardPresenter> implements MembersInjector<CricinfoCardPresenter>, Provider<CricinfoCardPresenter> {
    /**
     * These bindings are null until attach runs and are only usable after linking.
     */
    private Binding<CardStreamScreen.Presenter> cardsPresenter;
    private Binding<ClientCardRequestService> clientCardRequestService;
    private Binding<CategoriesCardPresenter> supertype;

    public CricinfoCardPresenter$$InjectAdapter() {
        // The arguments are the provision key, the members-injection key, not a singleton, and the
        // class requesting it.
        super("com.talralor.launcher.cards.cricinfo.CricinfoCardPresenter", "members/com.talralor.launcher.cards.cricinfo.CricinfoCardPresenter", false, CricinfoCardPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker) {
        // Keys are binary class names, with '$' for a nested class. They must match the keys the
        // providing bindings are registered under.
        cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", CricinfoCardPresenter.class, getClass().getClassLoader());
        clientCardRequestService = (Binding<ClientCardRequestService>) linker.requestBinding("com.talralor.launcher.cards.core.ClientCardRequestService", CricinfoCardPresenter.class, getClass().getClassLoader());
        // This is a members-only binding for the superclass, so its @Inject fields get filled. The
        // trailing flags mean it need not have injections and is resolved as a library binding.
        supertype = (Binding<CategoriesCardPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CategoriesCardPresenter", CricinfoCardPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(cardsPresenter);
        getBindings.add(clientCardRequestService);
        // The superclass is listed as a members dependency, not a provision dependency.
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<CricinfoCardPresenter>}.
     */
    @Override public CricinfoCardPresenter get() {
        // Constructor injection runs first, then field injection. Inherited @Inject fields are
        // therefore still unset inside the constructor.
        CricinfoCardPresenter result = new CricinfoCardPresenter(cardsPresenter.get(), clientCardRequestService.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<CricinfoCardPresenter>}.
     */
    @Override public void injectMembers(CricinfoCardPresenter object) {
        // Only superclass fields are injected, since this class declares no @Inject fields of its
        // own.
        supertype.injectMembers(object);
    }

}
