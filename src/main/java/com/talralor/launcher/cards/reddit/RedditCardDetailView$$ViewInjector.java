/*
 * Binds the detail view's ButterKnife fields and click handlers to views in its inflated layout.
 * inject looks up each view by resource id, casts it into the matching field, and attaches
 * debounced click listeners that call back into the target. reset nulls the same fields so the
 * target stops referencing its views.
 */
package com.talralor.launcher.cards.reddit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.browse.ItemTray;

public class RedditCardDetailView$$ViewInjector<T extends RedditCardDetailView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field, rather than returning null, when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.selector, "field 'selector'");
    target.selector = finder.castView(view, R.id.selector, "field 'selector'");
    // The selector bar is both a field and a click source, so one lookup serves both the
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.selector_bar, "field 'selectorBar' and method 'onTitleContainerClick'");
    target.selectorBar = finder.castView(view, R.id.selector_bar, "field 'selectorBar'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, and forwards the rest to the target's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTitleContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.story_pager, "field 'storyPager'");
    target.storyPager = finder.castView(view, R.id.story_pager, "field 'storyPager'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.item_tray, "field 'itemTray'");
    target.itemTray = finder.castView(view, R.id.item_tray, "field 'itemTray'");
    // Same pattern as the selector bar: the close icon is stored and its clicks are routed to
    // onDismissClick.
    view = finder.findRequiredView(source, R.id.image_close_view, "field 'dismissIcon' and method 'onDismissClick'");
    target.dismissIcon = finder.castView(view, R.id.image_close_view, "field 'dismissIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDismissClick();
        }
      });
  }

  /**
   * Clears every field set by inject, so none of them keeps pointing at a view afterwards.
   */
  @Override public void reset(T target) {
    target.selector = null;
    target.selectorBar = null;
    target.storyPager = null;
    target.loadingView = null;
    target.itemTray = null;
    target.dismissIcon = null;
  }
}
