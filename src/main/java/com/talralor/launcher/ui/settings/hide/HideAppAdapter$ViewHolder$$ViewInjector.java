/*
 * Assigns the three view fields of HideAppAdapter.ViewHolder from the row view, with
 * findRequiredView failing when an id is absent and castView casting each view to its field's
 * type.
 */
package com.talralor.launcher.ui.settings.hide;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the views of {@link HideAppAdapter.ViewHolder}.
 */
public class HideAppAdapter$ViewHolder$$ViewInjector<T extends HideAppAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820867, "field 'imageView'");
    target.imageView = finder.castView(view, 2131820867, "field 'imageView'");
    view = finder.findRequiredView(source, 2131820868, "field 'nameText'");
    target.nameText = finder.castView(view, 2131820868, "field 'nameText'");
    view = finder.findRequiredView(source, 2131820869, "field 'switchButton'");
    target.switchButton = finder.castView(view, 2131820869, "field 'switchButton'");
  }

  /**
   * Clears the view references set by inject.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.nameText = null;
    target.switchButton = null;
  }
}
