/*
 * Acts as the Android account authenticator for the launcher's account, reading the refresh token
 * from the account password and the access token from the account manager's cached auth token.
 * getAuthToken drives everything: it drops a token that AccessTokenExpiry reports expired,
 * refreshes synchronously through AuthenticationHelper when no access token remains, refreshes
 * without waiting when one is expiring soon, and otherwise returns an intent for MainActivity so
 * the user can log in.
 */
package com.talralor.launcher.data.api.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.state.SyncRequestObservable;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.schemas.auth.AccessToken;
import com.talralor.schemas.auth.AuthProvider;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.RetrofitObserver;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    private final Context mContext;

    @Inject
    protected AuthenticationHelper mAuthenticationHelper;

    @Inject
    protected AccessTokenExpiry mAccessTokenExpiry;

    @Inject
    @LoggedInProvider
    BehaviorSubject<AuthProvider> mLoggedInProvider;

    @Inject
    @SyncRequestObservable
    PublishSubject<String> mSyncRequestSubject;

    public AccountAuthenticator(Context context) {
        super(context);

        // Field injection runs in the constructor, so every injected collaborator that
        // getAuthToken uses is set before any callback can arrive.
        LauncherApplication.get(context).inject(this);

        mContext = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // Adding an account only returns an intent for MainActivity carrying the response object
        // and account type, so the account manager launches the activity instead of this method
        // creating an account.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra("authenticator_types", authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);

        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, final Account account, final String authTokenType, Bundle bundle) throws NetworkErrorException {
        final AccountManager accountManager = AccountManager.get(mContext);

        // Look up saved refresh and access tokens
        String accessToken = accountManager.peekAuthToken(account, authTokenType);
        // Expiry is tracked once for the whole app rather than per account or token type; a token
        // with under 10 seconds left is invalidated in the account manager and treated as absent.
        if(mAccessTokenExpiry.isExpired()) {
            // invalidate the expired token
            accountManager.invalidateAuthToken(account.type, accessToken);
            accessToken = null;
        }
        // The account password holds the refresh token; with none, no refresh is attempted and the
        // method falls through to either the remaining access token or the login intent.
        String refreshToken = accountManager.getPassword(account);

        if(refreshToken != null) {
            // With no usable access token, the calling thread blocks until the refresh emits its
            // first token or fails.
            if (TextUtils.isEmpty(accessToken)) {
                // Refresh access token using saved refresh token
                try {
                    Timber.i("Attempting to refresh token");

                    // block until the refresh completes
                    final AccessToken token = mAuthenticationHelper.refreshAccessToken(refreshToken)
                            .toBlocking()
                            .first();

                    // Recording the new expiry keeps later isExpired checks from discarding the
                    // token just fetched.
                    mAccessTokenExpiry.setExpiresIn(token.getExpiresIn());
                    accessToken = token.getToken();

                    Timber.i("Token refresh succeeded, expires in " +
                            (token.getExpiresIn() != null ? token.getExpiresIn() : "null"));

                    // Subscribers to the sync-request subject receive the reason string
                    // tokenRefresh after each synchronous refresh.
                    mSyncRequestSubject.onNext("tokenRefresh");
                } catch (RetrofitError error) {
                    // network errors are not logged
                    if(!error.getKind().equals(RetrofitError.Kind.NETWORK))
                        Timber.e("Token refresh failed: " + error.toString());

                    // Every Retrofit failure kind is rethrown as NetworkErrorException, so the
                    // caller gets an error rather than a login intent.
                    throw new NetworkErrorException(error);
                }
            } else if(mAccessTokenExpiry.isExpiringSoon()) {
                // Refresh in the background
                Timber.i("Attempting to refresh soon expiring token");
                // A token with 10 to 60 seconds left is still returned on this call; on success
                // the refreshed token and its expiry replace the cached ones for later calls.
                mAuthenticationHelper.refreshAccessToken(refreshToken)
                        .subscribe(new RetrofitObserver<AccessToken>() {
                            @Override
                            public void onRetrofitError(RetrofitError retrofitError) {
                                if(!retrofitError.getKind().equals(RetrofitError.Kind.NETWORK))
                                    Timber.e("Token refresh (proactive) failed: " + retrofitError.toString());
                                // ignore -- we still have a valid token
                            }

                            @Override
                            public void onNext(AccessToken token) {
                                Timber.i("Token refresh succeeded, expires in " +
                                        (token.getExpiresIn() != null ? token.getExpiresIn() : "null"));

                                mAccessTokenExpiry.setExpiresIn(token.getExpiresIn());
                                // Storing under the same account and token type lets the next
                                // peekAuthToken find the new token.
                                accountManager.setAuthToken(account, authTokenType, token.getToken());
                            }
                        });
            }
        }

        // If we have an access token, return it
        Bundle updatedBundle;
        // A null or empty token takes the login branch, which pushes null to the logged-in
        // provider subject before building the MainActivity intent.
        if (!TextUtils.isEmpty(accessToken)) {
            // Auth succeeded
            updatedBundle = new Bundle();
            updatedBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            updatedBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            updatedBundle.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
        } else {
            // We need to log in
            mLoggedInProvider.onNext(null);
            final Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            intent.putExtra("authenticator_types", authTokenType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);

            updatedBundle = new Bundle();
            updatedBundle.putParcelable(AccountManager.KEY_INTENT, intent);
        }

        return updatedBundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The same label is returned for every token type.
        return mContext.getString(R.string.account_type_name);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strings) throws NetworkErrorException {
        return null;
    }
}
