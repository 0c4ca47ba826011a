package com.talralor.launcher.ui.location;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.location.LocationCreatorView;

/**
 * A view injector for {@link AddLocationView} and its subclasses that injects
 * views specified using the annotation {@link butterknife.InjectView @InjectView}.
 */
public class AddLocationView$$ViewInjector<T extends AddLocationView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing from the inflated layout. The string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.screen_add_location_widget, "field 'locationCreatorView'");
    target.locationCreatorView = finder.castView(view, R.id.screen_add_location_widget, "field 'locationCreatorView'");
  }

  @Override public void reset(T target) {
    // Afterwards getLocationCreatorPresenter() returns null.
    target.locationCreatorView = null;
  }
}
