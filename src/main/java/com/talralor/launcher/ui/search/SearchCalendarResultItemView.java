/*
 * Renders one calendar event result as a date badge, a time-prefixed title, a description line and
 * up to two action icons. populateView reads the EventInstance payload, formats its start into
 * day, month and time, and gathers attendees other than the user. It then chooses the text and the
 * icons: attendees take priority over location for the description, and an email icon, when
 * present, pushes the location icon into the second slot. ButterKnife binds the fields in
 * onFinishInflate, which must run before populateView.
 */
package com.talralor.launcher.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.search.BentoSearchResult;
import com.talralor.schemas.calendar.Attendee;
import com.talralor.schemas.calendar.EventInstance;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchCalendarResultItemView extends LinearLayout implements ISearchResultItemView {
    /**
     * Read once in the constructor and placed before the attendee names.
     */
    private final String attendeesPrefix;
    /**
     * Shared by every instance; each format uses the locale and time zone defaults in place when
     * the class loads.
     */
    private static final DateFormat DAY_FORMAT = new SimpleDateFormat("dd");
    private static final DateFormat MONTH_FORMAT = new SimpleDateFormat("MMM");
    private static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

    @InjectView(R.id.icon_month)
    TextView iconMonthView;
    @InjectView(R.id.icon_day)
    TextView iconDayView;
    @InjectView(2131820930)
    TextView titleView;
    @InjectView(R.id.description)
    TextView descView;
    @InjectView(R.id.action_2_icon)
    ImageView action2IconView;
    @InjectView(R.id.action_1_icon)
    ImageView action1IconView;

    public SearchCalendarResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attendeesPrefix = context.getResources().getString(2131296507);
    }

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(2130968699, parent, false);
    }

    @Override
    public void populateView(final BentoSearchResult item, final int cardPos, final int itemPos, final SearchScreen.Presenter mPresenter) {
        titleView.setText(item.title);
        EventInstance event = (EventInstance) item.payload;
        // getBegin is taken as milliseconds since the epoch, as Date(long) expects.
        Date date = new Date(event.getBegin());
        String day = DAY_FORMAT.format(date);
        // A start of 5 March at 9:30 gives day "05", month "MAR" in an English locale, and a title
        // of "9:30 AM - " plus the event title, which replaces the title set from item.title.
        String month = MONTH_FORMAT.format(date).toUpperCase();
        String time = TIME_FORMAT.format(date);
        iconMonthView.setText(month);
        iconDayView.setText(day);
        titleView.setText(time + " - " + event.getTitle());

        StringBuilder attendeeNames = new StringBuilder("");
        List<String> attendeeEmails = Lists.newArrayList();
        // Skips the user's own entry and joins the other names with ", ", so attendees A and B
        // give "A, B". The email list is only used to test whether any such attendee exists.
        if (event.getAttendees() != null) {
            for (Attendee attendee : event.getAttendees()) {
                if (!attendee.getIsSelf()) {
                    attendeeEmails.add(attendee.getEmail());
                    if (attendeeNames.toString().isEmpty()) {
                        attendeeNames.append(attendee.getName());
                    } else {
                        attendeeNames.append(", ").append(attendee.getName());
                    }
                }
            }
        }
        // Both icons are hidden first because a recycled view may still show icons from its
        // previous event. The branches below turn on only what this event needs.
        action1IconView.setVisibility(View.GONE);
        action2IconView.setVisibility(View.GONE);

        // With attendees besides ourselves, list them and offer an email action
        boolean addedEmailIcon = false;
        if (!attendeeEmails.isEmpty()) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(attendeesPrefix + " " + attendeeNames.toString());
            action1IconView.setVisibility(View.VISIBLE);
            Picasso.with(null).load(2130837696).into(action1IconView);
            action1IconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION1, cardPos, itemPos, v);
                }
            });
            addedEmailIcon = true;
        } else if (!TextUtils.isEmpty(event.getLocation())) {
            // No attendees, so display the 'location' string instead
            descView.setVisibility(View.VISIBLE);
            descView.setText(event.getLocation());
        } else {
            descView.setVisibility(View.GONE);
        }
        // The location action takes the first free slot: action2 when there are attendees,
        // otherwise action1. Either way it reports SUB_ACTION2, so it stays distinct from the
        // email action whichever icon was tapped.
        if (!TextUtils.isEmpty(event.getLocation())) {
            ImageView targetView = addedEmailIcon ? action2IconView : action1IconView;

            targetView.setVisibility(View.VISIBLE);
            Picasso.with(null).load(2130837750).into(targetView);
            targetView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION2, cardPos, itemPos, v);
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated fields once the children exist, and populateView relies on them
        // being set.
        ButterKnife.inject(this);
    }

}
