/*
 * Dagger binding that both constructs and injects IconSizeScreen.Presenter. Linking resolves the
 * four constructor dependencies and the LeakCheckPresenter members binding. get then builds a
 * presenter from the current values of those four bindings and runs member injection. That
 * injection only forwards to the superclass binding, because the presenter declares no injected
 * fields of its own.
 */
package com.talralor.launcher.ui.settings.size;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListManagerCompat;
import com.talralor.launcher.data.prefs.IntPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.Observable;

/**
 * A {@code Binder} of injectable members on {@link IconSizeScreen.Presenter}
 */
public final class IconSizeScreen$Presenter$$InjectAdapter extends Binding<IconSizeScreen.Presenter> implements
        MembersInjector<IconSizeScreen.Presenter>, Provider<IconSizeScreen.Presenter> {
    private Binding<IntPreference> iconSizePref;
    private Binding<Flow> flow;
    private Binding<Observable<LauncherApp[]>> dockObservable;
    private Binding<AppListManagerCompat> appListManagerCompat;
    private Binding<LeakCheckPresenter> supertype;

    public IconSizeScreen$Presenter$$InjectAdapter() {
        // Unlike the view adapters, this binding has a provide key, so other bindings can request
        // a Presenter from it, and true marks it as a singleton binding.
        super("com.talralor.launcher.ui.settings.size.IconSizeScreen$Presenter", "members/com.talralor.launcher.ui.settings.size.IconSizeScreen$Presenter", true, IconSizeScreen.Presenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key puts the qualifier annotation before the type, so only an IntPreference provided
        // under UserPreferenceModule.IconSize matches; the dock observable below is keyed the same
        // way by its Named value.
        iconSizePref = (Binding<IntPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$IconSize()/com.talralor.launcher.data.prefs.IntPreference", IconSizeScreen.Presenter.class, getClass().getClassLoader());
        flow = (Binding<Flow>) linker.requestBinding("flow.Flow", IconSizeScreen.Presenter.class, getClass().getClassLoader());
        dockObservable = (Binding<Observable<LauncherApp[]>>) linker.requestBinding("@javax.inject.Named(value=dock)/rx.Observable<com.talralor.launcher.data.api.model.LauncherApp[]>", IconSizeScreen.Presenter.class, getClass().getClassLoader());
        appListManagerCompat = (Binding<AppListManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.AppListManagerCompat", IconSizeScreen.Presenter.class, getClass().getClassLoader());
        supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", IconSizeScreen.Presenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments are listed as get dependencies and the superclass as a members
        // dependency, matching how get and injectMembers use them.
        getBindings.add(iconSizePref);
        getBindings.add(flow);
        getBindings.add(dockObservable);
        getBindings.add(appListManagerCompat);
        injectMembersBindings.add(supertype);
    }

    @Override
    public IconSizeScreen.Presenter get() {
        // Arguments follow the constructor's parameter order: icon size preference, flow, dock
        // observable, app list manager.
        IconSizeScreen.Presenter result = new IconSizeScreen.Presenter(iconSizePref.get(), flow.get(), dockObservable.get(), appListManagerCompat.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(IconSizeScreen.Presenter object) {
        supertype.injectMembers(object);
    }

}
