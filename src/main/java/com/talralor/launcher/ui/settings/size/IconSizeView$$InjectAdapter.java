/*
 * Dagger members injector for IconSizeView. When linked it resolves the singleton
 * IconSizeScreen.Presenter and the superclass's members binding. On injection it sets the view's
 * presenter field, then lets the superclass binding inject the same object. With a null provide
 * key it never creates views and only fills the ones passed to it.
 */
package com.talralor.launcher.ui.settings.size;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of injectable members on {@link IconSizeView}
 */
public final class IconSizeView$$InjectAdapter extends Binding<IconSizeView> implements MembersInjector<IconSizeView> {
    private Binding<IconSizeScreen.Presenter> presenter;
    private Binding<ScrimInsetsLinearLayout> supertype;

    public IconSizeView$$InjectAdapter() {
        super(null, "members/com.talralor.launcher.ui.settings.size.IconSizeView", false, IconSizeView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<IconSizeScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.size.IconSizeScreen$Presenter", IconSizeView.class, getClass().getClassLoader());
        supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", IconSizeView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(IconSizeView object) {
        // The field is set before superclass injection, and both bindings are reported as members
        // dependencies in getDependencies.
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }

}
