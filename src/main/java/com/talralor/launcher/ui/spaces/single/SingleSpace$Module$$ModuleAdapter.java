package com.talralor.launcher.ui.spaces.single;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and plugin entry points that are responsible for providing
 * dependencies in the object graph.
 * <p>
 * <b>This class is an implementation detail and is new or modified for each compilation of the
 * application.</b>
 */
public final class SingleSpace$Module$$ModuleAdapter extends ModuleAdapter<SingleSpace.Module> {
    /**
     * SingleView members are the only injection entry point, matching injects = SingleView.class.
     */
    private static final String[] INJECTS = { "members/com.talralor.launcher.ui.spaces.single.SingleView", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };
    public SingleSpace$Module$$ModuleAdapter() {
        super(SingleSpace.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }
    @Override public void getBindings(BindingsGroup map, SingleSpace.Module module) {
        // The key is plain java.lang.Integer with no qualifier; this is the int position that
        // Presenter receives.
        map.contributeProvidesBinding("java.lang.Integer", new ProvideFolderPositionProvidesAdapter(module));
    }
    /**
     * A @Provides method's binding.
     * <p>
     * <b>This class is an implementation detail and is new or modified for each compilation of the
     * application.</b>
     */
    public static final class ProvideFolderPositionProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final SingleSpace.Module module;
    public ProvideFolderPositionProvidesAdapter(SingleSpace.Module module) {
        // True marks the binding singleton, matching @Singleton on provideFolderPosition.
        super("java.lang.Integer", true, "com.talralor.launcher.ui.spaces.single.SingleSpace.Module", "provideFolderPosition");
        this.module = module;
        setLibrary(false);
    }
    
    @Override public Integer get() {
        // Every value comes from the Module instance built in getDaggerModule, so it is that
        // screen's position.
        return module.provideFolderPosition();
    }
  }
}
