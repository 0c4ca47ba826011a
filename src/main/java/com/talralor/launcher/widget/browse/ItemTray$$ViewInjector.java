/*
 * Binds each tray child view to its ItemTray field by resource id and wires three click handlers
 * to the tray's methods, while reset later drops those references. Every lookup uses
 * findRequiredView, so a layout lacking any of these ids makes injection fail rather than leave a
 * field null.
 */
package com.talralor.launcher.widget.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ItemTray$$ViewInjector<T extends com.talralor.launcher.widget.browse.ItemTray> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method for the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, 2131821094, "field 'shareButton' and method 'onShareClick'");
    // castView converts the found view to the field's declared type, here an ImageView.
    target.shareButton = finder.castView(view, 2131821094, "field 'shareButton'");
    // Clicks pass through a debouncing listener, so rapid repeated taps are filtered before
    // reaching onShareClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131821091, "field 'seeAllButton'");
    target.seeAllButton = finder.castView(view, 2131821091, "field 'seeAllButton'");
    view = finder.findRequiredView(source, 2131821093, "field 'openExternalButton' and method 'onOpenExternalClick'");
    target.openExternalButton = finder.castView(view, 2131821093, "field 'openExternalButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenExternalClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131821092, "field 'indexTextView'");
    target.indexTextView = finder.castView(view, 2131821092, "field 'indexTextView'");
    view = finder.findRequiredView(source, 2131821090, "field 'statusTray'");
    // statusTray, trayWrapper and shadow are plain View fields, so no cast is needed.
    target.statusTray = view;
    view = finder.findRequiredView(source, 2131821095, "field 'listView'");
    target.listView = finder.castView(view, 2131821095, "field 'listView'");
    view = finder.findRequiredView(source, 2131821088, "field 'trayWrapper' and method 'onSeeAllClick'");
    target.trayWrapper = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onSeeAllClick takes no argument, so the clicked view is not passed on.
          target.onSeeAllClick();
        }
      });
    view = finder.findRequiredView(source, 2131821089, "field 'shadow'");
    target.shadow = view;
  }

  /**
   * Clears every bound field so the target no longer holds these views; the click listeners stay
   * set on the views themselves.
   */
  @Override public void reset(T target) {
    target.shareButton = null;
    target.seeAllButton = null;
    target.openExternalButton = null;
    target.indexTextView = null;
    target.statusTray = null;
    target.listView = null;
    target.trayWrapper = null;
    target.shadow = null;
  }
}
