/*
 * Tests the search page against a local backend started once for the class and a fake contacts
 * provider filled per test. The backend's endpoint is published through a system property before
 * any activity starts and is cleared after the class. searchPage fills the contact tables, starts
 * the activity, runs the onboarding and focuses the box. search then retypes a query and joins the
 * text of every result card. It repeats until all expected markers, such as "CONTACT: Mary Smith",
 * appear or 20 tries pass.
 */
package com.talralor.launcher.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.R;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.search.BentoSearchResultCard;
import com.talralor.launcher.search.BentoSearchServiceTest;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.generic.Icon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search page of the home pager: what is typed in the search box finds apps and contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class SearchScreenTest {
    // Shared by every test of the class; started in startBackend and stopped in stopBackend.
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-search");
        backend = new LocalBackend();
        // No app info is served, and the only store search result is "Weather Pro", which
        // storeResultsAfterContactsShowTheirOwnRows looks for.
        backend.setAppData(Collections.<AppInfoResult>emptyList(), Collections.singletonList(new AppSearchResult(
                "com.example.weather", "Weather Pro", new Icon("http://127.0.0.1:9/w.png"), null, null, "market://details?id=com.example.weather")));
        // The endpoint returned by start is stored under BentoConfiguration's property key before
        // any test calls Screens.start.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        // Cleared so later test classes in the same JVM do not inherit an endpoint whose backend
        // is stopped.
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void aQueryShowsAnInstalledAppAndAContact() {
        MainActivity activity = searchPage();
        // The app is installed after onboarding, so search has to find a newly added app; "ma"
        // matches both "Maps" and "Mary Smith".
        Screens.install("com.example.maps", "Maps");
        String shown = search(activity, "ma", "LOCALAPP: Maps", "CONTACT: Mary Smith");
        assertTrue(shown, shown.contains("LOCALAPP: Maps") && shown.contains("CONTACT: Mary Smith"));
    }

    @Test public void storeResultsAfterContactsShowTheirOwnRows() {
        MainActivity activity = searchPage();
        search(activity, "ma", "CONTACT: Mary Smith");
        // The contact query runs first, so the store result of the second query has to take over
        // the rows the contact filled.
        search(activity, "wea", "PLAYSTOREAPP: Weather Pro");
        // findViewById returns the first item_title in the list, so this checks that the top row
        // now shows the store app, not the earlier contact.
        TextView title = (TextView) activity.findViewById(R.id.search_results_list).findViewById(R.id.item_title);
        assertEquals("Weather Pro", title.getText().toString());
    }

    @Test public void aSpokenQueryEndsInTheSearchBox() {
        MainActivity activity = searchPage();
        // The microphone icon starts an activity for result; the test takes that intent and
        // answers it with two recognition candidates.
        activity.findViewById(R.id.activity_search_text_icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mary", "marry"))));
        Screens.settle();
        // Only the first candidate, "mary", ends up in the box.
        assertEquals("mary", ((EditText) activity.findViewById(R.id.search_edittext)).getText().toString());
    }

    /** Starts with one contact, Mary Smith, goes through the onboarding and focuses the search box. */
    private static MainActivity searchPage() {
        // Each TABLES entry maps a provider path to rows whose first row holds the column names;
        // contact 7 has one mobile number.
        BentoSearchServiceTest.TABLES.put("com.android.contacts/contacts", new Object[][]{
                {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER}, {7L, "Mary Smith", 1}});
        BentoSearchServiceTest.TABLES.put("com.android.contacts/data/phones", new Object[][]{
                {Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE}, {1L, 7L, "5550100", Phone.TYPE_MOBILE}});
        // Only a header row, so the nickname table is empty.
        BentoSearchServiceTest.TABLES.put("com.android.contacts/data", new Object[][]{{Nickname.CONTACT_ID, Nickname.NAME}});
        // Registers the table-backed provider under the contacts authority so contact queries made
        // in the app read these rows.
        Robolectric.setupContentProvider(BentoSearchServiceTest.TableProvider.class, "com.android.contacts");
        MainActivity activity = Screens.start();
        // Notifies observers of the contacts URI so anything watching it reloads from the fake
        // provider.
        activity.getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
        Screens.onboard(activity);
        activity.findViewById(R.id.search_edittext).requestFocus();
        Screens.settle();
        return activity;
    }

    /** Types the query until the results shown hold all of the expected ones; returns what they hold. */
    private static String search(MainActivity activity, String query, String... expected) {
        EditText box = (EditText) activity.findViewById(R.id.search_edittext);
        // The results list's parent is the SearchScreenView whose adapter holds the result cards.
        SearchScreenView page = (SearchScreenView) Screens.top(activity).findViewById(R.id.search_results_list).getParent();
        String shown = "";
        // Retyping the same query each round gives the search another run. After 20 rounds the
        // last text is returned and the caller's assertion prints it. With no expected strings the
        // loop never runs and "" comes back.
        for (int i = 0; i < 20 && !containsAll(shown, expected); i++) {
            box.setText(query);
            Screens.settle();
            // Reset each round so only the cards of the latest run count.
            shown = "";
            for (BentoSearchResultCard card : page.getAdapter().getData()) {
                shown += card.getResults();
            }
        }
        return shown;
    }

    private static boolean containsAll(String shown, String... expected) {
        for (String e : expected) {
            if (!shown.contains(e)) {
                return false;
            }
        }
        return true;
    }
}
