/*
 * Builds the search stack over Robolectric. TableProvider serves fixed contact and SMS rows, three
 * launcher activities are installed with Play Store tokens, and BentoSearchService is assembled
 * from the local app, contact, SMS, calendar, ranking and suggestion services. setUp waits until
 * apps, contacts and SMS answer prefix queries, since those answers arrive asynchronously. Each
 * test then runs one query through setupSearch or doLocalAppSearch and compares the result cards
 * or the order of app results.
 */
package com.talralor.launcher.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony.Sms;

import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.contacts.LocalContact;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.sms.LocalSms;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.messages.tracking.SearchResultCardType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.javatuples.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BentoSearchServiceTest {
    /** Rows served by TableProvider, keyed by authority + path; the first row names the columns. */
    public static final Map<String, Object[][]> TABLES = new HashMap<>();

    private Application app;
    private RankingService rankingService;
    private BentoSearchService searchService;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Mary Smith (id 7) has a phone. Her mobile number 5550100 is the address of the inbox
        // SMS, and phone_lookup resolves a number to her name, which links the SMS to her.
        TABLES.put("com.android.contacts/contacts", new Object[][]{
                {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER}, {7L, "Mary Smith", 1}});
        TABLES.put("com.android.contacts/data/phones", new Object[][]{
                {Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE}, {1L, 7L, "5550100", Phone.TYPE_MOBILE}});
        // A table with only its header row yields a cursor with columns and no rows, so the
        // nickname and sent-SMS queries find nothing.
        TABLES.put("com.android.contacts/data", new Object[][]{{Nickname.CONTACT_ID, Nickname.NAME}});
        TABLES.put("com.android.contacts/phone_lookup", new Object[][]{
                {PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI}, {"Mary Smith", null}});
        TABLES.put("sms/inbox", new Object[][]{
                {Sms._ID, Sms.ADDRESS, Sms.BODY, Sms.DATE}, {3L, "5550100", "Maps of the trail attached", 1000L}});
        TABLES.put("sms/sent", new Object[][]{{Sms._ID, Sms.ADDRESS, Sms.BODY, Sms.DATE}});
        // The same provider class is registered under both authorities; query picks the table from
        // the URI's authority and path.
        Robolectric.setupContentProvider(TableProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(TableProvider.class, "sms");

        // Only the tokens set the three apps apart. "trail" is a title token of Trail Finder, a
        // category token of Hike Log and a description token of Maps, and the tier test relies on
        // this.
        List<LocalAppInfo> apps = Arrays.asList(
                install("com.example.maps", "Maps", tokens(), tokens(), tokens("offline", "trail", "maps")),
                install("com.example.trails", "Trail Finder", tokens("trail", "finder"), tokens(), tokens()),
                install("com.example.hike", "Hike Log", tokens(), tokens("trail", "outdoors"), tokens()));

        LocalContactsService contacts = new LocalContactsService(app);
        LocalSmsService sms = new LocalSmsService(app, contacts);
        // Apps come from one fixed list, the cache builds each LauncherApp from its label, and no
        // app is hidden.
        final LocalAppsSearchService appSearch = new LocalAppsSearchService(Observable.just(apps),
                new LabelOnlyAppCache(app), new HiddenAppsService(new NoHiddenApps(),
                PublishSubject.<List<ComponentName>>create()));
        rankingService = new RankingService(app, Observable.<List<LocalAppInfo>>never(),
                PublishSubject.<TrackingEvent>create());
        searchService = new BentoSearchService(app, contacts, appSearch, new PastQuerySuggestionsService(app),
                null, rankingService, new LocalWebUrlSuggestionService(app, null),
                new LocalWebSearchSuggestionService(app, null), null, null, new LocalState(),
                new CalendarService(app), sms);

        // Each await polls for up to 10 s, and the queries used match Maps and Mary Smith from the
        // rows above.
        await(() -> !appSearch.fetchAppsForPrefixQuery("maps").isEmpty());
        await(() -> !contacts.fetchContactsForPrefixQuery("mary").isEmpty());
        await(() -> !sms.fetchSmsForPrefixQuery("mary").isEmpty());
    }

    @Test
    public void mergesOneQueryFromAppsContactsAndSmsIntoCardsInOrder() {
        // setupSearch turns the query stream into a stream of card lists. toBlocking().last()
        // waits for that stream to complete and takes the final list. The 20 s timeout makes a
        // stream that never completes fail the test instead of hanging.
        List<BentoSearchResultCard> cards = searchService
                .setupSearch(Observable.just(new BentoSearchQuery("ma", false)))
                .timeout(20, TimeUnit.SECONDS).toBlocking().last();

        List<SearchResultCardType> types = new ArrayList<>();
        for (BentoSearchResultCard card : cards) {
            types.add(card.getType());
        }
        // Cards come in a fixed order by type, and that order includes types that have no results
        // for this query.
        assertEquals(Arrays.asList(SearchResultCardType.SUGGESTION, SearchResultCardType.LOCAL_APP,
                SearchResultCardType.CONTACT, SearchResultCardType.CALENDAR, SearchResultCardType.SMS,
                SearchResultCardType.PLAY_STORE), types);
        assertEquals("[LOCALAPP: Maps]", cards.get(1).getResults().toString());
        assertEquals("[CONTACT: Mary Smith]", cards.get(2).getResults().toString());
        // The contact card carries the LocalContact built from row 7 of the contacts table. The
        // SMS card carries the LocalSms for message 3, with its body as the description.
        assertEquals(7L, (long) ((LocalContact) cards.get(2).getResults().get(0).payload).id);
        assertEquals(3L, ((LocalSms) cards.get(4).getResults().get(0).payload).id);
        assertEquals("Maps of the trail attached", cards.get(4).getResults().get(0).description);
        // The suggestion and Play Store cards are present but empty, since no past query is stored
        // in this test.
        assertTrue(cards.get(0).getResults().isEmpty() && cards.get(5).getResults().isEmpty());
    }

    @Test
    public void pastQueriesAreSuggestedMostUsedFirstWithoutTheQueryItself() {
        // "maps" is stored twice and "mail" once, while "MA" differs from the query only in case.
        searchService.storeSearchSuggestion("mail");
        searchService.storeSearchSuggestion("maps");
        searchService.storeSearchSuggestion("maps");
        searchService.storeSearchSuggestion("MA");

        BentoSearchResultCard suggestions = searchService
                .setupSearch(Observable.just(new BentoSearchQuery("ma", false)))
                .timeout(20, TimeUnit.SECONDS).toBlocking().last().get(0);

        // The order follows the stored counts, two for maps over one for mail. "MA" is left out,
        // so the query itself is matched without regard to case.
        assertEquals("[PAST_BENTO_QUERY: maps, PAST_BENTO_QUERY: mail]", suggestions.getResults().toString());
        // Apps and contacts had top-tier hits, so the card shows one suggestion collapsed.
        assertEquals(1, suggestions.getShowThreshold());
    }

    @Test
    public void prefixMatchesLeadThenTermMatchesByTierWhateverTheirRanking() {
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        // Five views and clicks give Maps the strongest ranking of the three apps.
        for (int i = 0; i < 5; i++) {
            rankingService.recordAppSearchView(maps);
            rankingService.recordAppSearchClick(maps);
        }

        List<Pair<BentoSearchResult, Boolean>> results = searchService.doLocalAppSearch("trail");

        // The flag is true only for Trail Finder, whose label starts with "trail". The others
        // follow by token tier, category before description, so Maps stays last despite its
        // ranking.
        assertEquals("[[LOCALAPP: Trail Finder, true], [LOCALAPP: Hike Log, false], [LOCALAPP: Maps, false]]",
                results.toString());
    }

    private static List<String> tokens(String... tokens) {
        return Arrays.asList(tokens);
    }

    /** Installs a launcher activity and returns it with its Play Store tokens. */
    private LocalAppInfo install(String pkg, String label, List<String> titleTokens, List<String> categoryTokens,
                                 List<String> descTokens) {
        // Registers a main activity with a label and a launcher filter in the shadow package
        // manager. It then reads the activity back through LauncherAppsCompat, so LocalAppInfo
        // wraps a launcher activity entry.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        LauncherActivityInfoCompat info = LauncherAppsCompat.create(app).getActivityList(pkg,
                UserHandleCompat.myUserHandle()).get(0);
        // The AppInfoResult supplies the tokens that search matches against. Developer tokens are
        // always empty, and the category string is the same for all three apps.
        return new LocalAppInfo(info, AppInfoResult.newBuilder()
                .setAppComponentName(AppComponentName.newBuilder().setPackageName(pkg)
                        .setClassName(component.getClassName()).build())
                .setCategory("Tools").setTitleTokens(titleTokens).setCategoryTokens(categoryTokens)
                .setDevTokens(tokens()).setDescTokens(descTokens).build());
    }

    /**
     * Polls every 20 ms and fails with "timed out" once 10 s pass without the condition holding;
     * exceptions thrown by the condition propagate.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Builds apps from the activity's label alone; icons play no part in search. */
    static class LabelOnlyAppCache extends BentoAppCache {
        LabelOnlyAppCache(Application app) {
            super(null, app, null);
        }

        @Override
        public LauncherApp getLauncherAppForActivityInfo(LauncherActivityInfoCompat info) {
            // The icon argument is null; the intent targets the activity's component and the label
            // is passed as text.
            return new LauncherApp(new Intent(Intent.ACTION_MAIN).setComponent(info.getComponentName()), null,
                    info.getLabel().toString(), info.getUser());
        }
    }

    /**
     * App state service whose hidden-app list is always empty and whose change streams never emit.
     */
    static class NoHiddenApps extends BentoAppsStateService {
        NoHiddenApps() {
            super(null, Observable.<AppListChange>never(), Observable.<List<ComponentName>>never());
        }

        @Override
        public List<ComponentName> getHiddenApps() {
            return new ArrayList<>();
        }
    }

    /** Serves TABLES, matching a URI by the longest key its authority and path start with. */
    public static class TableProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getAuthority() + uri.getPath();
            String best = null;
            for (String key : TABLES.keySet()) {
                if (path.startsWith(key) && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            // A URI with no matching table yields a null cursor.
            if (best == null) {
                return null;
            }
            Object[][] table = TABLES.get(best);
            // The header row is copied into a String[] for the cursor's column names, so it must
            // hold strings. Projection, selection, arguments and sort order are ignored, and every
            // data row is returned as written.
            MatrixCursor cursor = new MatrixCursor(Arrays.copyOf(table[0], table[0].length, String[].class));
            for (int i = 1; i < table.length; i++) {
                cursor.addRow(table[i]);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only reads are served: inserts return no URI, and deletes and updates change no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
