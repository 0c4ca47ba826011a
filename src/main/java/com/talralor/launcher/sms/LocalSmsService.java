/*
 * Keeps an in-memory search index of recent SMS for the launcher: on a background thread it reads
 * up to 500 inbox and 500 sent messages from the Telephony provider, attaches contact names and
 * photos, and builds a name prefix index and a body term index. Content observers then add each
 * newly changed inbox or sent row to the same indexes. The first build and the observer updates
 * all lock on the service instance. The two search methods return empty lists until
 * indexInitialized is set after the first build, and none of this is started below KitKat.
 */
package com.talralor.launcher.sms;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony.Sms;
import android.text.TextUtils;

import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.search.InMemoryFTSDB;
import com.talralor.launcher.search.InMemoryReverseIndex;
import com.talralor.launcher.search.ReverseIndexTermInfo;
import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.Threads;
import com.talralor.launcher.util.Utils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.javatuples.Pair;

import timber.log.Timber;

@Singleton
public class LocalSmsService {
    private final Context application;
    /**
     * Set only at the end of the first background build; the search methods check it so they never
     * touch the indexes while these are still null.
     */
    private boolean indexInitialized = false;
    /**
     * True only while reindex is replacing the two indexes.
     */
    private boolean beingIndexed = false;
    private final LocalContactsService localContactsService;
    /**
     * Cache of contact lookups keyed by SMS address; a null lookup result is stored too, so an
     * unknown number is looked up once until the cache is cleared.
     */
    private Map<String, Pair<String, String>> addressToNamePhoto = Maps.newHashMap();

    /**
     * Both indexes are null until the first reindex and are replaced with new instances, not
     * cleared, on each rebuild.
     */
    private InMemoryFTSDB<LocalSms> inMemPrefixIndex;
    private InMemoryReverseIndex<LocalSms> inMemReverseIndex;

    /**
     * Columns read by both fetch methods; DATE drives LocalSms ordering and _ID its equality.
     */
    private static final String[] SMS_COLUMNS = new String[]{Sms._ID, Sms.ADDRESS, Sms.BODY, Sms.DATE};


    @Inject
    public LocalSmsService(Application application, LocalContactsService localContactsService) {
        this.application = application;
        this.localContactsService = localContactsService;

        // Both flags are still false in a new instance, so only the API level decides whether the
        // first build is started.
        if (!indexInitialized && !beingIndexed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            init();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Observe incoming SMS
            ContentObserver inboundObserver = new ReceivedSmsObserver();
            // notifyForDescendants is true, so a change to a single message URI under the inbox
            // also reaches the observer, with that URI passed to onChange.
            this.application.getApplicationContext().getContentResolver().registerContentObserver(Sms.Inbox.CONTENT_URI, true, inboundObserver);

            // Observe outgoing sms
            ContentObserver outboundObserver = new SentSmsObserver();
            this.application.getApplicationContext().getContentResolver().registerContentObserver(Sms.Sent.CONTENT_URI, true, outboundObserver);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void init() {
        // The build runs off the caller's thread; until it finishes, indexInitialized stays false
        // and searches return empty lists.
        Threads.submitBackgroundTask(new Runnable() {
            @Override
            public void run() {
                Utils.assertBackgroundThread();
                // Holding the service monitor makes an observer callback that arrives during the
                // build wait; it then sees indexInitialized true and adds its row to the new
                // index.
                synchronized (LocalSmsService.this) {
                    List<LocalSms> sms = fetchSMS();
                    reindex(sms);
                    indexInitialized = true;
                }
            }
        });
    }

    private void reindex(List<LocalSms> sms) {
        long startTime = System.currentTimeMillis();
        beingIndexed = true;

        // Prefix index to allow search by person name. Reverse index to allow search by message body.
        inMemPrefixIndex = new InMemoryFTSDB<LocalSms>();
        inMemReverseIndex = new InMemoryReverseIndex<LocalSms>();
        // Because the indexes are new, messages from an earlier build are dropped rather than
        // merged.
        index(sms);

        beingIndexed = false;
        long endTime = System.currentTimeMillis();
        Timber.i("Rebuilding sms index took " + (endTime - startTime) + " ms. Num sms: " + sms.size());
    }

    private void index(List<LocalSms> sms) {
        for (LocalSms localSms : sms) {
            // A message whose address matched no contact has no personName, so it cannot be found
            // by prefix search, though it can still match by body.
            if (!TextUtils.isEmpty(localSms.personName)) {
                inMemPrefixIndex.addPrefixSearchTermsAndValue(localSms.personName, localSms);
            }
            if (!TextUtils.isEmpty(localSms.body)) {
                inMemReverseIndex.addToIndex(localSms.body, ReverseIndexTermInfo.TermTier.TIER1, localSms);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<LocalSms> fetchSMS() {
        Utils.assertBackgroundThread();
        // Clearing the cache makes every full rebuild query contacts again, while observer updates
        // between rebuilds reuse the cached results.
        addressToNamePhoto.clear();
        long startTime = System.currentTimeMillis();

        // Fetch addresses and bodies of the latest N received and N sent SMS, and combine them
        // Fetch only N to keep it fast
        final int MAX_SMS = 500;
        // The list holds received messages newest first, followed by sent messages newest first,
        // up to 1000 entries; prefix search re-sorts its results by date anyway.
        List<LocalSms> sms = fetchReceivedSms(Sms.Inbox.CONTENT_URI, MAX_SMS);
        sms.addAll(fetchSentSms(Sms.Sent.CONTENT_URI, MAX_SMS));

        // Finally get names corresponding to these addresses
        updateContactNamesAndIds(sms);
        long endTime = System.currentTimeMillis();
        Timber.i("Fetching sms took " + (endTime - startTime) + " ms");
        return sms;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<LocalSms> fetchSentSms(Uri contentUri, int numFetch) {
        List<LocalSms> sms = Lists.newArrayList();
        Cursor c = null;
        try {
            // Date descending puts the newest rows first, so the limit keeps the latest messages
            // and a limit of 1 from an observer takes the newest row at the given URI.
            c = application.getContentResolver().query(contentUri, SMS_COLUMNS, null, null, "date DESC");
            // A null cursor or an empty result returns the empty list; the finally block still
            // closes the cursor.
            if (c == null || !c.moveToFirst()) {
                return sms;
            }

            int totalSms = 0;
            do {
                long id = c.getLong(c.getColumnIndex(Sms._ID));
                String address = c.getString(c.getColumnIndex(Sms.ADDRESS));
                String body = c.getString(c.getColumnIndex(Sms.BODY));
                long date = c.getLong(c.getColumnIndex(Sms.DATE));
                // Rows without an address are skipped and do not count toward numFetch. The loop
                // stops once numFetch messages are added or the cursor runs out: for numFetch 1
                // and rows A (empty address), B, C, it skips A, adds B and stops.
                if (!TextUtils.isEmpty(address)) {
                    sms.add(new LocalSms(id, LocalSms.SmsDirection.SENT, address, body, date));
                    totalSms++;
                }
            } while (totalSms < numFetch && c.moveToNext());
        } catch (Exception ex) {
            // Any failure is logged and the messages read so far are returned, so the list may be
            // partial.
            Timber.e(ex, "Exception fetching sms");
        } finally {
            Closer.close(c);
        }
        return sms;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<LocalSms> fetchReceivedSms(Uri contentUri, int numFetch) {
        Utils.assertBackgroundThread();
        List<LocalSms> sms = Lists.newArrayList();
        Cursor c = null;
        try {
            c = application.getContentResolver().query(contentUri, SMS_COLUMNS, null, null, "date DESC");
            if (c == null || !c.moveToFirst()) {
                return sms;
            }

            int totalSms = 0;
            do {
                long id = c.getLong(c.getColumnIndex(Sms._ID));
                String address = c.getString(c.getColumnIndex(Sms.ADDRESS));
                String body = c.getString(c.getColumnIndex(Sms.BODY));
                long date = c.getLong(c.getColumnIndex(Sms.DATE));
                // Here the loop walks the whole cursor: the counter rises only for rows with an
                // address because && short-circuits, and rows past numFetch are not added. For
                // numFetch 2 and rows A, empty, B, C, it adds A and B; C makes the count 3 and is
                // left out.
                if (!TextUtils.isEmpty(address) && ++totalSms <= numFetch) {
                    sms.add(new LocalSms(id, LocalSms.SmsDirection.RCVD, address, body, date));
                }
            } while (c.moveToNext());
        } catch (Exception ex) {
            Timber.e(ex, "Exception fetching sms");
        } finally {
            Closer.close(c);
        }
        return sms;
    }

    private void updateContactNamesAndIds(List<LocalSms> sms) {
        for (LocalSms localSms : sms) {
            Pair<String, String> namePhoto;
            if (!addressToNamePhoto.containsKey(localSms.address)) {
                namePhoto = localContactsService.fetchContactNameAndPhoto(localSms.address);
                addressToNamePhoto.put(localSms.address, namePhoto);
            } else {
                namePhoto = addressToNamePhoto.get(localSms.address);
            }
            // A null pair leaves personName and personPhoto unset, which keeps the message out of
            // the prefix index.
            if (namePhoto != null) {
                localSms.personName = namePhoto.getValue0();
                localSms.personPhoto = namePhoto.getValue1();
            }
        }
    }

    public List<LocalSms> fetchSmsForPrefixQuery(String query) {
        List smsList;
        // Before the first build the indexes are still null, so this guard answers with an empty
        // list instead.
        if (!indexInitialized) {
            Timber.e("Sms search invoked before initialization");
            smsList = Lists.newArrayList();
        } else {
            if (TextUtils.isEmpty(query)) {
                smsList = Lists.newArrayList();
            } else {
                smsList = inMemPrefixIndex.prefixSearch(query);
                // compareTo orders by date ascending, so sort then reverse gives newest first:
                // dates 100, 300, 200 become 300, 200, 100.
                Collections.sort(smsList);
                Collections.reverse(smsList);
            }
        }
        return smsList;
    }

    public List<Pair<LocalSms, Double>> fetchSmsForTermQuery(String query) {
        List<Pair<LocalSms, Double>> list;
        if (!indexInitialized) {
            Timber.e("Sms search invoked before initialization");
            list = Lists.newArrayList();
        } else {
            // The query is passed through as is, with no empty-query check like the prefix search
            // has, and the results keep the order the reverse index returns.
            list = inMemReverseIndex.search(query);
        }
        return list;
    }

    /**
     * With a null Handler, onChange runs directly on the thread that delivers the notification
     * rather than being posted to a looper.
     */
    private class ReceivedSmsObserver extends ContentObserver {
        public ReceivedSmsObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (!selfChange) {
                synchronized (LocalSmsService.this) {
                    // Only the newest row at the changed URI is added. Entries already in the index
                    // are not removed or rebuilt. Before the first build, that build picks it up.
                    if (indexInitialized) {
                        List<LocalSms> sms = fetchReceivedSms(uri, 1);
                        // Contact lookup goes through the shared cache, so an address already seen
                        // needs no new query.
                        updateContactNamesAndIds(sms);
                        index(sms);
                    }
                }
            }
        }
    }

    /**
     * Same flow as ReceivedSmsObserver for the sent folder: after the first build, the newest row
     * at the changed URI is fetched with a limit of 1, given its contact name and photo, and added
     * to both indexes.
     */
    private class SentSmsObserver extends ContentObserver {
        public SentSmsObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (!selfChange) {
                synchronized (LocalSmsService.this) {
                    if (indexInitialized) {
                        List<LocalSms> sms = fetchSentSms(uri, 1);
                        updateContactNamesAndIds(sms);
                        index(sms);
                    }
                }
            }
        }
    }
}
