/*
 * Binds the four child views of a Selector from its inflated layout by id. inject looks each one
 * up with findRequiredView, which carries the quoted field name for its error message, and casts
 * all but the shadow to the target field's type; the shadow is stored as a plain View. reset sets
 * the same four fields back to null.
 */
package com.talralor.launcher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class Selector$$ViewInjector<T extends com.talralor.launcher.widget.Selector> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selector_left, "field 'mLeftList'");
    target.mLeftList = finder.castView(view, R.id.selector_left, "field 'mLeftList'");
    view = finder.findRequiredView(source, R.id.selector_right, "field 'mRightList'");
    target.mRightList = finder.castView(view, R.id.selector_right, "field 'mRightList'");
    view = finder.findRequiredView(source, R.id.selector_wrapper, "field 'selectorWrapper'");
    target.selectorWrapper = finder.castView(view, R.id.selector_wrapper, "field 'selectorWrapper'");
    view = finder.findRequiredView(source, R.id.selector_shadow, "field 'selectorShadow'");
    target.selectorShadow = view;
  }

  @Override public void reset(T target) {
    target.mLeftList = null;
    target.mRightList = null;
    target.selectorWrapper = null;
    target.selectorShadow = null;
  }
}
