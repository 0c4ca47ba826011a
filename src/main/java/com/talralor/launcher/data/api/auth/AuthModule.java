/*
 * Dagger 1 module that wires the authentication layer. It builds a Retrofit adapter for auth calls
 * from bindings supplied by other modules (hence complete = false) and turns it into the AuthApi
 * client. The logged-in provider is exposed three ways, all from AuthenticationHelper: a one-time
 * value, its BehaviorSubject, and a deduplicated Observable over that subject. A singleton
 * PublishSubject carries user-change events, and a paired Observable delivers them on the io
 * scheduler. Three string preferences store login-related values under fixed keys.
 */
package com.talralor.launcher.data.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.data.annotations.AnonymousUsername;
import com.talralor.launcher.data.annotations.BentoAuth;
import com.talralor.launcher.data.annotations.BentoAvro;
import com.talralor.launcher.data.annotations.LoggedInEmail;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.data.api.ApiHeaders;
import com.talralor.launcher.data.api.RetrofitClientBuildErrorHandler;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.schemas.auth.AuthProvider;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Module(
        complete = false,
        library = true,
        injects = {
                AccountAuthenticator.class,
                AccountAuthenticatorService.class
        }
)
public class AuthModule {

    @Provides
    @Singleton
    AccountAuthenticator provideAccountAuthenticator(Application application) {
        return new AccountAuthenticator(application);
    }

    @Provides
    @Singleton
    AuthApi provideAuthService(@BentoAuth RestAdapter restAdapter) {
        // Retrofit generates the AuthApi implementation from the interface's annotations; the
        // @BentoAuth qualifier selects the adapter built below rather than any other RestAdapter
        // binding.
        return restAdapter.create(AuthApi.class);
    }

    @Provides
    @Singleton
    @BentoAuth
    RestAdapter provideRestAdapter(Endpoint endpoint,
                                   @Named("BentoApi") Client client,
                                   ApiHeaders apiHeaders,
                                   @BentoAvro Converter avroConverter,
                                   RetrofitClientBuildErrorHandler retrofitClientBuildErrorHandler) {
        // Every request passes through apiHeaders before sending, bodies are converted with the
        // Avro converter, and failures go through the error handler.
        return new RestAdapter.Builder()
                              .setClient(client)
                              .setRequestInterceptor(apiHeaders)
                              .setConverter(avroConverter)
                              .setEndpoint(endpoint)
                              .setErrorHandler(retrofitClientBuildErrorHandler)
                              .build();
    }

    /**
     * Note: do not inject this verbatim because we do not
     * do distinctUntilChanged(). Use the BehaviorSubject or the
     * Observable<> provided elsewhere if it's what you want.
     */
    @Provides
    @LoggedInProvider
    AuthProvider provideLoggedInProvider(AuthenticationHelper authenticationHelper) {
        // Not @Singleton, so each injection reads the helper's provider at that moment.
        return authenticationHelper.getAuthProvider();
    }

    @Provides
    @Singleton
    @LoggedInProvider
    BehaviorSubject<AuthProvider> provideLoggedInProviderSubject(AuthenticationHelper authenticationHelper) {
        return authenticationHelper.getAuthProviderSubject();
    }

    @Provides
    @Singleton
    @LoggedInProvider
    Observable<AuthProvider> provideLoggedInProviderObservable(@LoggedInProvider BehaviorSubject<AuthProvider> subject) {
        // A BehaviorSubject replays its latest value, so new subscribers get the current provider
        // at once, while distinctUntilChanged drops consecutive equal values.
        return subject.distinctUntilChanged();
    }

    /**
     * Note: do not inject this verbatim because we do not
     * do observeOn(Schedulers.io()). There is by default no observeOn.
     * Use the Observable<> provided elsewhere if it's what you want.
     */
    @Provides
    @Singleton
    @UserChanged
    PublishSubject<Object> provideUserChangedSubject() {
        // A PublishSubject does not replay, so subscribers only see events emitted after they
        // subscribe.
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    @UserChanged
    Observable<Object> provideUserChanged(@UserChanged PublishSubject<Object> subject) {
        // Both bindings are singletons, so code emitting on the subject and code observing here
        // share one stream.
        return subject.observeOn(Schedulers.io());
    }

    @Provides
    @Singleton
    @LoggedInEmail
    StringPreference provideLoggedInUserPref(SharedPreferences preferences) {
        // Stored values live under this key, so renaming it leaves earlier saved values unread.
        return new StringPreference(preferences, "pref_logged_in_email");
    }

    @Provides
    @Singleton
    @AnonymousUsername
    StringPreference provideAnonymousUsername(SharedPreferences preferences) {
        return new StringPreference(preferences, "pref_anon_username");
    }

    @Provides
    @Singleton
    @Named("OAUTH_TOKEN_PREF")
    StringPreference provideOauthTokenPref(SharedPreferences preference) {
        return new StringPreference(preference, "OAUTH_TOKEN_PREF");
    }
}
