/*
 * Registers the module's single provider with Dagger's runtime graph, so the integer the module
 * holds can be looked up under the named key whichscreen, which the presenter's inject adapter
 * requests. The adapter declares that SinglePreviewView members may be injected from this module
 * and that the module is complete, with no includes or static injections.
 */
package com.talralor.launcher.ui.widgets.single;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of locations to inject, and the provider of those injections.
 */
public final class SinglePreviewScreen$Module$$ModuleAdapter extends ModuleAdapter<SinglePreviewScreen.Module> {
    private static final String[] INJECTS = {"members/com.talralor.launcher.ui.widgets.single.SinglePreviewView",
    };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public SinglePreviewScreen$Module$$ModuleAdapter() {
        super(SinglePreviewScreen.Module.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES /*includes*/,
                true /*complete*/,
                false /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, SinglePreviewScreen.Module module) {
        // This key string must match the one the presenter's inject adapter requests exactly, or
        // linking cannot find the whichscreen integer.
        map.contributeProvidesBinding("@javax.inject.Named(value=whichscreen)/java.lang.Integer", new ProvideWhichScreenProvidesAdapter(module));
    }

    /**
     * A Provides method implementation, exposing {@link SinglePreviewScreen.Module#provideWhichScreen}.
     */
    public static final class ProvideWhichScreenProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
        private final SinglePreviewScreen.Module module;

        public ProvideWhichScreenProvidesAdapter(SinglePreviewScreen.Module module) {
            super("@javax.inject.Named(value=whichscreen)/java.lang.Integer", false, "com.talralor.launcher.ui.widgets.single.SinglePreviewScreen.Module", "provideWhichScreen");
            this.module = module;
            setLibrary(false /* library */);
        }

        @Override
        public Integer get() {
            // Calls the module on each get, so every lookup returns the index the module was built
            // with.
            return module.provideWhichScreen();
        }
    }
}
