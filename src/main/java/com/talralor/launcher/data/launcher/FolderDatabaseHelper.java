/*
 * Opens or creates the SQLite file holding the legacy folder table that FolderDataSource reads
 * during migration.
 */
package com.talralor.launcher.data.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * This class helps open, create, and upgrade the database file.
 */
public class FolderDatabaseHelper extends SQLiteOpenHelper {

  /**
   * Any change to this number runs onUpgrade.
   */
  static final int VERSION = 1;

  public FolderDatabaseHelper(Context context) {
    super(context, "folder.db", null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Column names here must match the ones FolderDataSource queries and orders by.
    db.execSQL("create table " + "folder" + "(" //
        + "_id" + " integer primary key autoincrement, " //
        + "title" + " text not null, " //
        + "original_title" + " text not null, " //
        + "intent" + " text not null, " //
        + "folder_position" + " integer " //
        + ");");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Every upgrade, whatever the old version, drops the table and recreates it empty, so all
    // stored folders are lost.
    Timber.w("Upgrading database from version %d to %d which will destroy all data", oldVersion, newVersion);
    db.execSQL("DROP TABLE IF EXISTS " + "folder");
    onCreate(db);
  }
}
