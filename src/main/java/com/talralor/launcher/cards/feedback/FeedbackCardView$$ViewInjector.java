/*
 * Binds the feedback card's views after the superclass bindings: the background image field and
 * the yes and no buttons, whose clicks call the view's handlers. Those handlers then forward to
 * the presenter. reset clears only the image field and leaves the click listeners on the views.
 */
package com.talralor.launcher.cards.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

/**
 * A view injector for {@link FeedbackCardView}. Injects its {@code @InjectView}-annotated
 * fields and methods.
 */
public class FeedbackCardView$$ViewInjector<T extends FeedbackCardView>
        extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the contextual-menu bindings first, so inherited fields are set before this card's own.
    super.inject(finder, target, source);

    View view;
    // As view: android.widget.ImageView
    // Binding: public android.widget.ImageView com.talralor.launcher.cards.feedback.FeedbackCardView.background
    view = (View) finder.findRequiredView(source, R.id.background, "field 'background'");
    // findRequiredView fails if the id is absent; the quoted text names the member in that error.
    target.background = (ImageView) finder.castView(view, R.id.background, "field 'background'");
    // Method: com.talralor.launcher.cards.feedback.FeedbackCardView.onYesClick
    view = (View) finder.findRequiredView(source, R.id.yes_button, "method 'onYesClick'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onYesClick();
        }
      });
    // Method: com.talralor.launcher.cards.feedback.FeedbackCardView.onNoClick
    view = (View) finder.findRequiredView(source, R.id.no_button, "method 'onNoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNoClick();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only the field is cleared; the button listeners set in inject are not removed.
    target.background = null;
  }
}
