/*
 * Dagger binding glue for ExternalApiModule: getBindings registers one provider per @Provides
 * method under its type key, and each provider forwards get() to the matching module method.
 * Providers with dependencies request them from the Linker in attach and report them in
 * getDependencies so the graph can check them. They resolve those dependencies only when get()
 * runs, so attach must precede get. The Bing provider depends on the GsonConverter binding
 * registered here, which ties the providers together.
 */
package com.talralor.launcher.data.api.external;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.client.Client;
import retrofit.converter.GsonConverter;

public final class ExternalApiModule$$ModuleAdapter extends ModuleAdapter<ExternalApiModule> {
  private static final String[] INJECTS = {

  };
  private static final Class<?>[] STATIC_INJECTIONS = {

  };
  private static final Class<?>[] INCLUDES = {

  };

  public ExternalApiModule$$ModuleAdapter() {
    // The flags passed match the module annotation, complete = false and library = true, so
    // unresolved dependencies such as the named Client may be satisfied by other modules and
    // unused bindings are tolerated.
    super(ExternalApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ExternalApiModule newModule() {
    return new ExternalApiModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, ExternalApiModule module) {
    // Keys are fully qualified type names with no qualifier, so any injection point asking for
    // these plain types is served by these providers.
    bindings.contributeProvidesBinding("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", new ProvideGooglePlacesApiFacadeProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.data.api.external.BingSearchSuggestionsApi", new ProvideBingSearchSuggestionsApiProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit.converter.GsonConverter", new ProvideGsonConverterProvidesAdapter(module));
  }

  public static final class ProvideGooglePlacesApiFacadeProvidesAdapter extends ProvidesBinding<GooglePlacesApiFacade> implements Provider<GooglePlacesApiFacade> {
    private final ExternalApiModule module;
    private Binding<GooglePlayApiAvailabilityHandler> googlePlayApiAvailabilityHandler;

    public ProvideGooglePlacesApiFacadeProvidesAdapter(ExternalApiModule module) {
      // The true argument marks the binding as a singleton, in line with @Singleton on the module
      // method.
      super("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", true, "com.talralor.launcher.data.api.external.ExternalApiModule", "provideGooglePlacesApiFacade");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The requested key equals the provide key of
      // GooglePlayApiAvailabilityHandler$$InjectAdapter, so that adapter supplies the handler.
      googlePlayApiAvailabilityHandler = (Binding<GooglePlayApiAvailabilityHandler>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler", ExternalApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googlePlayApiAvailabilityHandler);
    }

    @Override
    public GooglePlacesApiFacade get() {
      return module.provideGooglePlacesApiFacade(googlePlayApiAvailabilityHandler.get());
    }
  }

  public static final class ProvideBingSearchSuggestionsApiProvidesAdapter extends ProvidesBinding<BingSearchSuggestionsApi> implements Provider<BingSearchSuggestionsApi> {
    private final ExternalApiModule module;
    private Binding<Client> client;
    private Binding<GsonConverter> gsonConverter;

    public ProvideBingSearchSuggestionsApiProvidesAdapter(ExternalApiModule module) {
      super("com.talralor.launcher.data.api.external.BingSearchSuggestionsApi", true, "com.talralor.launcher.data.api.external.ExternalApiModule", "provideBingSearchSuggestionsApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key is prefixed by the Named External qualifier, so only a Client bound with that
      // exact name satisfies it, not an unqualified Client.
      client = (Binding<Client>) linker.requestBinding("@javax.inject.Named(value=External)/retrofit.client.Client", ExternalApiModule.class, getClass().getClassLoader());
      gsonConverter = (Binding<GsonConverter>) linker.requestBinding("retrofit.converter.GsonConverter", ExternalApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(gsonConverter);
    }

    @Override
    public BingSearchSuggestionsApi get() {
      return module.provideBingSearchSuggestionsApi(client.get(), gsonConverter.get());
    }
  }

  public static final class ProvideGsonConverterProvidesAdapter extends ProvidesBinding<GsonConverter> implements Provider<GsonConverter> {
    private final ExternalApiModule module;

    public ProvideGsonConverterProvidesAdapter(ExternalApiModule module) {
      // This binding has no dependencies, so it needs no attach or getDependencies override.
      super("retrofit.converter.GsonConverter", true, "com.talralor.launcher.data.api.external.ExternalApiModule", "provideGsonConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GsonConverter get() {
      return module.provideGsonConverter();
    }
  }
}
