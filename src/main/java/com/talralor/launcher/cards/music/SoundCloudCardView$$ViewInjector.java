/*
 * Binds each view field of SoundCloudCardView to its child view by resource id, attaches click
 * handlers, and clears those fields again on reset. inject lets the parent injector bind the
 * inherited fields first. For every id it then calls findRequiredView, which fails with the given
 * description if source lacks that id, and castView, which converts the view to the field's
 * declared type. reset runs the parent reset and then nulls this class's fields, but it leaves the
 * click listeners on the views. inject must run before the card touches any of these fields.
 */
package com.talralor.launcher.cards.music;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

/**
 * The type bound restricts target to SoundCloudCardView or a subclass, so the injector can assign
 * its package-visible and protected fields. Extending the parent injector keeps the inherited
 * bindings in the same chain.
 */
public class SoundCloudCardView$$ViewInjector<T extends com.talralor.launcher.cards.music.SoundCloudCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so the inherited card fields are set before this class's own
    // fields.
    super.inject(finder, target, source);

    // One local is reused for every lookup. Each lookup overwrites it, so every listener below
    // goes on the view that was just found.
    View view;
    // The description string is used only in the failure message when stream_title is missing.
    view = finder.findRequiredView(source, R.id.stream_title, "field 'streamTitleView'");
    target.streamTitleView = finder.castView(view, R.id.stream_title, "field 'streamTitleView'");
    view = finder.findRequiredView(source, R.id.track_title, "field 'trackTitleView'");
    target.trackTitleView = finder.castView(view, R.id.track_title, "field 'trackTitleView'");
    view = finder.findRequiredView(source, R.id.track_username, "field 'trackUsernameView'");
    target.trackUsernameView = finder.castView(view, R.id.track_username, "field 'trackUsernameView'");
    // The play/pause view is looked up once for both its field and its click handler, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.play_pause_btn, "field 'playPauseButton' and method 'onPlayPauseButtonClick'");
    target.playPauseButton = finder.castView(view, R.id.play_pause_btn, "field 'playPauseButton'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released, so a rapid double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed along because onPlayPauseButtonClick forwards it to the
          // presenter.
          target.onPlayPauseButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_plays, "field 'numPlays'");
    target.numPlays = finder.castView(view, R.id.num_plays, "field 'numPlays'");
    view = finder.findRequiredView(source, R.id.num_likes, "field 'numLikes'");
    target.numLikes = finder.castView(view, R.id.num_likes, "field 'numLikes'");
    view = finder.findRequiredView(source, R.id.num_comments, "field 'numComments'");
    target.numComments = finder.castView(view, R.id.num_comments, "field 'numComments'");
    view = finder.findRequiredView(source, R.id.track_loading_spinner, "field 'trackLoadingSpinner'");
    target.trackLoadingSpinner = finder.castView(view, R.id.track_loading_spinner, "field 'trackLoadingSpinner'");
    view = finder.findRequiredView(source, R.id.current_track_counts, "field 'currentTrackCounts'");
    target.currentTrackCounts = finder.castView(view, R.id.current_track_counts, "field 'currentTrackCounts'");
    view = finder.findRequiredView(source, R.id.selectorOverlay, "field 'mSelector'");
    target.mSelector = finder.castView(view, R.id.selectorOverlay, "field 'mSelector'");
    view = finder.findRequiredView(source, R.id.dropdown_selector_icon, "field 'dropdownSelectorIcon'");
    target.dropdownSelectorIcon = finder.castView(view, R.id.dropdown_selector_icon, "field 'dropdownSelectorIcon'");
    view = finder.findRequiredView(source, R.id.loading_progress_bar, "field 'contentLoadingProgressBar'");
    target.contentLoadingProgressBar = finder.castView(view, R.id.loading_progress_bar, "field 'contentLoadingProgressBar'");
    view = finder.findRequiredView(source, R.id.sign_in_quick_tip, "field 'signInQuickTip'");
    target.signInQuickTip = finder.castView(view, R.id.sign_in_quick_tip, "field 'signInQuickTip'");
    view = finder.findRequiredView(source, R.id.artwork_pager, "field 'artworkPager'");
    target.artworkPager = finder.castView(view, R.id.artwork_pager, "field 'artworkPager'");
    view = finder.findRequiredView(source, R.id.equalizer, "field 'equalizer'");
    target.equalizer = finder.castView(view, R.id.equalizer, "field 'equalizer'");
    view = finder.findRequiredView(source, R.id.blurred_background, "field 'blurredBackground'");
    target.blurredBackground = finder.castView(view, R.id.blurred_background, "field 'blurredBackground'");
    view = finder.findRequiredView(source, R.id.error_dialog, "field 'errorDialog'");
    target.errorDialog = finder.castView(view, R.id.error_dialog, "field 'errorDialog'");
    view = finder.findRequiredView(source, R.id.blocking_view, "field 'blockingView'");
    // blockingView is declared as a plain View, so it needs no cast.
    target.blockingView = view;
    // This lookup only attaches a handler and stores no field. The id must still exist, or inject
    // fails.
    view = finder.findRequiredView(source, R.id.equalizer_click_area, "method 'onEqualizerClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onEqualizerClick takes no argument, so the clicked view is dropped here.
          target.onEqualizerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.selector_trigger, "method 'onHeaderClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHeaderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.error_dismiss, "method 'onErrorDismiss'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onErrorDismiss();
        }
      });
    view = finder.findRequiredView(source, R.id.current_track_details, "method 'onTrackDetailsClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTrackDetailsClicked(p0);
        }
      });
  }

  /**
   * Only fields are cleared. The anonymous listeners set in inject stay on their views and still
   * hold a reference to target.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.streamTitleView = null;
    target.trackTitleView = null;
    target.trackUsernameView = null;
    target.playPauseButton = null;
    target.numPlays = null;
    target.numLikes = null;
    target.numComments = null;
    target.trackLoadingSpinner = null;
    target.currentTrackCounts = null;
    target.mSelector = null;
    target.dropdownSelectorIcon = null;
    target.contentLoadingProgressBar = null;
    target.signInQuickTip = null;
    target.artworkPager = null;
    target.equalizer = null;
    target.blurredBackground = null;
    target.errorDialog = null;
    target.blockingView = null;
  }
}
