/*
 * Registers the two values a WebAuthScreen.Module hands out, its AuthorizationInfo and
 * AuthorizationListener, as provider bindings in the object graph, keyed by their fully qualified
 * type names. getBindings wraps the module instance in one adapter per type, and each adapter's
 * get forwards to the matching module method, so the graph returns whatever the screen that built
 * the module was constructed with.
 */
package com.talralor.launcher.ui.auth;

import com.talralor.launcher.authorization.AuthorizationListener;
import com.talralor.schemas.auth.AuthorizationInfo;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class WebAuthScreen$Module$$ModuleAdapter extends ModuleAdapter<WebAuthScreen.Module> {
  /**
   * Declares WebAuthView's members key as an entry point served by this module's graph.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.auth.WebAuthView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WebAuthScreen$Module$$ModuleAdapter() {
    super(com.talralor.launcher.ui.auth.WebAuthScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup bindings, WebAuthScreen.Module module) {
    // These string keys must equal the keys other bindings request, such as those in the presenter
    // adapter's attach, or those requests will not resolve to these providers.
    bindings.contributeProvidesBinding("com.talralor.schemas.auth.AuthorizationInfo", new ProvidesAuthorizationInfoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.authorization.AuthorizationListener", new ProvideAuthorizationListenerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   */
  public static final class ProvidesAuthorizationInfoProvidesAdapter extends ProvidesBinding<AuthorizationInfo> implements Provider<AuthorizationInfo> {
    private final WebAuthScreen.Module module;

    public ProvidesAuthorizationInfoProvidesAdapter(WebAuthScreen.Module module) {
      // NOT_SINGLETON makes the graph call the module method on every request, but that method
      // returns the screen's final field, so every call still yields the one instance the screen
      // was built with.
      super("com.talralor.schemas.auth.AuthorizationInfo", NOT_SINGLETON, "com.talralor.launcher.ui.auth.WebAuthScreen.Module", "providesAuthorizationInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AuthorizationInfo get() {
      return module.providesAuthorizationInfo();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   */
  public static final class ProvideAuthorizationListenerProvidesAdapter extends ProvidesBinding<AuthorizationListener> implements Provider<AuthorizationListener> {
    private final WebAuthScreen.Module module;

    public ProvideAuthorizationListenerProvidesAdapter(WebAuthScreen.Module module) {
      super("com.talralor.launcher.authorization.AuthorizationListener", NOT_SINGLETON, "com.talralor.launcher.ui.auth.WebAuthScreen.Module", "provideAuthorizationListener");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AuthorizationListener get() {
      return module.provideAuthorizationListener();
    }
  }
}
