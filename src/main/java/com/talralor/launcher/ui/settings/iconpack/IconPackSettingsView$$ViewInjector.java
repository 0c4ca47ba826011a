/*
 * Binds the toolbar and list view fields of an IconPackSettingsView from its inflated hierarchy,
 * and clears both again in reset.
 */
package com.talralor.launcher.ui.settings.iconpack;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class IconPackSettingsView$$ViewInjector<T extends IconPackSettingsView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, 2131820887, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820887, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820893, "field 'listView'");
    target.listView = finder.castView(view, 2131820893, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
