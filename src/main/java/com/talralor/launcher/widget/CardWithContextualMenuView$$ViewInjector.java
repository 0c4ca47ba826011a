/*
 * When the layout contains the card settings menu, binds it to the target's onCardSettingsClick
 * through a debouncing click listener. reset does nothing, so the listener stays attached.
 */
package com.talralor.launcher.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

public class CardWithContextualMenuView$$ViewInjector<T extends CardWithContextualMenuView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findOptionalView(source, R.id.card_settings_menu, null);
    // Layouts without the menu are skipped rather than causing a failure.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onCardSettingsClick();
          }
        });
    }
  }

  @Override public void reset(T target) {
  }
}
