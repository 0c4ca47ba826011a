/*
 * Registers NuxModule's six provider methods with a Dagger 1 object graph as string-keyed
 * bindings, and builds their values on demand. getBindings puts one adapter per method into the
 * BindingsGroup under that method's key. The linker then calls each adapter's attach to resolve
 * the keys it needs, getDependencies to report those keys for graph checks, and get to call the
 * matching NuxModule method with the resolved values. attach must run before get, because the
 * dependency fields stay null until then. The five BooleanPreference adapters need only
 * SharedPreferences; the NuxFlowService adapter also needs three of those qualified preferences.
 */
package com.talralor.launcher.ui.nux;

import android.content.SharedPreferences;

import com.talralor.launcher.data.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers the {@link Binding dagger.internal.Binding} objects for the provider methods of
 * {@link NuxModule}.
 */
public final class NuxModule$$ModuleAdapter extends ModuleAdapter<NuxModule> {
  /**
   * Empty: the module names no injection entry points of its own, so its bindings are reached only
   * as dependencies of other modules' injects.
   */
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public NuxModule$$ModuleAdapter() {
    // Module class, injects, static injections, overrides, includes, complete, library.
    super(NuxModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public NuxModule newModule() {
    // NuxModule holds no state, so a plain new instance is all the provider adapters need to call
    // into.
    return new NuxModule();
  }

  @Override
  public void getBindings(BindingsGroup map, NuxModule module) {
    // Each key is the qualifier annotation written as "@Name()" followed by "/" and the bound
    // type. A requestBinding must use exactly the same string, character for character, or it
    // resolves to nothing.
    map.contributeProvidesBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLogin()/com.talralor.launcher.data.prefs.BooleanPreference",
        new ProvideSeenLoginProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLocationSetup()/com.talralor.launcher.data.prefs.BooleanPreference",
        new ProvideSeenLocationSetupProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenSpaces()/com.talralor.launcher.data.prefs.BooleanPreference",
        new ProvideSeenSpacesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorial()/com.talralor.launcher.data.prefs.BooleanPreference",
        new ProvideSeenTutorialProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorialCard()/com.talralor.launcher.data.prefs.BooleanPreference",
        new ProvideSeenTutorialCardProvidesAdapter(module));
    // Unqualified key: only one NuxFlowService binding exists, so the bare class name is enough.
    map.contributeProvidesBinding("com.talralor.launcher.ui.nux.NuxFlowService",
        new ProvideNuxFlowServiceProvidesAdapter(module));
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.ui.nux.NuxModule$SeenLogin()/com.talralor.launcher.data.prefs.BooleanPreference}.
   */
  public static final class ProvideSeenLoginProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    /**
     * The provider method in get is called on this instance.
     */
    private final NuxModule module;
    /**
     * Null until attach resolves it through the linker.
     */
    private Binding<SharedPreferences> preferences;

    public ProvideSeenLoginProvidesAdapter(NuxModule module) {
      // The true marks the binding as a singleton, matching @Singleton on provideSeenLogin. The
      // module and method names identify which provider this binding stands for.
      super("@com.talralor.launcher.ui.nux.NuxModule$SeenLogin()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.ui.nux.NuxModule", "provideSeenLogin");
      this.module = module;
      // Library bindings that nothing injects are not reported as unused.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // NuxModule.class is passed as the requester of the binding, and this class's loader is used
      // to resolve it.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Only the SharedPreferences binding is listed; no members are injected, so
      // injectMembersBindings is left untouched.
      getBindings.add(preferences);
    }

    @Override
    public BooleanPreference get() {
      // Reads the resolved SharedPreferences and hands it to the module; the singleton flag set in
      // the constructor governs reuse of the result.
      return module.provideSeenLogin(preferences.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.ui.nux.NuxModule$SeenLocationSetup()/com.talralor.launcher.data.prefs.BooleanPreference}.
   */
  public static final class ProvideSeenLocationSetupProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NuxModule module;
    private Binding<SharedPreferences> preferences;

    public ProvideSeenLocationSetupProvidesAdapter(NuxModule module) {
      // Same shape as the SeenLogin adapter; only the key and the called method differ, and the
      // key must match the string contributed in getBindings.
      super("@com.talralor.launcher.ui.nux.NuxModule$SeenLocationSetup()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.ui.nux.NuxModule", "provideSeenLocationSetup");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideSeenLocationSetup(preferences.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.ui.nux.NuxModule$SeenSpaces()/com.talralor.launcher.data.prefs.BooleanPreference}.
   */
  public static final class ProvideSeenSpacesProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NuxModule module;
    private Binding<SharedPreferences> preferences;

    public ProvideSeenSpacesProvidesAdapter(NuxModule module) {
      // Same shape as the SeenLogin adapter, bound to provideSeenSpaces under the SeenSpaces key.
      super("@com.talralor.launcher.ui.nux.NuxModule$SeenSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.ui.nux.NuxModule", "provideSeenSpaces");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideSeenSpaces(preferences.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.ui.nux.NuxModule$SeenTutorial()/com.talralor.launcher.data.prefs.BooleanPreference}.
   */
  public static final class ProvideSeenTutorialProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NuxModule module;
    private Binding<SharedPreferences> preferences;

    public ProvideSeenTutorialProvidesAdapter(NuxModule module) {
      // The two tutorial bindings are not requested by the NuxFlowService adapter; the library
      // flag keeps them from being reported if nothing else injects them.
      super("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorial()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.ui.nux.NuxModule", "provideSeenTutorial");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideSeenTutorial(preferences.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code @com.talralor.launcher.ui.nux.NuxModule$SeenTutorialCard()/com.talralor.launcher.data.prefs.BooleanPreference}.
   */
  public static final class ProvideSeenTutorialCardProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NuxModule module;
    private Binding<SharedPreferences> preferences;

    public ProvideSeenTutorialCardProvidesAdapter(NuxModule module) {
      // Same shape as the SeenTutorial adapter, bound to provideSeenTutorialCard.
      super("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorialCard()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.ui.nux.NuxModule", "provideSeenTutorialCard");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideSeenTutorialCard(preferences.get());
    }
  }

  /**
   * A resolved {@link Binding dagger.internal.Binding} for {@code com.talralor.launcher.ui.nux.NuxFlowService}.
   */
  public static final class ProvideNuxFlowServiceProvidesAdapter extends ProvidesBinding<NuxFlowService>
      implements Provider<NuxFlowService> {
    private final NuxModule module;
    private Binding<SharedPreferences> preferences;
    /**
     * The three qualified preferences are resolved as bindings, so NuxFlowService receives the
     * same singleton instances as any other class injecting those qualifiers.
     */
    private Binding<BooleanPreference> seenLogin;
    private Binding<BooleanPreference> seenLocationSetup;
    private Binding<BooleanPreference> seenSpaces;

    public ProvideNuxFlowServiceProvidesAdapter(NuxModule module) {
      super("com.talralor.launcher.ui.nux.NuxFlowService", true, "com.talralor.launcher.ui.nux.NuxModule", "provideNuxFlowService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests all four dependencies; the three qualified keys repeat the strings used in
      // getBindings above.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NuxModule.class, getClass().getClassLoader());
      seenLogin = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLogin()/com.talralor.launcher.data.prefs.BooleanPreference", NuxModule.class, getClass().getClassLoader());
      seenLocationSetup = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenLocationSetup()/com.talralor.launcher.data.prefs.BooleanPreference", NuxModule.class, getClass().getClassLoader());
      seenSpaces = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", NuxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // All four are reported so the graph can check that each one resolves.
      getBindings.add(preferences);
      getBindings.add(seenLogin);
      getBindings.add(seenLocationSetup);
      getBindings.add(seenSpaces);
    }

    @Override
    public NuxFlowService get() {
      // The argument order must follow provideNuxFlowService's parameters. The three
      // BooleanPreference values share one type, so swapping two of them would still compile but
      // mix up the seen flags.
      return module.provideNuxFlowService(preferences.get(), seenLogin.get(), seenLocationSetup.get(),
          seenSpaces.get());
    }
  }
}
