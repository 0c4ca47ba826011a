/*
 * Adds a place from Settings > Places as a user would, then renames it, with the Places geocoder
 * shadow returning one Alexanderplatz address. The test opens the first settings row and taps add.
 * It types part of the address, picks the first suggestion, names the place and taps done.
 * firstPlace then polls the list until the expected name shows first. The stored address is
 * checked through the presenter's location service, and the same row is reopened to rename the
 * place.
 */
package com.talralor.launcher.ui.settings.locations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.Places;
import com.talralor.launcher.R;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.settings.SettingsScreen;
import com.talralor.schemas.bentostate.BentoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Settings > Places: a place is added as a user adds it, then opened and renamed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class LocationSettingsScreenTest {

    /** What the device's geocoder finds for every address it is asked for. */
    private static List<Address> alexanderplatz() {
        Address address = new Address(Locale.US);
        address.setFeatureName("Alexanderplatz");
        // Feature name and address line differ, so the assertion on the display address can tell
        // which one was stored.
        address.setAddressLine(0, "Alexanderplatz, 10178 Berlin");
        address.setLatitude(52.5219);
        address.setLongitude(13.4132);
        return Collections.singletonList(address);
    }

    /**
     * The first saved place listed, once the place has been looked up: within 10 s, less than a
     * geocoder call takes to time out (15 s).
     */
    private static String firstPlace(MainActivity activity, String expected) {
        long end = System.currentTimeMillis() + 10000;
        ListView places;
        // A do-while reads the list at least once even past the deadline, and looks the list view
        // up again each round because the editor is on top right after done.
        do {
            Screens.settle();
            places = (ListView) Screens.top(activity).findViewById(R.id.list_view);
        } while (!(places.getAdapter().getCount() > 0 && expected.equals(places.getAdapter().getItem(0)))
                && System.currentTimeMillis() < end);
        // On timeout the current first item is returned anyway so the assertion prints it; an
        // empty list gives null.
        return places.getAdapter().getCount() == 0 ? null : String.valueOf(places.getAdapter().getItem(0));
    }

    /** Types the name and taps Done. */
    private static void done(MainActivity activity, String name) {
        ((TextView) Screens.top(activity).findViewById(R.id.place_name_edit_text)).setText(name);
        // No settle follows the click; firstPlace settles before it reads.
        Screens.top(activity).findViewById(R.id.location_done_btn).performClick();
    }

    @Test public void aPlaceIsAddedAndEdited() throws Exception {
        MainActivity activity = Screens.start();
        // Set before settings open so any lookup on the add page gets this address.
        shadowOf(Places.getGeocoder(activity)).setFromLocation(alexanderplatz());
        ListView settings = (ListView) Screens.show(activity, new SettingsScreen()).findViewById(R.id.settings_list_view);
        // Row 0 of the settings list opens the places page.
        settings.performItemClick(settings.getAdapter().getView(0, null, settings), 0, 0);
        Screens.settle();
        LocationSettingsScreen.LocationsView page = (LocationSettingsScreen.LocationsView) Screens.top(activity);

        page.findViewById(R.id.screens_location_add).performClick();
        Screens.settle();
        AutoCompleteTextView address = (AutoCompleteTextView) Screens.top(activity).findViewById(R.id.location_place_edit_txt);
        address.setText("Alexanderpl");
        Screens.settle();
        // Taps the first suggestion after typing a prefix of the address.
        address.getAdapter().getView(0, null, (ViewGroup) address.getParent()).performClick();
        done(activity, "Gym");
        assertEquals("Gym", firstPlace(activity, "Gym"));
        List<BentoLocation> saved = ((BentoStateLocationService) Screens.field(page.presenter, "locationService")).getSavedLocations();
        // The display address is the geocoder's address line, not its feature name, for the place
        // saved first.
        assertEquals("Alexanderplatz, 10178 Berlin", saved.get(0).getPoint().getAddress().getDisplayAddress());

        ListView places = (ListView) page.findViewById(R.id.list_view);
        // Tapping the listed place opens its editor; done then renames it, and the renamed place
        // is still listed first.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        Screens.settle();
        done(activity, "Pool");
        assertEquals("Pool", firstPlace(activity, "Pool"));
    }
}
