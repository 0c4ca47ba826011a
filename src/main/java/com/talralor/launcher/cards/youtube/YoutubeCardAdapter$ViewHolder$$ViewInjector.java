/*
 * Binds a YoutubeCardAdapter.ViewHolder's preview, title and accent fields to child views found by
 * id in a source, and nulls them in reset. preview and title go through castView to reach their
 * declared types.
 */
package com.talralor.launcher.cards.youtube;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YoutubeCardAdapter$ViewHolder$$ViewInjector<T extends YoutubeCardAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820849, "field 'preview'");
    target.preview = finder.castView(view, 2131820849, "field 'preview'");
    view = finder.findRequiredView(source, 2131820850, "field 'title'");
    target.title = finder.castView(view, 2131820850, "field 'title'");
    view = finder.findRequiredView(source, 2131820852, "field 'accent'");
    // accent is declared as a plain View, so the found view is stored without a cast.
    target.accent = view;
  }

  @Override public void reset(T target) {
    target.preview = null;
    target.title = null;
    target.accent = null;
  }
}
