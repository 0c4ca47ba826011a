/*
 * Binds the title, source, category and image views of a NewsItemView by id, casting each to its
 * field type; reset clears the same four fields. Every view is required, so a layout lacking any
 * of these ids fails at injection.
 */
package com.talralor.launcher.cards.news;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsItemView$$ViewInjector<T extends NewsItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lead_story_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.lead_story_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lead_story_source, "field 'sourceView'");
    target.sourceView = finder.castView(view, R.id.lead_story_source, "field 'sourceView'");
    view = finder.findRequiredView(source, R.id.lead_story_category, "field 'categoryView'");
    target.categoryView = finder.castView(view, R.id.lead_story_category, "field 'categoryView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.sourceView = null;
    target.categoryView = null;
    target.imageView = null;
  }
}
