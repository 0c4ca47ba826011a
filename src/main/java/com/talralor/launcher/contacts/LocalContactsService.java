/*
 * Keeps a searchable in-memory prefix index of the device's visible contacts and answers lookups
 * against the contacts provider. The index is built in a background task: fetchContacts reads
 * names first and then attaches phone numbers, emails and nicknames to those same contacts.
 * reindex then turns each named contact into a LocalContact indexed under its name and nickname. A
 * content observer marks the data dirty on outside changes, and the next prefix query starts a
 * rebuild while still answering from the current index. The static and lookup methods query the
 * provider directly and must run off the main thread.
 */
package com.talralor.launcher.contacts;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.talralor.launcher.search.InMemoryFTSDB;
import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.Db;
import com.talralor.launcher.util.Threads;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.contacts.Contact;
import com.talralor.schemas.contacts.PhoneNumber;
import com.talralor.schemas.contacts.PhoneNumberType;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.javatuples.Pair;

import timber.log.Timber;

public class LocalContactsService {
    /**
     * Only contacts rows are read with this projection; phone, email and nickname rows come from
     * their own queries and are joined by contact id.
     */
    private static final String[] CONTACT_COLUMNS = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
    };

    private static final String[] CONTACT_PHONE_COLUMNS = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE
    };

    private static final String[] CONTACT_EMAIL_COLUMNS = {
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
    };

    private static final String[] CONTACT_NICKNAME_COLUMNS = {
            ContactsContract.CommonDataKinds.Nickname.CONTACT_ID,
            ContactsContract.CommonDataKinds.Nickname.NAME
    };

    // Projection used for finding contact information
    private static final String[] OWNER_NAME_PROJECTION = new String[] {
            ContactsContract.Profile.DISPLAY_NAME,
    };

    private final Context application;
    /**
     * False until the first build finishes, and prefix queries return an empty list until then.
     */
    private boolean indexInitialized = false;
    private boolean beingIndexed = false;

    /**
     * Set by the observer when contacts change and cleared at the end of each background rebuild.
     */
    private boolean contactsDirtyBit = false;

    /**
     * Each rebuild replaces the whole index, and volatile makes a query thread see the newly
     * assigned index rather than a stale reference.
     */
    private volatile InMemoryFTSDB<LocalContact> inMemDB;

    public LocalContactsService(Application application) {
        this.application = application;

        // Starts the first build in the background, so the constructor returns before any contact
        // is indexed.
        if (!this.indexInitialized && !beingIndexed) {
            onContactsChanged();
        }

        // Watching descendants of the contacts URI also reports changes to individual contacts.
        LocalContactsObserver observer = new LocalContactsObserver();
        this.application.getApplicationContext().getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true /* notifyForDescendentsChange */, observer);
    }

    /**
     * Queues a full fetch and rebuild. Nothing is updated in place, and repeated calls each queue
     * their own rebuild.
     */
    public void onContactsChanged() {
        Threads.submitBackgroundTask(new Runnable() {
            @Override
            public void run() {
                LongSparseArray<Contact> contacts = fetchContacts();
                reindex(contacts);
                // The bit is cleared only after the new index is in place, so a query made during
                // the rebuild may queue another one.
                contactsDirtyBit = false;
            }
        });
    }

    private void reindex(LongSparseArray<Contact> contacts) {
        Utils.assertBackgroundThread();
        // currentThreadTimeMillis measures this thread's CPU time, so the logged duration leaves
        // out time spent waiting on the provider.
        long start = SystemClock.currentThreadTimeMillis();
        beingIndexed = true;

        // The new index is built on the side and assigned in one step at the end, so queries keep
        // using the old index until this one is complete.
        InMemoryFTSDB<LocalContact> newDB = new InMemoryFTSDB<>();
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.valueAt(i);

            String name = contact.getName();
            // Contacts without a display name are left out entirely, even when they have a
            // nickname.
            if (!TextUtils.isEmpty(name)) {
                // determine the primary contact type & info
                int primaryContactType = -1;
                String primaryContactInfo = "";
                // Type codes are -1 for none found, 0 for mobile, 1 for another phone and 2 for
                // email. For numbers HOME 111, MOBILE 222 and MOBILE 333 the result is 0 with 222:
                // HOME fills the empty info, the first mobile replaces it, and the second mobile
                // is skipped because the type is already 0.
                for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
                    switch (phoneNumber.getType()) {
                        case MOBILE:
                            // mobile number is highest priority; add now & roll along
                            if (primaryContactType != 0) {
                                primaryContactType = 0;
                                primaryContactInfo = phoneNumber.getNumber();
                            }
                            break;
                        case HOME:
                        case WORK:
                        case OTHER:
                            // A non-mobile number only fills an empty slot, so the first one found
                            // wins and never displaces a mobile.
                            if (TextUtils.isEmpty(primaryContactInfo)) {
                                // no info available, take what is available
                                primaryContactType = 1;
                                primaryContactInfo = phoneNumber.getNumber();
                            }
                    }
                }

                // Email is a fallback only when no phone number was set, and the first address in
                // the list is taken.
                if (primaryContactType == -1 && !CollectionUtils.isEmpty(contact.getEmails())) {
                    // contact has email addresses but no phone numbers; use first email as primary
                    primaryContactType = 2;
                    primaryContactInfo = contact.getEmails().get(0);
                }

                String nickname = null;
                if (!TextUtils.isEmpty(contact.getNickname())) {
                    nickname = contact.getNickname();
                }

                // The id was stored as the decimal text of the provider's long id, so parsing it
                // back gives the same value.
                LocalContact localContact =  new LocalContact(
                        Long.parseLong(contact.getContactId()),
                        name,
                        nickname,
                        primaryContactType,
                        primaryContactInfo);
                // Adding the same LocalContact under both terms lets a prefix of either the name
                // or the nickname find it.
                newDB.addPrefixSearchTermsAndValue(name, localContact);
                newDB.addPrefixSearchTermsAndValue(contact.getNickname(), localContact);
            }
        }

        // mark as done with initialization
        inMemDB = newDB;
        indexInitialized = true;
        beingIndexed = false;

        // log success
        long end = SystemClock.currentThreadTimeMillis();
        Timber.i("Rebuilding contacts index took " + (end - start) + " ms. Num contacts: "
                + contacts.size());
    }

    private LongSparseArray<Contact> fetchContacts() {
        // Names are read first because the three update steps only attach data to ids already in
        // the map; rows for any other contact are dropped.
        Utils.assertBackgroundThread();
        long start = SystemClock.currentThreadTimeMillis();

        LongSparseArray<Contact> contactId2contact = new LongSparseArray<>();
        
        // get the contact names
        Cursor c = null;
        try {
            // Only contacts in a visible group are read. The sort order does not affect the
            // result, since rows are keyed by id.
            c = this.application.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    CONTACT_COLUMNS, ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1", null,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER);
            // With no cursor, the empty map is returned without trying phones, emails or
            // nicknames.
            if (c == null) {
                return contactId2contact;
            }

            if (c.moveToFirst()) {
                do {
                    long contactId = Db.getLong(c, ContactsContract.Contacts._ID);
                    String name = Db.getString(c, ContactsContract.Contacts.DISPLAY_NAME);

                    Contact contact = Contact.newBuilder()
                            .setContactId(String.valueOf(contactId))
                            .setName(name)
                            .build();
                    contactId2contact.put(contactId, contact);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // A failure part way through keeps the contacts read so far, and they are still
            // enriched below.
            Timber.e(e, "Exception fetching contacts");
        } finally {
            Closer.close(c);
        }

        // stick in phone numbers
        updatePhoneNumbers(contactId2contact);

        // stick in email addresses
        updateEmails(contactId2contact);

        // stick in nicknames (if available)
        updateNicknames(contactId2contact);

        long end = SystemClock.currentThreadTimeMillis();
        Timber.i("Fetching contacts took " + (end - start) + " ms");

        return contactId2contact;
    }

    private void updatePhoneNumbers(LongSparseArray<Contact> contactId2contact) {
        Cursor c2 = this.application.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                CONTACT_PHONE_COLUMNS, null, null, null);
        if (c2 != null) {
            try {
                if (c2.moveToFirst()) {
                    do {
                        long contactId = Db.getLong(c2,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        Contact contact = contactId2contact.get(contactId);
                        if (contact != null) {
                            int phoneNumberType = Db.getInt(c2,
                                    ContactsContract.CommonDataKinds.Phone.TYPE);
                            String phoneNumber = Db.getString(c2,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER);

                            if (!TextUtils.isEmpty(phoneNumber)) {
                                PhoneNumber number = PhoneNumber.newBuilder()
                                        .setType(getPhoneNumberType(phoneNumberType))
                                        .setNumber(phoneNumber)
                                        .build();
                                List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
                                // A number equal to one already in the list is skipped, so
                                // repeated data rows do not add duplicates.
                                if (!phoneNumbers.contains(number)) {
                                    phoneNumbers.add(number);
                                }
                            }
                        }
                    } while (c2.moveToNext());
                }
            } catch (Exception e) {
                Timber.e(e, "Exception fetching contact phone data");
            } finally {
                Closer.close(c2);
            }
        }
    }

    /**
     * Work mobile counts as MOBILE, so it gets top priority in reindex; every type not listed,
     * such as fax or custom, becomes OTHER.
     */
    private PhoneNumberType getPhoneNumberType(int phoneNumberColumnType) {
        PhoneNumberType phoneNumberType;
        if (phoneNumberColumnType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
            phoneNumberType = PhoneNumberType.HOME;
        } else if (phoneNumberColumnType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE ||
                phoneNumberColumnType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
            phoneNumberType = PhoneNumberType.MOBILE;
        } else if (phoneNumberColumnType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
            phoneNumberType = PhoneNumberType.WORK;
        } else {
            phoneNumberType = PhoneNumberType.OTHER;
        }
        return phoneNumberType;
    }

    private void updateEmails(LongSparseArray<Contact> contactId2contact) {
        Utils.assertBackgroundThread();

        Cursor c2 = this.application.getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                CONTACT_EMAIL_COLUMNS, null, null, null);
        if (c2 != null) {
            try {
                if (c2.moveToFirst()) {
                    do {
                        long contactId = Db.getLong(c2,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                        Contact localContact = contactId2contact.get(contactId);
                        if (localContact != null) {
                            String email = Db.getString(
                                    c2, ContactsContract.CommonDataKinds.Email.ADDRESS);

                            if (!TextUtils.isEmpty(email)) {
                                List<String> emails = localContact.getEmails();
                                // Addresses keep the provider's row order, which decides which
                                // email reindex falls back to.
                                if (!emails.contains(email)) {
                                    emails.add(email);
                                }
                            }
                        }
                    } while (c2.moveToNext());
                }
            } catch (Exception e) {
                Timber.e(e, "Exception fetching contact email data");
            } finally {
                Closer.close(c2);
            }
        }
    }

    private void updateNicknames(LongSparseArray<Contact> contactId2contact) {
        Utils.assertBackgroundThread();

        // The Data table holds every kind of detail, so the mimetype filter keeps only nickname
        // rows.
        Cursor c2 = this.application.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                CONTACT_NICKNAME_COLUMNS,
                ContactsContract.Data.MIMETYPE + "= ?",
                new String[]{ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE}, null);

        if (c2 != null) {
            try {
                if (c2.moveToFirst()) {
                    do {
                        long contactId = Db.getLong(c2,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                        Contact localContact = contactId2contact.get(contactId);
                        if (localContact != null) {
                            String nickname = Db.getString(c2,
                                    ContactsContract.CommonDataKinds.Nickname.NAME);

                            if (!TextUtils.isEmpty(nickname)) {
                                // Each non-empty row overwrites the previous one, so when a
                                // contact has several nicknames the last row read is kept.
                                localContact.setNickname(nickname);
                            }
                        }
                    } while (c2.moveToNext());
                }
            } catch (Exception e) {
                Timber.e(e, "Exception fetching contact email data");
            } finally {
                Closer.close(c2);
            }
        }
    }

    /**
     * Returns matches from the current index. When changes are pending it queues a rebuild but
     * does not wait for it, so this call may still return stale results. An empty query returns an
     * empty list rather than every contact.
     */
    public List<LocalContact> fetchContactsForPrefixQuery(String query) {
        if (!indexInitialized) {
            Timber.e("Contacts search invoked before initialization");
            return Collections.emptyList();
        }

        if (contactsDirtyBit) {
            this.onContactsChanged();
        }

        return TextUtils.isEmpty(query) ? Collections.<LocalContact> emptyList() :
                inMemDB.prefixSearch(query);
    }

    public static Uri getContactUriForPhoto(long contactId) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);

        // for a contact's details, we want to request the photo as well
        Uri photoUri = Uri.withAppendedPath(contactUri,
                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        return photoUri;
    }

    /**
     * @param phoneNumber The phone number.
     * @return The first (if any) contact name and photo-uri (if any) that matches the given phone number.
     */
    public Pair<String, String> fetchContactNameAndPhoto(String phoneNumber) {
        // Returns null only when the provider gives no cursor; with a cursor but no match, the
        // pair holds two nulls. Only the first matching row is read.
        Utils.assertBackgroundThread();

        String contactName = null;
        String photoUri = null;
        Pair<String, String> result = null;
        // Uri.encode escapes characters such as '+' and spaces, so the number stays one path
        // segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));

        Cursor c = this.application.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI},
                null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                contactName = Db.getString(c, ContactsContract.PhoneLookup.DISPLAY_NAME);
                photoUri = Db.getString(c, ContactsContract.PhoneLookup.PHOTO_URI);
            }
            Closer.close(c);
            result = Pair.with(contactName, photoUri);
        }
        return result;
    }

    /**
     * Reads the device owner's profile in _ID order and returns the first non-empty display name,
     * or null when there is none or the query fails. The finally block closes the cursor even on
     * the early return.
     */
    public static String getOwnerName(Context context) {
        Utils.assertBackgroundThread();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.Profile.CONTENT_URI,
                    OWNER_NAME_PROJECTION,
                    null,
                    null,
                    ContactsContract.Contacts.Entity._ID
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String name = Db.getString(cursor, ContactsContract.Profile.DISPLAY_NAME);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Timber.e(e, "Exception name");
        } finally {
            Closer.close(cursor);
        }
        return null;
    }

    private class LocalContactsObserver extends ContentObserver {

        public LocalContactsObserver() {
            super(null /* handler */);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Notifications flagged as self changes are ignored. Other changes only mark the data
            // dirty, and the rebuild waits for the next prefix query.
            if (!selfChange) {
                contactsDirtyBit = true;
            }
        }
    }
}
