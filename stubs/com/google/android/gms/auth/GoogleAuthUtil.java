// A stand-in for Google Play services' GoogleAuthUtil: signs in an account that is on the device
// (AccountManager, type com.google) and gives it a token minted here, cached in AccountManager.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static final String AUDIENCE_PREFIX = "audience:server:client_id:";

    private GoogleAuthUtil() {
    }

    /**
     * The account's cached token for the scope, or a new one: for an "audience:server:client_id:X"
     * scope an unsigned ID token (JWT) for audience X naming the account, else an opaque token.
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null || scope == null) {
            throw new IllegalArgumentException("account name and scope are required");
        }
        // Has no main-thread check, unlike Play services, whose getToken throws there.
        AccountManager accountManager = AccountManager.get(context);
        Account account = null;
        for (Account candidate : accountManager.getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (candidate.name.equals(accountName)) {
                account = candidate;
            }
        }
        if (account == null) {
            throw new GoogleAuthException("BadUsername");
        }
        String token = accountManager.peekAuthToken(account, scope);
        if (token == null) {
            token = mint(accountName, scope);
            accountManager.setAuthToken(account, scope, token);
        }
        return token;
    }

    /** Forgets a token, so the next getToken mints a new one. */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
        AccountManager.get(context).invalidateAuthToken(GOOGLE_ACCOUNT_TYPE, token);
    }

    private static String mint(String accountName, String scope) throws GoogleAuthException {
        if (!scope.startsWith(AUDIENCE_PREFIX)) {
            return UUID.randomUUID().toString();
        }
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("aud", scope.substring(AUDIENCE_PREFIX.length()))
                    .put("sub", UUID.nameUUIDFromBytes(accountName.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("email", accountName)
                    .put("jti", UUID.randomUUID().toString())
                    .put("iat", now)
                    .put("exp", now + 3600);
            // With alg none and an empty signature, no server can verify it, unlike Google-signed
            // tokens.
            return encode(header) + "." + encode(claims) + ".";
        } catch (JSONException e) {
            throw new GoogleAuthException(e.getMessage());
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
