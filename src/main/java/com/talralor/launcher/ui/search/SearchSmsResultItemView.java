/*
 * Renders one SMS search result as a contact photo and a single line of text. That line combines a
 * relative date label, who wrote the message, and the message body. The constructor reads the six
 * label strings from resources once, and onFinishInflate binds the two views. populateView casts
 * the payload to LocalSms and rebuilds the whole text on each call, so a reused row keeps nothing
 * from earlier.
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
import com.talralor.launcher.sms.LocalSms;
import com.squareup.picasso.PicassoUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class SearchSmsResultItemView extends LinearLayout implements ISearchResultItemView {
    @InjectView(R.id.item_title) TextView titleView;
    @InjectView(R.id.stream_cover_drawable) ImageView iconView;

    /**
     * The doubled single quote prints a literal apostrophe before a two-digit year.
     */
    private static final DateTimeFormatter YEAR_FORMAT = DateTimeFormat.forPattern("MMM d, ''YY");
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("MMM d");
    /**
     * Twelve-hour time without an am/pm marker.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("h:mm");

    /**
     * The empty defaults are replaced in the constructor before any row is populated.
     */
    String todayPrefix = "";
    String yesterdayPrefix = "";
    String dayOfWeekPrefix = "";
    String datePrefix = "";
    String youWrote = "";
    String theyWrote = "";

    public SearchSmsResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        todayPrefix = context.getResources().getString(2131296516);
        yesterdayPrefix = context.getResources().getString(2131296517);
        dayOfWeekPrefix = context.getResources().getString(2131296512);
        datePrefix = context.getResources().getString(2131296511);
        youWrote = context.getResources().getString(2131296514);
        theyWrote = context.getResources().getString(2131296513);
    }

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(2130968704, parent, false);
    }

    @Override public void populateView(final BentoSearchResult item, int cardPos, int itemPos,
        SearchScreen.Presenter mPresenter) {
        LocalSms sms = (LocalSms) item.payload;
        // Without a photo, iconView is cleared.
        if (sms.personPhoto == null) {
            Timber.i("Person photo uri is null");
            iconView.setImageDrawable(null);
        } else {
            // A photo is loaded only when the URI is present; clearing it in the other branch
            // keeps a reused row from showing another contact.
            PicassoUtils.load(sms.personPhoto).into(iconView);
        }

        StringBuilder smsText = new StringBuilder();
        DateTime smsTime = new DateTime(sms.date);
        DateTime startToday = DateTime.now().withTimeAtStartOfDay();
        // Midnight at the start of the current year's first day.
        DateTime startYear = new DateTime().dayOfYear().withMinimumValue().withTimeAtStartOfDay();

        // The comparison is strict, so a message sent exactly at midnight today falls through to
        // the yesterday branch. A message after midnight shows the today label plus its time.
        if (smsTime.isAfter(startToday)) {
            smsText
                .append(todayPrefix)
                .append(TIME_FORMAT.print(smsTime));
        } else if (!smsTime.isBefore(startToday.minusDays(1))) {
            smsText
                .append(yesterdayPrefix);
        } else if (Days.daysBetween(smsTime, startToday).getDays() < 7) {
            smsText
                .append(dayOfWeekPrefix)
                .append(smsTime.dayOfWeek().getAsShortText());
        } else if (smsTime.isAfter(startYear)) {
            smsText
                .append(datePrefix)
                .append(DATE_FORMAT.print(smsTime));
        } else {
            smsText
                .append(datePrefix)
                .append(YEAR_FORMAT.print(smsTime));

        }

        // With an empty or null name, and for any type other than SENT or RCVD, no author part is
        // added. youWrote goes before the name and theyWrote after it.
        if (!TextUtils.isEmpty(sms.personName)) {
            switch (sms.type) {
                case SENT:
                    smsText
                        .append(" ")
                        .append(youWrote)
                        .append(sms.personName);
                    break;
                case RCVD:
                    smsText
                        .append(" ")
                        .append(sms.personName)
                        .append(theyWrote);
                    break;
            }
        }

        // The body always follows a colon, whichever date and author branches ran.
        smsText
            .append(": ")
            .append(sms.body);

        titleView.setText(smsText.toString());
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

}
