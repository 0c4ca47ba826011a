/*
 * Displays the authorization web page with a progress bar and wires it to the presenter of its
 * screen scope. The presenter arrives by Mortar injection in the constructor; once the layout is
 * inflated, the view binds its children, attaches itself to the presenter and starts the
 * controller's web flow, and detaching drops it again.
 */
package com.talralor.launcher.ui.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.authorization.WebProgressListener;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class WebAuthView extends ScrimInsetsFrameLayout implements View.OnClickListener, WebProgressListener {
  @Inject
  protected WebAuthScreen.Presenter mPresenter;

  @InjectView(R.id.web_auth_page)
  WebView webView;

  @InjectView(R.id.progress)
  ProgressBar progressBar;

  public WebAuthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Skipped in edit mode so a layout preview never touches the presenter or the web flow.
    if (!isInEditMode()) {
      // Must come before the lines below, which use webView and progressBar.
      ButterKnife.inject(this);
      mPresenter.takeView(this);
      setOnClickListener(this);
      progressBar.setMax(100);
      mPresenter.getAuthFlowController().setWebProgressListener(this);
      // The web view is configured before the flow starts loading in it.
      mPresenter.getAuthFlowController().setupWebView(webView);
      mPresenter.getAuthFlowController().start(webView);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mPresenter.dropView(this);
  }

  /**
   * Called from the presenter's onExitScope; webView is null if inflation never bound it.
   */
  void onDestroy() {
    if (webView != null) {
      webView.stopLoading();
      removeView(webView);
      webView.removeAllViews();
      webView.destroy();
    }
  }

  @Override
  public void onClick(View v) {
    // A tap on the frame cancels, and the presenter then also closes the screen.
    mPresenter.onAuthorizeCanceled();
  }

  @Override
  public void setProgress(int progress) {
    progressBar.setProgress(progress);
    // With the max of 100, progress 45 shows the bar and 100 hides it.
    progressBar.setVisibility((progress < 100) ? View.VISIBLE : View.GONE);
  }
}
