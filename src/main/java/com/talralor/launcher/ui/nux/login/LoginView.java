/*
 * Runs the login page of the intro flow: presenters are injected from the Mortar scope in the
 * constructor, the sign-in button and progress indicator are bound after inflation, and the view
 * attaches to both presenters while it is on a window. Clicks go to LoginPresenter, which calls
 * back through LoginInterface to swap the button and progress indicator, show errors, or hand a
 * sign-in success or a skip to the screen presenter.
 */
package com.talralor.launcher.ui.nux.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;

import javax.inject.Inject;

import mortar.Mortar;

public class LoginView extends FrameLayout implements LoginPresenter.LoginInterface {

    @Inject
    LoginScreen.Presenter presenter;
    @Inject
    LoginPresenter loginPresenter;

    @InjectView(R.id.nux_login_continue) View mSignIn;
    @InjectView(android.R.id.progress) View mProgress;

    public LoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs in the constructor, so both presenters are set before onAttachedToWindow
        // passes the view to them.
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mSignIn and mProgress stay null until this binding, so setLoggingIn and cancelLoggingIn
        // must not be called before inflation finishes.
        ButterKnife.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
        loginPresenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        loginPresenter.dropView(this);
    }

    @OnClick(R.id.nux_login_continue) void onSignInClicked() {
        loginPresenter.onSignInClicked();
    }

    @OnClick(R.id.nux_login_skip) void onSkipClicked() {
        loginPresenter.onSkipClicked();
    }

    @Override
    public void setLoggingIn() {
        // setLoggingIn and cancelLoggingIn are exact opposites: exactly one of the progress
        // indicator and the sign-in button is visible after either call.
        mProgress.setVisibility(VISIBLE);
        mSignIn.setVisibility(GONE);
    }

    @Override
    public void handleSignInSuccess() {
        presenter.goToNext();
    }

    @Override
    public void handleSkipClicked() {
        presenter.handleSkipClicked();
    }

    @Override
    public void cancelLoggingIn() {
        mProgress.setVisibility(GONE);
        mSignIn.setVisibility(VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // TODO show real error?
        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
