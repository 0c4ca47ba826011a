/*
 * Binds the six annotated view fields of SystemCardView and its card click handler to views in the
 * source layout, and clears those fields again on reset. inject lets the parent injector bind its
 * own fields first, then finds and casts each id in turn. reset mirrors this by calling the parent
 * and nulling the same six fields.
 */
package com.talralor.launcher.cards.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class SystemCardView$$ViewInjector<T extends SystemCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when an id is absent, so every id used
    // here must exist in the card's layout.
    view = finder.findRequiredView(source, R.id.text, "field 'textContainer'");
    target.textContainer = finder.castView(view, R.id.text, "field 'textContainer'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.body, "field 'bodyView'");
    target.bodyView = finder.castView(view, R.id.body, "field 'bodyView'");
    view = finder.findRequiredView(source, R.id.link, "field 'linkView'");
    target.linkView = finder.castView(view, R.id.link, "field 'linkView'");

    view = finder.findRequiredView(source, R.id.system_card, "method 'onCardClicked'");
    // ButterKnife's debouncing listener suppresses clicks that follow too closely on a previous
    // one before forwarding to onCardClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClicked();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Dropping these references means the target holds no views after reset; a later inject must
    // run before the fields are used again.
    target.textContainer = null;
    target.leftImage = null;
    target.rightImage = null;
    target.titleView = null;
    target.bodyView = null;
    target.linkView = null;
  }
}
