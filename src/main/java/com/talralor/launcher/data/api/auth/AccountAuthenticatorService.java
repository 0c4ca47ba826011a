/*
 * Android binds to this service to reach the account authenticator; each bind injects the
 * service's field and returns the authenticator's binder.
 */
package com.talralor.launcher.data.api.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talralor.launcher.LauncherApplication;

import javax.inject.Inject;

/**
 * A bound Service that instantiates the authenticator
 * when bound.
 */
public class AccountAuthenticatorService extends Service {

    @Inject
    protected AccountAuthenticator mAccountAuthenticator;

    public AccountAuthenticatorService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Injection runs on each bind, before the authenticator field is read.
        LauncherApplication.get(this).inject(this);

        return mAccountAuthenticator.getIBinder();
    }
}
