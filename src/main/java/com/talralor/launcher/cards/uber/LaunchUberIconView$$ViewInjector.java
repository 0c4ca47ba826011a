/*
 * Binds the icon and highlight children of a LaunchUberIconView and clears both references on
 * reset; both ids are required in the view tree.
 */
package com.talralor.launcher.cards.uber;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;

public class LaunchUberIconView$$ViewInjector<T extends com.talralor.launcher.cards.uber.LaunchUberIconView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'iconView'");
        target.iconView = view;
        view = (View) finder.findRequiredView(source, 2131820883, "field 'highlightView'");
        target.highlightView = view;
    }

    @Override public void reset(T target) {
        target.iconView = null;
        target.highlightView = null;
    }
}
