/*
 * Binds YoutubeMusicCardView's fields to child views by resource id and wires the error
 * acknowledgement button to onErrorDismiss. findRequiredView fails when an id is missing from the
 * layout, and castView checks that the view has the field's type. reset sets the same six fields
 * back to null, so the target stops holding those views.
 */
package com.talralor.launcher.cards.youtube;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class YoutubeMusicCardView$$ViewInjector<T extends com.talralor.launcher.cards.youtube.YoutubeMusicCardView > extends com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first, so fields inherited from the contextual-menu card view are
    // bound before these.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.content_loading_progress_bar, "field 'contentLoadingProgressBar'");
    target.contentLoadingProgressBar = (com.talralor.launcher.widget.TimedProgressBar) finder.castView(view, R.id.content_loading_progress_bar, "field 'contentLoadingProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.quick_tip, "field 'signInQuickTip'");
    target.signInQuickTip = (com.talralor.launcher.widget.QuickTipView) finder.castView(view, R.id.quick_tip, "field 'signInQuickTip'");
    view = (View) finder.findRequiredView(source, R.id.blocking_view, "field 'blockingView'");
    // blockingView and errorDialog are declared as plain View, so the found view is assigned
    // without a cast.
    target.blockingView = view;
    view = (View) finder.findRequiredView(source, R.id.error_dialog, "field 'errorDialog'");
    target.errorDialog = view;
    view = (View) finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = (android.widget.TextView) finder.castView(view, R.id.error_text, "field 'errorText'");
    view = (View) finder.findRequiredView(source, R.id.error_acknowledgement, "method 'onErrorDismiss'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap dismisses the error
    // only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onErrorDismiss();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.recyclerView = null;
    target.contentLoadingProgressBar = null;
    target.signInQuickTip = null;
    target.blockingView = null;
    target.errorDialog = null;
    target.errorText = null;
  }
}
