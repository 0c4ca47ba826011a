/*
 * Drives a weather card. It pushes the card's WeatherTemplateData and the unit converter into the
 * attached WeatherCardView, keeps the expanded/collapsed state, and adds a units entry to the
 * card's settings menu. The expanded flag lives only in this presenter. The view reads it through
 * isExpanded whenever it renders, so that flag decides whether the forecast section is shown on
 * the next refresh.
 */
package com.talralor.launcher.cards.weather;

import android.util.Pair;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.settings.unit.UnitSettingsScreen;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.UnitConversionUtils;
import com.talralor.schemas.cards.WeatherTemplateData;
import com.talralor.schemas.messages.tracking.CardInteractionType;

import flow.Flow;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class WeatherCardPresenter extends CardWithContextualMenuPresenter<WeatherCardView, StatefulCard> {

  private final UnitConversionUtils unitConversionUtils;
  private final Flow flow;

  private boolean isExpanded = false;

  @Inject
  public WeatherCardPresenter(CardStreamScreen.Presenter bentoCardsPresenter,
                              UnitConversionUtils unitConversionUtils,
                              Flow flow
  ) {
    super(bentoCardsPresenter);
    this.unitConversionUtils = unitConversionUtils;
    this.flow = flow;
  }

  @Override
  public void refreshView() {
    // No card view may be attached yet, in which case the refresh is skipped.
    if (getCardView() != null) {
      getCardView().setData(getTemplateData(), unitConversionUtils);
    }
  }

  private WeatherTemplateData getTemplateData() {
    // The cast is unchecked, so the card must carry WeatherTemplateData. Any other template type
    // throws ClassCastException.
    return (WeatherTemplateData) getBentoCard().getTemplateData();
  }

  /**
   * Expanding records an EXPAND interaction and notifies the stream presenter with this card's
   * key. Collapsing records COLLAPSE and closes the forecast section on the view directly. This
   * path needs an attached card view.
   */
  public void onExpandClicked() {
    isExpanded = !isExpanded;
    if (isExpanded) {
      getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.EXPAND, null, null);
      getStreamPresenter().notifyCardPresenterChanged(getBentoCard().getCardKey());
    } else {
      getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.COLLAPSE, null, null);
      getCardView().closeCard();
    }
  }

  public boolean isExpanded() {
    return isExpanded;
  }

  private void displayUnitSettings() {
    flow.goTo(new UnitSettingsScreen());
  }

  @Override
  public List<Pair<String, Runnable>> getCustomSettingsMenuOptions() {
    return Collections.singletonList(Pair.create(getString(R.string.settings_option_units), new Runnable() {
      @Override
      public void run() {
        displayUnitSettings();
      }
    }));
  }
}
