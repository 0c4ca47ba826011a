/*
 * Card with four buttons whose clicks are passed on to the injected CardStreamScreen presenter.
 * The constructor injects the presenter from the context's Mortar scope. onFinishInflate then
 * attaches the click listeners, once the child buttons exist.
 */
package com.talralor.launcher.cards.system;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import javax.inject.Inject;

import mortar.Mortar;

public class ControlPanelView extends CardView {
  @Inject protected CardStreamScreen.Presenter mPresenter;

  public ControlPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Injection is skipped in the layout editor and when the scope is already destroyed. In both
    // cases mPresenter is left unset.
    if (!isInEditMode() && !Mortar.getScope(context).isDestroyed()) {
      Mortar.inject(context, this);
    }
  }

  public static View inflate(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Passing attachToRoot false returns the card itself rather than the parent, so the caller
    // adds it.
    return inflater.inflate(R.layout.control_panel_card, parent, false);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // Binding waits until here because the button children do not exist yet when the constructor
    // runs.
    ButterKnife.inject(this);
  }

  @OnClick(R.id.join_us_button)
  protected void onJoinUsClick(View v) {
    mPresenter.onJoinUsClick(v);
  }

  @OnClick(R.id.feedback_button)
  protected void onFeedbackClick() {
    mPresenter.onFeedbackClick();
  }

  @OnClick(R.id.settings_button)
  protected void onSettingsClick() {
    mPresenter.onSettingsClick();
  }

  @OnClick(R.id.tips_button)
  protected void onTipsClick() {
    mPresenter.onTipsClick();
  }
}
