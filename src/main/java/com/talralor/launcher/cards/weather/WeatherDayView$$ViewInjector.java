/*
 * Implements the ButterKnife injector for WeatherDayView. inject() finds each required child by
 * its resource id, casts it and assigns it to the target's field; a missing view makes
 * findRequiredView fail, with the quoted field name as the description. reset() nulls the same
 * three fields.
 */
package com.talralor.launcher.cards.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WeatherDayView$$ViewInjector<T extends WeatherDayView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820833, "field 'mDayOfWeek'");
    target.mDayOfWeek = finder.castView(view, 2131820833, "field 'mDayOfWeek'");
    view = finder.findRequiredView(source, 2131820835, "field 'mHiTemp'");
    target.mHiTemp = finder.castView(view, 2131820835, "field 'mHiTemp'");
    view = finder.findRequiredView(source, 2131820834, "field 'mWeatherImage'");
    target.mWeatherImage = finder.castView(view, 2131820834, "field 'mWeatherImage'");
  }

  @Override public void reset(T target) {
    target.mDayOfWeek = null;
    target.mHiTemp = null;
    target.mWeatherImage = null;
  }
}
