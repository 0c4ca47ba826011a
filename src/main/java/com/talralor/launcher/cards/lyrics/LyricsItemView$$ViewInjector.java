/*
 * Binds LyricsItemView's five child views by id, failing with the quoted field name if any is
 * missing, and reset nulls them again; unlike the card injector it has no parent injector to call
 * first.
 */
package com.talralor.launcher.cards.lyrics;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class LyricsItemView$$ViewInjector<T extends com.talralor.launcher.cards.lyrics.LyricsItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyrics_body, "field 'lyricsBody'");
    // castView converts the found View to the field's declared type, here TextView.
    target.lyricsBody = finder.castView(view, R.id.lyrics_body, "field 'lyricsBody'");
    view = finder.findRequiredView(source, R.id.empty_body, "field 'emptyBody'");
    target.emptyBody = finder.castView(view, R.id.empty_body, "field 'emptyBody'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
  }

  @Override public void reset(T target) {
    target.lyricsBody = null;
    target.emptyBody = null;
    target.image = null;
    target.source = null;
    target.body = null;
  }
}
