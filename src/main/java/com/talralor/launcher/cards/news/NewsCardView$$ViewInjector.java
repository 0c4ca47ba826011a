/*
 * Binds the news card's progress bar, lead-story list, quick tip, error dialog, error text and
 * blocking view, and wires the error dialog's dismiss button to onErrorDismiss. The parent
 * injector runs first, so fields inherited from the contextual-menu card are bound too. reset
 * likewise clears the parent's bindings before this class's fields.
 */
package com.talralor.launcher.cards.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;
import com.talralor.launcher.widget.QuickTipView;
import com.talralor.launcher.widget.TimedProgressBar;

public class NewsCardView$$ViewInjector<T extends NewsCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Must run first so the base card's views are bound before this class's.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.lead_news_items, "field 'leadNewsItems'");
    target.leadNewsItems = finder.castView(view, R.id.lead_news_items, "field 'leadNewsItems'");
    view = finder.findRequiredView(source, R.id.quick_tip, "field 'quickTipView'");
    target.quickTipView = finder.castView(view, R.id.quick_tip, "field 'quickTipView'");
    view = finder.findRequiredView(source, R.id.error_dialog, "field 'errorDialog'");
    target.errorDialog = finder.castView(view, R.id.error_dialog, "field 'errorDialog'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.view_blocker, "field 'blockingView'");
    target.blockingView = view;
    // The dismiss button is not kept in a field; it is looked up only to attach the click handler.
    // That handler goes through ButterKnife's debouncing listener, so rapid repeat taps do not
    // each reach onErrorDismiss.
    view = finder.findRequiredView(source, R.id.error_dialog_dismiss_button, "method 'onErrorDismiss'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onErrorDismiss();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.progressBar = null;
    target.leadNewsItems = null;
    target.quickTipView = null;
    target.errorDialog = null;
    target.errorText = null;
    target.blockingView = null;
  }
}
