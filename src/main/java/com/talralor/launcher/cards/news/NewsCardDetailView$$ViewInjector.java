/*
 * Binds the views of an inflated NewsCardDetailView layout to its fields and wires two click
 * handlers. Each view is looked up by resource id through the supplied Finder and cast to the
 * field's type, and reset clears those fields again.
 */
package com.talralor.launcher.cards.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

public class NewsCardDetailView$$ViewInjector<T extends NewsCardDetailView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.story_pager, "field 'storyPager'");
    target.storyPager = finder.castView(view, R.id.story_pager, "field 'storyPager'");
    view = finder.findRequiredView(source, R.id.card_selector, "field 'selector'");
    target.selector = finder.castView(view, R.id.card_selector, "field 'selector'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = view;
    // One lookup serves both the dismissButton field and the onDismissClick handler, so the
    // description names both for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.env_button, "field 'dismissButton' and method 'onDismissClick'");
    target.dismissButton = finder.castView(view, R.id.env_button, "field 'dismissButton'");
    // The debounced listener forwards the click to the target; target is final so the anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDismissClick();
      }
    });
    view = finder.findRequiredView(source, R.id.card_selector_arrow, "field 'selectorIcon'");
    target.selectorIcon = finder.castView(view, R.id.card_selector_arrow, "field 'selectorIcon'");
    view = finder.findRequiredView(source, R.id.story_tray, "field 'newsCardTray'");
    target.newsCardTray = finder.castView(view, R.id.story_tray, "field 'newsCardTray'");
    // title_container is looked up only to receive a click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.title_container, "method 'onTitleContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleContainerClick();
      }
    });
  }

  /**
   * Nulls every field that inject assigned; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.storyPager = null;
    target.selector = null;
    target.titleView = null;
    target.headerView = null;
    target.dismissButton = null;
    target.selectorIcon = null;
    target.newsCardTray = null;
  }
}
