/*
 * Binds ConcertItemView's seven child views (a hero image, a stub image and five text fields) by
 * resource id, and reset clears each of them. It has no superclass injector to call first. Each
 * lookup is required, so a layout without any of these ids makes inject throw with the field named
 * in the message.
 */
package com.talralor.launcher.cards.concerts;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * An injector to find views designated by {@link InjectView @InjectView}
 * annotations.
 */
public class ConcertItemView$$ViewInjector<T extends ConcertItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.concert_list_item_hero, "field 'heroImageView'");
    target.heroImageView = (ImageView) finder.castView(view, R.id.concert_list_item_hero, "field 'heroImageView'");
    // The stub image is the view that ConcertItemView fills with a blurred copy of the hero image.
    view = finder.findRequiredView(source, R.id.concert_list_item_stub, "field 'stubImageView'");
    target.stubImageView = (ImageView) finder.castView(view, R.id.concert_list_item_stub, "field 'stubImageView'");
    view = finder.findRequiredView(source, R.id.item_band, "field 'bandTitleTextView'");
    target.bandTitleTextView = (TextView) finder.castView(view, R.id.item_band, "field 'bandTitleTextView'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'dateTextView'");
    target.dateTextView = (TextView) finder.castView(view, R.id.item_date, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView'");
    target.timeTextView = (TextView) finder.castView(view, R.id.time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.item_location, "field 'locationTextView'");
    target.locationTextView = (TextView) finder.castView(view, R.id.item_location, "field 'locationTextView'");
    view = finder.findRequiredView(source, R.id.item_source, "field 'sourceTextView'");
    target.sourceTextView = (TextView) finder.castView(view, R.id.item_source, "field 'sourceTextView'");
  }

  @Override public void reset(T target) {

    // Nulls every field set in inject, so no child view stays referenced through the target.
    target.heroImageView = null;
    target.stubImageView = null;
    target.bandTitleTextView = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.locationTextView = null;
    target.sourceTextView = null;
  }

}
