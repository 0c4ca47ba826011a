/*
 * Binds the five TextView fields of an UberItemView to views looked up by numeric id in the given
 * source, and clears them again on reset. inject fetches each view with findRequiredView and casts
 * it into the matching field. reset sets the same five fields back to null so the target keeps no
 * view references.
 */
package com.talralor.launcher.cards.uber;

import android.view.View;

import butterknife.ButterKnife;

public class UberItemView$$ViewInjector<T extends UberItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description is the text the Finder uses in its error when a required id is
    // absent.
    view = finder.findRequiredView(source, 2131820812, "field 'rideTypeView'");
    target.rideTypeView = finder.castView(view, 2131820812, "field 'rideTypeView'");
    view = finder.findRequiredView(source, 2131820813, "field 'destinationView'");
    target.destinationView = finder.castView(view, 2131820813, "field 'destinationView'");
    view = finder.findRequiredView(source, 2131820814, "field 'rideDetailsView'");
    target.rideDetailsView = finder.castView(view, 2131820814, "field 'rideDetailsView'");
    view = finder.findRequiredView(source, 2131820815, "field 'tapToSelectView'");
    target.tapToSelectView = finder.castView(view, 2131820815, "field 'tapToSelectView'");
    view = finder.findRequiredView(source, 2131820816, "field 'loadingEstimateView'");
    target.loadingEstimateView = finder.castView(view, 2131820816, "field 'loadingEstimateView'");
  }

  @Override public void reset(T target) {
    target.rideTypeView = null;
    target.destinationView = null;
    target.rideDetailsView = null;
    target.tapToSelectView = null;
    target.loadingEstimateView = null;
  }
}
