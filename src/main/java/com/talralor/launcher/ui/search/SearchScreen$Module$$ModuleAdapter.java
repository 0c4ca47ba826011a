/*
 * Declares Dagger's module metadata for SearchScreen.Module. It lists SearchScreenView as the only
 * injection target, declares no static injections or includes, and creates the module instance on
 * request.
 */
package com.talralor.launcher.ui.search;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link SearchScreen.Module}.
 */
public final class SearchScreen$Module$$ModuleAdapter extends ModuleAdapter<SearchScreen.Module> {
  /**
   * Dagger's key for members-injecting SearchScreenView; the "members/" prefix marks a
   * field-injection key rather than a provision key.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.search.SearchScreenView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SearchScreen$Module$$ModuleAdapter() {
    // Per Dagger's ModuleAdapter constructor, the flags mark the module as not overriding,
    // complete and not a library.
    super(SearchScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SearchScreen.Module newModule() {
    // Holds no state, so each call simply returns a new empty module.
    return new SearchScreen.Module();
  }
}
