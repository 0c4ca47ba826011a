/*
 * Keeps serialized ClientMessages as blobs in a single SQLite table, keyed by an autoincrement id,
 * and serves them oldest first like a queue. On construction it compares a hash of the Avro schema
 * text with the one saved in SharedPreferences. When they differ it deletes every row, then seeds
 * an in-memory row count from COUNT(*). putMessage appends, fetchMessages reads up to a limit, and
 * removeMessages deletes an inclusive id range. Each mutation adjusts the counter inside
 * synchronized(this), so getMessageCount avoids a query.
 */
package com.talralor.launcher.messages;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Pair;

import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.util.AvroUtils;
import com.talralor.util.EventUtils;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ClientMessageDatabase extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "client_messages";

    /**
     * Cached row count kept in step with inserts and deletes. It is null while the constructor
     * runs wipeAll, which is why wipeAll checks it.
     */
    private AtomicLong messageCount;

    @Inject
    public ClientMessageDatabase(Application context) {
        // The database file takes the table's name. With version fixed at 1, onUpgrade only runs
        // if this number is raised.
        super(context, TABLE_NAME, null /* factory */, 1 /* database version */);

        // wipe the DB if the schema has changed
        SharedPreferences prefs = context.getSharedPreferences(
                "com.android.launcher3.prefs", Context.MODE_PRIVATE);
        // With no saved hash, the default 0 differs from any non-zero schema hash, so a first run
        // also wipes and then records the hash.
        final int prevSchemaHash = prefs.getInt("ClientMessageDatabaseSchemaHash", 0);
        // Any change to the schema's text changes this hash, so rows serialized under an older
        // schema are dropped instead of being read back.
        final int currentSchemaHash = ClientMessage.getClassSchema().toString().hashCode();
        if (prevSchemaHash != currentSchemaHash) {
            wipeAll();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ClientMessageDatabaseSchemaHash", currentSchemaHash);
            // commit writes synchronously, so the new hash is persisted before the row count is
            // taken.
            editor.commit();
        }

        // countMessages asserts a background thread, so this class must be constructed off the
        // main thread.
        this.messageCount = new AtomicLong(countMessages());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Utils.assertBackgroundThread();
        String sql = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS %s (" +
                        "%s %s, " +
                        "%s %s);",
                TABLE_NAME,
                Columns.ID, "INTEGER PRIMARY KEY AUTOINCREMENT",
                Columns.CONTENT, "blob");
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            // A failure here is only logged; later inserts and queries then fail and are logged in
            // turn.
            Timber.e(e, "Failed to create database");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        wipeAll();
    }

    private void wipeAll() {
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
                // A null where clause deletes all rows but keeps the table.
                db.delete(TABLE_NAME, null, null);
                if (messageCount != null) {
                    messageCount.set(0);
                }
            } catch (SQLiteException e) {
                Timber.e(e, "Failed to wipe db");
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public long getMessageCount() {
        return messageCount.get();
    }

    public void putMessage(ClientMessage message) {
        byte[] data = AvroUtils.serialize(message);
        try {
            // A null result is turned into an exception so that it is logged below rather than
            // written; callers never see the failure.
            Preconditions.checkNotNull(data);
            write(data);
        } catch (Exception e) {
            Timber.e(e, "Exception saving " + EventUtils.descriptiveMessageType(message));
        }
    }

    private void write(byte[] data) {
        Utils.assertBackgroundThread();
        synchronized (this) {
            SQLiteDatabase db = null;

            try {
                db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Columns.CONTENT, data);
                long result = db.insert(TABLE_NAME, null, values);
                // insert reports failure as -1. Throwing skips the counter increment and lands in
                // putMessage's log.
                if (result == -1) {
                    throw new SQLiteException("Couldn't insert. Result = " + result);
                }
                messageCount.incrementAndGet();
            } finally {
                Closer.close(db);
            }
        }
    }

    /**
     * Returns up to limit (id, blob) pairs in ascending id order. Rows with null content are left
     * out and deleted afterwards, so fewer than limit may come back. For example, with limit 3 and
     * rows 1, 2 (null) and 3, it returns ids 1 and 3 and removes 2. On a read error it returns
     * whatever was read so far.
     */
    public List<Pair<Long, byte[]>> fetchMessages(int limit) {
        Utils.assertBackgroundThread();
        List<Pair<Long, byte[]>> result = new LinkedList<>();

        SQLiteDatabase db = null;
        Cursor cursor = null;

        synchronized (this) {
            List<Long> idsToDelete = Lists.newArrayList();
            try {
                db = getReadableDatabase();
                cursor = db.query(
                        TABLE_NAME /* table */,
                        new String[]{Columns.ID, Columns.CONTENT},
                        null /* selection */,
                        null /* selection args*/,
                        null /* group by */,
                        null /* having */,
                        Columns.ID + " ASC" /* order by */,
                        "" + limit /* limit */);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    byte[] data = cursor.getBlob(1);
                    if (data == null) {
                        idsToDelete.add(id);
                    } else {
                        result.add(new Pair<>(id, data));
                    }
                }
            } catch (SQLiteException e) {
                Timber.e(e, "Failed to open or read from the db");
            } finally {
                Closer.close(cursor);
                Closer.close(db);
            }

            // Runs after the cursor and database are closed; removeMessages reopens the database,
            // and the lock on this is reentrant.
            for (long id : idsToDelete) {
                removeMessages(id, id);
            }

            return result;
        }
    }

    public int removeMessages(long minId, long maxId) {
        Utils.assertBackgroundThread();
        SQLiteDatabase db = null;
        // Both bounds are inclusive, so (5, 7) removes ids 5, 6 and 7 if present; minId greater
        // than maxId removes nothing.
        String where = String.format(Locale.US, "%s >= %d AND %s <= %d",
                Columns.ID, minId, Columns.ID, maxId);
        // Stays -1 when the delete throws, and the counter is then left unchanged.
        int rowsDeleted = -1;
        synchronized (this) {
            try {
                db = getWritableDatabase();
                rowsDeleted = db.delete(TABLE_NAME, where, null);
                // Subtracting the actual number deleted keeps the count exact even when the range
                // has gaps.
                messageCount.addAndGet(-rowsDeleted);
            } catch (SQLiteException e) {
                Timber.e(e, "Failed to remove items from the db");
            } finally {
                Closer.close(db);
            }
            return rowsDeleted;
        }
    }

    private long countMessages() {
        Utils.assertBackgroundThread();
        String sql = String.format(Locale.US, "SELECT COUNT(*) FROM %s", TABLE_NAME);

        // Stays 0 if the query fails, so the counter starts at zero.
        long numberRows = 0;
        SQLiteDatabase db = null;
        synchronized (this) {
            try {
                db = getWritableDatabase();
                SQLiteStatement statement = db.compileStatement(sql);
                numberRows = statement.simpleQueryForLong();
            } catch (SQLiteException e) {
                Timber.e(e, "Failed to ensure row count in the db");
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return numberRows;
        }
    }

    private static class Columns {
        static final String ID = "id";
        static final String CONTENT = "content";
    }
}
