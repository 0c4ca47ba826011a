/*
 * Binds SearchSmsResultItemView's title and icon fields to the views with their ids, failing with
 * the quoted field description when either is missing, and reset nulls both so the target releases
 * the views.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchSmsResultItemView$$ViewInjector<T extends SearchSmsResultItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820930, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820930, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820926, "field 'iconView'");
    target.iconView = finder.castView(view, 2131820926, "field 'iconView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.iconView = null;
  }
}
