/*
 * Registers the signed-in account with Android's sync framework for one content authority, adds a
 * periodic sync and requests one-off syncs, tagging each with a key in its extras bundle.
 * getSyncType later reads that key back to tell a requested sync from a periodic one and treats
 * anything else as opportunistic. Setup runs once at construction and again on each userChanged
 * emission on an IO thread. Every public action logs and returns when the account is null.
 */
package com.talralor.launcher.state;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.prefs.LongPreference;
import com.talralor.launcher.util.Threads;

import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Responsible for getting sync-adapter scheduled
 */

@Singleton
public class SyncAdapterManager {
  private final AuthenticationHelper authenticationHelper;/** Last time sync was enabled on this account */
  /**
   * Stored time in milliseconds; 0 means automatic sync was never turned on.
   */
  private final LongPreference lastSyncEnabled;
  /**
   * Built once and reused by every addPeriodicSync call, so repeated interval updates keep the
   * same extras, which Android uses with account and authority to match an existing periodic sync
   * and replace its period.
   */
  private final Bundle periodicSyncExtras;
  
  public enum SyncType {
    REQUESTED,
    PERIODIC,
    OPPORTUNISTIC
  }

  public SyncAdapterManager(AuthenticationHelper authenticationHelper,
      SharedPreferences sharedPreferences,
      Observable<Object> userChanged) {
    this.authenticationHelper = authenticationHelper;
    this.periodicSyncExtras = new Bundle();
    this.periodicSyncExtras.putString("key", "zGfI2OUKCjqBmhYF");
    this.lastSyncEnabled = new LongPreference(sharedPreferences, "lastSyncEnabled", 0L);

    setupSyncAdapter();

    userChanged.subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
      @Override
      public void call(Object o) {
        setupSyncAdapter();
      }
    });
  }

  private void setupSyncAdapter() {
    Account syncAccount = this.authenticationHelper.getAccount();
    if (syncAccount == null) {
      Timber.w("Unable to setup since user account is null");
      return;
    }

    ContentResolver.setIsSyncable(syncAccount, "com.talralor.launcher.state.provider", 1);

    // turn on automatic sync only if it was never enabled before
    int previousState = this.lastSyncEnabled.get() == 0 ? 1 : 3;

    if (previousState < 2) {
      ContentResolver.setSyncAutomatically(syncAccount, "com.talralor.launcher.state.provider", true);

      this.lastSyncEnabled.set(System.currentTimeMillis());
    }
  }

  /** Update the periodic sync requirements */
  void updateSyncInterval(long syncIntervalSeconds) {
    // Takes seconds; the scheduler passes 60 * 60 = 3600.
    Account syncAccount = this.authenticationHelper.getAccount();

    if (syncAccount == null) {
      Timber.w("Unable to update interval since user account is null");
      return;
    } else {
      Timber.i("Updating interval to " + syncIntervalSeconds);
    }

    updateInterval(syncAccount, syncIntervalSeconds);
  }

  private void updateInterval(Account account, long seconds) {
    ContentResolver.addPeriodicSync(account, "com.talralor.launcher.state.provider", this.periodicSyncExtras, seconds);
  }

  void requestSync(String syncReason) {
    Account syncAccount = this.authenticationHelper.getAccount();
    if (syncAccount == null) {
      Timber.w("Unable to request sync since user account is null");
    } else {
      // A fresh bundle per request carries the requested-sync key plus the reason text, which
      // getRequestedSyncMessage returns when the sync runs.
      Bundle extras = new Bundle();
      extras.putString("key", "b6efKU4NuWiXvZHU");
      extras.putString("msg", syncReason);
      ContentResolver.requestSync(syncAccount, "com.talralor.launcher.state.provider", extras);
    }
  }

  SyncType getSyncType(Bundle extras) {
    String key = extras.getString("key");
    // The requested key is checked first, then the periodic key; a missing key or any other value
    // yields OPPORTUNISTIC.
    return "b6efKU4NuWiXvZHU".equals(key) ?
        SyncType.REQUESTED : "zGfI2OUKCjqBmhYF".equals(key) ? SyncType.PERIODIC : SyncType.OPPORTUNISTIC;
  }
  
  String getRequestedSyncMessage(Bundle extras) {
    return extras.getString("msg");
  }

  /**
   * Removes a periodic sync whose extras carry an unrecognized 16-character key.
   */
  public void removePeriodicSyncIfStale(final Account account, final Bundle extras, final String authority) {
    // Only a key of exactly 16 characters that matches neither known key leads to removal; a null
    // key or one of another length is left alone. The removal is handed to
    // Threads.submitBackgroundTask with 100L, and any exception it throws is logged rather than
    // rethrown.
    final SyncType type = getSyncType(extras);
    final String key = extras.getString("key");
    if (SyncType.OPPORTUNISTIC.equals(type) && key != null && key.length() == 16) {
      Timber.w("Removing periodic sync type: " + type + " Key: " + key);
      Threads.submitBackgroundTask(new Runnable() {
        @Override
        public void run() {
          try {
            ContentResolver.removePeriodicSync(account, authority, extras);
          } catch(Exception exception) {
            Timber.w(exception, "Failed to remove sync with key %s", key);
          }
        }
      }, 100L);
    }
  }
}
