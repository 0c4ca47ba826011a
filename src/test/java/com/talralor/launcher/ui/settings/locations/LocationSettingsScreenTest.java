package com.talralor.launcher.ui.settings.locations;

import static org.junit.Assert.assertEquals;

import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.talralor.launcher.R;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.location.AddLocationView;
import com.talralor.launcher.ui.location.EditLocationView;
import com.talralor.launcher.ui.settings.SettingsScreen;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Settings > Places: a place is added, then opened and renamed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class, LocationSettingsScreenTest.Geocoding.class})
public class LocationSettingsScreenTest {

    /** The device's geocoder: every address it is asked for is found, in Berlin. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation protected static boolean isPresent() {
            return true;
        }

        @Implementation protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, name);
            address.setLocality("Berlin");
            address.setLatitude(52.52);
            address.setLongitude(13.405);
            return Collections.singletonList(address);
        }

        @Implementation protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.emptyList();
        }
    }

    /** A suggestion as the places search gives it for "Gym" (its id holds position and name). */
    private static PlaceSuggestion gym() throws Exception {
        Constructor<AutocompletePrediction> c = AutocompletePrediction.class.getDeclaredConstructor(
                String.class, String.class, String.class, List.class);
        c.setAccessible(true);
        return new PlaceSuggestion(c.newInstance("52.5200000,13.4050000,Gym", "Gym", "Berlin",
                Collections.emptyList()));
    }

    /** The first saved place listed, once the place has been looked up (the lookup may take a while). */
    private static String firstPlace(MainActivity activity, String expected) {
        for (int i = 0; i < 30; i++) {
            ListView places = (ListView) Screens.top(activity).findViewById(R.id.list_view);
            if (places.getAdapter().getCount() > 0 && expected.equals(places.getAdapter().getItem(0))) {
                break;
            }
            Screens.settle();
        }
        ListView places = (ListView) Screens.top(activity).findViewById(R.id.list_view);
        return places.getAdapter().getCount() == 0 ? null : String.valueOf(places.getAdapter().getItem(0));
    }

    private static void done(MainActivity activity) {
        try {
            Screens.top(activity).findViewById(R.id.location_done_btn).performClick();
        } catch (java.util.ConcurrentModificationException e) {
            // Here the overlay is torn down inside the click (no animation frame runs first), and
            // rxandroid's click listener list does not allow that; the click was handled.
        }
        Screens.settle();
        Screens.settle();
    }

    @Test public void aPlaceIsAddedAndEdited() throws Exception {
        MainActivity activity = Screens.start();
        ListView settings = (ListView) Screens.show(activity, new SettingsScreen()).findViewById(R.id.settings_list_view);
        settings.performItemClick(settings.getAdapter().getView(0, null, settings), 0, 0);
        Screens.settle();

        Screens.top(activity).findViewById(R.id.screens_location_add).performClick();
        Screens.settle();
        LocationCreatorPresenter creator = ((AddLocationView) Screens.top(activity)).getLocationCreatorPresenter();
        creator.onPlaceSelected(gym());
        creator.onTagSelected("Gym");
        done(activity);
        assertEquals("Gym", firstPlace(activity, "Gym"));

        ListView places = (ListView) Screens.top(activity).findViewById(R.id.list_view);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        Screens.settle();
        ((EditLocationView) Screens.top(activity)).getLocationCreatorPresenter().onTagSelected("Pool");
        done(activity);
        assertEquals("Pool", firstPlace(activity, "Pool"));
    }
}
