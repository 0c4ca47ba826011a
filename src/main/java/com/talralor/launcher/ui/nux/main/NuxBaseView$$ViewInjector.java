/*
 * Binds each view field of a NuxBaseView to the view with the matching resource id in its inflated
 * layout, and wires the main and skip buttons' clicks to onButtonClick and onSkipClick.
 * NuxBaseView triggers inject from onFinishInflate through ButterKnife.inject(this), so every
 * field is set before any page content is applied; reset later nulls the same eight fields.
 */
package com.talralor.launcher.ui.nux.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

public class NuxBaseView$$ViewInjector<T extends NuxBaseView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.nux_image, "field 'nuxImage'");
    target.nuxImage = finder.castView(view, R.id.nux_image, "field 'nuxImage'");
    view = finder.findRequiredView(source, R.id.nux_text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.nux_text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.nux_text_body, "field 'textBody'");
    target.textBody = finder.castView(view, R.id.nux_text_body, "field 'textBody'");
    view = finder.findRequiredView(source, R.id.nux_button, "field 'button' and method 'onButtonClick'");
    target.button = finder.castView(view, R.id.nux_button, "field 'button'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onButtonClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.nux_pager_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.nux_pager_indicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.nux_skip, "field 'skipButton' and method 'onSkipClick'");
    // skipButton and progressView are declared as plain View, so they are assigned without a cast.
    target.skipButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSkipClick();
        }
      });
    view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.nux_locations_disclaimer, "field 'locationsDisclaimer'");
    target.locationsDisclaimer = finder.castView(view, R.id.nux_locations_disclaimer, "field 'locationsDisclaimer'");
  }

  /**
   * Clears every field bound in inject; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.nuxImage = null;
    target.textTitle = null;
    target.textBody = null;
    target.button = null;
    target.pagerIndicator = null;
    target.skipButton = null;
    target.progressView = null;
    target.locationsDisclaimer = null;
  }
}
