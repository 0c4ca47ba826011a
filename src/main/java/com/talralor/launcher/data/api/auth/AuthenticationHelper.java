/*
 * Runs the launcher's sign-in state: picking a Google account, anonymous login with retry, server
 * sign-in through AuthApi, and reading or refreshing the access token. loginUser calls signIn,
 * which sends the current bearer token when there is one. On success it writes the account,
 * tokens, provider and expiry into AccountManager, then emits on the provider, user-changed and
 * sync-request subjects. getAccount finds the stored account by a name derived from the email
 * preference, so saving an email switches every later lookup to the new account.
 */
package com.talralor.launcher.data.api.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.talralor.launcher.R;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.annotations.AnonymousUsername;
import com.talralor.launcher.data.annotations.LoggedInEmail;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.state.SyncRequestObservable;
import com.talralor.launcher.util.DeviceInfoUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.auth.AccessToken;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.auth.AuthRequest;
import com.talralor.schemas.auth.AuthToken;
import com.talralor.schemas.auth.RefreshRequest;
import com.talralor.schemas.auth.RefreshToken;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.AccountPicker;

import java.io.IOException;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Singleton that stores login state in AccountManager under type "com.talralor.launcher": the account
 * password holds the refresh token, the auth token holds the access token, and user data
 * "provider" holds the AuthProvider name.
 */
@Singleton
public class AuthenticationHelper {

    private final AccountManager mAccountManager;
    private final StringPreference mUserEmailPreference;
    private final StringPreference mAnonymousUserName;
    private final AccessTokenExpiry mAccessTokenExpiry;
    private final PublishSubject<String> mSyncRequestSubject;
    private final PublishSubject<Object> mUserChangedSubject;
    /**
     * Seeded in the constructor with the provider read at that moment, so a new subscriber gets
     * the current provider at once. That value may be null when there is no usable account.
     */
    private final BehaviorSubject<AuthProvider> mAuthProviderSubject;
    /**
     * One fixed account name, taken from a string resource, is used for every anonymous login.
     */
    private final String mAnonymousAccountUserName;
    /**
     * Set on the first attempt to migrate the legacy account; read and written only inside the
     * synchronized getAccount.
     */
    private boolean migratedLocalAccount = false;
    private final BentoConfiguration mBentoConfiguration;
    private final AuthApi mAuthApi;

    @Inject
    public AuthenticationHelper(Application context,
                                AuthApi authApi,
                                BentoConfiguration bentoConfiguration,
                                AccountManager accountManager,
                                AccessTokenExpiry accessTokenExpiry,
                                @LoggedInEmail StringPreference userEmailPreference,
                                @AnonymousUsername StringPreference anonymousUsername,
                                @SyncRequestObservable PublishSubject<String> syncRequestSubject,
                                @UserChanged PublishSubject<Object> userChangedSubject) {
        mAnonymousAccountUserName = context.getString(R.string.account_name);
        mAuthApi = authApi;
        mBentoConfiguration = bentoConfiguration;
        mAccountManager = accountManager;
        mUserEmailPreference = userEmailPreference;
        mAnonymousUserName = anonymousUsername;
        mAccessTokenExpiry = accessTokenExpiry;
        mSyncRequestSubject = syncRequestSubject;
        mUserChangedSubject = userChangedSubject;
        // Must stay last: getAuthProvider reaches getAccount and getAccountName, which read
        // mAccountManager, mUserEmailPreference and mAnonymousAccountUserName, so those fields
        // have to be assigned first.
        mAuthProviderSubject = BehaviorSubject.create(getAuthProvider());
    }

    public void selectGoogleAccount(Activity activity) {
        // Preselects the first Google account, limits the choice to type "com.google" and always
        // shows the picker; the result comes back to the activity with request code 0.
        Intent intent = AccountPicker.newChooseAccountIntent(getDefaultAccount(),
                null, new String[]{ "com.google" }, true, null, null, null, null);
        try {
            activity.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            // When no picker activity exists, the error is only logged and toasted, and the
            // activity gets no result.
            Timber.e(e, "Could not find Google sign in activity.");
            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private Account getDefaultAccount() {
        Account[] googleAccounts = mAccountManager.getAccountsByType("com.google");
        // Returns null when the device has no Google account, which leaves the picker with no
        // preselection.
        return googleAccounts.length > 0 ? googleAccounts[0] : null;
    }

    public String getIdScope() {
        // Google Play services ID-token scope for the server client ID taken from
        // BentoConfiguration.
        return "audience:server:client_id:" + mBentoConfiguration.getGoogleClientIdServer();
    }

    public BehaviorSubject<AuthProvider> getAuthProviderSubject() {
        return mAuthProviderSubject;
    }

    /**
     * Retries after every failure with no upper limit, reusing the stored username, so it never
     * gives up while sign-in keeps failing.
     */
    public void loginAnonymous(final Context context) {
        Timber.i("Attempting anonymous login");
        String username = fetchOrCreateAnonymousUsername(context);
        loginUser(AuthProvider.BENTO_ANONYMOUS, null, username, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthToken>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.w("Anonymous login failed: " + e.toString());
                // onError runs on the main thread because of observeOn, so this Handler binds to
                // the main looper and the retry starts from there after 20000 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginAnonymous(context);
                    }
                }, 20000);
            }

            @Override
            public void onNext(AuthToken val) {
                Timber.i("Anonymous login succeeded");
            }
        });
    }

    private String fetchOrCreateAnonymousUsername(Context context) {
        // The username is created once and persisted. For example, a random long of -1 gives the
        // suffix "ffffffffffffffff" after the device ID. loginUser deletes it after a
        // non-anonymous login, so the next anonymous login makes a new one.
        if (TextUtils.isEmpty(mAnonymousUserName.get())) {
            String deviceId = DeviceInfoUtils.getDeviceId(context);
            Random rnd = new Random();
            String randomStr = Long.toHexString(rnd.nextLong());
            mAnonymousUserName.set(deviceId + randomStr);
        }
        return mAnonymousUserName.get();
    }

    public String getCurrentUsername() {
        // Falls back to the anonymous username whenever no email is saved; that value can itself
        // be empty.
        return !TextUtils.isEmpty(mUserEmailPreference.get()) ?
                mUserEmailPreference.get() : mAnonymousUserName.get();
    }

    public String getAccountName(AuthProvider authProvider, String username) {
        // Anonymous accounts always use the shared resource name; any other provider uses the
        // username as the account name.
        return AuthProvider.BENTO_ANONYMOUS.equals(authProvider)
                ? mAnonymousAccountUserName : username;
    }

    public String getAccountName() {
        // The provider is inferred only from whether an email preference is set, not from what
        // AccountManager holds.
        AuthProvider authProvider = !TextUtils.isEmpty(mUserEmailPreference.get()) ?
                AuthProvider.GOOGLE : AuthProvider.BENTO_ANONYMOUS;
        return getAccountName(authProvider, mUserEmailPreference.get());
    }

    public AuthProvider getAuthProvider() {
        // Reports a provider only when an account exists and its password, the refresh token, is
        // non-empty; a SecurityException also yields null.
        Account loginAccount = getAccount();
        if (loginAccount != null) {
            String refreshToken;
            try {
                refreshToken = mAccountManager.getPassword(loginAccount);
                if (!TextUtils.isEmpty(refreshToken)) {
                    return getAuthProvider(loginAccount);
                }
            } catch (SecurityException se) {
                Timber.e(se, "error fetching refresh token");
            }
        }
        return null;
    }

    private AuthProvider getAuthProvider(Account loginAccount) {
        AuthProvider authProvider;
        String accountProviderStr = mAccountManager.getUserData(loginAccount, "provider");
        // An account without "provider" data counts as GOOGLE, and an unknown stored name yields
        // null.
        if (accountProviderStr == null) {
            authProvider = AuthProvider.GOOGLE;
        } else {
            try {
                authProvider = AuthProvider.valueOf(accountProviderStr);
            } catch (IllegalArgumentException e) {
                Timber.e("Invalid provider type " + accountProviderStr);
                authProvider = null;
            }
        }
        return authProvider;
    }

    /**
     * synchronized so that two threads cannot both start migrating the legacy account. For each
     * account, an exact name match is checked before the legacy case.
     */
    public synchronized Account getAccount() {
        String accountName = getAccountName();
        try {
            Account [] accounts = mAccountManager.getAccountsByType("com.talralor.launcher");
            for(Account account: accounts) {
                if (account.name.equals(accountName)) {
                    return account;
                }
                // A legacy account named "Bento User" stands in for the anonymous account only
                // when the anonymous name is being looked up.
                if (accountName.equals(mAnonymousAccountUserName)
                        && account.name.equals("Bento User")) {
                    // Once migration has been attempted, including one that threw, later calls
                    // return the legacy account as it is.
                    if (migratedLocalAccount) {
                        return account;
                    }
                    Timber.w("Migrating anonymous account");
                    migratedLocalAccount = true;
                    try {
                        // Copies the refresh token, the access token and the provider tag onto a
                        // new account under the current name, then removes the old one.
                        Account newAccount = new Account(accountName, "com.talralor.launcher");
                        String tempOAuthToken = mAccountManager.getPassword(account);
                        mAccountManager.addAccountExplicitly(newAccount, tempOAuthToken, null);
                        String tempAuthToken = mAccountManager.peekAuthToken(account, "com.talralor.launcher");
                        mAccountManager.setAuthToken(newAccount, "com.talralor.launcher", tempAuthToken);
                        mAccountManager.setUserData(newAccount, "provider", AuthProvider.BENTO_ANONYMOUS.name());
                        mAccountManager.removeAccount(account, null, null);
                        return newAccount;
                    } catch (Exception e) {
                        // After a failure the loop moves on to the remaining accounts and may end
                        // up returning null.
                        Timber.e(e, "Error migrating account");
                    }
                }
            }
        } catch(SecurityException se) {
            Timber.e(se, "error fetching accounts");
        }
        return null;
    }

    public Observable<AuthToken> loginUser(final AuthProvider provider, String scope, final String username,
                                         String password) {
        Timber.i("Attempting to login");
        // The side effects below run only when the caller subscribes and once for each emitted
        // token.
        return signIn(provider, scope, username, password).doOnNext(new Action1<AuthToken>() {
            @Override
            public void call(AuthToken authToken) {
                Timber.i("Login succeeded, expires in " + ((authToken.getAccessToken() != null && authToken.getAccessToken().getExpiresIn() != null) ? authToken.getAccessToken().getExpiresIn() : "null"));
                Account currentAccount = getAccount();
                // Non-anonymous logins always persist. An anonymous login persists only when there
                // is no account or the current one is anonymous, so it cannot overwrite a
                // signed-in account. An account with no provider data counts as GOOGLE here.
                if (provider != AuthProvider.BENTO_ANONYMOUS
                        || currentAccount == null
                        || getAuthProvider(currentAccount) == AuthProvider.BENTO_ANONYMOUS) {
                    String accountName = getAccountName(provider, username);
                    // Switching from the anonymous account to an email account, for example,
                    // removes the old account because the names differ.
                    if (currentAccount != null && !currentAccount.name.equals(accountName)) {
                        mAccountManager.removeAccount(currentAccount, null, null);
                    }
                    Account account = new Account(accountName, "com.talralor.launcher");
                    // addAccountExplicitly returns false when the account already exists, so the
                    // refresh token is written with setPassword instead.
                    if (!mAccountManager.addAccountExplicitly(account, authToken.getRefreshToken().getToken(), null)) {
                        mAccountManager.setPassword(account, authToken.getRefreshToken().getToken());
                    }
                    mAccountManager.setAuthToken(account, "com.talralor.launcher", authToken.getAccessToken().getToken());
                    mAccountManager.setUserData(account, "provider", provider.name());
                    mAccessTokenExpiry.setExpiresIn(authToken.getAccessToken().getExpiresIn());
                    mAuthProviderSubject.onNext(provider);
                    if (!AuthProvider.BENTO_ANONYMOUS.equals(provider)) {
                        // Saving the email makes getAccountName and getAccount resolve to this
                        // account from now on.
                        mUserEmailPreference.set(username);
                        mAnonymousUserName.delete();
                    }
                    // The notifications fire after the account is written, so listeners that call
                    // back into this helper see the new login.
                    Crashlytics.setUserEmail(username);
                    mUserChangedSubject.onNext(new Object());
                    mSyncRequestSubject.onNext("login");
                }
            }
        });
    }

    private Observable<AuthToken> signIn(AuthProvider provider, String scope, String username, String password) {
        AuthRequest authRequest = AuthRequest.newBuilder()
                .setProvider(provider)
                .setScope(scope)
                .setUsername(username)
                .setPassword(password)
                .build();
        // getAccessToken runs synchronously on the thread that calls loginUser, before any
        // subscribeOn applies.
        String accessToken = getAccessToken();
        if (accessToken != null) {
            accessToken = "Bearer " + accessToken;
        }
        return mAuthApi.signIn(authRequest, accessToken);
    }

    public Observable<AccessToken> refreshAccessToken(String token) {
        RefreshRequest refreshRequest = RefreshRequest.newBuilder()
                .setRefreshToken(RefreshToken.newBuilder()
                        .setToken(token)
                        .build())
                .build();
        // The new token is only returned; storing it is left to the caller.
        return mAuthApi.refreshToken(refreshRequest);
    }

    public void invalidateAuthToken() {
        Account account = getAccount();
        if (account != null) {
            String oauthToken = mAccountManager.peekAuthToken(account, "com.talralor.launcher");
            // Invalidating the cached token makes the next getAuthToken call go back to the
            // authenticator.
            mAccountManager.invalidateAuthToken("com.talralor.launcher", oauthToken);
        }
    }

    public String getAccessToken() {
        Account account = getAccount();
        String token = null;
        if (account != null) {
            token = mAccountManager.peekAuthToken(account, "com.talralor.launcher");

            // A missing or expired token is invalidated and then fetched synchronously, which is
            // allowed only off the main thread.
            if (token == null || mAccessTokenExpiry.isExpired()) {
                mAccountManager.invalidateAuthToken("com.talralor.launcher", token);
                try {
                    Utils.assertBackgroundThread();
                    token = mAccountManager.blockingGetAuthToken(account, "com.talralor.launcher", false);
                } catch(OperationCanceledException|AuthenticatorException|IOException e) {
                    // Failures are only reported, and token keeps whatever value peekAuthToken
                    // gave.
                    Utils.reportErrorRetrofitAware(e, "getting blocking auth token");
                }
            } else if (mAccessTokenExpiry.isExpiringSoon()) {
                // Refresh in the background while the current token is still usable
                mAccountManager.getAuthToken(account, "com.talralor.launcher", null, false,
                        null, null);
            }
        }
        return token;
    }

    /**
     * Never blocks or starts a refresh. It returns null when there is no account or no cached
     * token, or when the expiry tracker says the token has expired.
     */
    public String peekAccessToken() {
        Account account = getAccount();
        String token = null;
        if (account != null) {
            token = mAccountManager.peekAuthToken(account, "com.talralor.launcher");
            if (token != null && mAccessTokenExpiry.isExpired()) {
                token = null;
            }
        }
        return token;
    }
}
