/*
 * Each getter looks up the column index by name on every call. When the column is absent it throws
 * IllegalArgumentException rather than reading index -1.
 */
package com.talralor.launcher.util;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name.
 */
public final class Db {
    private Db() {
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }
}
