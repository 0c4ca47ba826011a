/*
 * Binds the three child views of a CardJewelCount target. inject looks up each required view by
 * its resource id in the source and casts it to the field's widget type. reset sets the same three
 * fields back to null, so the target holds no view references after it.
 */
package com.talralor.launcher.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CardJewelCount$$ViewInjector<T extends CardJewelCount> implements ButterKnife.Injector<T> {
    public CardJewelCount$$ViewInjector() {
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name goes with each id so that the lookup and the cast can report which
        // field they were for.
        View view = (View)finder.findRequiredView(source, 2131820738, "field \'countTextView\'");
        target.countTextView = (TextView)finder.castView(view, 2131820738, "field \'countTextView\'");
        view = (View)finder.findRequiredView(source, 2131820739, "field \'closeIcon\'");
        target.closeIcon = (ImageView)finder.castView(view, 2131820739, "field \'closeIcon\'");
        view = (View)finder.findRequiredView(source, 2131820740, "field \'openIcon\'");
        target.openIcon = (ImageView)finder.castView(view, 2131820740, "field \'openIcon\'");
    }

    @Override
    public void reset(T target) {
        target.countTextView = null;
        target.closeIcon = null;
        target.openIcon = null;
    }
}
