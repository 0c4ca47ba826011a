/*
 * Binds UberCardView's six annotated fields to views in the inflated layout and wires click
 * handlers to three of them, after the parent injector has bound the contextual-menu fields. reset
 * undoes inject: it clears every field that inject set, so the card no longer holds views from the
 * old layout.
 */
package com.talralor.launcher.cards.uber;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.TouchEatingView;
import com.talralor.launcher.widget.button.ChevronButton;

public class UberCardView$$ViewInjector<T extends UberCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null, so a layout that lacks any of these ids
    // fails when inject runs.
    view = finder.findRequiredView(source, 2131820818, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, 2131820716, "field 'mSelector'");
    target.mSelector = finder.<Selector>castView(view, 2131820716, "field 'mSelector'");
    view = finder.findRequiredView(source, 2131820811, "field 'itemView' and method 'onRideItemClick'");
    target.itemView = finder.<UberItemView>castView(view, 2131820811, "field 'itemView'");
    // Debounced listeners collapse rapid repeated taps. itemView and chevronButton both lead to
    // toggleSelector, while the launch icon's handler passes the clicked view so its tag can be
    // read.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRideItemClick();
        }
      });
    view = finder.findRequiredView(source, 2131820819, "field 'launchAppView' and method 'onUberIconClicked'");
    target.launchAppView = finder.<LaunchUberIconView>castView(view, 2131820819, "field 'launchAppView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUberIconClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131820817, "field 'chevronButton' and method 'onChevronClick'");
    target.chevronButton = finder.<ChevronButton>castView(view, 2131820817, "field 'chevronButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChevronClick();
        }
      });
    view = finder.findRequiredView(source, 2131820720, "field 'blockingView'");
    target.blockingView = finder.<TouchEatingView>castView(view, 2131820720, "field 'blockingView'");
  }

  @Override public void reset(T target) {
    // Lets the parent clear its own fields first, then drops the six references set in inject.
    super.reset(target);

    target.loadingView = null;
    target.mSelector = null;
    target.itemView = null;
    target.launchAppView = null;
    target.chevronButton = null;
    target.blockingView = null;
  }
}
