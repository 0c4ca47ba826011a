/*
 * Wires the Dagger bindings for the bento API: a converter chosen by configuration, a RestAdapter,
 * and the BentoApi implementation Retrofit generates from that adapter. The adapter combines the
 * endpoint, the named client, the authenticated headers, that converter and the auth error
 * handler. All three bindings are singletons, and the BentoAvro qualifier keeps this adapter and
 * converter apart from other bindings of the same types.
 */
package com.talralor.launcher.data.api.bento;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.annotations.BentoAvro;
import com.talralor.launcher.data.api.AuthErrorHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.AvroBinaryConverter;
import retrofit.converter.AvroJsonConverter;
import retrofit.converter.Converter;

/**
 * Module which provides all required dependencies for the api.bento package.
 */
@Module(complete = false, library = true)
public class BentoApiModule {
    @Provides @Singleton BentoApi provideBentoApi(@BentoAvro RestAdapter restAdapter) {
        return restAdapter.create(BentoApi.class);
    }

    @Provides
    @Singleton
    @BentoAvro
    Converter provideAvroConverter(BentoConfiguration bentoConfiguration) {
        // Uses binary Avro when the configuration asks for it, and Avro JSON otherwise.
        return bentoConfiguration.getAPIUseBinary() ? new AvroBinaryConverter() : new AvroJsonConverter();
    }

    @Provides @Singleton @BentoAvro
    RestAdapter provideRestAdapter(Endpoint endpoint, @Named("BentoApi") Client client, AuthenticatedApiHeaders apiHeaders, @BentoAvro Converter avroConverter, AuthErrorHandler authErrorHandler) {
        return new RestAdapter.Builder().setClient(client).setRequestInterceptor(apiHeaders).setConverter(avroConverter).setEndpoint(endpoint).setErrorHandler(authErrorHandler).build();
    }
}
