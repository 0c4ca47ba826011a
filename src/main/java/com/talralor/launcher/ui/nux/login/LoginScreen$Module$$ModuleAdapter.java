/*
 * Describes LoginScreen.Module to Dagger: it permits injection into LoginView's members, declares
 * no static injections or included modules, and builds the module with its no-argument
 * constructor.
 */
package com.talralor.launcher.ui.nux.login;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides values for {@code @Provides} methods.
 */
public final class LoginScreen$Module$$ModuleAdapter extends ModuleAdapter<LoginScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.nux.login.LoginView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public LoginScreen$Module$$ModuleAdapter() {
    super(LoginScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public LoginScreen.Module newModule() {
    return new LoginScreen.Module();
  }
}
