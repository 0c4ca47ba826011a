/*
 * Dagger module adapter for IconSizeScreen.Module: it declares that the module can inject
 * IconSizeView members, lists no static injections or includes, and creates a fresh module on each
 * newModule call.
 */
package com.talralor.launcher.ui.settings.size;

import dagger.internal.ModuleAdapter;

/**
 * A {@link ModuleAdapter} for {@link IconSizeScreen.Module}.
 *
 * @see IconSizeScreen.Module
 */
public final class IconSizeScreen$Module$$ModuleAdapter extends ModuleAdapter<IconSizeScreen.Module> {
    private static final String[] INJECTS =
            new String[] { "members/com.talralor.launcher.ui.settings.size.IconSizeView", };
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[0];
    private static final Class<?>[] INCLUDES = new Class<?>[0];

    public IconSizeScreen$Module$$ModuleAdapter() {
        // The first false means the module overrides no bindings, and the last false means it is
        // not a library module.
        super(IconSizeScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true/* complete */, false);
    }

    @Override public IconSizeScreen.Module newModule() {
        return new IconSizeScreen.Module();
    }
}
