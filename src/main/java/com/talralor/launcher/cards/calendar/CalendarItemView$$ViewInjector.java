/*
 * Binds each child view of a calendar item row into the matching CalendarItemView field by
 * resource id, casting to the field's type where needed, and nulls the same set of fields in
 * reset. It has no parent injector, so it implements the injector interface directly, and all of
 * its work is this one view's own children.
 */
package com.talralor.launcher.cards.calendar;

import android.view.View;

import butterknife.ButterKnife;

public class CalendarItemView$$ViewInjector<T extends CalendarItemView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted description names the field in that
    // failure.
    view = (View) finder.findRequiredView(source, 2131820675, "field 'meetingTitleView'");
    target.meetingTitleView = finder.castView(view, 2131820675, "field 'meetingTitleView'");
    view = (View) finder.findRequiredView(source, 2131820676, "field 'moreEventsView'");
    target.moreEventsView = finder.castView(view, 2131820676, "field 'moreEventsView'");
    view = (View) finder.findRequiredView(source, 2131820677, "field 'meetingAttendeesView'");
    target.meetingAttendeesView = finder.castView(view, 2131820677, "field 'meetingAttendeesView'");
    view = (View) finder.findRequiredView(source, 2131820678, "field 'meetingLocationView'");
    target.meetingLocationView = finder.castView(view, 2131820678, "field 'meetingLocationView'");
    view = (View) finder.findRequiredView(source, 2131820668, "field 'meetingHourView'");
    target.meetingHourView = finder.castView(view, 2131820668, "field 'meetingHourView'");
    view = (View) finder.findRequiredView(source, 2131820671, "field 'meetingMinutesView'");
    target.meetingMinutesView = finder.castView(view, 2131820671, "field 'meetingMinutesView'");
    view = (View) finder.findRequiredView(source, 2131820673, "field 'meetingMeridiemView'");
    target.meetingMeridiemView = finder.castView(view, 2131820673, "field 'meetingMeridiemView'");
    // dividerView and itemFooter are plain View fields, so no cast step is needed.
    view = (View) finder.findRequiredView(source, 2131820674, "field 'dividerView'");
    target.dividerView = view;
    view = (View) finder.findRequiredView(source, 2131820672, "field 'centerDotView'");
    target.centerDotView = finder.castView(view, 2131820672, "field 'centerDotView'");
    view = (View) finder.findRequiredView(source, 2131820679, "field 'meetingDurationView'");
    target.meetingDurationView = finder.castView(view, 2131820679, "field 'meetingDurationView'");
    view = (View) finder.findRequiredView(source, 2131820669, "field 'meetingAllDayView'");
    target.meetingAllDayView = finder.castView(view, 2131820669, "field 'meetingAllDayView'");
    view = (View) finder.findRequiredView(source, 2131820670, "field 'minutesContainerView'");
    target.minutesContainerView = finder.castView(view, 2131820670, "field 'minutesContainerView'");
    view = (View) finder.findRequiredView(source, 2131820680, "field 'itemFooter'");
    target.itemFooter = view;
  }

  @Override
  public void reset(T target) {
    // Nulls exactly the thirteen fields that inject assigned.
    target.meetingTitleView = null;
    target.moreEventsView = null;
    target.meetingAttendeesView = null;
    target.meetingLocationView = null;
    target.meetingHourView = null;
    target.meetingMinutesView = null;
    target.meetingMeridiemView = null;
    target.dividerView = null;
    target.centerDotView = null;
    target.meetingDurationView = null;
    target.meetingAllDayView = null;
    target.minutesContainerView = null;
    target.itemFooter = null;
  }
}
