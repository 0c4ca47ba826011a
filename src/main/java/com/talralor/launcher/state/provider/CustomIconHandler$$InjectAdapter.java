/*
 * Supplies CustomIconHandler to the Dagger injector. attach looks up the Application binding and
 * getDependencies reports it. get builds the handler from it, so get needs attach to have run
 * first. The true flag passed to the super constructor marks the binding as a singleton.
 */
package com.talralor.launcher.state.provider;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link CustomIconHandler} through its constructor.
 */

public final class CustomIconHandler$$InjectAdapter extends Binding<CustomIconHandler> implements Provider<CustomIconHandler> {
    private Binding<Application> application;

    public CustomIconHandler$$InjectAdapter() {
        super("com.talralor.launcher.state.provider.CustomIconHandler", "members/com.talralor.launcher.state.provider.CustomIconHandler", true, CustomIconHandler.class);
    }

    @Override public void attach(Linker linker) {
        application = (Binding<Application>) linker.requestBinding("android.app.Application", CustomIconHandler.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(application);
    }

    @Override public CustomIconHandler get() {
        CustomIconHandler result = new CustomIconHandler(application.get());
        return result;
    }
}
