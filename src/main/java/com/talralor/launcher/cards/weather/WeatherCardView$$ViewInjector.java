/*
 * Binds a WeatherCardView's nine weather fields to views found by numeric id and attaches its card
 * click handler. This happens on top of the bindings the CardWithContextualMenuView injector
 * makes. inject and reset each call the superclass first, so inherited fields are bound before
 * these nine and are cleared together with them.
 */
package com.talralor.launcher.cards.weather;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class WeatherCardView$$ViewInjector<T extends WeatherCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131820822, "field 'leftIllus'");
    target.leftIllus = finder.castView(view, 2131820822, "field 'leftIllus'");
    view = finder.findRequiredView(source, 2131820823, "field 'mCityName'");
    target.mCityName = finder.castView(view, 2131820823, "field 'mCityName'");
    view = finder.findRequiredView(source, 2131820824, "field 'primaryImage'");
    target.primaryImage = finder.castView(view, 2131820824, "field 'primaryImage'");
    view = finder.findRequiredView(source, 2131820825, "field 'mCurrentDegrees'");
    target.mCurrentDegrees = finder.castView(view, 2131820825, "field 'mCurrentDegrees'");
    view = finder.findRequiredView(source, 2131820827, "field 'mCurrentCondition'");
    target.mCurrentCondition = finder.castView(view, 2131820827, "field 'mCurrentCondition'");
    view = finder.findRequiredView(source, 2131820829, "field 'mWindSpeed'");
    target.mWindSpeed = finder.castView(view, 2131820829, "field 'mWindSpeed'");
    view = finder.findRequiredView(source, 2131820830, "field 'mSunRise'");
    target.mSunRise = finder.castView(view, 2131820830, "field 'mSunRise'");
    view = finder.findRequiredView(source, 2131820828, "field 'chanceOfRain'");
    target.chanceOfRain = finder.castView(view, 2131820828, "field 'chanceOfRain'");
    view = finder.findRequiredView(source, 2131820826, "field 'mHighDegrees'");
    target.mHighDegrees = finder.castView(view, 2131820826, "field 'mHighDegrees'");
    // This view is fetched only to attach the listener, and no field keeps it. The
    // DebouncingOnClickListener forwards a click through doClick to target.onCardClicked and
    // ignores repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, 2131820820, "method 'onCardClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClicked();
      }
    });
  }

  /**
   * Nulls exactly the nine fields that inject filled, after the superclass has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.leftIllus = null;
    target.mCityName = null;
    target.primaryImage = null;
    target.mCurrentDegrees = null;
    target.mCurrentCondition = null;
    target.mWindSpeed = null;
    target.mSunRise = null;
    target.chanceOfRain = null;
    target.mHighDegrees = null;
  }
}
