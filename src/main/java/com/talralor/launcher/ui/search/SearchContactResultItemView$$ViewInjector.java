/*
 * Binds the title, icon and two action icon fields of a SearchContactResultItemView. inject finds
 * each child by id in source, casts it and assigns it, failing with the quoted field description
 * if one is missing, and reset sets all four back to null.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchContactResultItemView$$ViewInjector<T extends SearchContactResultItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820934, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820934, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820926, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820926, "field 'iconView'");
    view = finder.findRequiredView(source, 2131820933, "field 'action2IconView'");
    target.action2IconView = finder.castView(view, 2131820933, "field 'action2IconView'");
    view = finder.findRequiredView(source, 2131820932, "field 'action1IconView'");
    target.action1IconView = finder.castView(view, 2131820932, "field 'action1IconView'");
  }

  /**
   * Undoes every assignment that inject makes.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.iconView = null;
    target.action2IconView = null;
    target.action1IconView = null;
  }
}
