/*
 * Binds the views of a SelectorBar's layout to its fields, and clears them again. inject looks up
 * each required id through the finder, which fails with an error naming the field if that view is
 * absent, then casts the view to the field's type. The two side views are looked up as optional,
 * so they stay null when the layout lacks them. reset nulls every field that inject set, so the
 * target keeps no view references afterwards.
 */
package com.talralor.launcher.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectorBar$$ViewInjector<T extends SelectorBar> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820713, "field 'titlePrimaryTextView'");
    target.titlePrimaryTextView = finder.castView(view, 2131820713, "field 'titlePrimaryTextView'");
    view = finder.findRequiredView(source, 2131821085, "field 'titleJoinTextView'");
    target.titleJoinTextView = finder.castView(view, 2131821085, "field 'titleJoinTextView'");
    view = finder.findRequiredView(source, 2131821086, "field 'titleSecondaryTextView'");
    target.titleSecondaryTextView = finder.castView(view, 2131821086, "field 'titleSecondaryTextView'");
    view = finder.findRequiredView(source, 2131820715, "field 'contentLoadingProgressBar'");
    target.contentLoadingProgressBar = finder.castView(view, 2131820715, "field 'contentLoadingProgressBar'");
    view = finder.findRequiredView(source, 2131821087, "field 'dropdownSelectorIcon'");
    target.dropdownSelectorIcon = finder.castView(view, 2131821087, "field 'dropdownSelectorIcon'");
    view = finder.findRequiredView(source, 2131820734, "field 'headerWrapper'");
    target.headerWrapper = finder.castView(view, 2131820734, "field 'headerWrapper'");
    // No description is passed because a missing optional view is not an error; the field just
    // receives null.
    view = finder.findOptionalView(source, 2131820763, null);
    target.selectorBarLeftView = view;
    view = finder.findOptionalView(source, 2131820764, null);
    target.selectorBarRightView = view;
  }

  @Override public void reset(T target) {
    target.titlePrimaryTextView = null;
    target.titleJoinTextView = null;
    target.titleSecondaryTextView = null;
    target.contentLoadingProgressBar = null;
    target.dropdownSelectorIcon = null;
    target.headerWrapper = null;
    target.selectorBarLeftView = null;
    target.selectorBarRightView = null;
  }
}
