/*
 * Binds TagSuggestionView's single text view: inject finds the required view by id and casts it
 * into line1, and reset sets the field back to null.
 */
package com.talralor.launcher.widget.location;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TagSuggestionView$$ViewInjector<T extends TagSuggestionView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = (TextView) finder.castView(view, R.id.line1, "field 'line1'");
    }

    @Override
    public void reset(T target) {
        target.line1 = null;
    }
}
