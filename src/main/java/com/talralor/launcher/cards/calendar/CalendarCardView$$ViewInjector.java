/*
 * Binds the calendar card's child views and click handlers onto a CalendarCardView, and clears
 * those bindings again. inject lets the parent injector bind the base card's views first. It then
 * looks up each child by resource id, casts it to the type of the matching field and stores it,
 * and attaches click listeners that forward to the card's handler methods. reset works in the same
 * order: the parent clears its fields, then this class nulls each field that inject set.
 */
package com.talralor.launcher.cards.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class CalendarCardView$$ViewInjector<T extends CalendarCardView>
        extends CardWithContextualMenuView$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the contextual-menu views of the base card are bound before this
    // card's own children.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when source has no view with this id; the description string only
    // feeds that failure message.
    view = (View) finder.findRequiredView(source, 2131820684, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820684, "field 'titleView'");
    view = (View) finder.findRequiredView(source, 2131820685, "field 'dateView'");
    target.dateView = finder.castView(view, 2131820685, "field 'dateView'");
    view = (View) finder.findRequiredView(source, 2131820690, "field 'noItemsMsgView'");
    target.noItemsMsgView = finder.castView(view, 2131820690, "field 'noItemsMsgView'");
    view = (View) finder.findRequiredView(source, 2131820691, "field 'quoteBody'");
    target.quoteBody = finder.castView(view, 2131820691, "field 'quoteBody'");
    view = (View) finder.findRequiredView(source, 2131820692, "field 'quoteAuthor'");
    target.quoteAuthor = finder.castView(view, 2131820692, "field 'quoteAuthor'");
    view = (View) finder.findRequiredView(source, 2131820688, "field 'itemList'");
    target.itemList = finder.castView(view, 2131820688, "field 'itemList'");
    // backButton and forwardButton are declared as plain View, so the found view is stored without
    // a castView step.
    view = (View) finder.findRequiredView(source, 2131820683, "field 'backButton'");
    target.backButton = view;
    view = (View) finder.findRequiredView(source, 2131820686, "field 'forwardButton'");
    target.forwardButton = view;
    view = (View) finder.findRequiredView(source, 2131820687, "field 'defaultCalendarIcon' and method 'onCalendarIconClick'");
    target.defaultCalendarIcon = finder.castView(view, 2131820687, "field 'defaultCalendarIcon'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCalendarIconClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, 2131820693, "field 'chevronButton' and method 'onChevronClick'");
    target.chevronButton = finder.castView(view, 2131820693, "field 'chevronButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onChevronClick takes no parameters, so the clicked view is not passed on.
        target.onChevronClick();
      }
    });
    // The new-event view only gets a click listener and is kept in no field, so reset has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, 2131820682, "method 'onNewCalendarEventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNewCalendarEventClick(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Clearing mirrors inject: the parent's fields first, then this card's.
    super.reset(target);

    // After reset, every one of these fields reads null until inject runs again.
    target.titleView = null;
    target.dateView = null;
    target.noItemsMsgView = null;
    target.quoteBody = null;
    target.quoteAuthor = null;
    target.itemList = null;
    target.backButton = null;
    target.forwardButton = null;
    target.defaultCalendarIcon = null;
    target.chevronButton = null;
  }
}
