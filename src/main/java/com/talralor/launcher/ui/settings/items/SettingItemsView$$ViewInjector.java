/*
 * Binds the toolbar and recycler view fields of any SettingItemsView subclass from its inflated
 * hierarchy, and nulls them in reset.
 */
package com.talralor.launcher.ui.settings.items;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class SettingItemsView$$ViewInjector<T extends SettingItemsView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820887, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820887, "field 'toolbar'");
    // Both views are required; a layout missing either id makes inject fail, naming the missing
    // field.
    view = finder.findRequiredView(source, 2131821000, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131821000, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerView = null;
  }
}
