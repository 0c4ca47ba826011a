/*
 * Binds WebAuthView's webView and progressBar fields to the child views with the matching ids,
 * failing with the quoted field description if a view is missing; reset clears both fields so the
 * view holds no stale references.
 */
package com.talralor.launcher.ui.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class WebAuthView$$ViewInjector<T extends WebAuthView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_auth_page, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_auth_page, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
