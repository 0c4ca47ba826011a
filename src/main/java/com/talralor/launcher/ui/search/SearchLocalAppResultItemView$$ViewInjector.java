/*
 * Binds the title and icon fields of a SearchLocalAppResultItemView by looking up each child by id
 * in source and casting it, failing with the quoted field description if either is missing. reset
 * sets both back to null.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchLocalAppResultItemView$$ViewInjector<T extends SearchLocalAppResultItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820934, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820934, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820926, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820926, "field 'iconView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.iconView = null;
  }
}
