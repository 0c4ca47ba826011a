/*
 * Binds the cricinfo card's widgets from layout ids onto its fields and wires its click handlers,
 * after the parent injector has bound the base card's views. Each findRequiredView fails when the
 * id is absent from the inflated hierarchy, so the layout must contain every id listed. reset
 * clears the same fields but leaves the listeners on the views.
 */
package com.talralor.launcher.cards.cricinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class CricinfoCardView$$ViewInjector<T extends CricinfoCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the contextual-menu card's own views first, and this class's
        // bindings add to them.
        super.inject(finder, target, source);

        View view;
        // The quoted description appears only in the error raised for a missing view.
        view = finder.findRequiredView(source, R.id.startColumn, "field 'titlePrimaryTextView'");
        // castView converts the found view to the field's declared type; a widget of the wrong
        // class fails here.
        target.titlePrimaryTextView = finder.castView(view, R.id.startColumn, "field 'titlePrimaryTextView'");
        view = finder.findRequiredView(source, R.id.feed, "field 'itemsView'");
        target.itemsView = finder.castView(view, R.id.feed, "field 'itemsView'");
        view = finder.findRequiredView(source, R.id.dropdown_selector, "field 'mSelector'");
        target.mSelector = finder.castView(view, R.id.dropdown_selector, "field 'mSelector'");
        view = finder.findRequiredView(source, R.id.progress, "field 'contentLoadingProgressBar'");
        target.contentLoadingProgressBar = finder.castView(view, R.id.progress, "field 'contentLoadingProgressBar'");
        view = finder.findRequiredView(source, R.id.dropdown_selector_icon, "field 'dropdownSelectorIcon'");
        target.dropdownSelectorIcon = finder.castView(view, R.id.dropdown_selector_icon, "field 'dropdownSelectorIcon'");
        // One lookup serves both the chevronButton field and its click handler.
        view = finder.findRequiredView(source, R.id.cricinfo_chevron, "field 'chevronButton' and method 'onChevronClick'");
        target.chevronButton = finder.castView(view, R.id.cricinfo_chevron, "field 'chevronButton'");
        // DebouncingOnClickListener collapses rapid repeated taps, so onChevronClick runs once per
        // burst.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onChevronClick();
            }
          });
        view = finder.findRequiredView(source, R.id.error_dialog, "field 'errorDialog'");
        target.errorDialog = finder.castView(view, R.id.error_dialog, "field 'errorDialog'");
        view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
        target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
        view = finder.findRequiredView(source, R.id.error_blocking_view, "field 'blockingView'");
        // blockingView is typed as a plain View, so it is assigned without a cast.
        target.blockingView = view;
        // error_button is bound only for its click handler and has no field, which is why reset
        // does not touch it.
        view = finder.findRequiredView(source, R.id.error_button, "method 'onErrorDismiss'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onErrorDismiss();
            }
          });
        view = finder.findRequiredView(source, R.id.title_container, "method 'onTitleContainerClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onTitleContainerClick();
            }
          });
        view = finder.findRequiredView(source, R.id.footer_text, "method 'onFooterClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // The clicked footer view is passed through to the presenter's onMoreClick and then
              // on to the stream presenter.
              target.onFooterClick(p0);
            }
          });
    }

    /**
     * After reset, every field below is null, so view methods that use them would throw until
     * inject runs again.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.titlePrimaryTextView = null;
        target.itemsView = null;
        target.mSelector = null;
        target.contentLoadingProgressBar = null;
        target.dropdownSelectorIcon = null;
        target.chevronButton = null;
        target.errorDialog = null;
        target.errorText = null;
        target.blockingView = null;
    }
}
