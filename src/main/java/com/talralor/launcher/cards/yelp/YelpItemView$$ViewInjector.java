/*
 * Binds the eight view fields of a YelpItemView to child views found by integer id in a source,
 * and clears them again. inject looks up each view with findRequiredView, which fails when the
 * view is absent, and then narrows it with castView to the field's declared type. reset sets every
 * field back to null, so the target keeps no view references.
 */
package com.talralor.launcher.cards.yelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YelpItemView$$ViewInjector<T extends YelpItemView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field must be assigned before the next lookup
    // overwrites it.
    View view;
    // The quoted field name only labels the error raised when the lookup or cast fails.
    view = finder.findRequiredView(source, 2131820841, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820841, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820840, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820840, "field 'iconView'");
    view = finder.findRequiredView(source, 2131820842, "field 'ratingsView'");
    target.ratingsView = finder.castView(view, 2131820842, "field 'ratingsView'");
    view = finder.findRequiredView(source, 2131820847, "field 'priceRangeView'");
    target.priceRangeView = finder.castView(view, 2131820847, "field 'priceRangeView'");
    view = finder.findRequiredView(source, 2131820843, "field 'reviewsView'");
    target.reviewsView = finder.castView(view, 2131820843, "field 'reviewsView'");
    view = finder.findRequiredView(source, 2131820846, "field 'distanceView'");
    target.distanceView = finder.castView(view, 2131820846, "field 'distanceView'");
    view = finder.findRequiredView(source, 2131820844, "field 'addressView'");
    target.addressView = finder.castView(view, 2131820844, "field 'addressView'");
    view = finder.findRequiredView(source, 2131820845, "field 'categoryView'");
    target.categoryView = finder.castView(view, 2131820845, "field 'categoryView'");
  }

  /**
   * Nulls the same eight fields that inject sets.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.iconView = null;
    target.ratingsView = null;
    target.priceRangeView = null;
    target.reviewsView = null;
    target.distanceView = null;
    target.addressView = null;
    target.categoryView = null;
  }
}
