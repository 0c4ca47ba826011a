/*
 * Layout for the spaces setup screen. It shows a loading indicator and a disabled create button
 * until the recommended adapter has rows, then enables the button; it reveals the additional
 * section only when that adapter also has rows. The view takes its presenter on attach and drops
 * it on detach, and the button hands control to presenter.dismiss.
 */
package com.talralor.launcher.ui.nux.spaces;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.widget.ItemListView;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxScreen;

import javax.inject.Inject;

import mortar.Mortar;

public class SpacesSetupView extends FrameLayout {

  @InjectView(R.id.recommended_folders)
  ItemListView recommendedSpaces;

  @InjectView(R.id.recommended_spaces_progress)
  View spacesLoadingProgressBar;

  @InjectView(R.id.additional_folders)
  ItemListView additionalSpaces;

  @InjectView(R.id.additional_spaces_title)
  View additionalSpacesTitle;

  @InjectView(R.id.additional_spaces_divider)
  View additionalSpacesDivider;

  @InjectView(R.id.create_spaces_button)
  Button createSpacesButton;

  @InjectView(android.R.id.progress)
  View progressBar;

  @Inject
  SpacesSetupScreen.Presenter presenter;

  public SpacesSetupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Mortar fills the presenter field from the context's scope. Each constructor does this before
    // any lifecycle callback uses the presenter.
    Mortar.inject(context, this);
  }

  public SpacesSetupView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Mortar.inject(context, this);
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public SpacesSetupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    Mortar.inject(context, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    // The view starts in the loading state, with the button disabled until repopulate finds
    // recommended folders.
    spacesLoadingProgressBar.setVisibility(View.VISIBLE);
    createSpacesButton.setEnabled(false);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.dropView(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // takeView comes first so the presenter's getView returns this view. The adapters are then
    // set, and repopulate covers any data loaded before attaching.
    presenter.takeView(this);
    recommendedSpaces.setAdapter(presenter.getRecommendedSpacesAdapter());
    additionalSpaces.setAdapter(presenter.getAdditionalSpacesAdapter());
    repopulate();

    presenter.getTrackingSubject().onNext(TrackingUtils.newGenericNuxAction(
            NuxGenericActionType.VIEW, NuxScreen.SPACES));
  }

  /**
   * This method only shows or enables. Nothing here hides the additional section or disables the
   * button again, so with an empty recommended adapter the loading indicator stays.
   */
  public void repopulate() {
    if (presenter.getRecommendedSpacesAdapter() != null && presenter
            .getRecommendedSpacesAdapter().getCount() > 0) {
      spacesLoadingProgressBar.setVisibility(View.GONE);
      createSpacesButton.setEnabled(true);
    }

    if (presenter.getAdditionalSpacesAdapter() != null && presenter
            .getAdditionalSpacesAdapter().getCount() > 0) {
      additionalSpacesTitle.setVisibility(View.VISIBLE);
      additionalSpacesDivider.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.create_spaces_button)
  void onCreateSpacesButtonClick() {
    // The button is hidden and the progress view shown, so the button cannot be pressed again
    // while the presenter saves and navigates.
    createSpacesButton.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    presenter.dismiss();
  }
}
