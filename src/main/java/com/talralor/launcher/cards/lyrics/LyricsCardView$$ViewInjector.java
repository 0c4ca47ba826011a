/*
 * Binds LyricsCardView's header, title, lyrics item and navigation views from its layout after the
 * base card bindings, and wires click handlers that forward to the view's own methods; reset
 * clears the same fields so the view no longer holds them.
 */
package com.talralor.launcher.cards.lyrics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class LyricsCardView$$ViewInjector<T extends com.talralor.launcher.cards.lyrics.LyricsCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class bindings run first so inherited fields are set before this class's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.title_track_view, "field 'mTitleTrackView'");
    target.mTitleTrackView = finder.castView(view, R.id.title_track_view, "field 'mTitleTrackView'");
    view = finder.findRequiredView(source, R.id.title_artist_view, "field 'mTitleArtistView'");
    target.mTitleArtistView = finder.castView(view, R.id.title_artist_view, "field 'mTitleArtistView'");
    view = finder.findRequiredView(source, R.id.lyrics_item_view, "field 'lyricsItemView' and method 'onLyricsItemClicked'");
    target.lyricsItemView = finder.castView(view, R.id.lyrics_item_view, "field 'lyricsItemView'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the lyrics
    // does not fire the presenter's action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLyricsItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButtonView' and method 'onNextClick'");
    // Button views are stored as plain View, so no cast is needed.
    target.nextButtonView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.prev_button, "field 'prevButtonView' and method 'onPrevClick'");
    target.prevButtonView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPrevClick();
        }
      });
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void reset(T target) {
    // Base fields are cleared before this class's own.
    super.reset(target);

    target.mTitleTrackView = null;
    target.mTitleArtistView = null;
    target.lyricsItemView = null;
    target.nextButtonView = null;
    target.prevButtonView = null;
    target.headerView = null;
  }
}
