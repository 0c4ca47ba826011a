/*
 * Binds the label text and compound button of a BooleanSettingHolder from its row view, and clears
 * both in reset.
 */
package com.talralor.launcher.ui.settings.items;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingItemsAdapter$BooleanSettingHolder$$ViewInjector<T extends SettingItemsAdapter.BooleanSettingHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820879, "field 'itemText'");
    target.itemText = finder.castView(view, 2131820879, "field 'itemText'");
    view = finder.findRequiredView(source, 2131820880, "field 'compoundButton'");
    // castView casts to the field's declared type, so the row's view with this id must be a
    // CompoundButton subclass.
    target.compoundButton = finder.castView(view, 2131820880, "field 'compoundButton'");
  }

  @Override public void reset(T target) {
    target.itemText = null;
    target.compoundButton = null;
  }
}
