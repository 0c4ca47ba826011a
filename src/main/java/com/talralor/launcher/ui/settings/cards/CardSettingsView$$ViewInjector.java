/*
 * Binds the list and toolbar fields of CardSettingsView to child views of the inflated layout;
 * reset sets them back to null.
 */
package com.talralor.launcher.ui.settings.cards;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class CardSettingsView$$ViewInjector<T extends com.talralor.launcher.ui.settings.cards.CardSettingsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the view is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, 2131820888, "field 'cardSettingsList'");
    target.cardSettingsList = finder.castView(view, 2131820888, "field 'cardSettingsList'");
    view = finder.findRequiredView(source, 2131820887, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820887, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.cardSettingsList = null;
    target.toolbar = null;
  }
}
