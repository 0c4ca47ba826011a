/*
 * Binds the four child views a NewsCardStoryView uses, looking each up by id in the source and
 * casting it to the field's type. inject must run before the story view touches those fields, and
 * reset sets them back to null.
 */
package com.talralor.launcher.cards.news;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.widget.BentoWebView;

public class NewsCardStoryView$$ViewInjector<T extends NewsCardStoryView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.preview, "field 'webView'");
    target.webView = finder.castView(view, R.id.preview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.loading_preview, "field 'loadingPreview'");
    // loadingPreview is kept as a plain View, so no cast is needed.
    target.loadingPreview = view;
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.imageView = null;
    target.titleView = null;
    target.loadingPreview = null;
  }
}
