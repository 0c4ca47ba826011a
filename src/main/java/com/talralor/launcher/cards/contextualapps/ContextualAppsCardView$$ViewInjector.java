/*
 * Binds the card's app list and its three context selector views onto a ContextualAppsCardView
 * target, after the parent injector has bound the inherited fields. inject looks up each view by
 * id and fails if a view is absent. reset nulls the same fields so the target no longer holds the
 * views.
 */
package com.talralor.launcher.cards.contextualapps;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class ContextualAppsCardView$$ViewInjector<T extends ContextualAppsCardView> extends CardWithContextualMenuView$$ViewInjector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.apps_list, "field 'appsList'");
    target.appsList = finder.castView(view, R.id.apps_list, "field 'appsList'");
    // The order of ids sets the list order: index 0 is context_one, which is the index
    // populateContextViews and the click listeners use.
    target.contextViews = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.context_one, "field 'contextViews'"),
      finder.<TextView>findRequiredView(source, R.id.context_two, "field 'contextViews'"),
      finder.<TextView>findRequiredView(source, R.id.context_three, "field 'contextViews'")
    );
  }

  @Override public void reset(final T target) {
    super.reset(target);

    target.appsList = null;
    target.contextViews = null;
  }
}
