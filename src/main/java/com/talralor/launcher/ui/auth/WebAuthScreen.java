/*
 * Shows a web page for an authorization and reports its outcome to the listener the screen was
 * built with. The screen's Module hands its AuthorizationInfo and listener to the scoped graph,
 * where the Presenter receives them, builds an OAuth2WebController with itself as that
 * controller's listener, and forwards each result to the screen's listener before leaving the
 * screen through Flow. The dismissed flag is shared by the result callbacks and onExitScope, so
 * leaving the screen without a result reports a cancellation, while leaving after a result adds
 * none.
 */
package com.talralor.launcher.ui.auth;

import com.talralor.launcher.authorization.AuthorizationListener;
import com.talralor.launcher.authorization.OAuth2WebController;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.IsNotPersistableScreen;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.schemas.auth.AuthorizationInfo;
import com.talralor.schemas.auth.AuthorizedResponse;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

@Layout(2130968749)
@ScreenTransition({
    2131034125,
    2131034126,
    2131034125,
    2131034126
})
public class WebAuthScreen extends TransitionScreen implements IsNotPersistableScreen, Overlay {

  private final AuthorizationInfo authorizationInfo;
  private final AuthorizationListener listener;

  public WebAuthScreen(final AuthorizationInfo authorizationInfo, final AuthorizationListener listener) {
    this.authorizationInfo = authorizationInfo;
    this.listener = listener;
  }

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  @Singleton
  public static class Presenter extends LeakCheckPresenter<WebAuthView> implements AuthorizationListener {

    private boolean dismissed = false;
    private final Flow flow;
    private final AuthorizationListener authorizationListener;
    private final OAuth2WebController authFlowController;

    @Inject
    Presenter(final Flow flow, AuthorizationInfo authorizationInfo, AuthorizationListener authorizationListener) {
      this.flow = flow;
      this.authorizationListener = authorizationListener;
      // The controller gets this presenter rather than the outer listener, so each result passes
      // through the overrides below, which also close the screen.
      this.authFlowController = new OAuth2WebController(authorizationInfo);
      this.authFlowController.setAuthorizationListener(this);
    }

    OAuth2WebController getAuthFlowController() {
      return authFlowController;
    }

    @Override
    protected void onExitScope() {
      if (getView() != null) {
        getView().onDestroy();
      }
      // True only when the scope ends before any callback below ran, so the outer listener still
      // hears a cancellation, and at most once.
      if (!dismissed) {
        authorizationListener.onAuthorizeCanceled();
        dismissed = true;
      }
      super.onExitScope();
    }

    public void dismiss() {
      dismissed = true;
      flow.goBack();
    }

    @Override
    public void onAuthorized(AuthorizedResponse authorizedResponse) {
      authorizationListener.onAuthorized(authorizedResponse);
      dismiss();
    }

    @Override
    public void onAuthorizeError(String message) {
      authorizationListener.onAuthorizeError(message);
      dismiss();
    }

    @Override
    public void onAuthorizeCanceled() {
      authorizationListener.onAuthorizeCanceled();
      dismiss();
    }
  }

  // Not static, so each Module reads the fields of the WebAuthScreen that created it in
  // getDaggerModule.
  class Module {

    AuthorizationInfo providesAuthorizationInfo() {
      return authorizationInfo;
    }

    AuthorizationListener provideAuthorizationListener() {
      return listener;
    }
  }
}
