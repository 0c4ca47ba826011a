/*
 * Binds the five child views of a YoutubeTrayItemView to its fields and clears them again. inject
 * looks each view up by id in the source, fails when one is absent, and casts it to the field's
 * type. reset nulls the same fields so the row no longer holds its views.
 */
package com.talralor.launcher.cards.youtube;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YoutubeTrayItemView$$ViewInjector<T extends YoutubeTrayItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.postedBy, "field 'authorView'");
    target.authorView = finder.castView(view, R.id.postedBy, "field 'authorView'");
    view = finder.findRequiredView(source, R.id.count, "field 'countView'");
    target.countView = finder.castView(view, R.id.count, "field 'countView'");
    view = finder.findRequiredView(source, R.id.duration, "field 'durationView'");
    target.durationView = finder.castView(view, R.id.duration, "field 'durationView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.authorView = null;
    target.countView = null;
    target.durationView = null;
    target.imageView = null;
  }
}
