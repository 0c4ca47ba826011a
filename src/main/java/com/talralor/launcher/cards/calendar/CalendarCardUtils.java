/*
 * Static helpers that turn Joda DateTime values, attendee lists and millisecond ranges into the
 * strings and numbers the calendar card displays. Each method is independent and stateless, and
 * the private constructor keeps the class from being instantiated.
 */
package com.talralor.launcher.cards.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.talralor.launcher.R;

import java.text.DateFormatSymbols;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

public class CalendarCardUtils {

    private CalendarCardUtils() {
    }

    public static String getDayOfTheWeek(DateTime dateTime) {
        // Joda returns the day name as text in the JVM's default locale.
        return dateTime.dayOfWeek().getAsText();
    }

    public static String getDateOfTheMonth(DateTime dateTime) {
        //e.g: return 1, 5, 13 ...
        int date = dateTime.getDayOfMonth();
        return String.valueOf(date);
    }

    public static String getMonthOfYear(DateTime dateTime) {
        //e.g: return January, February, March, ...
        int month = dateTime.getMonthOfYear();
        // The month names array is zero-based while Joda months run 1 to 12, so March (3) reads
        // index 2.
        return new DateFormatSymbols().getMonths()[month-1];
    }

    public static String getHour(DateTime dateTime) {
        //e.g: return 12, 1, 2 -> 12 hr format
        int hour =  dateTime.get(DateTimeFieldType.clockhourOfHalfday());
        return String.valueOf(hour);
    }

    public static String getMinutes(DateTime dateTime, Context context) {
        int minutes =  dateTime.getMinuteOfHour();
        String minutesStringFormat;
        // A zero minute is shown as a resource string rather than a number; 1 to 9 are
        // zero-padded, so 5 becomes "05", and 10 to 59 are shown as is.
        if (minutes == 0) {
            minutesStringFormat= context.getResources().getString(R.string.minute_sign);
        } else if (minutes > 0 && minutes < 10) {
            minutesStringFormat = TextUtils.concat("0", String.valueOf(minutes)).toString();
        } else {
            minutesStringFormat = String.valueOf(minutes);
        }
        return minutesStringFormat;
    }

    public static String getAmPm(DateTime dateTime) {
        // halfdayOfDay is 0 for AM and 1 for PM, matching the Calendar.AM and Calendar.PM values
        // getAMPMString takes.
        int ampm = dateTime.get(DateTimeFieldType.halfdayOfDay());
        return DateUtils.getAMPMString(ampm);
    }

    public static String formatAttendees(List<String> attendees){
        StringBuilder buffer = new StringBuilder();
        // The separator is added only when another name follows, so ["A", "B"] gives "A, B" and an
        // empty list gives "".
        for (Iterator<String> it = attendees.iterator(); it.hasNext(); ) {
            buffer.append(it.next());
            if (it.hasNext()) {
                buffer.append(", ");
            }
        }
        return buffer.toString();
    }

    public static int getMeetingDurationMins(long begin, long end) {
        long durationMS = end - begin;
        // A negative range yields 0; division truncates, so 90,000 ms gives 1 minute.
        return durationMS < 0 ? 0 : (int) (durationMS / (1000*60));
    }
}
