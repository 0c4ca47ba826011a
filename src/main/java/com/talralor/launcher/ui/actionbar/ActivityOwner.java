/*
 * Mortar presenter that exposes the Android activity of its currently taken view, using that
 * view's own scope as the presenter's scope; getActivity returns null whenever no view is taken.
 */
package com.talralor.launcher.ui.actionbar;

import mortar.HasScope;
import mortar.MortarScope;
import mortar.Presenter;

public class ActivityOwner extends Presenter<ActivityOwner.Activity> {

  public interface Activity extends HasScope {
    android.app.Activity getActivity();
  }

  @Override protected MortarScope extractScope(Activity view) {
    return view.getScope();
  }

  public android.app.Activity getActivity() {
    final Activity view = getView();
    if (view == null) {
      return null;
    }
    return view.getActivity();
  }
}
