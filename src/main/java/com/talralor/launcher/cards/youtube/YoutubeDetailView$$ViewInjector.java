/*
 * Binds YoutubeDetailView's child views and click handlers with ButterKnife. inject looks up each
 * required child by id in the source, casts it to the field's type and stores it on the target. It
 * also wires debounced click listeners for the selector bar, the overflow button and the
 * open-in-mini button. reset nulls the twelve view fields again but leaves those listeners on the
 * views.
 */
package com.talralor.launcher.cards.youtube;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.TimedProgressBar;

public class YoutubeDetailView$$ViewInjector<T extends com.talralor.launcher.cards.youtube.YoutubeDetailView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each layout
    // using this view must contain every id looked up here.
    view = (View) finder.findRequiredView(source, R.id.selector, "field 'selector'");
    target.selector = (Selector) finder.castView(view, R.id.selector, "field 'selector'");
    // One view backs both a field and a click method, so the description names both and the same
    // reference receives the listener below.
    view = (View) finder.findRequiredView(source, R.id.selector_bar, "field 'selectorBar' and method 'onTitleContainerClick'");
    target.selectorBar = (SelectorBar) finder.castView(view, R.id.selector_bar, "field 'selectorBar'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // toggles the selector only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTitleContainerClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.video_container, "field 'webView'");
    target.webView = (YoutubeWebView) finder.castView(view, R.id.video_container, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.preview_image, "field 'previewImage'");
    target.previewImage = (ImageView) finder.castView(view, R.id.preview_image, "field 'previewImage'");
    view = (View) finder.findRequiredView(source, R.id.tray_list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.tray_list_view, "field 'listView'");
    // container and selectorAccent are declared as plain View, so they are stored without a cast.
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.author_view, "field 'authorView'");
    target.authorView = (TextView) finder.castView(view, R.id.author_view, "field 'authorView'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title_view, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.view_count_view, "field 'viewCountView'");
    target.viewCountView = (TextView) finder.castView(view, R.id.view_count_view, "field 'viewCountView'");
    view = (View) finder.findRequiredView(source, R.id.selector_overlay, "field 'listOverlay'");
    target.listOverlay = (FrameLayout) finder.castView(view, R.id.selector_overlay, "field 'listOverlay'");
    view = (View) finder.findRequiredView(source, R.id.selector_accent, "field 'selectorAccent'");
    target.selectorAccent = view;
    view = (View) finder.findRequiredView(source, R.id.toolbarProgress, "field 'progressBar'");
    target.progressBar = (TimedProgressBar) finder.castView(view, R.id.toolbarProgress, "field 'progressBar'");
    // overflow and open_in_mini bind only methods, so they are looked up for their listeners and
    // not kept in any field.
    view = (View) finder.findRequiredView(source, R.id.overflow, "method 'onOverflowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Only this handler passes on the clicked view, which onOverflowClicked uses as the
          // popup menu's anchor.
          target.onOverflowClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.open_in_mini, "method 'onOpenInMiniClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOpenInMiniClicked();
        }
      });
  }

  /**
   * Clears just the fields set by inject; the target must not touch these views after reset.
   */
  @Override
  public void reset(T target) {
    target.selector = null;
    target.selectorBar = null;
    target.webView = null;
    target.previewImage = null;
    target.listView = null;
    target.container = null;
    target.authorView = null;
    target.titleView = null;
    target.viewCountView = null;
    target.listOverlay = null;
    target.selectorAccent = null;
    target.progressBar = null;
  }
}
