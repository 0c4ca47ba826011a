/*
 * Binds SearchScreenView's listView to the view with its id, failing with the field description if
 * the view is absent; reset nulls the field.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class SearchScreenView$$ViewInjector<T extends SearchScreenView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820992, "field 'listView'");
    target.listView = finder.castView(view, 2131820992, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
