/*
 * Bound service that hands the sync adapter's binder to the Android sync framework. onCreate
 * builds one adapter per process under a static lock, and every instance of this service shares
 * it. onDestroy gives the service to LeakCanary's RefWatcher, which checks that it gets collected.
 */
package com.talralor.launcher.state;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talralor.launcher.LauncherApplication;
import com.squareup.leakcanary.RefWatcher;

public class BentoSyncService extends Service {
    private static final Object syncAdapterLock = new Object();
    private static BentoSyncAdapter bentoSyncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (syncAdapterLock) {
            if (bentoSyncAdapter == null) {
                bentoSyncAdapter = new BentoSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        RefWatcher refWatcher = LauncherApplication.getRefWatcher(getApplicationContext());
        refWatcher.watch(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having already set the static adapter; the service lifecycle calls
        // onCreate before onBind.
        return bentoSyncAdapter.getSyncAdapterBinder();
    }
}
