/*
 * Dagger module providing three singletons: the Places facade, a Retrofit Bing suggestions client,
 * and the Gson converter that client parses responses with. It is marked incomplete because the
 * named Client and the availability handler are bound outside this class.
 */
package com.talralor.launcher.data.api.external;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

@Module(complete = false, library = true)
public class ExternalApiModule {

    @Provides
    @Singleton
    GooglePlacesApiFacade provideGooglePlacesApiFacade(GooglePlayApiAvailabilityHandler googlePlayApiAvailabilityHandler) {
        return new GooglePlacesApiFacade(googlePlayApiAvailabilityHandler);
    }

    @Provides
    @Singleton
    BingSearchSuggestionsApi provideBingSearchSuggestionsApi(@Named("External") Client client, GsonConverter converter) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(client)
                .setConverter(converter)
                .setEndpoint("http://api.bing.net/")
                .build();

        return restAdapter.create(BingSearchSuggestionsApi.class);
    }

    @Provides
    @Singleton
    GsonConverter provideGsonConverter() {
        // Underscore naming maps a Java field such as resultCount to the JSON key result_count.
        Gson gson=new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        return new GsonConverter(gson);
    }

}
