/*
 * Binds the five widgets of a news row from layout ids onto the CricinfoItemView fields, and reset
 * nulls them again. Unlike the card injector, it has no parent injector to run first.
 */
package com.talralor.launcher.cards.cricinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class CricinfoItemView$$ViewInjector<T extends CricinfoItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        // castView converts to the field's type; an id that points at the wrong widget class fails
        // here.
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.description, "field 'descView'");
        target.descView = finder.castView(view, R.id.description, "field 'descView'");
        view = finder.findRequiredView(source, R.id.byline, "field 'bylineView'");
        target.bylineView = finder.castView(view, R.id.byline, "field 'bylineView'");
        view = finder.findRequiredView(source, R.id.comments, "field 'commentsView'");
        target.commentsView = finder.castView(view, R.id.comments, "field 'commentsView'");
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    }

    /**
     * Only the field references are cleared; the views themselves are untouched.
     */
    @Override public void reset(T target) {
        target.titleView = null;
        target.descView = null;
        target.bylineView = null;
        target.commentsView = null;
        target.imageView = null;
    }
}
