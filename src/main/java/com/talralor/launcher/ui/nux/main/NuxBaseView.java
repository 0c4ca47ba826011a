/*
 * Shows one onboarding page (image, title, body, main button, pager indicator, skip button and
 * location disclaimer) and forwards user actions to NuxBaseScreen.Presenter and LoginPresenter.
 * The presenters are injected through Mortar in the constructor, the child views are bound in
 * onFinishInflate, and the view registers with both presenters only while it is attached to a
 * window. Page content arrives either through set, which shows it at once, or through animateTo,
 * which slides the old page out and the new one in. LoginPresenter drives the busy state through
 * the LoginInterface callbacks, which swap the main button for a progress view.
 */
package com.talralor.launcher.ui.nux.main;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.ui.nux.PagerIndicator;
import com.talralor.launcher.ui.nux.login.LoginPresenter;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class NuxBaseView extends ScrimInsetsFrameLayout implements LoginPresenter.LoginInterface {
  /**
   * Accelerating curve used for every exit and fade-out; decelerateInterpolator is used for every
   * entry and fade-in, both with factor 3 for a steep curve.
   */
  private final Interpolator interpolator;
  private final Interpolator decelerateInterpolator;

  @Inject NuxBaseScreen.Presenter presenter;
  @Inject LoginPresenter loginPresenter;

  @InjectView(R.id.nux_image) ImageView nuxImage;
  @InjectView(R.id.nux_text_title) TextView textTitle;
  @InjectView(R.id.nux_text_body) TextView textBody;
  @InjectView(R.id.nux_button) TextView button;
  @InjectView(R.id.nux_pager_indicator) PagerIndicator pagerIndicator;
  @InjectView(R.id.nux_skip) View skipButton;
  @InjectView(R.id.progress) View progressView;
  @InjectView(R.id.nux_locations_disclaimer) TextView locationsDisclaimer;

  public NuxBaseView(Context context) {
    this(context, null);
  }

  public NuxBaseView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NuxBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.interpolator = new AccelerateInterpolator(3f);
    this.decelerateInterpolator = new DecelerateInterpolator(3f);
    // isInEditMode is true in the layout editor preview, where injection is skipped and the
    // presenters stay null.
    if (!isInEditMode()) {
      Mortar.inject(context, this);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Guarded because the presenters were never injected in edit mode.
    if (!isInEditMode()) {
      presenter.takeView(this);
      loginPresenter.takeView(this);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.dropView(this);
    loginPresenter.dropView(this);
  }

  /**
   * Applies a page immediately with no slide; a bodyRes of 0 clears the body, as on the last page.
   * A skippable page fades the skip button in from alpha 0, while any other page fades it out and
   * then removes it from layout.
   */
  void set(NuxPageContent content, int nuxIndex) {
    nuxImage.setImageResource(content.mainImage);
    textTitle.setText(content.title);
    if (content.bodyRes != 0) {
      textBody.setText(content.bodyRes);
    } else {
      textBody.setText(null);
    }
    button.setText(content.buttonRes);
    pagerIndicator.setPagerIndex(nuxIndex);
    if (content.canSkip) {
      skipButton.setAlpha(0);
      skipButton.setVisibility(View.VISIBLE);
      skipButton.animate().alpha(1).setInterpolator(decelerateInterpolator);
    } else {
      skipButton.animate().alpha(0).setInterpolator(interpolator).setListener(
          new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animator) {
              // animate() returns the view's single ViewPropertyAnimator, which keeps its
              // listener; without clearing it, a later fade-in would also end by setting the
              // button GONE.
              skipButton.animate().setListener(null);
              skipButton.setVisibility(View.GONE);
            }
          });
    }
  }

  /**
   * Only pages with a nonzero disclaimerRes show the disclaimer, and the fade-in waits 600 ms so
   * it appears after the slide. The fade-out resets the start delay to 0 because the shared
   * animator would otherwise keep the 600 ms from an earlier fade-in.
   */
  private void setLocationsDisclaimer(NuxPageContent content) {
    if (content.disclaimerRes == 0) {
      locationsDisclaimer.animate().setStartDelay(0).alpha(0).setInterpolator(interpolator)
          .setListener(new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animation) {
              locationsDisclaimer.animate().setListener(null);
              locationsDisclaimer.setVisibility(View.GONE);
            }
          });
    } else {
      locationsDisclaimer.setText(content.disclaimerRes);
      locationsDisclaimer.setAlpha(0);
      locationsDisclaimer.setVisibility(View.VISIBLE);
      locationsDisclaimer.animate().setStartDelay(600).alpha(1).setInterpolator(decelerateInterpolator);
    }
  }

  /**
   * Skip is enabled or disabled right away rather than after the slide, so it cannot be tapped on
   * a page that forbids skipping mid-transition. cancelLoggingIn restores the main button in case
   * a sign-in was showing progress.
   */
  void animateTo(final NuxPageContent content, final int nuxIndex) {
    if (content.canSkip) {
      skipButton.setEnabled(true);
    } else {
      skipButton.setEnabled(false);
    }

    cancelLoggingIn();

    // Slide the current page out to the left, then bring the new page in from the right.
    final int translationXValue = -getWidth();
    setLocationsDisclaimer(content);
    // Example with a width of 1080: each child animates to translationX -1080 and alpha 0, then in
    // the end listener jumps to +1080, receives the new content and animates back to 0 and alpha
    // 1.
    nuxImage.animate().translationX(translationXValue).alpha(0).setInterpolator(interpolator);
    textTitle.animate().translationX(translationXValue).alpha(0).setInterpolator(interpolator);
    textBody.animate().translationX(translationXValue).alpha(0).setInterpolator(interpolator);
    // Only the button carries the end listener; the four exit animations start together with the
    // same interpolator, and its end triggers the swap for all of them.
    button.animate().translationX(translationXValue).alpha(0).setInterpolator(interpolator)
        .setListener(new SimpleAnimatorListener() {
          @Override public void onAnimationEnd(Animator animation) {
            // Must be cleared first, since the button's slide-in below reuses the same animator
            // and would otherwise call this listener again when it ends.
            button.animate().setListener(null);
            nuxImage.setTranslationX(-translationXValue);
            textTitle.setTranslationX(-translationXValue);
            textBody.setTranslationX(-translationXValue);
            button.setTranslationX(-translationXValue);
            set(content, nuxIndex);
            nuxImage.animate().translationX(0).alpha(1).setInterpolator(decelerateInterpolator);
            textTitle.animate().translationX(0).alpha(1).setInterpolator(decelerateInterpolator);
            textBody.animate().translationX(0).alpha(1).setInterpolator(decelerateInterpolator);
            button.animate().translationX(0).alpha(1).setInterpolator(decelerateInterpolator);
          }
        });
  }

  @OnClick(R.id.nux_button) void onButtonClick() {
    presenter.onButtonClicked();
  }

  @OnClick(R.id.nux_skip) void onSkipClick() {
    presenter.onSkipClicked();
  }

  public void onLoginClicked() {
    loginPresenter.onSignInClicked();
  }

  /**
   * Hides the main button behind the progress view while sign-in runs; cancelLoggingIn reverses
   * both.
   */
  @Override public void setLoggingIn() {
    progressView.setVisibility(View.VISIBLE);
    button.setVisibility(View.GONE);
  }

  @Override public void handleSignInSuccess() {
    presenter.handleSignInSuccess();
  }

  @Override public void handleSkipClicked() {
    presenter.onSkipClicked();
  }

  @Override public void cancelLoggingIn() {
    progressView.setVisibility(View.GONE);
    button.setVisibility(View.VISIBLE);
  }

  @Override public void showError(Throwable error) {
    Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
  }
}
