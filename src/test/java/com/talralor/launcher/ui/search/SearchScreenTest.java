package com.talralor.launcher.ui.search;

import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;

import com.talralor.launcher.R;
import com.talralor.launcher.search.BentoSearchResultCard;
import com.talralor.launcher.search.BentoSearchServiceTest;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search page of the home pager: what is typed in the search box finds apps and contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class SearchScreenTest {
    @Test public void aQueryShowsAnInstalledAppAndAContact() {
        BentoSearchServiceTest.TABLES.put("com.android.contacts/contacts", new Object[][]{
                {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER}, {7L, "Mary Smith", 1}});
        BentoSearchServiceTest.TABLES.put("com.android.contacts/data/phones", new Object[][]{
                {Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE}, {1L, 7L, "5550100", Phone.TYPE_MOBILE}});
        BentoSearchServiceTest.TABLES.put("com.android.contacts/data", new Object[][]{{Nickname.CONTACT_ID, Nickname.NAME}});
        Robolectric.setupContentProvider(BentoSearchServiceTest.TableProvider.class, "com.android.contacts");
        MainActivity activity = Screens.start();
        activity.getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
        Screens.onboard(activity);
        Screens.install("com.example.maps", "Maps");

        EditText box = (EditText) activity.findViewById(R.id.search_edittext);
        box.requestFocus();
        Screens.settle();
        SearchScreenView page = (SearchScreenView) Screens.top(activity).findViewById(R.id.search_results_list).getParent();
        String shown = "";
        for (int i = 0; i < 20 && !(shown.contains("Maps") && shown.contains("Mary Smith")); i++) {
            box.setText("ma");
            Screens.settle();
            shown = "";
            for (BentoSearchResultCard card : page.getAdapter().getData()) {
                shown += card.getResults();
            }
        }
        assertTrue(shown, shown.contains("LOCALAPP: Maps") && shown.contains("CONTACT: Mary Smith"));
    }
}
