/*
 * Binds AlphabeticalView's child widgets to its fields and routes touches on the letter strip to
 * the view's handler. inject looks up each required child in the source under a fixed id and casts
 * it to the field's type. It must run after the layout is inflated. reset nulls the same three
 * fields so the view keeps no references to its children.
 */
package com.talralor.launcher.ui.alphabetical;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * A view injector for {@link com.talralor.launcher.ui.alphabetical.AlphabeticalView} and its subclasses
 * that injects views using Butter Knife.
 */
public class AlphabeticalView$$ViewInjector<T extends AlphabeticalView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820951, "field 'mGridLayout'");
    target.mGridLayout = (RecyclerView) finder.castView(view, 2131820951, "field 'mGridLayout'");
    view = finder.findRequiredView(source, 2131820952, "field 'mSideIndex' and method 'onSideIndexTouched'");
    target.mSideIndex = (LinearLayout) finder.castView(view, 2131820952, "field 'mSideIndex'");
    // This listener goes on the same view object that was stored in mSideIndex. The touch is
    // consumed only when onSideIndexTouched returns true.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSideIndexTouched(p1);
      }
    });
    view = finder.findRequiredView(source, 2131820753, "field 'progressBar'");
    target.progressBar = view;
  }

  @Override public void reset(T target) {
    target.mGridLayout = null;
    target.mSideIndex = null;
    target.progressBar = null;
  }
}
