/*
 * Binds the six view fields of a SearchCalendarResultItemView. inject looks up each child by id in
 * source, casts it to the field's type and assigns it, and reset sets the same fields back to
 * null. findRequiredView fails with the quoted field description when no view has that id, so the
 * layout must contain all six.
 */
package com.talralor.launcher.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchCalendarResultItemView$$ViewInjector<T extends SearchCalendarResultItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820930, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820930, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820931, "field 'descView'");
    target.descView = finder.castView(view, 2131820931, "field 'descView'");
    view = finder.findRequiredView(source, 2131820927, "field 'iconMonthView'");
    target.iconMonthView = finder.castView(view, 2131820927, "field 'iconMonthView'");
    view = finder.findRequiredView(source, 2131820928, "field 'iconDayView'");
    target.iconDayView = finder.castView(view, 2131820928, "field 'iconDayView'");
    view = finder.findRequiredView(source, 2131820933, "field 'action2IconView'");
    target.action2IconView = finder.castView(view, 2131820933, "field 'action2IconView'");
    view = finder.findRequiredView(source, 2131820932, "field 'action1IconView'");
    target.action1IconView = finder.castView(view, 2131820932, "field 'action1IconView'");
  }

  /**
   * Clears every field that inject sets, so the target holds no view references afterwards.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.descView = null;
    target.iconMonthView = null;
    target.iconDayView = null;
    target.action2IconView = null;
    target.action1IconView = null;
  }
}
