/*
 * Binds the five view fields of a SearchSuggestionItemView to child views looked up by integer id
 * in the source, and clears them again in reset so the target stops holding those views.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchSuggestionItemView$$ViewInjector<T extends SearchSuggestionItemView>
        implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field takes two steps with the same id: a required lookup whose text names the field
    // for error messages, then a cast to the field's declared type.
    view = finder.findRequiredView(source, 2131820942, "field 'oneLineTitleView'");
    target.oneLineTitleView = finder.castView(view, 2131820942, "field 'oneLineTitleView'");
    view = finder.findRequiredView(source, 2131820944, "field 'twoLineTitleView'");
    target.twoLineTitleView = finder.castView(view, 2131820944, "field 'twoLineTitleView'");
    view = finder.findRequiredView(source, 2131820943, "field 'twoLineSetupView'");
    target.twoLineSetupView = finder.castView(view, 2131820943, "field 'twoLineSetupView'");
    view = finder.findRequiredView(source, 2131820945, "field 'descView'");
    target.descView = finder.castView(view, 2131820945, "field 'descView'");
    view = finder.findRequiredView(source, 2131820946, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820946, "field 'iconView'");
  }

  /**
   * Nulls every field that inject set, so after reset the target holds no reference to the views
   * it was bound to.
   */
  @Override public void reset(T target) {
    target.oneLineTitleView = null;
    target.twoLineTitleView = null;
    target.twoLineSetupView = null;
    target.descView = null;
    target.iconView = null;
  }
}
