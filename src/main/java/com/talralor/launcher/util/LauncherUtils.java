/*
 * Starts external activities from the launcher and answers package-manager questions about apps.
 * Each display and initiate method builds an intent, itself or through IntentUtils, adds
 * FLAG_ACTIVITY_NEW_TASK, and passes it with a source view to AppLauncher.launchWithAnim.
 * isServicedOnlyByBrowser decides whether a URL belongs in a browser by comparing the handlers of
 * a generic http probe with the handlers of the URL. The remaining helpers fire PendingIntents,
 * check system-app status and usage-stats access, and derive ComponentNames, with no state shared
 * between calls.
 */
package com.talralor.launcher.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.schemas.calendar.EventInstance;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class LauncherUtils {

    private LauncherUtils() {}

    public static void executePendingIntent(PendingIntent pendingIntent, Context context) {
        try {
            // flagsMask and flagsValues are both FLAG_ACTIVITY_NEW_TASK, so that flag is forced on
            // in the sent intent whatever the PendingIntent's own flags are.
            context.startIntentSender(pendingIntent.getIntentSender(), null, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_NEW_TASK, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e, "Cannot send pending intent");
        } catch (Exception e) {
            Timber.e(e, "Intent canceled by notifying app");
        }
    }

    /**
     * Is the url serviced by a DIFFERENT app OTHER than the browser. If so, we don't want to
     * launch it
     */
    public static boolean isServicedOnlyByBrowser(String url, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Step one collects the packages that handle a generic http URL, and the method treats
        // these as the browsers.
        Intent browserIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(new Uri.Builder().scheme("http").authority("probe.example").appendQueryParameter("q", "x").build());
        List<ResolveInfo> resolvedActivityList = packageManager.queryIntentActivities(browserIntent, 0);
        Set<String> browserActivities = Sets.newHashSet();

        for (ResolveInfo info : resolvedActivityList) {
            browserActivities.add(info.activityInfo.packageName);
        }

        String trustedUrl = isMissingProtocol(url) ? "http://" + url : url;

        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(trustedUrl));
        ResolveInfo externalResourceInfo = packageManager.resolveActivity(browserIntent, 0);
        resolvedActivityList = packageManager.queryIntentActivities(browserIntent, 0);

        String preferredBrowser = null;
        Set<String> fullPkgActivities = Sets.newHashSet();

        for (ResolveInfo info : resolvedActivityList) {
            fullPkgActivities.add(info.activityInfo.packageName);

            // this activity is the default to open the url - is it  the browser?
            if (info.activityInfo.packageName.equals(externalResourceInfo.activityInfo.packageName) &&
                    info.activityInfo.name.equals(externalResourceInfo.activityInfo.name)) {
                preferredBrowser = externalResourceInfo.activityInfo.packageName;
            }
        }

        //
        // This is checking for 2 scenarios.
        // First, is the browser the default way to open the url. If so, go ahead and allow.
        // Second, if the default is not the browser, are there any other apps (other than browser) that can service
        // the URL?
        // If no others can service the url (e.g. url is only serviced by browser possibilities), allow.
        //

        boolean browserIsDefaultHandler = browserActivities.contains(preferredBrowser);
        // This is true when every handler of the URL also handles the probe. Example: probe
        // handlers {A} and URL handlers {A, M} with M as the default give false || false, so the
        // result is false; with A as the default, the result is true.
        boolean appIsAbleToService = Sets.difference(fullPkgActivities, browserActivities).isEmpty();

        return browserIsDefaultHandler || appIsAbleToService;
    }


    public static void displayAddressInMaps(String address,
                                            Context context, View hreview) {
        // An empty or null address leaves the query blank; "1 Main St" becomes
        // geo:0,0?q=1%20Main%20St.
        String requestUrl = "geo:0,0?q=";

        if (!TextUtils.isEmpty(address)) {
            requestUrl += Uri.encode(address);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }


    public static void displayURLInBrowser(String url,
                                           Context context, View hreview) {
        Intent intent;

        String trustedUrl = url;

        // The scheme rule is the same as in isServicedOnlyByBrowser, so a URL checked there
        // resolves the same way here.
        if (isMissingProtocol(trustedUrl)) {
            trustedUrl = "http://" + trustedUrl;
        }

        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trustedUrl));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }

    private static boolean isMissingProtocol(String url) {
        return !url.contains("://");
    }

    public static void displayCalendarEvent(EventInstance calendarInstance,
                                            Context context, View hreview) {
        // Unlike constructCalendarIntent, this writes both time extras every time, and the event
        // id must parse as a long.
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(calendarInstance.getEventId()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarInstance.getBegin());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarInstance.getEnd());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }

    public static void displayContact(long contactId,
                                      Context context, View hreview) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The contact id is appended to Contacts.CONTENT_URI as a path segment.
        Uri uriContact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));

        intent.setData(uriContact);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On Lollipop and above the contact is launched without the view animation
        if (Utils.isLollipop()) {
            AppLauncher.launchWithAnim(context, intent, null);
        } else {
            AppLauncher.launchWithAnim(context, intent, hreview);
        }
    }

    public static void initiatePhoneCall(String phoneNumber,
                                         Context context, View hreview) {
        // This reuses the IntentUtils builder, which calls directly, and adds the task flag that
        // builder lacks.
        Intent intent = IntentUtils.constructMakePhoneCallIntent(phoneNumber);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }

    public static void initiateSMS(String phoneNumber, Context context, View phoneView) {
        // The SMS builder may pin the intent to the default SMS package; this method only adds the
        // task flag.
        Intent intent = IntentUtils.constructSendSmsIntent(phoneNumber, context);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, phoneView);
    }

    public static void initiateEmail(String emailAddress,
                                     Context context, View hreview) {
        // An empty subject and body give a blank draft addressed to emailAddress.
        Intent intent = IntentUtils.constructEmailIntent(emailAddress, "", "");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }

    public static void displayWebSearchResults(String query,
                                               Context context, View hreview) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        intent.putExtra(SearchManager.EXTRA_NEW_SEARCH, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together with FLAG_ACTIVITY_NEW_TASK, CLEAR_TASK empties the search handler's existing
        // task before starting, so a query does not land back on an earlier screen of that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        AppLauncher.launchWithAnim(context, intent, hreview);
    }

    public static int getAppOpenIntentFlags() {
        // NEW_TASK combined with RESET_TASK_IF_NEEDED brings an app's existing task to the front
        // and lets the system reset that task when it judges it needed.
        return (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public static boolean isSystemApp(Context context, ItemInfo item) {
        boolean systemApp = false;

        // Items whose intent names no component, and packages that cannot be found, are reported
        // as non-system.
        if (item.getIntent().getComponent() != null) {
            String packageName = item.getIntent().getComponent().getPackageName();

            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
                // This tests the FLAG_SYSTEM bit in the found package's application flags.
                systemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(e, "Could not determine if %s is system app", packageName);
            }
        }
        return systemApp;
    }

    public static ComponentName getComponentNameFromComponentInfo(ComponentInfo info) {
        return new ComponentName(info.packageName, info.name);
    }

    public static ComponentName getComponentNameFromResolveInfo(ResolveInfo info) {
        // A resolution for an activity carries activityInfo, and one for a service carries
        // serviceInfo; activityInfo is used when present.
        final ComponentInfo cmpInfo = info.activityInfo != null ? info.activityInfo : info.serviceInfo;
        return getComponentNameFromComponentInfo(cmpInfo);
    }

    //returns whether we have app access to usage stats on system version L+
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isUsageStatsEnabled(Context context) {
        boolean enabled = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // This checks the usage-stats app op for this app's own uid and package. Only
            // MODE_ALLOWED counts, so any other mode returns false, and so does a failed lookup of
            // the own package.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            enabled = mode == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return enabled;
    }
}
