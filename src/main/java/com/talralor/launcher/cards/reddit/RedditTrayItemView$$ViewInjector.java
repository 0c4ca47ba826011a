/*
 * Binds the four views of a RedditTrayItemView (title, comment count, score and image) by looking
 * each up through the ButterKnife Finder and casting it to its field's type. Each lookup is
 * required, so a missing view fails injection with the quoted field name. reset nulls all four
 * fields so the target holds no view references after unbinding.
 */
package com.talralor.launcher.cards.reddit;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RedditTrayItemView$$ViewInjector<T extends com.talralor.launcher.cards.reddit.RedditTrayItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131820726, "field 'titleView'");
        target.titleView = finder.castView(view, 2131820726, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.comments, "field 'commentsView'");
        target.commentsView = finder.castView(view, R.id.comments, "field 'commentsView'");
        view = finder.findRequiredView(source, R.id.score, "field 'scoreView'");
        target.scoreView = finder.castView(view, R.id.score, "field 'scoreView'");
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    }

    @Override public void reset(T target) {
        target.titleView = null;
        target.commentsView = null;
        target.scoreView = null;
        target.imageView = null;
    }
}
