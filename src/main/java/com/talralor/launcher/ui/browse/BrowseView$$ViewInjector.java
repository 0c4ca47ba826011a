/*
 * Binds the three child views of a BrowseView, found by id in the given source, to its
 * package-visible fields, and clears them again in reset. findRequiredView fails with the field
 * name in its message when an id is absent, and castView fails the same way when the found view is
 * not of the field's type.
 */
package com.talralor.launcher.ui.browse;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.BentoWebView;

/**
 * Butter Knife view injector for BrowseView.
 */
public class BrowseView$$ViewInjector<T extends BrowseView> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.browse_webview, "field 'webView'");
    target.webView = (BentoWebView) finder.castView(view, R.id.browse_webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.browse_progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.browse_progress, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.browse_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.browse_toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(final T target) {

    // BrowseView's onPause, onResume, onDestroy and onBackPressed check webView for null, so they
    // tolerate this cleared state.
    target.webView = null;

    target.progressBar = null;

    target.toolbar = null;

  }

}
