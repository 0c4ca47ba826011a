/*
 * Binds the four child views of a NewsTrayItemView to its fields. inject looks up each required
 * view in the source by id and casts it to the field's type. reset nulls the same four fields so
 * the target no longer holds those views.
 */
package com.talralor.launcher.cards.news;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsTrayItemView$$ViewInjector<T extends com.talralor.launcher.cards.news.NewsTrayItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820726, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820726, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820756, "field 'sourceView'");
    target.sourceView = finder.castView(view, 2131820756, "field 'sourceView'");
    view = finder.findRequiredView(source, 2131820757, "field 'dateView'");
    target.dateView = finder.castView(view, 2131820757, "field 'dateView'");
    // The image id comes from the imported design library's R class, not a numeric literal; the
    // field annotation in NewsTrayItemView uses the same constant, so the two must match.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.sourceView = null;
    target.dateView = null;
    target.imageView = null;
  }
}
