/*
 * Binds the views of a CollapsibleItemList's inflated layout to its fields and wires its two click
 * handlers. inject looks up each id in source through the Finder, casting wherever the field type
 * is narrower than View, and reset nulls every field that inject filled. The target's fields are
 * protected, and protected members are also visible within the same package, so this class can
 * assign them directly.
 */
package com.talralor.launcher.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.stream.CardJewelCount;
import com.talralor.launcher.widget.button.ChevronButton;

// Generated code from Butter Knife. Do not modify!
public class CollapsibleItemList$$ViewInjector<T extends CollapsibleItemList> implements ButterKnife.Injector<T> {
  /**
   * Each id passed to findRequiredView must exist in source. The description string names the
   * field or method and appears in the error Butter Knife raises when that id is missing. The
   * three optional lookups at the end may leave their fields null, which the list's null-checked
   * helpers tolerate.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.item_list_wrapper, "field 'itemListWrapper'");
    target.itemListWrapper = finder.castView(view, R.id.item_list_wrapper, "field 'itemListWrapper'");
    view = finder.findRequiredView(source, R.id.item_list_body, "field 'itemListBody'");
    target.itemListBody = finder.castView(view, R.id.item_list_body, "field 'itemListBody'");
    view = finder.findRequiredView(source, R.id.chevron_wrapper, "field 'chevronWrapper' and method 'onChevronClick'");
    // No cast is needed here because the field is declared as a plain View.
    target.chevronWrapper = view;
    // Clicks on the chevron wrapper and on the count view both reach the target through a
    // debouncing listener, so rapid repeated taps are not all delivered. The clicked view passed
    // in is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChevronClick();
        }
      });
    view = finder.findRequiredView(source, R.id.more_chevron, "field 'chevronButton'");
    target.chevronButton = finder.castView(view, R.id.more_chevron, "field 'chevronButton'");
    view = finder.findRequiredView(source, R.id.count, "field 'countView' and method 'onCountClick'");
    target.countView = finder.castView(view, R.id.count, "field 'countView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCountClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_edge_wrapper, "field 'edgeWrapper'");
    target.edgeWrapper = finder.castView(view, R.id.card_edge_wrapper, "field 'edgeWrapper'");
    view = finder.findRequiredView(source, R.id.card_stack_edge_card1, "field 'edgeCard1View'");
    target.edgeCard1View = view;
    view = finder.findRequiredView(source, R.id.card_stack_edge_card1_shadow, "field 'edgeCard1ShadowView'");
    target.edgeCard1ShadowView = view;
    view = finder.findRequiredView(source, R.id.card_stack_edge_card2, "field 'edgeCard2View'");
    target.edgeCard2View = view;
    view = finder.findRequiredView(source, R.id.card_stack_edge_card2_shadow, "field 'edgeCard2ShadowView'");
    target.edgeCard2ShadowView = view;
    view = finder.findRequiredView(source, R.id.card_shadow_view, "field 'cardShadowView'");
    target.cardShadowView = view;
    view = finder.findRequiredView(source, R.id.card_bottom_space, "field 'bottomSpacer'");
    target.bottomSpacer = view;
    view = finder.findOptionalView(source, R.id.empty_list_view, null);
    target.emptyListView = view;
    view = finder.findOptionalView(source, R.id.list_overlay_view, null);
    target.listOverlayView = view;
    view = finder.findOptionalView(source, R.id.footer_view, null);
    target.footerView = view;
  }

  /**
   * Clears every field set by inject, required and optional alike, so the target holds no
   * references to the views afterwards.
   */
  @Override public void reset(T target) {
    target.itemList = null;
    target.itemListWrapper = null;
    target.itemListBody = null;
    target.chevronWrapper = null;
    target.chevronButton = null;
    target.countView = null;
    target.edgeWrapper = null;
    target.edgeCard1View = null;
    target.edgeCard1ShadowView = null;
    target.edgeCard2View = null;
    target.edgeCard2ShadowView = null;
    target.cardShadowView = null;
    target.bottomSpacer = null;
    target.emptyListView = null;
    target.listOverlayView = null;
    target.footerView = null;
  }
}
