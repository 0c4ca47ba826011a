/*
 * Extends the contextual-menu card injector to bind YelpCardView. The superclass's fields are
 * bound first, then each required child is looked up, cast and assigned. Click listeners are
 * attached for the title bar, the chevron and the footer. reset() clears the superclass's fields,
 * then this class's.
 */
package com.talralor.launcher.cards.yelp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.TouchEatingView;

public class YelpCardView$$ViewInjector<T extends YelpCardView> extends CardWithContextualMenuView$$ViewInjector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so the fields inherited from CardWithContextualMenuView are bound before this
    // class's views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.card_yelp_items_list, "field 'itemsView'");
    target.itemsView = (CollapsibleItemList) finder.castView(view, R.id.card_yelp_items_list, "field 'itemsView'");
    view = finder.findRequiredView(source, R.id.flipper, "field 'mSelector'");
    target.mSelector = (Selector) finder.castView(view, R.id.flipper, "field 'mSelector'");
    view = finder.findRequiredView(source, R.id.card_title_layout, "field 'selectorBar' and method 'onTitleContainerClick'");
    target.selectorBar = (SelectorBar) finder.castView(view, R.id.card_title_layout, "field 'selectorBar'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap toggles the selector only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTitleContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_expand_chevron, "field 'chevronButton' and method 'onChevronClick'");
    // The chevron is kept as a plain View, so no cast is needed.
    target.chevronButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChevronClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_yelp_error_view, "field 'errorView'");
    target.errorView = (TextView) finder.castView(view, R.id.card_yelp_error_view, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.block_touches, "field 'blockingView'");
    target.blockingView = (TouchEatingView) finder.castView(view, R.id.block_touches, "field 'blockingView'");
    // The footer is looked up only to attach a click handler, and the clicked view is passed to
    // onFooterClick.
    view = finder.findRequiredView(source, R.id.card_yelp_footer, "method 'onFooterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFooterClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.itemsView = null;
    target.mSelector = null;
    target.selectorBar = null;
    target.chevronButton = null;
    target.errorView = null;
    target.blockingView = null;
  }
}
