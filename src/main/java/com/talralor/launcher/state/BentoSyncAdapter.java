/*
 * Sync adapter that the Android sync framework calls on a background thread. It works out why the
 * sync ran and passes that to MessageBusSyncScheduler, then lets SyncAdapterManager drop a stale
 * periodic sync. Both collaborators are injected in the constructor, so they are set before any
 * sync runs.
 */
package com.talralor.launcher.state;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.talralor.launcher.LauncherApplication;

import javax.inject.Inject;

public class BentoSyncAdapter extends AbstractThreadedSyncAdapter {
    @Inject protected MessageBusSyncScheduler messageBusSyncScheduler;
    @Inject protected SyncAdapterManager syncAdapterManager;

    public BentoSyncAdapter(Context context, boolean autoInitialize) {
        this(context, autoInitialize, false);
    }

    public BentoSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);

        LauncherApplication.get(context).inject(this);

    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        SyncAdapterManager.SyncType syncType = syncAdapterManager.getSyncType(extras);
        // Stays null unless the sync type is REQUESTED; only then is the requested message type
        // read from the extras.
        String requestedMessageType = null;
        if (SyncAdapterManager.SyncType.REQUESTED.equals(syncType)) {
            requestedMessageType = syncAdapterManager.getRequestedSyncMessage(extras);
        }
        messageBusSyncScheduler.onSyncAdapterCall(syncType, requestedMessageType);

        // Runs after the scheduler has been notified, so the current sync is always forwarded
        // before any cleanup.
        syncAdapterManager.removePeriodicSyncIfStale(account, extras, authority);
    }
}
