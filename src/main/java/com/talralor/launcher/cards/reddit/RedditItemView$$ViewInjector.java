/*
 * Binds the title, score, comments and image views of a RedditItemView to its fields by id. inject
 * only stores views, with no click listeners, and reset nulls the same four fields.
 */
package com.talralor.launcher.cards.reddit;

import android.view.View;

import butterknife.ButterKnife;

public class RedditItemView$$ViewInjector<T extends com.talralor.launcher.cards.reddit.RedditItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A missing view fails here with the quoted field description instead of leaving the field
    // null.
    view = finder.findRequiredView(source, 2131820726, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820726, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820767, "field 'scoreView'");
    target.scoreView = finder.castView(view, 2131820767, "field 'scoreView'");
    view = finder.findRequiredView(source, 2131820729, "field 'commentsView'");
    target.commentsView = finder.castView(view, 2131820729, "field 'commentsView'");
    view = finder.findRequiredView(source, 2131820725, "field 'imageView'");
    target.imageView = finder.castView(view, 2131820725, "field 'imageView'");
  }

  /**
   * Clearing these fields releases the references taken in inject.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.scoreView = null;
    target.commentsView = null;
    target.imageView = null;
  }
}
