/*
 * Runs the account code against a local backend. Starting the application logs in anonymously;
 * awaitLogin polls until the helper publishes a provider. The tests then check the stored token,
 * the answer to an add-account request made through the launcher, a refresh once the access
 * token's expiry is set to zero, and a 401 when the stored refresh token is unknown. Each test
 * builds its own AccountAuthenticator and reaches its helper and expiry through package-visible
 * fields.
 */
package com.talralor.launcher.data.api.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.auth.AuthProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit.RetrofitError;

/**
 * The app's start logs in anonymously against the local backend; the account authenticator
 * refreshes an expired access token with the stored refresh token.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationHelperTest {
    /**
     * Used both as the account type and as the auth token type.
     */
    private static final String TYPE = "com.talralor.launcher";
    private static LocalBackend backend;

    /**
     * Unlike the app-data tests, this class sets no ANDROID_ID; only the endpoint is pointed at
     * the local backend.
     */
    @BeforeClass public static void startBackend() throws Exception {
        backend = new LocalBackend();
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    /**
     * Waits for the anonymous login that LauncherApplication.onCreate starts: the provider is
     * published once the account is fully written (its provider is stored after the account).
     */
    private static Account awaitLogin(AuthenticationHelper helper) throws InterruptedException {
        // Waits at most 200 × 50 ms = 10 s; after that it returns whatever account the helper has,
        // which may be null.
        for (int i = 0; i < 200 && helper.getAuthProviderSubject().getValue() == null; i++) {
            Thread.sleep(50);
        }
        return helper.getAccount();
    }

    @Test public void startLogsInAnonymously() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticationHelper helper = new AccountAuthenticator(app).mAuthenticationHelper;
        Account account = awaitLogin(helper);

        assertEquals(AuthProvider.BENTO_ANONYMOUS, helper.getAuthProvider());
        // The username must be one the backend has registered.
        assertTrue(backend.getUserNames().contains(helper.getCurrentUsername()));
        assertNotNull(AccountManager.get(app).peekAuthToken(account, TYPE));
    }

    /** "Add account" in the system's settings opens the launcher, which answers with the account. */
    @Test @Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
    public void addAccountRequestIsAnswered() throws Exception {
        // A one-element array lets the anonymous stub hand its result to the test method.
        final Bundle[] answer = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle result) {
                answer[0] = result;
            }

            @Override public void onRequestContinued() {
            }

            // Stores an empty bundle so the wait loop ends; the assertions then fail on the
            // missing account name.
            @Override public void onError(int code, String message) {
                answer[0] = new Bundle();
            }
        });
        AccountAuthenticator authenticator = new AccountAuthenticator(RuntimeEnvironment.getApplication());
        // addAccount answers with an intent for the launcher rather than an account; booting the
        // launcher with it is what produces the answer.
        Intent intent = authenticator.addAccount(response, TYPE, null, null, null).getParcelable(AccountManager.KEY_INTENT);
        StartRun.boot(intent, null);

        // Runs the main looper's queued work and sleeps, up to about 10 s, until the response gets
        // a result or an error.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(awaitLogin(authenticator.mAuthenticationHelper).name, answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(TYPE, answer[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
    }

    @Test public void expiredTokenIsRefreshed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountAuthenticator authenticator = new AccountAuthenticator(app);
        Account account = awaitLogin(authenticator.mAuthenticationHelper);
        String oldToken = AccountManager.get(app).peekAuthToken(account, TYPE);
        // An expiry of zero marks the access token as expired, so getAuthToken must refresh it.
        authenticator.mAccessTokenExpiry.setExpiresIn(0);

        // Called with a null response, which the test passes in and then reads the result from the
        // returned bundle.
        String newToken = authenticator.getAuthToken(null, account, TYPE, null)
                .getString(AccountManager.KEY_AUTHTOKEN);

        assertNotNull(newToken);
        assertNotEquals(oldToken, newToken);
        // The new token's expiry is not close.
        assertFalse(authenticator.mAccessTokenExpiry.isExpiringSoon());
    }

    @Test public void unknownRefreshTokenIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountAuthenticator authenticator = new AccountAuthenticator(app);
        Account account = awaitLogin(authenticator.mAuthenticationHelper);
        // Replaces the account's password, the stored refresh token, with one the backend does not
        // know.
        AccountManager.get(app).setPassword(account, "unknown");
        authenticator.mAccessTokenExpiry.setExpiresIn(0);

        try {
            authenticator.getAuthToken(null, account, TYPE, null);
            fail();
        } catch (NetworkErrorException e) {
            // The NetworkErrorException wraps the RetrofitError, and the backend's answer is 401.
            assertEquals(401, ((RetrofitError) e.getCause()).getResponse().getStatus());
        }
    }
}
