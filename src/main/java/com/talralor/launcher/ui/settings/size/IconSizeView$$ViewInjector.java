/*
 * ButterKnife injector that looks up IconSizeView's preview group, seek bar, toolbar and
 * percentage text by id under the source and casts each into its field; reset nulls the same four
 * fields.
 */
package com.talralor.launcher.ui.settings.size;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class IconSizeView$$ViewInjector<T extends IconSizeView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the found view does
    // not fit the field's type, such as a non-SeekBar under size_seek.
    view = finder.findRequiredView(source, R.id.icon_view_group, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.icon_view_group, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.size_seek, "field 'sizeSeek'");
    target.sizeSeek = finder.castView(view, R.id.size_seek, "field 'sizeSeek'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.icon_size_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.icon_size_text, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.viewGroup = null;
    target.sizeSeek = null;
    target.toolbar = null;
    target.textView = null;
  }
}
