/*
 * Binds LocationCreatorView's fields to the views found by id in its layout and hooks the cancel
 * and delete buttons to the view's handlers. inject sets fields and listeners; reset nulls the
 * fields again.
 */
package com.talralor.launcher.widget.location;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

@SuppressWarnings("ALL")
public class LocationCreatorView$$ViewInjector<T extends LocationCreatorView> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so every listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.location_place_edit_txt, "field 'placeSearchEdit'");
    target.placeSearchEdit = finder.castView(view, R.id.location_place_edit_txt, "field 'placeSearchEdit'");
    view = finder.findRequiredView(source, R.id.place_name_edit_text, "field 'placeNameEdit'");
    target.placeNameEdit = finder.castView(view, R.id.place_name_edit_text, "field 'placeNameEdit'");
    view = finder.findRequiredView(source, R.id.location_done_btn, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.location_done_btn, "field 'doneButton'");
    // The delete button needs both a field and a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.location_delete_btn, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = finder.castView(view, R.id.location_delete_btn, "field 'deleteButton'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onDeleteClick
    // once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onDeleteClick();
          }
        });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The cancel button gets no field; only its click handler is attached.
    view = finder.findRequiredView(source, R.id.location_cancel_btn, "method 'onCancelClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCancelClick();
          }
        });
  }

  @Override
  public void reset(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.placeSearchEdit = null;
    target.placeNameEdit = null;
    target.doneButton = null;
    target.deleteButton = null;
    target.toolbar = null;
  }
}
