/*
 * Turns a card's Action into Android navigation. URL actions open either the in-app BrowseScreen
 * through Flow or an external browser. Calendar actions launch a calendar intent with an
 * animation. Deep-link actions try the target app first and fall back to a web URL through
 * openURL. Maps actions open a directions URL. Every launch goes through the Activity supplied by
 * ActivityOwner, so that owner needs a live activity whenever a method runs. launchFeedback is a
 * separate entry point that starts the feedback intent and logs, rather than throws, when nothing
 * can handle it.
 */
package com.talralor.launcher.cards.delegates;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.browse.BrowseScreen;
import com.talralor.launcher.util.IntentUtils;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Transition;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.CalendarAction;
import com.talralor.schemas.cards.DeepLinkAction;
import com.talralor.schemas.cards.MapsAction;
import com.talralor.schemas.cards.UrlAction;
import com.talralor.schemas.generic.Location;

import flow.Flow;

import timber.log.Timber;

/**
 * Executes actions on the limited set of card action types
 */
public class ActionHandler {

    private final ActivityOwner activityOwner;
    private final Flow flow;
    /**
     * Read on every openURL call; when true, URLs that only a browser can open are shown in the
     * in-app BrowseScreen instead of an external browser.
     */
    private final BooleanPreference bentoBrowserPref;


    public ActionHandler(ActivityOwner activityOwner, Flow flow, BooleanPreference bentoBrowserPref) {
        this.activityOwner = activityOwner;
        this.flow = flow;
        this.bentoBrowserPref = bentoBrowserPref;
    }

    public void performAction(Action action, View v) {
        // A null action does nothing, and a specific action of any type other than the four below
        // matches no branch and is ignored.
        if (action != null) {
            Object specificAction = action.getSpecificAction();
            // Open an http link
            if (specificAction instanceof UrlAction) {
                openURL(((UrlAction) specificAction).getUrl(), v);
            }
            // Open a calendar event
            else if (specificAction instanceof CalendarAction) {
                CalendarAction calendarAction = (CalendarAction) specificAction;
                Intent intent = IntentUtils.constructCalendarIntent(calendarAction);

                // Launches from the application context rather than the activity, with v as the
                // origin of the launch animation.
                AppLauncher.launchWithAnim(
                        activityOwner.getActivity().getApplicationContext(), intent, v);
            }
            // Open an activity with the deep link uri
            else if (specificAction instanceof DeepLinkAction) {
                DeepLinkAction deepLinkAction = (DeepLinkAction) specificAction;
                openDeepLink(deepLinkAction, v);
            }
            // Open a maps location in google maps
            else if (specificAction instanceof MapsAction) {
                MapsAction mapsAction = (MapsAction) specificAction;
                openMaps(mapsAction);
            }
        }
    }

    // NOTE: this looks smelly that we take a View instead of an origin or PlaceHolder view.
    public void openURL(String url, View v) {
        // Both conditions must hold, the preference being on and no non-browser app handling the
        // URL; otherwise the URL goes to the external browser. Transition.getCenter(v) gives the
        // browse screen its starting point.
        if (bentoBrowserPref.get() && LauncherUtils.isServicedOnlyByBrowser(url, activityOwner.getActivity())) {
            flow.goTo(new BrowseScreen(url, Transition.getCenter(v)));
        } else {
            LauncherUtils.displayURLInBrowser(url, v.getContext(), v);
        }
    }
    public void launchFeedback() {
        try {
            Intent intent = IntentUtils.constructFeedbackIntent(activityOwner.getActivity(),
                    null);
            activityOwner.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("Exception launching feedback intent " + e);
        }
    }

    /**
     * Tries a cheap package lookup, then an ACTION_VIEW launch. If either fails, the fallback web
     * URL is opened through openURL, and if there is no fallback the action does nothing.
     */
    private void openDeepLink(DeepLinkAction deepLinkAction, View v) {
        // Whether deep link is available
        boolean appAvailalble = true;

        // Check that if there's a package name, that the package is installed (fast way)
        if (deepLinkAction.getPackageName() != null) {
            // A missing package name skips this check, and the launch below is attempted directly.
            try {
                activityOwner.getActivity().getPackageManager().getPackageInfo(deepLinkAction.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                // NameNotFoundException means the package is not installed, so the launch is
                // skipped and the fallback is used.
                appAvailalble = false;
            }
        }

        if (appAvailalble) {
            try {
                // Check that the activity can be launched (slower way)
                Uri uri = Uri.parse(deepLinkAction.getUri());
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                activityOwner.getActivity().startActivity(intent);
                // Returning here stops the fallback web URL from also being opened after a
                // successful launch.
                return;
            } catch (ActivityNotFoundException e) {
                // Fall back to the web link if provided.
            }
        }

        // Open the web version of the uri in browser
        if (deepLinkAction.getFallbackWebUrl() != null) {
            // Goes through openURL with the same view, so the in-app versus external browser
            // choice follows the same preference rules.
            openURL(deepLinkAction.getFallbackWebUrl().getUrl(), v);
        }
    }

    private void openMaps(MapsAction mapsAction) {
        Location location = mapsAction.getLocation();
        String address = location.getAddress() == null ? null : location.getAddress().getDisplayAddress();
        String directionsUri = "";

        // Coordinates take priority over the address: latitude 47.6 and longitude -122.3 give
        // daddr=47.6,-122.3 even when an address exists.
        if(location.getLatitude() != null && location.getLongitude() != null) {
            directionsUri = "http://maps.google.com/maps?daddr=" + location.getLatitude() + "," + location.getLongitude();
        }
        else if(!TextUtils.isEmpty(address)) {
            // Uri.encode keeps spaces and commas in the address from breaking the query string.
            directionsUri = "http://maps.google.com/maps?daddr=" + Uri.encode(address);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUri));
        activityOwner.getActivity().startActivity(intent);

    }
}
