/*
 * Binds the card's child views to fields of a RedditCardView and routes their clicks to its
 * handler methods. inject first lets the parent class bind its own views, then looks up each view
 * by id, casts it to the field's type and stores it. Clicks reach the target through a
 * DebouncingOnClickListener. reset undoes the parent's bindings and then nulls every field set
 * here.
 */
package com.talralor.launcher.cards.reddit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RedditCardView$$ViewInjector<T extends com.talralor.launcher.cards.reddit.RedditCardView> extends com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's bindings must run first so fields declared in CardWithContextualMenuView are
    // set before this card's are.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when no view has this id, so a layout
    // missing any of these views fails at inject time rather than later.
    view = finder.findRequiredView(source, 2131820717, "field 'itemsView'");
    target.itemsView = finder.castView(view, 2131820717, "field 'itemsView'");
    view = finder.findRequiredView(source, 2131820716, "field 'mSelector'");
    target.mSelector = finder.castView(view, 2131820716, "field 'mSelector'");
    // This view is both stored in selectorBar and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, 2131820762, "field 'selectorBar' and method 'onTitleContainerClick'");
    target.selectorBar = finder.castView(view, 2131820762, "field 'selectorBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTitleContainerClick();
        }
      });
    view = finder.findRequiredView(source, 2131820765, "field 'quickTipView'");
    target.quickTipView = finder.castView(view, 2131820765, "field 'quickTipView'");
    view = finder.findRequiredView(source, 2131820766, "field 'chevronButton' and method 'onChevronClick'");
    target.chevronButton = finder.castView(view, 2131820766, "field 'chevronButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChevronClick();
        }
      });
    view = finder.findRequiredView(source, 2131820721, "field 'errorDialog'");
    target.errorDialog = finder.castView(view, 2131820721, "field 'errorDialog'");
    view = finder.findRequiredView(source, 2131820722, "field 'errorText'");
    target.errorText = finder.castView(view, 2131820722, "field 'errorText'");
    view = finder.findRequiredView(source, 2131820720, "field 'blockingView'");
    // No cast is needed because blockingView is declared as a plain View.
    target.blockingView = view;
    // The confirm button is only wired for clicks and never stored in a field.
    view = finder.findRequiredView(source, 2131820723, "method 'onErrorDismiss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onErrorDismiss();
        }
      });
    // Unlike the other handlers, onFooterClick receives the clicked view, which it passes on to
    // the presenter.
    view = finder.findRequiredView(source, 2131820719, "method 'onFooterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFooterClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Only fields assigned in inject are cleared here; the click listeners stay attached to their
    // views.
    super.reset(target);

    target.itemsView = null;
    target.mSelector = null;
    target.selectorBar = null;
    target.quickTipView = null;
    target.chevronButton = null;
    target.errorDialog = null;
    target.errorText = null;
    target.blockingView = null;
  }
}
