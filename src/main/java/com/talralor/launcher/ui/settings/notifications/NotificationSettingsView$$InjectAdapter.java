/*
 * Dagger members injector for NotificationSettingsView. When linked it resolves the view's
 * presenter binding and its superclass's members binding. On injection it stores the presenter in
 * the view's field, then hands the same object to the superclass binding. It has no provide key
 * and implements no provider, so it only fills views passed to it and never constructs one.
 */
package com.talralor.launcher.ui.settings.notifications;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of injectable members on {@link NotificationSettingsView}
 */
public final class NotificationSettingsView$$InjectAdapter extends Binding<NotificationSettingsView> implements
        MembersInjector<NotificationSettingsView> {
    private Binding<NotificationSettingsScreen.Presenter> mPresenter;
    private Binding<ScrimInsetsLinearLayout> supertype;

    public NotificationSettingsView$$InjectAdapter() {
        // A null provide key with only the members key means this binding can inject into an
        // existing view but cannot supply one, and false marks it as not a singleton.
        super(null, "members/com.talralor.launcher.ui.settings.notifications.NotificationSettingsView", false, NotificationSettingsView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mPresenter = (Binding<NotificationSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.notifications.NotificationSettingsScreen$Presenter", NotificationSettingsView.class, getClass().getClassLoader());
        supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", NotificationSettingsView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(NotificationSettingsView object) {
        // The presenter field is set before the superclass members are injected; both bindings are
        // reported as members dependencies in getDependencies.
        object.mPresenter = mPresenter.get();
        supertype.injectMembers(object);
    }

}
