/*
 * Persists an access token's absolute expiry time, in milliseconds, under one shared preference
 * key and compares it with the current clock: under 10 seconds left counts as expired, under 60
 * seconds as expiring soon.
 */
package com.talralor.launcher.data.api.auth;

import android.content.SharedPreferences;

import com.talralor.launcher.data.prefs.LongPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccessTokenExpiry {

    private final LongPreference mExpirationPreference;

    @Inject
    public AccessTokenExpiry(SharedPreferences preferences) {
        mExpirationPreference = new LongPreference(preferences, "access_token_expires_at");
    }

    public void setExpiresIn(long expiresIn) {
        // Seconds become milliseconds: expiresIn 3600 stores now plus 3,600,000.
        mExpirationPreference.set(System.currentTimeMillis() + expiresIn * 1000);
    }

    public boolean isExpired() {
        return mExpirationPreference.get() - System.currentTimeMillis() < 10 * 1000;
    }

    public boolean isExpiringSoon() {
        return mExpirationPreference.get() - System.currentTimeMillis() < 60 * 1000;
    }
}
