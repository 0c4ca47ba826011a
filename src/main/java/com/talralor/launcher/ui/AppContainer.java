package com.talralor.launcher.ui;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public interface AppContainer {
  /** Obtains the view on which to set the content specific to the {@code activity}. */
  ViewGroup get(Activity activity, Application application);

  /**
   * The application argument is ignored; content goes into the activity's own content frame.
   */
  AppContainer DEFAULT = new AppContainer() {
    @Override public ViewGroup get(Activity activity, Application application) {
      return ButterKnife.findById(activity, android.R.id.content);
    }
  };
}
