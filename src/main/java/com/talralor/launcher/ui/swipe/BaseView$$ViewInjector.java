/*
 * Binds BaseView's child-view fields by id from a given source, and registers a focus listener on
 * the search box that calls onSearchFocusChanged. reset later nulls every bound field.
 */
package com.talralor.launcher.ui.swipe;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class BaseView$$ViewInjector<T extends BaseView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails when no view has the id, and the description string names the field in that
   * failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820855, "field 'viewGroup'");
    // castView converts the found view to the field's declared type; fields typed as plain View,
    // like removeView, take the found view as is.
    target.viewGroup = finder.castView(view, 2131820855, "field 'viewGroup'");
    view = finder.findRequiredView(source, 2131820856, "field 'removeView'");
    target.removeView = view;
    view = finder.findRequiredView(source, 2131820857, "field 'hideView'");
    target.hideView = view;
    view = finder.findRequiredView(source, 2131820858, "field 'uninstallView'");
    target.uninstallView = view;
    view = finder.findRequiredView(source, 2131820859, "field 'appInfoView'");
    target.appInfoView = view;
    view = finder.findRequiredView(source, 2131820965, "field 'pager'");
    target.pager = finder.castView(view, 2131820965, "field 'pager'");
    // One lookup serves both the field and the listener, so its description names both.
    view = finder.findRequiredView(source, 2131820967, "field 'searchEditText' and method 'onSearchFocusChanged'");
    target.searchEditText = finder.castView(view, 2131820967, "field 'searchEditText'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        // Forwards the changed view and its new focus state unchanged; target is final so this
        // inner class can use it.
        @Override public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onSearchFocusChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, 2131820966, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, 2131820966, "field 'appBarLayout'");
    view = finder.findRequiredView(source, 2131820969, "field 'streamShade'");
    target.streamShade = view;
    view = finder.findRequiredView(source, 2131820730, "field 'background'");
    target.background = finder.castView(view, 2131820730, "field 'background'");
  }

  /**
   * Clears all ten fields so the target no longer references its views after unbinding.
   */
  @Override public void reset(T target) {
    target.viewGroup = null;
    target.removeView = null;
    target.hideView = null;
    target.uninstallView = null;
    target.appInfoView = null;
    target.pager = null;
    target.searchEditText = null;
    target.appBarLayout = null;
    target.streamShade = null;
    target.background = null;
  }
}
