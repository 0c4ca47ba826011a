/*
 * Taps through the onboarding from its first page to the places set-up page, with the Places
 * geocoder shadow given one address to return. It then picks a home and a work suggestion and taps
 * next. It reads the presenter's location service field through Screens.field. It polls that
 * service until two distinct saved location types appear or ten seconds pass.
 */
package com.talralor.launcher.ui.nux.locations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.location.places.Places;
import com.talralor.launcher.R;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.bentostate.BentoLocation;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The onboarding's places page: a home and a work place picked from the suggestions are both stored. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class LocationSetupViewTest {

    /** Types into the field and taps the first place suggested. */
    private static void pick(MainActivity activity, int field, String typed) {
        AutoCompleteTextView edit = (AutoCompleteTextView) Screens.top(activity).findViewById(field);
        edit.setText(typed);
        Screens.settle();
        // Builds row 0 of the suggestion adapter against the field's parent and clicks it, as a
        // user tapping the dropdown. Index 0 assumes the settle after typing has filled the
        // adapter with at least one suggestion.
        edit.getAdapter().getView(0, null, (ViewGroup) edit.getParent()).performClick();
        Screens.settle();
    }

    @Test public void homeAndWorkPickedOnThePlacesPageAreBothStored() throws Exception {
        MainActivity activity = Screens.start();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Main Street 1");
        address.setLatitude(52.5);
        address.setLongitude(13.4);
        // The geocoder shadow has a single address to give, so both picks can resolve to it; only
        // the type each is stored under differs.
        shadowOf(Places.getGeocoder(activity)).setFromLocation(Collections.singletonList(address));
        // Next on the intro page, skip on the login page, then the main button of the locations
        // page, which opens the set-up view cast below.
        for (int id : new int[] {R.id.nux_button, R.id.nux_skip, R.id.nux_button}) {
            Screens.top(activity).findViewById(id).performClick();
            Screens.settle();
        }
        LocationSetupView page = (LocationSetupView) Screens.top(activity);
        // Taken before the picks so the same service instance is polled after next is tapped.
        BentoStateLocationService locations = (BentoStateLocationService) Screens.field(page.presenter, "bentoStateLocationService");
        pick(activity, R.id.edit_home, "Home Str");
        pick(activity, R.id.edit_work, "Office");
        page.findViewById(R.id.button_next).performClick();

        // A TreeSet sorts and de-duplicates the type names, so the string reads [HOME, WORK]
        // whatever order they were saved in.
        Set<String> types = new TreeSet<>();
        long end = System.currentTimeMillis() + 10000;
        // Saving can finish after the click returns, so each round settles, clears the set and
        // re-reads the saved list. It stops once two types show or 10 s pass; on timeout the
        // assertion below prints what was found.
        while (types.size() < 2 && System.currentTimeMillis() < end) {
            Screens.settle();
            types.clear();
            for (BentoLocation saved : locations.getSavedLocations()) {
                types.add(String.valueOf(saved.getType()));
            }
        }
        assertEquals("[HOME, WORK]", types.toString());
    }
}
