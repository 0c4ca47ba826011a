/*
 * Connects SingleView to its inflated children. Each required child is found by id, and the grid,
 * title and title container are stored in the target's fields. The title long-press and
 * settings-button click are wired to the view's handlers, and reset clears only the three view
 * fields.
 */
package com.talralor.launcher.ui.spaces.single;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.launcher.CellLayout;

public class SingleView$$ViewInjector<T extends SingleView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131821025, "field 'spaceView'");
    target.spaceView = (CellLayout) finder.castView(view, 2131821025, "field 'spaceView'");
    view = (View) finder.findRequiredView(source, 2131821023, "field 'spaceTitle' and method 'onTitleLongClick'");
    target.spaceTitle = (TextView) finder.castView(view, 2131821023, "field 'spaceTitle'");
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          // onTitleLongClick always returns true, so the long-press is consumed.
          return target.onTitleLongClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131821022, "field 'spaceTitleContainer'");
    target.spaceTitleContainer = view;
    view = (View) finder.findRequiredView(source, 2131821024, "method 'onSettingsButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSettingsButtonClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.spaceView = null;
    target.spaceTitle = null;
    target.spaceTitleContainer = null;
  }
}
