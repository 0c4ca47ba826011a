/*
 * Binds the eight view fields of a SearchPlaystoreResultItemView to views found in a source by id,
 * and later clears them. inject looks up each id with findRequiredView and then casts the result
 * to the field's type. The quoted description names the field and is passed along for the failure
 * message when a view is missing or has the wrong type. reset sets every bound field back to null,
 * so the target stops holding references to those views.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchPlaystoreResultItemView$$ViewInjector<T extends SearchPlaystoreResultItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls, a lookup and then a cast on the same id; the two ids must match
    // or the wrong view gets bound.
    view = finder.findRequiredView(source, 2131820930, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820930, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820926, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820926, "field 'iconView'");
    view = finder.findRequiredView(source, 2131820935, "field 'downloadsCountView'");
    target.downloadsCountView = finder.castView(view, 2131820935, "field 'downloadsCountView'");
    view = finder.findRequiredView(source, 2131820936, "field 'ratings1View'");
    target.ratings1View = finder.castView(view, 2131820936, "field 'ratings1View'");
    view = finder.findRequiredView(source, 2131820937, "field 'ratings2View'");
    target.ratings2View = finder.castView(view, 2131820937, "field 'ratings2View'");
    view = finder.findRequiredView(source, 2131820938, "field 'ratings3View'");
    target.ratings3View = finder.castView(view, 2131820938, "field 'ratings3View'");
    view = finder.findRequiredView(source, 2131820939, "field 'ratings4View'");
    target.ratings4View = finder.castView(view, 2131820939, "field 'ratings4View'");
    view = finder.findRequiredView(source, 2131820940, "field 'ratings5View'");
    target.ratings5View = finder.castView(view, 2131820940, "field 'ratings5View'");
  }

  /**
   * Clears the same eight fields that inject sets, in a different order; order does not matter
   * because each assignment is independent.
   */
  @Override public void reset(T target) {
    target.downloadsCountView = null;
    target.ratings1View = null;
    target.ratings2View = null;
    target.ratings3View = null;
    target.ratings4View = null;
    target.ratings5View = null;
    target.titleView = null;
    target.iconView = null;
  }
}
