/*
 * Binds the view with id youtube_player_web_view into the target's webView field on inject, and
 * clears that field on reset.
 */
package com.talralor.launcher.overlay;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class YoutubePlayerView$$ViewInjector<T extends YoutubePlayerView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the cast below always receives a view.
    view = finder.findRequiredView(source, R.id.youtube_player_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.youtube_player_web_view, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
