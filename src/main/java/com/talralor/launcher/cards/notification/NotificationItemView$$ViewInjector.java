/*
 * Finds the views that NotificationItemView needs through ButterKnife. It stores the two layer
 * containers by id in the view's fields. It also attaches click listeners to the block and undo
 * views that call onBlockClick and onUndoClick. findRequiredView fails when an id is missing, and
 * the quoted description names the field or method that needed it. reset clears only the two layer
 * fields and leaves the listeners attached.
 */
package com.talralor.launcher.cards.notification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

public class NotificationItemView$$ViewInjector<T extends NotificationItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layer_container, "field 'topLayerContainer'");
    target.topLayerContainer = finder.castView(view, R.id.layer_container, "field 'topLayerContainer'");
    view = finder.findRequiredView(source, R.id.blocked_container, "field 'middleLayerContainer'");
    target.middleLayerContainer = finder.castView(view, R.id.blocked_container, "field 'middleLayerContainer'");
    view = finder.findRequiredView(source, R.id.block, "method 'onBlockClick'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
    // handled, so a double tap does not block twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBlockClick();
        }
      });
    view = finder.findRequiredView(source, R.id.undo, "method 'onUndoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUndoClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.topLayerContainer = null;
    target.middleLayerContainer = null;
  }
}
