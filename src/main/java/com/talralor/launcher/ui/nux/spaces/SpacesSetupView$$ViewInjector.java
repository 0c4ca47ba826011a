/*
 * ButterKnife injector that fills the view fields of SpacesSetupView from its inflated hierarchy.
 * inject looks up each required view by id, casts the two lists and the button to their types, and
 * wires the button's click to onCreateSpacesButtonClick. reset sets every field that inject
 * assigned back to null.
 */
package com.talralor.launcher.ui.nux.spaces;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.ItemListView;

/**
 * A view injector for com.talralor.launcher.ui.nux.spaces.SpacesSetupView.
 */
public class SpacesSetupView$$ViewInjector<T extends SpacesSetupView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // contain all seven views.
    view = finder.findRequiredView(source, 2131821015, "field 'recommendedSpaces'");
    target.recommendedSpaces = (ItemListView) finder.castView(view, 2131821015, "field 'recommendedSpaces'");
    view = finder.findRequiredView(source, 2131821018, "field 'additionalSpaces'");
    target.additionalSpaces = (ItemListView) finder.castView(view, 2131821018, "field 'additionalSpaces'");
    view = finder.findRequiredView(source, 2131821019, "field 'createSpacesButton' and method 'onCreateSpacesButtonClick'");
    target.createSpacesButton = (Button) finder.castView(view, 2131821019, "field 'createSpacesButton'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not run the click handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCreateSpacesButtonClick();
        }
      });
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'");
    // Fields declared as plain View need no cast, since SpacesSetupView only changes their
    // visibility.
    target.progressBar = view;
    view = finder.findRequiredView(source, 2131821014, "field 'spacesLoadingProgressBar'");
    target.spacesLoadingProgressBar = view;
    view = finder.findRequiredView(source, 2131821016, "field 'additionalSpacesTitle'");
    target.additionalSpacesTitle = view;
    view = finder.findRequiredView(source, 2131821017, "field 'additionalSpacesDivider'");
    target.additionalSpacesDivider = view;
  }

  @Override public void reset(T target) {
    target.recommendedSpaces = null;
    target.additionalSpaces = null;
    target.createSpacesButton = null;
    target.progressBar = null;
    target.spacesLoadingProgressBar = null;
    target.additionalSpacesTitle = null;
    target.additionalSpacesDivider = null;
  }
}
