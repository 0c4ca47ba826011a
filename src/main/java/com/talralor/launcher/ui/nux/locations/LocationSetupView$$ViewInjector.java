/*
 * Binds the home and work autocomplete fields and the next and cancel buttons of a location setup
 * layout into the target's fields. It also wires the two buttons to the target's click methods,
 * and reset clears those fields again. findRequiredView fails with an error naming the field when
 * an id is absent from the layout, and the debouncing listeners collapse rapid repeated taps into
 * one click.
 */
package com.talralor.launcher.ui.nux.locations;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

/**
 * Binds the views and click handlers of {@link LocationSetupView}.
 */
public class LocationSetupView$$ViewInjector<T extends LocationSetupView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_home, "field 'homeSearchEdit'");
    // castView checks the found view against the field's type, AutoCompleteTextView here, and uses
    // the description string in its error if the cast fails.
    target.homeSearchEdit = finder.castView(view, R.id.edit_home, "field 'homeSearchEdit'");
    view = finder.findRequiredView(source, R.id.edit_work, "field 'workSearchEdit'");
    target.workSearchEdit = finder.castView(view, R.id.edit_work, "field 'workSearchEdit'");
    view = finder.findRequiredView(source, R.id.button_next, "field 'nextButton' and method 'onBottomNextClicked'");
    // nextButton is declared as a plain View, so it is assigned without a cast.
    target.nextButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBottomNextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancelClicked();
        }
      });
  }

  /**
   * Nulls every bound field so the target stops holding the views after they are released.
   */
  @Override public void reset(T target) {
    target.homeSearchEdit = null;
    target.workSearchEdit = null;
    target.nextButton = null;
    target.cancelButton = null;
  }
}
