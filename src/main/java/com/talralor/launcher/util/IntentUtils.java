/*
 * Builds Intents for calendar, SMS, phone call, email and feedback actions, and leaves launching
 * them to callers. constructCalendarIntent picks one of three calendar targets from a
 * CalendarAction, and hands the new-event case to constructNewCalendarEventIntent.
 * constructFeedbackIntent feeds a device report from constructFeedbackDetail into
 * constructEmailIntent. Only constructCalendarIntent sets a launch flag; callers of the other
 * builders, such as LauncherUtils, add FLAG_ACTIVITY_NEW_TASK themselves.
 */
package com.talralor.launcher.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.talralor.launcher.R;
import com.talralor.schemas.cards.CalendarAction;

import java.util.Locale;

public class IntentUtils {

    private IntentUtils() {}

    public static Intent getNewLauncherIntent() {
        // ACTION_MAIN plus CATEGORY_LAUNCHER, with no component or package set, is the pair that
        // app entry activities declare.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    public static Intent constructCalendarIntent(CalendarAction calendarAction) {
        Intent intent;

        // getNewEvent() returns a Boolean, so the null check keeps a missing value from throwing
        // on unboxing. A new event also needs a begin time; without one, the event-id or time
        // branches run instead.
        if (calendarAction.getNewEvent() != null && calendarAction.getNewEvent()
                && calendarAction.getBegin() != null) {
            intent = IntentUtils.constructNewCalendarEventIntent(calendarAction.getBegin());
        } else if (calendarAction.getEventId() != null) {
            // The event id is a string parsed as a long, so a non-numeric id throws
            // NumberFormatException. Id "42" gives Events.CONTENT_URI with /42 appended.
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                    Long.parseLong(calendarAction.getEventId()));
            intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            if (calendarAction.getBegin() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarAction.getBegin());
            }

            if (calendarAction.getEnd() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarAction.getEnd());
            }
        } else {
            // try to bring us to the specified time
            if (calendarAction.getBegin() != null) {
                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                builder.appendPath("time");
                ContentUris.appendId(builder, calendarAction.getBegin());
                intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
            } else {
                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                builder.appendPath("time");
                // With no begin time, the calendar opens at the current clock time.
                ContentUris.appendId(builder, System.currentTimeMillis());
                intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
            }
        }
        // setFlags replaces any flags already on the intent, so every branch leaves with exactly
        // FLAG_ACTIVITY_NEW_TASK, including the new-event intent, which has no flag of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Construct an Intent that takes the user to the calendar UI where they can add a new event for the
     * date specified by the argument.
     */
    public static Intent constructNewCalendarEventIntent(long startOfDayInMillis) {
        // There is no launch flag here; constructCalendarIntent adds FLAG_ACTIVITY_NEW_TASK when
        // it uses this builder.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", "New Event");
        intent.putExtra("beginTime", startOfDayInMillis);
        return intent;
    }

    public static Intent constructSendSmsIntent(String phoneNumber, Context context) {
        Intent smsIntent;
        // From KitKat on, SMS goes through SENDTO with an smsto: URI, and the number is
        // URI-encoded, so "+1 555" becomes "%2B1%20555". The intent is pinned to the default SMS
        // app when one is reported, and left open to any handler when that lookup returns null.
        // Older releases use the mms-sms directory type with an "address" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // deal with KitKat restrictions on who can send SMS
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber)));

            if (defaultSmsPackageName != null) {
                smsIntent.setPackage(defaultSmsPackageName);
            }
        } else {
            smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", phoneNumber);
        }
        return smsIntent;
    }

    public static Intent constructMakePhoneCallIntent(String phoneNumber) {
        // ACTION_CALL places the call directly rather than opening the dialer. The number is
        // appended to tel: without encoding, unlike the SMS builder.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        return intent;
    }

    public static Intent constructEmailIntent(String emailAddress, String subject, String emailBody) {
        // fromParts sets the address as the encoded scheme-specific part of a mailto URI.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailAddress, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        return emailIntent;
    }

    public static Intent constructFeedbackIntent(Context context, String clientId) {
        // The subject comes from a string resource, and the body is the support report built by
        // constructFeedbackDetail.
        return constructEmailIntent("support@feedback.example", context.getResources().getString(R.string.support_email_subject),
                constructFeedbackDetail(context, clientId));
    }

    private static String constructFeedbackDetail(Context context, String clientId) {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getSystemService(context,
                Context.TELEPHONY_SERVICE);
        String carrier = telephonyManager.getNetworkOperatorName();
        // The body is a prompt and blank-line breaks, then one labelled line each for device maker
        // and model, the client id, a fixed build label, the OS release with its SDK level, the
        // build host, the network operator name and the default locale.
        StringBuilder builder = new StringBuilder();

        builder.append("Please share your feedback below:\n");
        builder.append("\n\n\n\n-----Support info----");
        builder.append("\ndevice: ").append(Build.MANUFACTURER)
                .append(" ").append(Build.MODEL);
        builder.append("\nuser: ").append(clientId);
        builder.append("\nbuild: ").append("release")
                .append(" ").append(311);
        builder.append("\nos: ").append(Build.VERSION.RELEASE)
                .append(" (").append(Build.VERSION.SDK_INT).append(")");
        builder.append("\nhost: ").append(Build.HOST);
        builder.append("\ncarrier: ").append(carrier);
        builder.append("\nlocale: ").append(Locale.getDefault());
        return builder.toString();
    }

}
