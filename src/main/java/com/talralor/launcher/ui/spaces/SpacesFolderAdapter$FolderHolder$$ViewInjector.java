/*
 * Binds a FolderHolder's title text view and folder grid from the source view by resource id, and
 * reset sets both fields back to null so the holder no longer keeps the views.
 */
package com.talralor.launcher.ui.spaces;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SpacesFolderAdapter$FolderHolder$$ViewInjector<T extends SpacesFolderAdapter.FolderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description, when the id is not found in the
    // source view.
    view = finder.findRequiredView(source, 2131820866, "field 'folderTitle'");
    target.folderTitle = finder.castView(view, 2131820866, "field 'folderTitle'");
    view = finder.findRequiredView(source, 2131820860, "field 'folderGrid'");
    target.folderGrid = finder.castView(view, 2131820860, "field 'folderGrid'");
  }

  @Override public void reset(T target) {
    target.folderTitle = null;
    target.folderGrid = null;
  }
}
