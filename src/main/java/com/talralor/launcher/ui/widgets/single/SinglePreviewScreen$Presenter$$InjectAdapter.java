package com.talralor.launcher.ui.widgets.single;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

/**
 * A binding to inject an {@code @Inject}-annotated constructor.
 */
public final class SinglePreviewScreen$Presenter$$InjectAdapter extends Binding<SinglePreviewScreen.Presenter>
        implements MembersInjector<SinglePreviewScreen.Presenter>, Provider<SinglePreviewScreen.Presenter> {
    private Binding<Integer> whichScreen;
    private Binding<ViewPresenter> supertype;

    public SinglePreviewScreen$Presenter$$InjectAdapter() {
        // singleton=true gives one presenter per object graph, built with that graph's single
        // position.
        super("com.talralor.launcher.ui.widgets.single.SinglePreviewScreen$Presenter", "members/com.talralor.launcher.ui.widgets.single.SinglePreviewScreen$Presenter",
                /*singleton=*/true,
                SinglePreviewScreen.Presenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // The key must equal the "whichscreen" key contributed by the module adapter.
        whichScreen = (Binding<Integer>) linker.requestBinding("@javax.inject.Named(value=whichscreen)/java.lang.Integer",
                SinglePreviewScreen.Presenter.class, getClass().getClassLoader());
        // mustHaveInjections=false accepts ViewPresenter having no injectable fields. library=true
        // keeps this binding from being reported as unused.
        supertype = (Binding<ViewPresenter>) linker.requestBinding(
                "members/mortar.ViewPresenter", SinglePreviewScreen.Presenter.class,
                getClass().getClassLoader(), /*mustHaveInjections=*/false, /*library=*/true);
    }

    /**
     * Collects the bindings this binding depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(whichScreen);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(SinglePreviewScreen.Presenter object) {
        supertype.injectMembers(object);
    }

    /**
     * Returns a fully-injected instance of this binding's key.
     */
    @Override
    public SinglePreviewScreen.Presenter get() {
        // Constructor injection comes first, then any superclass field injection.
        SinglePreviewScreen.Presenter result = new SinglePreviewScreen.Presenter(whichScreen.get());
        injectMembers(result);
        return result;
    }
}
