/*
 * Binds views from CardStreamView's layout to its fields. inject looks up each id in the source
 * through the finder, casts the view to the field's type and wires the notifier's click to
 * onNewCardsAvailableClick. reset nulls the same seven fields so the views can be released.
 */
package com.talralor.launcher.ui.stream;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;

public class CardStreamView$$ViewInjector<T extends com.talralor.launcher.ui.stream.CardStreamView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.stream_recycler_view, "field 'mStreamListView'");
    target.mStreamListView = (finder.castView(view, R.id.stream_recycler_view, "field 'mStreamListView'"));
    view = (View) finder.findRequiredView(source, R.id.notifier_view, "field 'notifierView' and method 'onNewCardsAvailableClick'");
    target.notifierView = (finder.castView(view, R.id.notifier_view, "field 'notifierView'"));
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // burst of taps leads to one presenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewCardsAvailableClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.notifier_notifications_text, "field 'notifierNotificationsText'");
    target.notifierNotificationsText = (finder.castView(view, R.id.notifier_notifications_text, "field 'notifierNotificationsText'"));
    view = (View) finder.findRequiredView(source, R.id.notifier_card_text, "field 'notifierCardText'");
    target.notifierCardText = (finder.castView(view, R.id.notifier_card_text, "field 'notifierCardText'"));
    view = (View) finder.findRequiredView(source, R.id.recents_container, "field 'mRecentApps'");
    target.mRecentApps = (finder.castView(view, R.id.recents_container, "field 'mRecentApps'"));
    view = (View) finder.findRequiredView(source, R.id.move_right_space, "field 'moveRightView'");
    // No cast is needed here because the field is a plain View.
    target.moveRightView = view;
    view = (View) finder.findRequiredView(source, R.id.stream_container, "field 'streamContainer'");
    target.streamContainer = (finder.castView(view, R.id.stream_container, "field 'streamContainer'"));
  }

  /**
   * Clears exactly the fields set by inject. The click listener stays on the notifier view itself.
   */
  @Override public void reset(T target) {
    target.mStreamListView = null;
    target.notifierView = null;
    target.notifierNotificationsText = null;
    target.notifierCardText = null;
    target.mRecentApps = null;
    target.moveRightView = null;
    target.streamContainer = null;
  }
}
