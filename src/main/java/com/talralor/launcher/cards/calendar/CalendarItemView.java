/*
 * Shows one agenda item row, either as an all-day entry or as a timed meeting. The adapter calls
 * populateAllDayView or populateView, and each one first switches off the widgets that the other
 * mode turns on. Both then share populateMeetingDetail for the title, attendees and location.
 * Timed rows also get the start time split into hour, minutes and meridiem, and a duration line.
 * The response status picks the colours: YES, NO and MAYBE each have a scheme, and any other value
 * falls back to neutral text colours.
 */
package com.talralor.launcher.cards.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Strings;
import com.talralor.schemas.calendar.EventStatus;
import com.talralor.schemas.cards.AgendaItem;
import com.talralor.schemas.cards.Item;

import org.joda.time.DateTime;

public class CalendarItemView extends RelativeLayout {

    /**
     * These fields are null until ButterKnife.inject runs in onFinishInflate.
     */
    @InjectView(R.id.meeting_title) TextView meetingTitleView;
    @InjectView(R.id.meeting_more_events) TextView moreEventsView;
    @InjectView(R.id.meeting_attendees) TextView meetingAttendeesView;
    @InjectView(R.id.meeting_location) TextView meetingLocationView;
    @InjectView(R.id.meeting_hour) TextView meetingHourView;
    @InjectView(R.id.minutes_layout) LinearLayout minutesContainerView;
    @InjectView(R.id.meeting_minutes) TextView meetingMinutesView;
    @InjectView(R.id.meeting_meridiem) TextView meetingMeridiemView;
    @InjectView(R.id.meeting_cycle) View dividerView;
    @InjectView(R.id.center_dot) ImageView centerDotView;
    @InjectView(R.id.meeting_duration) TextView meetingDurationView;
    @InjectView(R.id.meeting_all_day) TextView meetingAllDayView;
    @InjectView(R.id.all_day_footer) View itemFooter;

    /**
     * Returns the row detached; the list attaches it.
     */
    public static View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_calendar_item, parent, false);
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item's specific item must be an AgendaItem whose status is not null, since a switch on a
     * null enum throws NullPointerException.
     */
    public void populateAllDayView(Item parentItem) {
        AgendaItem meetingItem = (AgendaItem) parentItem.getSpecificItem();
        meetingHourView.setVisibility(GONE);
        minutesContainerView.setVisibility(GONE);
        moreEventsView.setVisibility(GONE);
        meetingAllDayView.setVisibility(View.VISIBLE);
        meetingAllDayView.setText(R.string.meeting_all_day);
        dividerView.setVisibility(View.VISIBLE);
        meetingDurationView.setVisibility(View.VISIBLE);
        meetingDurationView.setText(R.string.all_day_event_duration);
        itemFooter.setVisibility(View.VISIBLE);

        // Only the all-day label is coloured here; the status-based time colours are set in
        // populateMeetingTime.
        EventStatus status = meetingItem.getStatus();
        switch (status) {
            case YES:
                meetingAllDayView.setTextColor(getResources().getColor(R.color.meeting_time_light));
                break;
            case NO:
                meetingAllDayView.setTextColor(getResources().getColor(R.color.meeting_declined_time_dark));
                break;
            case MAYBE:
                meetingAllDayView.setTextColor(getResources().getColor(R.color.meeting_maybe_time_dark));
                break;
            default:
                meetingAllDayView.setTextColor(getResources().getColor(R.color.text_dark));
                break;
        }

        // Runs after the all-day setup and hides moreEventsView once more along the way.
        populateMeetingDetail(meetingItem);
    }

    public void populateView(Item parentItem) {
        AgendaItem meetingItem = (AgendaItem) parentItem.getSpecificItem();
        long startTimeMillis = meetingItem.getBegin();
        // Switches off the all-day label and footer that populateAllDayView turns on.
        meetingAllDayView.setVisibility(GONE);
        itemFooter.setVisibility(GONE);

        populateMeetingTime(meetingItem, startTimeMillis);
        populateMeetingDetail(meetingItem);
        populateMeetingDuration(meetingItem);
    }

    /**
     * The title is always shown; attendees are hidden when the list is null or empty, and the
     * location when it is blank.
     */
    private void populateMeetingDetail(AgendaItem meetingItem) {
        meetingTitleView.setVisibility(VISIBLE);
        moreEventsView.setVisibility(GONE);
        meetingTitleView.setText(meetingItem.getTitle());

        if (meetingItem.getAttendees() == null || meetingItem.getAttendees().isEmpty()) {
            meetingAttendeesView.setVisibility(GONE);
        }
        else {
            meetingAttendeesView.setVisibility(VISIBLE);
            meetingAttendeesView.setText(CalendarCardUtils.formatAttendees(meetingItem.getAttendees()));
        }

        if (Strings.isBlank(meetingItem.getLocation())) {
            meetingLocationView.setVisibility(GONE);
        }
        else {
            meetingLocationView.setVisibility(VISIBLE);
            meetingLocationView.setText(meetingItem.getLocation());
        }
    }

    private void populateMeetingDuration(AgendaItem meetingItem) {
        meetingDurationView.setVisibility(VISIBLE);
        int durationMin = CalendarCardUtils.getMeetingDurationMins(meetingItem.getBegin(), meetingItem.getEnd());
        String durationText;
        // The ended test comes first, so a past meeting shows the ended text whatever its length.
        if (meetingItem.getEnd() < System.currentTimeMillis()) {
            durationText = getResources().getString(R.string.meeting_duration_ended);
        }
        else if (durationMin < 60) {
            durationText = getResources().getString(R.string.meeting_duration_min, durationMin);
        }
        else {
            // For example, 90 minutes gives 1 hour with 30 left over and uses the hour-and-minute
            // text, while 45 minutes takes the minutes-only branch above.
            int durationHour = durationMin / 60;
            int remainderMin = durationMin - durationHour * 60;
            if (remainderMin > 0) {
                durationText = getResources().getString(R.string.meeting_duration_hour_min, durationHour, remainderMin);
            }
            else {
                // A whole number of hours, for example 120 minutes giving 2, uses a plural
                // resource; the hour count picks the form and also fills the placeholder.
                durationText = getResources().getQuantityString(R.plurals.meeting_duration_hour, durationHour, durationHour);
            }
        }

        meetingDurationView.setText(durationText);
    }

    private void populateMeetingTime(AgendaItem meetingItem, long startTimeMillis) {
        meetingHourView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        minutesContainerView.setVisibility(View.VISIBLE);

        // The DateTime uses Joda's default time zone, so the displayed hour follows it.
        DateTime dateTime = new DateTime(startTimeMillis);
        meetingHourView.setText(CalendarCardUtils.getHour(dateTime));
        meetingMinutesView.setText(CalendarCardUtils.getMinutes(dateTime, getContext()));
        meetingMeridiemView.setText(CalendarCardUtils.getAmPm(dateTime));

        EventStatus status = meetingItem.getStatus();
        // Each case sets all four time visuals, so a rebound row does not keep colours from its
        // previous status.
        switch (status) {
            case YES:
                meetingHourView.setTextColor(getResources().getColor(R.color.meeting_time_dark));
                meetingMinutesView.setTextColor(getResources().getColor(R.color.meeting_time_dark));
                meetingMeridiemView.setTextColor(getResources().getColor(R.color.meeting_time_light));
                centerDotView.setImageResource(R.drawable.ic_center_dot_green);
                break;
            case NO:
                meetingHourView.setTextColor(getResources().getColor(R.color.meeting_declined_time_dark));
                meetingMinutesView.setTextColor(getResources().getColor(R.color.meeting_declined_time_dark));
                meetingMeridiemView.setTextColor(getResources().getColor(R.color.meeting_declined_time_light));
                centerDotView.setImageResource(R.drawable.ic_center_dot_red);
                break;
            case MAYBE:
                meetingHourView.setTextColor(getResources().getColor(R.color.meeting_maybe_time_dark));
                meetingMinutesView.setTextColor(getResources().getColor(R.color.meeting_maybe_time_dark));
                meetingMeridiemView.setTextColor(getResources().getColor(R.color.meeting_maybe_time_light));
                centerDotView.setImageResource(R.drawable.ic_center_dot_orange);
                break;
            default:
                meetingHourView.setTextColor(getResources().getColor(R.color.text_dark));
                meetingMinutesView.setTextColor(getResources().getColor(R.color.text_dark));
                meetingMeridiemView.setTextColor(getResources().getColor(R.color.text_medium));
                centerDotView.setImageResource(R.drawable.ic_center_dot_gray);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding here fills the fields before any populate call can use them.
        ButterKnife.inject(this);
    }
}
