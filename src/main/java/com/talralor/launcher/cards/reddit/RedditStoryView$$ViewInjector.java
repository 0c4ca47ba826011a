/*
 * Binds a RedditStoryView's web view, title and comment bar fields to the views found in a source
 * through a ButterKnife Finder, and clears them again on reset. inject must run before the target
 * touches any of the three fields. Each lookup is required, and its description string names the
 * field, plus the click method for the title, for use in the failure message.
 */
package com.talralor.launcher.cards.reddit;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.BentoWebView;

public class RedditStoryView$$ViewInjector<T extends com.talralor.launcher.cards.reddit.RedditStoryView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleView' and method 'onTitleClick'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        // A DebouncingOnClickListener drops taps that arrive in quick succession, so one tap on
        // the title runs onTitleClick once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onTitleClick();
            }
          });
        view = finder.findRequiredView(source, R.id.comment_bar, "field 'commentBar'");
        target.commentBar = finder.castView(view, R.id.comment_bar, "field 'commentBar'");
    }

    /**
     * Nulling the fields leaves the target holding no view references after unbinding.
     */
    @Override public void reset(T target) {
        target.webView = null;
        target.titleView = null;
        target.commentBar = null;
    }
}
