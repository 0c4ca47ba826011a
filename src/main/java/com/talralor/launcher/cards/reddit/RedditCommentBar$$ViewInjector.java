/*
 * Binds a RedditCommentBar's views to its fields and sends clicks on two views to onCommentClick.
 * inject looks up each view by id, casts it and stores it, and reset nulls the three stored
 * fields.
 */
package com.talralor.launcher.cards.reddit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RedditCommentBar$$ViewInjector<T extends com.talralor.launcher.cards.reddit.RedditCommentBar> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The comment count view is both stored and made clickable from a single lookup.
    view = finder.findRequiredView(source, 2131820988, "field 'commentCountView' and method 'onCommentClick'");
    target.commentCountView = finder.castView(view, 2131820988, "field 'commentCountView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCommentClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131820986, "field 'scoreView'");
    target.scoreView = finder.castView(view, 2131820986, "field 'scoreView'");
    view = finder.findRequiredView(source, 2131820753, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131820753, "field 'progressBar'");
    // This second view is only wired for clicks and is not kept in a field; a click on either view
    // reaches onCommentClick with the clicked view.
    view = finder.findRequiredView(source, 2131820987, "method 'onCommentClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCommentClick(p0);
        }
      });
  }

  /**
   * Only the three stored fields are cleared; listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.commentCountView = null;
    target.scoreView = null;
    target.progressBar = null;
  }
}
