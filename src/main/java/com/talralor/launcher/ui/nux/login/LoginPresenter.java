/*
 * Drives Google sign-in for the login step: onSignInClicked puts the view into the logging-in
 * state and starts account selection. Activity results with request code 0 arrive through
 * onActivityResult. On a good result it clears any stored OAuth token, fetches a new one on a
 * computation thread, stores it, and exchanges it through authenticationHelper for an app login
 * handled on the main thread. Success and failure each emit a tracking event, and both success and
 * skip set the seen-login preference and tell the view to move on. The subscription is kept so
 * that leaving the scope cancels a login in progress.
 */
package com.talralor.launcher.ui.nux.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.auth.AuthToken;
import com.talralor.schemas.messages.tracking.NuxLoginAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ActivityResultListener;
import mortar.ActivityResultRegistrar;
import mortar.Mortar;
import mortar.MortarScope;
import mortar.Presenter;

import rx.Observable;
import rx.Observer;
import rx.RxUtils;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Singleton
public class LoginPresenter extends Presenter<LoginPresenter.LoginInterface> implements ActivityResultListener {

    private final ActivityResultRegistrar resultRegistrar;
    private final ActivityOwner activityOwner;
    private final AuthenticationHelper authenticationHelper;
    private final StringPreference oAuthTokenPref;
    private final BooleanPreference seenLogin;

    private final PublishSubject<TrackingEvent> trackingSubject;

    /**
     * Holds the latest token request; each call to getGoogleAuthorizationToken replaces it, and
     * onExitScope unsubscribes it.
     */
    private Subscription subscription;

    public interface LoginInterface {

        Context getContext();

        void showError(Throwable throwable);

        void setLoggingIn();

        void cancelLoggingIn();

        void handleSignInSuccess();

        void handleSkipClicked();
    }

    @Inject
    public LoginPresenter(ActivityResultRegistrar resultRegistrar,
                          ActivityOwner activityOwner,
                          AuthenticationHelper authenticationHelper,
                          StringPreference oAuthTokenPref,
                          BooleanPreference seenLogin,
                          PublishSubject<TrackingEvent> trackingSubject) {
        this.resultRegistrar = resultRegistrar;
        this.activityOwner = activityOwner;
        this.authenticationHelper = authenticationHelper;
        this.oAuthTokenPref = oAuthTokenPref;
        this.seenLogin = seenLogin;

        this.trackingSubject = trackingSubject;
    }

    @Override
    protected MortarScope extractScope(LoginInterface loginInterface) {
        // The scope comes from the view's context, so the presenter follows the scope the view
        // lives in.
        return Mortar.getScope(loginInterface.getContext());
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        resultRegistrar.register(scope, this);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Null means no login was ever started; an already finished subscription is left alone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is also used when launching the recovery intent in onError, so that
        // result takes this same path.
        if (0 == requestCode) {
            final String accountName;
            if (Activity.RESULT_OK == resultCode) {
                // data is read only on RESULT_OK.
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                getGoogleAuthorizationToken(accountName);
            } else {
                // Any other result code, such as a cancelled picker, counts as a failure with no
                // error to show.
                handleLoginFailure(null);
            }
        }
    }

    private void getGoogleAuthorizationToken(final String accountName) {
        final String scope = authenticationHelper.getIdScope();
        subscription = Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                try {
                    // The auth token might have changed. Clean up the old token.
                    final String oldToken = oAuthTokenPref.get();
                    if (oldToken != null) {
                        GoogleAuthUtil.clearToken(activityOwner.getActivity(), oldToken);
                    }

                    // Get a (potentially) new auth token.
                    final String token = GoogleAuthUtil.getToken(activityOwner.getActivity(), accountName, scope);
                    // The token is saved before the server login, so it stays stored even if that
                    // login later fails.
                    oAuthTokenPref.set(token);
                    RxUtils.safeOnSuccess(subscriber, token);
                } catch (IOException | GoogleAuthException e) {
                    RxUtils.safeError(e, subscriber);
                }
            }
        }).toObservable()
                .flatMap(new Func1<String, Observable<AuthToken>>() {
                    @Override
                    public Observable<AuthToken> call(String token) {
                        // Exchanges the Google token for the app's AuthToken, passing the same
                        // scope and account name.
                        return authenticationHelper.loginUser(AuthProvider.GOOGLE, scope, accountName, token);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthToken>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A recoverable error carries an intent, for example a consent screen,
                        // which is started with request code 0. The view stays in the logging-in
                        // state until that result comes back through onActivityResult.
                        if (throwable instanceof UserRecoverableAuthException) {
                            try {
                                activityOwner.getActivity().startActivityForResult(
                                        ((UserRecoverableAuthException) throwable).getIntent(),
                                        0);
                            } catch (ActivityNotFoundException e) {
                                Timber.e(e, "login exception");
                                // If no activity can handle the recovery intent, the attempt ends
                                // as an ordinary failure.
                                handleLoginFailure(e);
                            }
                        } else {
                            Timber.e(throwable, "Unrecoverable login exception");
                            handleLoginFailure(throwable);
                        }
                    }

                    @Override
                    public void onNext(AuthToken authToken) {
                        // onCompleted is empty because all success work happens here.
                        trackingSubject.onNext(TrackingUtils.newLoginNuxAction(NuxLoginAction.SUCCESS));
                        goToNext();
                    }
                });
    }

    private void handleLoginFailure(Throwable t) {
        // The async result may arrive after the view is gone, so the view is null-checked, while
        // the FAIL event is emitted either way.
        final LoginInterface view = getView();
        if (view != null) {
            if (t != null) {
                view.showError(t);
            }
            view.cancelLoggingIn();
        }
        trackingSubject.onNext(TrackingUtils.newLoginNuxAction(NuxLoginAction.FAIL));
    }

    public void onSkipClicked() {
        seenLogin.set(true);
        // Unlike handleLoginFailure, this method, onSignInClicked and goToNext call getView()
        // without a null check, so they expect a view to be attached.
        getView().handleSkipClicked();
    }

    public void onSignInClicked() {
        getView().setLoggingIn();
        authenticationHelper.selectGoogleAccount(activityOwner.getActivity());
    }

    public void goToNext() {
        seenLogin.set(true);
        getView().handleSignInSuccess();
    }
}
