/*
 * Binds the two text views of PlaceSuggestionView: inject finds each required view in the source
 * by id and casts it into line1 and line2, and reset sets both fields back to null.
 */
package com.talralor.launcher.widget.location;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceSuggestionView$$ViewInjector<T extends PlaceSuggestionView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = (TextView) finder.castView(view, R.id.line1, "field 'line1'");
        // This id must equal the one in the InjectView annotation on PlaceSuggestionView's line2.
        view = (View) finder.findRequiredView(source, 2131820904, "field 'line2'");
        target.line2 = (TextView) finder.castView(view, 2131820904, "field 'line2'");
    }

    @Override
    public void reset(T target) {
        target.line1 = null;
        target.line2 = null;
    }
}
