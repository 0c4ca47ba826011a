/*
 * Binds ConcertCardView's list, expand button and two background item views after the superclass
 * injector binds its own views, and wires the button's clicks to onExpandClick; reset clears both
 * levels in the same order.
 */
package com.talralor.launcher.cards.concerts;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;
import com.talralor.launcher.widget.ItemListView;
import com.talralor.launcher.widget.button.ChevronButton;

/**
 * An injector to find views designated by {@link InjectView @InjectView}
 * annotations.
 */
public class ConcertCardView$$ViewInjector<T extends ConcertCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, using the
    // description string to name the field in the error.
    view = finder.findRequiredView(source, R.id.events_list, "field 'itemsListView'");
    target.itemsListView = (ItemListView) finder.castView(view, R.id.events_list, "field 'itemsListView'");
    view = finder.findRequiredView(source, R.id.expand_button, "field 'chevronButton' and method 'onExpandClick'");
    target.chevronButton = (ChevronButton) finder.castView(view, R.id.expand_button, "field 'chevronButton'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap toggles expansion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onExpandClick();
      }
    });
    view = finder.findRequiredView(source, R.id.background_item1, "field 'backgroundItem1View'");
    target.backgroundItem1View = (ConcertItemView) finder.castView(view, R.id.background_item1, "field 'backgroundItem1View'");
    view = finder.findRequiredView(source, R.id.background_item2, "field 'backgroundItem2View'");
    target.backgroundItem2View = (ConcertItemView) finder.castView(view, R.id.background_item2, "field 'backgroundItem2View'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears each field set in inject so the view no longer holds references to its children.
    target.itemsListView = null;
    target.chevronButton = null;
    target.backgroundItem1View = null;
    target.backgroundItem2View = null;
  }

}
