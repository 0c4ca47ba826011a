package com.talralor.launcher.state.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The content provider of the sync authority com.talralor.launcher.state.provider. The sync
 * adapter (state/BentoSyncAdapter) needs an authority to sync; the state itself goes through the
 * message bus, so the provider holds no data.
 */
public class BentoStateProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returns true, since there is nothing to set up, so the provider starts.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider holds no data. Queries and types give null, and writes change 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
