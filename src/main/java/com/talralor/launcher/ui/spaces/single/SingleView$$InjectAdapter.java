package com.talralor.launcher.ui.spaces.single;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} association between {@code com.talralor.launcher.ui.spaces.single.SingleView}
 * and its dependencies.
 * <p>
 * <b>This class is an implementation detail and is new or modified for each compilation of the
 * application.</b>
 */
public final class SingleView$$InjectAdapter extends Binding<SingleView> implements MembersInjector<SingleView> {
    private Binding<SingleSpace.Presenter> presenter;

    public SingleView$$InjectAdapter() {
        // Null provide key and non-singleton: SingleView is only member-injected, never
        // constructed through the graph.
        super(null, "members/com.talralor.launcher.ui.spaces.single.SingleView", false, SingleView.class);
    }

    /**
     * Used internally for this binding's dependencies.
     */
    @Override public void attach(Linker linker) {
        presenter = (Binding<SingleSpace.Presenter>) linker.requestBinding("com.talralor.launcher.ui.spaces.single.SingleSpace$Presenter", SingleView.class, getClass().getClassLoader());
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // presenter is resolved only when injectMembers runs, which Mortar.inject triggers from
        // the view's constructor.
        injectMembersBindings.add(presenter);
    }

    /**
     * Used internally to inject members on instances.
     */
    @Override
    public void injectMembers(SingleView object) {
        // Assigns the field directly, so presenter must stay non-private.
        object.presenter = presenter.get();
    }

}
