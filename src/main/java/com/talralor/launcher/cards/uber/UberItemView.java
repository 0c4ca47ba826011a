/*
 * A row layout that shows one ride option: the car type, the destination, and then exactly one of
 * a wait-and-price line, a tap-to-select prompt or a loading indicator. The five TextViews are
 * bound in onFinishInflate, so populateItem and the estimating methods can work only after
 * inflation. populateItem first resets the row to a non-loading state, then picks the details line
 * or the prompt.
 */
package com.talralor.launcher.cards.uber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.schemas.cards.UberDestinationItem;

public class UberItemView extends LinearLayout {

  @InjectView(R.id.uber_ride_type) protected TextView rideTypeView;
  @InjectView(R.id.uber_address) protected TextView destinationView;
  @InjectView(R.id.uber_ride_details) protected TextView rideDetailsView;
  @InjectView(R.id.uber_tap_to_select) protected TextView tapToSelectView;
  @InjectView(R.id.uber_loading_estimate) protected TextView loadingEstimateView;

  public UberItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The details line is shown only when price is non-null and UberCardPresenter.containsEstimate
   * accepts it. Otherwise the tap-to-select prompt takes its place. Any running loading animation
   * is stopped in both cases.
   */
  public void populateItem(String destination, String carType, UberDestinationItem price) {
    destinationView.setText(destination);
    rideTypeView.setText(carType);
    rideDetailsView.setVisibility(VISIBLE);
    tapToSelectView.setVisibility(GONE);
    hideEstimatingView();
    if (price != null && UberCardPresenter.containsEstimate(price)) {
      updateDetailsView(price);
    } else {
      rideDetailsView.setVisibility(GONE);
      tapToSelectView.setVisibility(VISIBLE);
    }
  }

  private void updateDetailsView(UberDestinationItem price) {
    // Seconds are rounded to the nearest minute: 150 s gives 2.5, which rounds to 3, and 89 s
    // gives about 1.48, which rounds to 1.
    int waitTimeMinutes = Math.round((float) price.getWaitTimeSeconds() / 60);
    rideDetailsView.setVisibility(VISIBLE);
    tapToSelectView.setVisibility(GONE);
    rideDetailsView.setText(
            getResources().getString(R.string.uber_ride_details, waitTimeMinutes, price.getPriceEstimate()));
  }

  public void setEstimatingMode(boolean isLoading) {
    loadingEstimateView.setVisibility(isLoading ? VISIBLE : GONE);
  }

  /**
   * Hides both the details line and the prompt, so the loading indicator is the only status shown
   * until populateItem or hideEstimatingView runs.
   */
  public void showEstimatingView() {
    rideDetailsView.setVisibility(GONE);
    tapToSelectView.setVisibility(GONE);
    setEstimatingMode(true);
    Animation loadingAnimation = AnimationUtils.loadAnimation(
            getContext(), R.anim.uber_loading);
    loadingEstimateView.startAnimation(loadingAnimation);
  }

  public void hideEstimatingView() {
    loadingEstimateView.clearAnimation();
    setEstimatingMode(false);
  }

  @SuppressWarnings("deprecation")
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // In the layout editor's edit mode the fields stay unbound.
    if (!isInEditMode()) {
      ButterKnife.inject(this);
    }
  }
}
