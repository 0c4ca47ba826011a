/*
 * Registers ApplicationModule's three @Provides methods with the graph: getBindings contributes
 * one adapter per key, and each adapter's get calls the matching module method. The constructor
 * passes the injectable entry points, the included BentoServiceModule and UIModule, and the module
 * flags. Only the Parcer adapter has a dependency, so it alone links a Gson binding in attach,
 * which must happen before its get runs.
 */
package com.talralor.launcher.core;

import android.app.Application;

import com.talralor.launcher.data.BentoServiceModule;
import com.talralor.launcher.ui.UIModule;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Members keys of the classes listed in the module's injects.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.LauncherApplication", "members/com.talralor.launcher.TestingContainer", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      BentoServiceModule.class,
      UIModule.class,
  };

  public ApplicationModule$$ModuleAdapter() {
    // Arguments are module class, injects, static injections, overrides (false), includes,
    // complete (true) and library (true), mirroring the @Module annotation.
    super(com.talralor.launcher.core.ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ApplicationModule module) {
    // Each key must match the key that requests it exactly, as the Gson key requested in
    // ProvideGsonParcerProvidesAdapter.attach does.
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    // The key includes the Object type argument, so a request for a Parcer with another type
    // argument would not match.
    map.contributeProvidesBinding("flow.Parcer<java.lang.Object>", new ProvideGsonParcerProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // true marks the binding singleton, matching @Singleton on provideApplication; the last two
      // strings name the module and method.
      super("android.app.Application", true, "com.talralor.launcher.core.ApplicationModule", "provideApplication");
      this.module = module;
      // The library flag keeps the graph from reporting this binding as unused.
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ApplicationModule module;

    public ProvideGsonProvidesAdapter(ApplicationModule module) {
      super("com.google.gson.Gson", true, "com.talralor.launcher.core.ApplicationModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  public static final class ProvideGsonParcerProvidesAdapter extends ProvidesBinding<Parcer<Object>> implements Provider<Parcer<Object>> {
    private final ApplicationModule module;
    /**
     * Stays null until attach links it.
     */
    private Binding<Gson> gson;

    public ProvideGsonParcerProvidesAdapter(ApplicationModule module) {
      super("flow.Parcer<java.lang.Object>", true, "com.talralor.launcher.core.ApplicationModule", "provideGsonParcer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public Parcer<Object> get() {
      // Gson is taken from the graph, so this Parcer uses the Gson bound by
      // ProvideGsonProvidesAdapter.
      return module.provideGsonParcer(gson.get());
    }
  }
}
